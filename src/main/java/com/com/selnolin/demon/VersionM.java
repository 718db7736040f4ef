/*
 * Mutable model of a version-check reply. The outer bean carries msgcode and msg plus an object
 * describing the release, and versionNo, force, title, content and url are all kept as strings.
 */
package com.com.selnolin.demon;

/**
 * Response model for the version check.
 */
public class VersionM {

    private int msgcode;
    private String msg;
    /**
     * Null until set, so getObject().getForce() throws NullPointerException when the reply has no
     * object.
     */
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * The current version; force "1" means a forced update, url is the APK address.
     */
    public static class ObjectBean {

        /**
         * Kept as a string, so any comparison with equals or compareTo is textual: "10" sorts
         * before "9".
         */
        private String versionNo;
        /**
         * Since it is a String, the "1" test has to use equals; == compares references.
         */
        private String force;
        private String title;
        private String content;
        private String url;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
