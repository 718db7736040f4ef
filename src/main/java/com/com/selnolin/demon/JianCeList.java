/*
 * Holds the report-list response: a message code, a message, a list of RowsBean reports and a
 * separate list of FooterBean service records. Nothing here links a footer entry to a row. Each
 * accessor only reads or writes its field, and no list is created here.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the report list: rows are assessment reports, footer the one-to-one service
 * records.
 */
public class JianCeList {

    private int msgcode;
    private String msg;
    /**
     * Null until setRows is called.
     */
    private List<RowsBean> rows;
    /**
     * A second list beside rows; it is also null until setFooter is called.
     */
    private List<FooterBean> footer;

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

    public List<FooterBean> getFooter() {
        return footer;
    }

    public void setFooter(List<FooterBean> footer) {
        this.footer = footer;
    }

    /**
     * One report; isService 0 means an assessment report. Height, weight and age are strings
     * because they travel as string extras.
     */
    public static class RowsBean {

        /**
         * Id of the assessment this report belongs to, kept as a String.
         */
        private String assessId;
        /**
         * Read as an int. 0 marks an assessment report, and no other value has a meaning in this
         * class.
         */
        private int isService;
        private String userhead;
        private String userName;
        /**
         * Height, weight and age are kept as Strings, so any arithmetic on them needs parsing
         * first.
         */
        private String stature;
        private String weight;
        private String age;
        private String sex;
        /**
         * Date text as received; no format is checked.
         */
        private String createDate;

        public String getAssessId() {
            return assessId;
        }

        public void setAssessId(String assessId) {
            this.assessId = assessId;
        }

        public int getIsService() {
            return isService;
        }

        public void setIsService(int isService) {
            this.isService = isService;
        }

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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }

    /**
     * One one-to-one service record.
     */
    public static class FooterBean {

        /**
         * Id of the one-to-one service record, kept as a String.
         */
        private String otoRecordId;
        private String createDate;
        private String pingjia;

        public String getOtoRecordId() {
            return otoRecordId;
        }

        public void setOtoRecordId(String otoRecordId) {
            this.otoRecordId = otoRecordId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPingjia() {
            return pingjia;
        }

        public void setPingjia(String pingjia) {
            this.pingjia = pingjia;
        }
    }
}
