/*
 * Holds the login response: a message code, a message and an ObjectBean with the user's profile.
 * The outer class has getters and setters, but ObjectBean has getters only.
 */
package com.com.selnolin.demon;

/**
 * 登录返回：用户信息，uid 为之后每个请求的 token
 */
public class LoginM {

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
     * No setter or constructor assigns these fields, so they stay null unless written directly,
     * for example by reflection.
     */
    public static class ObjectBean {
        private String uid;
        private String mobile;
        private String userName;
        private String userhead;
        private String age;
        private String stature;
        private String weight;
        private String compName;
        private String deptName;
        private String email;
        private String cardNo;
        /**
         * isSign and statues are Strings whose values this class does not interpret.
         */
        private String isSign;
        private String statues;

        /**
         * Returned as stored; it is null when never written.
         */
        public String getUid() {
            return uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserhead() {
            return userhead;
        }

        public String getAge() {
            return age;
        }

        public String getStature() {
            return stature;
        }

        public String getWeight() {
            return weight;
        }

        public String getCompName() {
            return compName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getEmail() {
            return email;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getIsSign() {
            return isSign;
        }

        public String getStatues() {
            return statues;
        }
    }
}
