/*
 * Holds the reply listing bought services: message code, message text and a list of RowsBean
 * entries, each an id, a title and a proNum use count, all passed through plain accessors.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the services the user has bought.
 */
public class MyServiceM {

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
     * One bought service with its remaining number of uses.
     */
    public static class RowsBean {

        private String userProductId;
        private String title;
        /**
         * Defaults to 0 when unset, so an entry with no count reads as zero uses; the class never
         * decrements it, so after a use a caller must store the new value with setProNum.
         */
        private int proNum;

        public String getUserProductId() {
            return userProductId;
        }

        public void setUserProductId(String userProductId) {
            this.userProductId = userProductId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getProNum() {
            return proNum;
        }

        public void setProNum(int proNum) {
            this.proNum = proNum;
        }
    }
}
