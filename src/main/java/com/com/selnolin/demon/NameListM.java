/*
 * Holds the reply with possible receivers: message code, message text and userInfos, a list of id
 * and name pairs read and written through plain accessors.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the people a consultation can be sent to; the list is at the top level.
 */
public class NameListM {

    private int msgcode;
    private String msg;
    /**
     * Null until setUserInfos runs; getUserInfos returns that same list, so changes made through
     * it reach this bean.
     */
    private List<UserInfosBean> userInfos;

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

    public List<UserInfosBean> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfosBean> userInfos) {
        this.userInfos = userInfos;
    }

    /**
     * One receiver.
     */
    public static class UserInfosBean {

        /**
         * Both fields are independent strings and either may be null if never set.
         */
        private String userInfoId;
        private String userName;

        public String getUserInfoId() {
            return userInfoId;
        }

        public void setUserInfoId(String userInfoId) {
            this.userInfoId = userInfoId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
