package com.com.selnolin.demon;

/**
 * Response model shared by the calls that return only a code and a message.
 */
public class CommonM {

    /**
     * Used for any call whose response carries no object; msgcode tells success from failure.
     */
    private int msgcode;
    private String msg;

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
}
