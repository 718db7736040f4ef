/*
 * Holds the assessment-list response: a message code, a message and a list of RowsBean
 * assessments. Each row keeps the patient details, question count, creation date,
 * contraindications, cure target and answered flag as received. Accessors do no parsing or
 * checking, and rows stays null until setRows is called.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the assessment list.
 */
public class KFPDListM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One assessment; age, weight and stature are strings because they travel as string extras,
     * isDati "1" means answered.
     */
    public static class RowsBean {

        private String assessId;
        private String userName;
        /**
         * Age, weight and stature are passed on as Strings without any check that they hold
         * numbers.
         */
        private String age;
        private String weight;
        private String stature;
        /**
         * The only numeric field in a row; it is 0 when never set.
         */
        private int questionNum;
        private String createDate;
        /**
         * A single String; no list of contraindications is built from it here.
         */
        private String contrtions;
        private String cureTarget;
        /**
         * A String, so callers compare it with "1" as text rather than as a number; it is null
         * when unset.
         */
        private String isDati;

        public String getAssessId() {
            return assessId;
        }

        public void setAssessId(String assessId) {
            this.assessId = assessId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getStature() {
            return stature;
        }

        public void setStature(String stature) {
            this.stature = stature;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContrtions() {
            return contrtions;
        }

        public void setContrtions(String contrtions) {
            this.contrtions = contrtions;
        }

        public String getCureTarget() {
            return cureTarget;
        }

        public void setCureTarget(String cureTarget) {
            this.cureTarget = cureTarget;
        }

        public String getIsDati() {
            return isDati;
        }

        public void setIsDati(String isDati) {
            this.isDati = isDati;
        }
    }
}
