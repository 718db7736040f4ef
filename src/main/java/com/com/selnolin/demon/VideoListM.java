/*
 * Mutable model of the video course list reply: msgcode and msg report the status, and rows holds
 * one bean per course with title, intro, link and cover strings.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the video course list.
 */
public class VideoListM {

    private int msgcode;
    private String msg;
    /**
     * Null until set; code that iterates over it needs a null check as well as an empty check.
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
     * One video course; cover and link are relative paths.
     */
    public static class RowsBean {

        private String title;
        private String intro;
        /**
         * Stored exactly as received; no base address is joined to it here.
         */
        private String link;
        private String cover;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
