/*
 * Holds the registration reply: message code, message text and an ObjectBean with account name,
 * mobile, password, enabled flag and salt, each read and written through plain accessors.
 */
package com.com.selnolin.demon;

/**
 * Response model for a registration; object is the new account.
 */
public class RegisterM {

    private int msgcode;
    private String msg;
    /**
     * Null until setObject runs, so a reply without an account leaves getObject returning null;
     * check msgcode and this reference before reading fields.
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
     * The account as stored; password comes back as typed.
     */
    public static class ObjectBean {

        /**
         * AccountName and mobile are separate fields; the class does not derive one from the
         * other.
         */
        private String accountName;
        private String mobile;
        private String password;
        /**
         * An int that reads 0 when never set, so an absent value cannot be told from an explicit
         * 0.
         */
        private int enabled;
        private String salt;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }
    }
}
