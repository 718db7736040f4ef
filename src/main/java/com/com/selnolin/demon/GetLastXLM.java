/*
 * Holds the reply for the last heart-rate session: a message code, a message and an ObjectBean
 * with the session's summary and readings. Every value in the bean is kept as a String, so the
 * maximum, the average and the readings need parsing before any arithmetic.
 */
package com.com.selnolin.demon;

/**
 * Response model for the last heart-rate session; object stays null when there is none.
 */
public class GetLastXLM {

    private int msgcode;
    private String msg;
    /**
     * Null when there is no last session, so check it before calling, for example,
     * getObject().getHeartValue().
     */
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
     * Last session: max and average rate, start and end text, and the readings as comma-separated
     * ints.
     */
    public static class ObjectBean {

        private String heartMax;
        private String heartAvg;
        /**
         * Start and end are plain text and are not parsed into dates here.
         */
        private String beginDate;
        private String endDate;
        /**
         * For example, "72,75,80" splits on commas into the three readings 72, 75 and 80.
         */
        private String heartValue;

        public String getHeartMax() {
            return heartMax;
        }

        public void setHeartMax(String heartMax) {
            this.heartMax = heartMax;
        }

        public String getHeartAvg() {
            return heartAvg;
        }

        public void setHeartAvg(String heartAvg) {
            this.heartAvg = heartAvg;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getHeartValue() {
            return heartValue;
        }

        public void setHeartValue(String heartValue) {
            this.heartValue = heartValue;
        }
    }
}
