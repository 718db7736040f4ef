/*
 * Mutable model of the privacy policy reply, nesting a single-field object under the usual msgcode
 * and msg status pair.
 */
package com.com.selnolin.demon;

/**
 * Response model for the privacy policy; object.content is the HTML body.
 */
public class YinSiM {

    private int msgcode;
    private String msg;
    /**
     * Null when unset, so getObject().getContent() throws NullPointerException unless the caller
     * checks for it first.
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
     * The policy text as HTML.
     */
    public static class ObjectBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
