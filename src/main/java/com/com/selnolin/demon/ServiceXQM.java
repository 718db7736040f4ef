/*
 * Holds one reply as flat fields: an int msgcode, a success flag, a run of string fields and a
 * list of OtoAdvicesBean entries. Each setter stores its argument as given and each getter returns
 * the stored value, with no parsing, trimming or checks. Dates stay as text and ids are opaque
 * strings. Unset fields read null, 0 or false.
 */
package com.com.selnolin.demon;

import java.util.List;

public class ServiceXQM {

    private int msgcode;
    private String msg;
    private String userInfoId;
    private String otoId;
    private String zhiliao;
    private String xiaoguo;
    private String zhiliaoText;
    private String otoRecordId;
    private String jiancha;
    private String zhusu;
    private String remark;
    private String pingjia;
    private String createDate;
    private boolean success;
    private List<OtoAdvicesBean> otoAdvices;

    /**
     * createDate is kept as the raw string; any date parsing or formatting is left to the caller.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getJiancha() {
        return jiancha;
    }

    public void setJiancha(String jiancha) {
        this.jiancha = jiancha;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * msgcode is a primitive, so an absent value reads 0, indistinguishable from a stored 0.
     */
    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getOtoId() {
        return otoId;
    }

    public void setOtoId(String otoId) {
        this.otoId = otoId;
    }

    public String getOtoRecordId() {
        return otoRecordId;
    }

    public void setOtoRecordId(String otoRecordId) {
        this.otoRecordId = otoRecordId;
    }

    public String getPingjia() {
        return pingjia;
    }

    public void setPingjia(String pingjia) {
        this.pingjia = pingjia;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * success is a primitive boolean and reads false until set, the same as an explicit false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getXiaoguo() {
        return xiaoguo;
    }

    public void setXiaoguo(String xiaoguo) {
        this.xiaoguo = xiaoguo;
    }

    public String getZhiliao() {
        return zhiliao;
    }

    public void setZhiliao(String zhiliao) {
        this.zhiliao = zhiliao;
    }

    public String getZhiliaoText() {
        return zhiliaoText;
    }

    public void setZhiliaoText(String zhiliaoText) {
        this.zhiliaoText = zhiliaoText;
    }

    public String getZhusu() {
        return zhusu;
    }

    public void setZhusu(String zhusu) {
        this.zhusu = zhusu;
    }

    /**
     * Returns the list reference set last, or null if none was set; no copy is made, so changes
     * through it alter this object.
     */
    public List<OtoAdvicesBean> getOtoAdvices() {
        return otoAdvices;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setOtoAdvices(List<OtoAdvicesBean> otoAdvices) {
        this.otoAdvices = otoAdvices;
    }

    /**
     * One element of otoAdvices; its createDate shares the outer field's name but is a separate
     * value for each entry.
     */
    public static class OtoAdvicesBean {

        private String createDate;
        private String otoAdviceId;
        private String advicePic;
        private String adviceContent;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOtoAdviceId() {
            return otoAdviceId;
        }

        public void setOtoAdviceId(String otoAdviceId) {
            this.otoAdviceId = otoAdviceId;
        }

        /**
         * advicePic and adviceContent are stored as plain strings with no checks.
         */
        public String getAdvicePic() {
            return advicePic;
        }

        public void setAdvicePic(String advicePic) {
            this.advicePic = advicePic;
        }

        public String getAdviceContent() {
            return adviceContent;
        }

        public void setAdviceContent(String adviceContent) {
            this.adviceContent = adviceContent;
        }
    }
}
