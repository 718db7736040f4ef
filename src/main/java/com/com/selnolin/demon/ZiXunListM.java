/*
 * Mutable model of the user's consultation list: msgcode and msg carry the status, and rows holds
 * one bean per consultation. Each bean has userhead and userName, a title, a createDate string,
 * replyContent and an int check flag. All fields are plain strings or ints, with no parsing or
 * validation.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the user's consultations.
 */
public class ZiXunListM {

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
     * One consultation; check (1 = reply shown) is set on the screen only.
     */
    public static class RowsBean {

        private String userhead;
        private String userName;
        private String title;
        /**
         * Kept as the raw string; no date parsing or formatting happens in this bean.
         */
        private String createDate;
        /**
         * Null when the reply leaves it out; nothing here tells that apart from an empty string.
         */
        private String replyContent;
        /**
         * Defaults to 0, so every row starts with its reply hidden until the screen sets it to 1.
         */
        private int check;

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

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
