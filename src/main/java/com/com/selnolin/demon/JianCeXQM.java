/*
 * Holds one reply as plain fields: a success flag, an int msgcode, a message and two lists of
 * nested item objects. Nothing here validates or converts. Each setter stores the value as given
 * and each getter returns the stored reference, so a list read from here is the same list the
 * caller set, and edits to it show through. Unset fields keep Java defaults: false, 0 or null.
 */
package com.com.selnolin.demon;

import java.util.List;

public class JianCeXQM {

    private boolean success;
    private int msgcode;
    private String msg;
    private List<EvalScoresBean> evalScores;
    private List<UserEvalItemsBean> userEvalItems;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    /**
     * Returns null until setEvalScores is called, so callers iterating it need a null check.
     */
    public List<EvalScoresBean> getEvalScores() {
        return evalScores;
    }

    public void setEvalScores(List<EvalScoresBean> evalScores) {
        this.evalScores = evalScores;
    }

    public List<UserEvalItemsBean> getUserEvalItems() {
        return userEvalItems;
    }

    public void setUserEvalItems(List<UserEvalItemsBean> userEvalItems) {
        this.userEvalItems = userEvalItems;
    }

    /**
     * One entry of evalScores. check has package access and no initializer, so it reads 0 until
     * set, and classes in this package can write it directly without setCheck.
     */
    public static class EvalScoresBean {
        int check;

        private String guidePlanId;
        private String guidePic;
        private String evalItemTip;
        private String evalText;
        private String guideMusic;
        private String evalRequire;

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public String getGuidePlanId() {
            return guidePlanId;
        }

        public void setGuidePlanId(String guidePlanId) {
            this.guidePlanId = guidePlanId;
        }

        public String getGuidePic() {
            return guidePic;
        }

        public void setGuidePic(String guidePic) {
            this.guidePic = guidePic;
        }

        public String getEvalItemTip() {
            return evalItemTip;
        }

        public void setEvalItemTip(String evalItemTip) {
            this.evalItemTip = evalItemTip;
        }

        public String getEvalText() {
            return evalText;
        }

        public void setEvalText(String evalText) {
            this.evalText = evalText;
        }

        public String getGuideMusic() {
            return guideMusic;
        }

        public void setGuideMusic(String guideMusic) {
            this.guideMusic = guideMusic;
        }

        public String getEvalRequire() {
            return evalRequire;
        }

        public void setEvalRequire(String evalRequire) {
            this.evalRequire = evalRequire;
        }
    }

    /**
     * One entry of userEvalItems; it is a different class from StartTrainM's class of the same
     * simple name, so code using both must qualify them.
     */
    public static class UserEvalItemsBean {

        private String evalItemName;
        private String standard;
        private int score;
        private String userEvalItemId;
        private String remark;
        private String result3;
        private String result4;

        /**
         * standard has a getter but no setter here, so nothing in this class assigns it and a new
         * instance returns null.
         */
        public String getStandard() {
            return standard;
        }


        /**
         * score is a primitive int, so a missing value reads as 0 rather than null.
         */
        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * result3 and result4 are plain strings with no checks, reading null until set.
         */
        public String getResult3() {
            return result3;
        }

        public void setResult3(String result3) {
            this.result3 = result3;
        }

        public String getResult4() {
            return result4;
        }

        public void setResult4(String result4) {
            this.result4 = result4;
        }

        public String getUserEvalItemId() {
            return userEvalItemId;
        }

        public void setUserEvalItemId(String userEvalItemId) {
            this.userEvalItemId = userEvalItemId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getEvalItemName() {
            return evalItemName;
        }

        public void setEvalItemName(String evalItemName) {
            this.evalItemName = evalItemName;
        }
    }
}
