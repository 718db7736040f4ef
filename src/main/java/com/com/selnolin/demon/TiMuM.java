/*
 * Models a paged list of survey questions as a three-level tree: the reply holds rows of
 * questions, and each question holds its choices. Every level is a mutable bean with getters and
 * setters. The same objects carry both the parsed reply and the selection state a screen changes
 * through setIsSelect. Nothing is validated, and lists stay null until set.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for one page of survey questions; pages and total are the number of questions.
 */
public class TiMuM {

    private int msgcode;
    private String msg;
    private int pages;
    private int total;
    /**
     * Null until set, so callers must handle a null list as well as an empty one.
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

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One question with its choices.
     */
    public static class RowsBean {

        private String tiMuId;
        private String tiMuContent;
        /**
         * A question with no choices list set returns null here, not an empty list.
         */
        private List<ChoicesBean> choices;

        public String getTiMuId() {
            return tiMuId;
        }

        public void setTiMuId(String tiMuId) {
            this.tiMuId = tiMuId;
        }

        public String getTiMuContent() {
            return tiMuContent;
        }

        public void setTiMuContent(String tiMuContent) {
            this.tiMuContent = tiMuContent;
        }

        public List<ChoicesBean> getChoices() {
            return choices;
        }

        public void setChoices(List<ChoicesBean> choices) {
            this.choices = choices;
        }

        /**
         * One choice; isSelect (1 = chosen) is also toggled on the screen.
         */
        public static class ChoicesBean {

            private String choiceId;
            private String choice;
            private String choiceContent;
            /**
             * Defaults to 0, so a parsed choice counts as not chosen unless the reply sets it.
             * Nothing in this bean keeps a question to a single selected choice; several choices
             * can hold 1 at once.
             */
            private int isSelect;

            public String getChoiceId() {
                return choiceId;
            }

            public void setChoiceId(String choiceId) {
                this.choiceId = choiceId;
            }

            public String getChoice() {
                return choice;
            }

            public void setChoice(String choice) {
                this.choice = choice;
            }

            public String getChoiceContent() {
                return choiceContent;
            }

            public void setChoiceContent(String choiceContent) {
                this.choiceContent = choiceContent;
            }

            public int getIsSelect() {
                return isSelect;
            }

            /**
             * Accepts any int without a range check.
             */
            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
