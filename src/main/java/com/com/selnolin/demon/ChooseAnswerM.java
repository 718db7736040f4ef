/*
 * Holds one int msgcode, read and written through its accessor pair.
 */
package com.com.selnolin.demon;

public class ChooseAnswerM {

    private int msgcode;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }
}
