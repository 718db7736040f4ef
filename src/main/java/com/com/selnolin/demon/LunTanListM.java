/*
 * Holds one forum-list reply: a numeric message code, a message text and the list of posts, each
 * post a RowsBean with its author, text, date, reply count and collect flag. Each field is read
 * and written only through its plain getter and setter, with no checks or copies, so a caller that
 * changes the list or a post changes the shared object.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the forum list.
 */
public class LunTanListM {

    private int msgcode;
    private String msg;
    /**
     * Stays null until setRows is called; getRows then returns that same list object, so callers
     * should test for null before iterating.
     */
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
     * One forum post; replyCount and ifCollect (1 = collected) are also updated on the screen.
     */
    public static class RowsBean {

        private String questionId;
        private String userhead;
        private String userName;
        private String title;
        private String content;
        private String createDate;
        /**
         * Both counters start at 0 when no value is set, so a post without these fields reads as
         * zero replies with ifCollect 0.
         */
        private int replyCount;
        private int ifCollect;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getIfCollect() {
            return ifCollect;
        }

        public void setIfCollect(int ifCollect) {
            this.ifCollect = ifCollect;
        }
    }
}
