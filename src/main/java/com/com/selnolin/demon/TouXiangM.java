package com.com.selnolin.demon;

/**
 * Response model for an avatar upload; object is the relative path of the stored image.
 */
public class TouXiangM {

    private int msgcode;
    private String msg;
    /**
     * A relative path, so join it to a base address before loading it as an image.
     */
    private String object;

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

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
