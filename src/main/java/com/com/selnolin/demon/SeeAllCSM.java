/*
 * Holds the reply with every question of an assessment and its saved answers: message code,
 * message text and a list of RowsBean questions, each with its text and a list of ChoicesBean
 * options. All accessors pass values through unchanged, so the nested lists are shared with the
 * caller.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for all questions of an assessment with the saved answers.
 */
public class SeeAllCSM {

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
     * One question with its choices.
     */
    public static class RowsBean {

        private String tiMuContent;
        private List<ChoicesBean> choices;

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
         * One choice; isSelect 1 marks the saved answer.
         */
        public static class ChoicesBean {

            /**
             * Choice and choiceContent are two separate strings; neither is derived from the
             * other.
             */
            private String choice;
            private String choiceContent;
            /**
             * Defaults to 0 when unset; the class does not limit how many choices in one question
             * carry 1, so a question may have none, one or several marked, e.g. choices A and C
             * both at 1.
             */
            private int isSelect;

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

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
