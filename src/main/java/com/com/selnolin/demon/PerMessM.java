/*
 * Holds the reply for the user's profile: message code, message text and an ObjectBean with
 * identity, body, company, contact, sign-in and points fields. Every accessor is a plain get or
 * set with no checks, and reference fields stay null and int fields 0 until set. Flags are of
 * mixed kinds: sex and isCompany are ints, while isSign and points are strings, so readers compare
 * them differently.
 */
package com.com.selnolin.demon;

/**
 * Response model for the user's profile.
 */
public class PerMessM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Profile fields; sex 1 is male, isCompany 0 hides the company rows, isSign "false" means not
     * signed in today. Stature and weight are strings because they travel as string extras.
     */
    public static class ObjectBean {

        private String userhead;
        private String userName;
        /**
         * Sex and age are ints that default to 0 when absent, so 0 can mean either a real value or
         * a missing one; sex 0 is simply not the male case.
         */
        private int sex;
        private String compName;
        private String deptName;
        private String email;
        private int age;
        private String cardNo;
        private String companyId;
        /**
         * Both are kept as text with no unit or range check, e.g. "175" and "68"; a caller needing
         * numbers must parse them and handle empty or non-numeric values.
         */
        private String stature;
        private String weight;
        private String mobile;
        /**
         * An int flag, unlike isSign just below, which is text; compare isCompany with 0 and
         * isSign with the string "false" using equals, since == on strings tests identity.
         */
        private int isCompany;
        private String isSign;
        /**
         * Points is a string, so adding earned points means parsing it, e.g. "20" plus 5 gives 25,
         * then storing the result back as text with setPoints.
         */
        private String points;

        public String getUserhead() {
            return userhead;
        }

        public void setUserhead(String userhead) {
            this.userhead = userhead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getStature() {
            return stature;
        }

        public void setStature(String stature) {
            this.stature = stature;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(int isCompany) {
            this.isCompany = isCompany;
        }

        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
