/*
 * Carries an int msgcode and a String object, each exposed through plain getter and setter pairs
 * with no checks.
 */
package com.com.selnolin.demon;

public class ErWeiMaM {

    private int msgcode;
    private String object;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
