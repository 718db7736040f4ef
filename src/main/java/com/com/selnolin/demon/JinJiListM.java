/*
 * Holds the contraindication-list response: a message code, a message and a list of RowsBean
 * entries, each with an id, a name and a selection flag. Accessors only read or write their
 * fields.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the contraindication list.
 */
public class JinJiListM {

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
     * One contraindication; isSelect (1 = chosen) is also toggled on the screen.
     */
    public static class RowsBean {

        private String contrtionId;
        private String contrtionName;
        /**
         * An int field starts at 0, so a row whose flag was never set counts as not chosen.
         */
        private int isSelect;

        public String getContrtionId() {
            return contrtionId;
        }

        public void setContrtionId(String contrtionId) {
            this.contrtionId = contrtionId;
        }

        public String getContrtionName() {
            return contrtionName;
        }

        public void setContrtionName(String contrtionName) {
            this.contrtionName = contrtionName;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            // This setter lets the screen toggle the choice in place; the change stays in this
            // object.
            this.isSelect = isSelect;
        }
    }
}
