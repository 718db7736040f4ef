/*
 * Mutable model of the spending history reply: msgcode and msg hold the status, and rows lists
 * purchases, each with a targetName, a targetIntro, an amount kept as a string and an int count.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the spending history.
 */
public class XiaoFeiHistoryM {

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
     * One purchase; an empty amount shows a remaining count of 0.
     */
    public static class RowsBean {

        private String targetName;
        private String targetIntro;
        /**
         * A string, not a number, so an empty or non-numeric value has to be handled before
         * parsing; Integer.parseInt("") throws NumberFormatException.
         */
        private String amount;
        /**
         * Defaults to 0 when the reply leaves it out, which cannot be told apart from a real zero.
         */
        private int count;

        public String getTargetName() {
            return targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getTargetIntro() {
            return targetIntro;
        }

        public void setTargetIntro(String targetIntro) {
            this.targetIntro = targetIntro;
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
