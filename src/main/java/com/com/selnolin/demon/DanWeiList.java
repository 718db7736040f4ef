/*
 * Holds the company-search response: a message code, a message and a list of RowsBean entries,
 * each a company id with its name. rows stays null until setRows is called.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the company search.
 */
public class DanWeiList {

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
     * One company with its id and name.
     */
    public static class RowsBean {

        /**
         * Kept as a String next to compName; nothing here checks that either one is set.
         */
        private String companyId;
        private String compName;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }
    }
}
