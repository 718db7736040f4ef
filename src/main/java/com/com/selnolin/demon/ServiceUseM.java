/*
 * Read-only reply model: msgcode and msg report the status, and object carries title and qcode.
 * With no setters, the fields keep their defaults (0 and null) unless something writes the private
 * fields directly, so object may be null.
 */
package com.com.selnolin.demon;

/**
 * 服务使用二维码：object 为服务名称与二维码图片（Base64）
 */
public class ServiceUseM {

    private int msgcode;
    private String msg;
    private ObjectBean object;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String title;
        private String qcode;

        public String getTitle() {
            return title;
        }

        public String getQcode() {
            return qcode;
        }
    }
}
