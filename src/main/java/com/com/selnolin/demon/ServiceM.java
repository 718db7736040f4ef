package com.com.selnolin.demon;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for the service products on sale.
 */
public class ServiceM {

    /**
     * Gson leaves a missing JSON field at its Java default, so msgcode is 0 when the response
     * omits it.
     */
    private int msgcode;
    private String msg;
    /**
     * Null when the response has no rows, so check it before looping.
     */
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
     * One product; price is a decimal string, num the cart count set on the screen. Serializable
     * because the cart is put in an intent.
     */
    public static class RowsBean implements Serializable {

        private String productId;
        private String title;
        /**
         * Kept as text, so parse it before any arithmetic or total.
         */
        private String price;
        /**
         * Not expected from the server, so it stays 0 until the screen sets it.
         */
        private int num;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
