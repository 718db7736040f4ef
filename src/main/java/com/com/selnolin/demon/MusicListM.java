/*
 * Holds a course-list reply: message code, message text and a list of RowsBean courses, each with
 * an id, title, author, link and an int check field. Getters and setters pass values through
 * unchanged, so the list and its beans are shared with whoever holds them.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the music and health-knowledge course lists.
 */
public class MusicListM {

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
     * One course; check (1 = playing) is set on the screen only.
     */
    public static class RowsBean {

        private String courseId;
        private String title;
        private String author;
        private String link;
        /**
         * Starts at 0; nothing in the class keeps it unique across rows, so setting 1 on one
         * course leaves every other course's value as it was.
         */
        private int check;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
