/*
 * Holds an order-list reply: message code, message text and a list of RowsBean orders. Each order
 * carries an id, subject, creation date, pay status, amount and count, all read and written
 * through plain accessors with no checks.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the order list.
 */
public class MyOrderM {

    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One order; payStatus 0 means unpaid.
     */
    public static class RowsBean {

        private String orderId;
        private String subject;
        private String createDate;
        /**
         * An int that defaults to 0 when never set, which is the same value the unpaid case uses,
         * so a missing status reads as unpaid.
         */
        private int payStatus;
        /**
         * Amount is text, not a number, so summing or comparing amounts needs parsing first; e.g.
         * "12.50" must become a decimal before adding it to another.
         */
        private String amount;
        private int count;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
