/*
 * Holds an assessment report reply: a message code, a message text and an ObjectBean with a title
 * and content, exposed through getters only, with no setter anywhere in the class.
 */
package com.com.selnolin.demon;

/**
 * 评估报告：object 为报告标题与内容（HTML）
 */
public class ReportM {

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
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
