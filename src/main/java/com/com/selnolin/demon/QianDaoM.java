package com.com.selnolin.demon;

/**
 * Response model for the daily sign-in; only the message code and message.
 */
public class QianDaoM {

    /**
     * There is no payload; the outcome is only msgcode, with msg as text to show.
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
