/*
 * Holds one reply as plain fields: a success flag, an int msgcode, a message, an assessId string
 * and a list of nested item entries. Setters store values as given and getters return them
 * unchanged, so the list is shared with whoever set it. Unset fields read false, 0 or null.
 */
package com.com.selnolin.demon;

import java.util.List;

public class StartTrainM {

    private boolean success;
    private int msgcode;
    private String msg;
    private String assessId;
    private List<UserEvalItemsBean> userEvalItems;

    public String getAssessId() {
        return assessId;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns null until setUserEvalItems runs; no copy is made.
     */
    public List<UserEvalItemsBean> getUserEvalItems() {
        return userEvalItems;
    }

    public void setUserEvalItems(List<UserEvalItemsBean> userEvalItems) {
        this.userEvalItems = userEvalItems;
    }

    /**
     * Shares its simple name with JianCeXQM.UserEvalItemsBean but not its fields, so the two are
     * not interchangeable and code using both must qualify the names.
     */
    public static class UserEvalItemsBean {

        private String guidePic;
        private String evalItemTip;
        private String evalText;
        private String guideMusic;
        private String evalRequire;
        private String guidePlanId;
        private int evalItemType;
        private String evalVideo;

        public String getEvalItemTip() {
            return evalItemTip;
        }

        public void setEvalItemTip(String evalItemTip) {
            this.evalItemTip = evalItemTip;
        }

        /**
         * evalItemType is a primitive int with no range check, so any value is accepted and an
         * unset one reads 0.
         */
        public int getEvalItemType() {
            return evalItemType;
        }

        public void setEvalItemType(int evalItemType) {
            this.evalItemType = evalItemType;
        }

        public String getEvalText() {
            return evalText;
        }

        public void setEvalText(String evalText) {
            this.evalText = evalText;
        }

        /**
         * evalVideo, like the other string fields, is kept as given and reads null until set.
         */
        public String getEvalVideo() {
            return evalVideo;
        }

        public void setEvalVideo(String evalVideo) {
            this.evalVideo = evalVideo;
        }

        public String getGuideMusic() {
            return guideMusic;
        }

        public void setGuideMusic(String guideMusic) {
            this.guideMusic = guideMusic;
        }

        public String getGuidePic() {
            return guidePic;
        }

        public void setGuidePic(String guidePic) {
            this.guidePic = guidePic;
        }

        public String getGuidePlanId() {
            return guidePlanId;
        }

        public void setGuidePlanId(String guidePlanId) {
            this.guidePlanId = guidePlanId;
        }
    }
}
