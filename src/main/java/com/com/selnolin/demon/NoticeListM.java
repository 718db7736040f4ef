/*
 * Holds a notice-list reply: message code, message text and a list of RowsBean notices, each a
 * title, creation date and content string, passed through plain getters and setters.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the notice list.
 */
public class NoticeListM {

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
     * One notice; content is HTML.
     */
    public static class RowsBean {

        private String title;
        /**
         * The date is kept as text, so ordering notices by date means parsing it first.
         */
        private String createDate;
        /**
         * Stored as raw markup text; the class neither strips nor escapes it, so whatever shows it
         * must render or clean it.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
