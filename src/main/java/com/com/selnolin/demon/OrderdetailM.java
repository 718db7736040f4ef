/*
 * Holds the reply for one order: message code, message text and an ObjectBean with the subject,
 * total amount and a list of OrderDetailsBean lines. Each line has a title, a quantity and a unit
 * price; only the line type is Serializable, so a list of lines can go through Java serialization
 * while the outer beans cannot.
 */
package com.com.selnolin.demon;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for one order with its lines.
 */
public class OrderdetailM {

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
     * The order subject, total and lines.
     */
    public static class ObjectBean {

        private String subject;
        /**
         * The total is its own string and is not computed from the lines; e.g. lines of 2 × "5.00"
         * and 1 × "3.00" would sum to 13.00, but the class keeps whatever text was set.
         */
        private String totalAmount;
        private List<OrderDetailsBean> orderDetails;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        /**
         * One order line; Serializable because the lines are put in an intent.
         */
        public static class OrderDetailsBean implements Serializable {

            private String title;
            /**
             * Defaults to 0 when unset; proPrice is a string, so a line total needs it parsed
             * first.
             */
            private int proNum;
            private String proPrice;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getProNum() {
                return proNum;
            }

            public void setProNum(int proNum) {
                this.proNum = proNum;
            }

            public String getProPrice() {
                return proPrice;
            }

            public void setProPrice(String proPrice) {
                this.proPrice = proPrice;
            }
        }
    }
}
