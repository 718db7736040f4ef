/*
 * Holds the collections response: a message code, a message and a list of RowsBean rows, each
 * either a collected course or a forum post. Callers read courseId or questionId according to the
 * row kind. Accessors do no checking.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the user's collections; course rows use courseId, forum rows use questionId
 * and content.
 */
public class CollectionM {

    private int msgcode;
    private String msg;
    /**
     * No list is created here, so rows stays null until setRows is called.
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
     * One collected course or forum post.
     */
    public static class RowsBean {

        /**
         * courseId and questionId are separate fields, so one class serves both kinds of row;
         * nothing here requires either of them to be set.
         */
        private String courseId;
        private String questionId;
        private String title;
        private String content;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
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
    }
}
