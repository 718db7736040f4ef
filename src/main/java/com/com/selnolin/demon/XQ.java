/*
 * Holds a reply made of an int msgcode and one nested ObjectBean with a set of string and int
 * fields. Every accessor only stores or returns its field, with no parsing or checks, so dates
 * stay as text and int fields take any value. The nested object is shared by reference and reads
 * null until setObject is called, so callers must check it before reading its fields.
 */
package com.com.selnolin.demon;

public class XQ {

    private int msgcode;
    private ObjectBean object;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    /**
     * Returns the same ObjectBean instance set last, so changes to it alter this reply; returns
     * null if never set.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Nested payload; its fields are independent of the outer msgcode.
     */
    public static class ObjectBean {

        private String author;
        private String courseId;
        private String courseTypeId;
        private String cover;
        /**
         * createDate and pickDate are plain strings; no format is enforced or parsed here.
         */
        private String createDate;
        /**
         * fileType, ifCollect, isPick, isSend and joinCount are primitive ints, so any that are
         * unset read 0 and cannot be told apart from a stored 0.
         */
        private int fileType;
        private int ifCollect;
        private String intro;
        private int isPick;
        private int isSend;
        private int joinCount;
        /**
         * link is stored as given, and nothing here checks its form.
         */
        private String link;
        private String pickDate;
        private String title;
        private String userInfoId;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getIfCollect() {
            return ifCollect;
        }

        public void setIfCollect(int ifCollect) {
            this.ifCollect = ifCollect;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getIsPick() {
            return isPick;
        }

        public void setIsPick(int isPick) {
            this.isPick = isPick;
        }

        public int getIsSend() {
            return isSend;
        }

        public void setIsSend(int isSend) {
            this.isSend = isSend;
        }

        public int getJoinCount() {
            return joinCount;
        }

        /**
         * Accepts any int, negative included; no bounds are kept.
         */
        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPickDate() {
            return pickDate;
        }

        public void setPickDate(String pickDate) {
            this.pickDate = pickDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserInfoId() {
            return userInfoId;
        }

        public void setUserInfoId(String userInfoId) {
            this.userInfoId = userInfoId;
        }
    }
}
