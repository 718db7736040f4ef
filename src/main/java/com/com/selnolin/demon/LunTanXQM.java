/*
 * Holds the reply for one forum thread: message code and text, plus an ObjectBean that pairs the
 * post (QuestionBean) with a list of replies (RepliesBean). Data is reached one way, from the top
 * object to object, then to question or replies, each through a plain getter that returns the
 * stored reference as is. No field is checked or copied, and reference fields stay null and int
 * fields 0 until their setter runs, so a reader checks each level for null as it walks the chain.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for a forum post with its replies; question and replies may each be null.
 */
public class LunTanXQM {

    private int msgcode;
    private String msg;
    /**
     * Null until setObject runs; getQuestion and getReplies can only be reached through it, so
     * test it first.
     */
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
     * The post and one page of its replies.
     */
    public static class ObjectBean {

        private QuestionBean question;
        /**
         * The same list instance is handed back by getReplies; adding a header element or changing
         * a reply through it changes what this bean holds.
         */
        private List<RepliesBean> replies;

        public QuestionBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionBean question) {
            this.question = question;
        }

        public List<RepliesBean> getReplies() {
            return replies;
        }

        public void setReplies(List<RepliesBean> replies) {
            this.replies = replies;
        }

        /**
         * The post itself.
         */
        public static class QuestionBean {

            private String title;
            private String userName;
            private String compName;
            /**
             * A plain int that starts at 0 and is not tied to the size of the replies list, so the
             * two can differ, for example a count of 12 alongside a list of 10 replies.
             */
            private int replyCount;
            private String content;
            private String createDate;
            private String userhead;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCompName() {
                return compName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getUserhead() {
                return userhead;
            }

            public void setUserhead(String userhead) {
                this.userhead = userhead;
            }
        }

        /**
         * One reply; the screen also builds an empty one as a list header, and updates repPraise
         * and ifPraise after a like.
         */
        public static class RepliesBean {

            /**
             * For a reply built empty, replyId and the other string fields stay null and both
             * counters stay 0 until setters fill them.
             */
            private String replyId;
            private String userhead;
            private String userName;
            /**
             * Kept apart from userName; the class stores both names side by side and never derives
             * one from the other.
             */
            private String nickName;
            private String repContent;
            private String createDate;
            /**
             * Both start at 0 and change only through their setters; nothing here increments them,
             * so a caller must read, change and set, e.g. getRepPraise() returns 4, then
             * setRepPraise(5).
             */
            private int repPraise;
            private int ifPraise;

            public String getReplyId() {
                return replyId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public String getUserhead() {
                return userhead;
            }

            public void setUserhead(String userhead) {
                this.userhead = userhead;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getRepContent() {
                return repContent;
            }

            public void setRepContent(String repContent) {
                this.repContent = repContent;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getRepPraise() {
                return repPraise;
            }

            public void setRepPraise(int repPraise) {
                this.repPraise = repPraise;
            }

            public int getIfPraise() {
                return ifPraise;
            }

            public void setIfPraise(int ifPraise) {
                this.ifPraise = ifPraise;
            }
        }
    }
}
