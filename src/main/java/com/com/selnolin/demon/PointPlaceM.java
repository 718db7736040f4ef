/*
 * Holds the reply listing marked pain sites for an assessment: message code, message text and a
 * list of RowsBean entries. Each entry pairs a site code with four text values for strength,
 * symptom, start date and frequency, all stored as given through plain accessors.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the marked pain sites of an assessment.
 */
public class PointPlaceM {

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
     * One marked site; the other values are the Chinese option texts the screen re-checks.
     */
    public static class RowsBean {

        /**
         * Nothing here keeps codes unique, so the same site can appear in two rows and a lookup by
         * code has to choose one.
         */
        private String painSiteCode;
        /**
         * Kept as strings with no parsing; startDate too is text, so it can't be compared as a
         * date without parsing.
         */
        private String strength;
        private String symptom;
        private String startDate;
        private String frequency;

        public String getPainSiteCode() {
            return painSiteCode;
        }

        public void setPainSiteCode(String painSiteCode) {
            this.painSiteCode = painSiteCode;
        }

        public String getStrength() {
            return strength;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }
    }
}
