package com.com.selnolin.demon;

/**
 * Response model for a like or unlike; object carries the new count and the flag.
 */
public class AddZanM {

    private int msgcode;
    private String msg;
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
     * Like count after the change and whether the current user now likes the reply (1) or not (0).
     */
    public static class ObjectBean {

        /**
         * The total after this like or unlike; it replaces the count shown.
         */
        private int repPraise;
        /**
         * 1 when the current user likes the reply after this call, 0 otherwise. It is an int, not
         * a boolean, so compare it with 1.
         */
        private int ifPraise;

        public int getRepPraise() {
            return repPraise;
        }

        public void setRepPraise(int repPraise) {
            this.repPraise = repPraise;
        }

        public int getIfPraise() {
            return ifPraise;
        }

        public void setIfPraise(int ifPraise) {
            this.ifPraise = ifPraise;
        }
    }
}
