/*
 * Holds the home-screen reply: message code, message text and an ObjectBean grouping three parts,
 * a list of banners, one notice and a list of featured courses. Each part is reached through the
 * object reference and then its own getter; every accessor returns or stores the value as is, so
 * lists and beans are shared, not copied. Reference fields start null, so a reader checks object,
 * then each part, before use.
 */
package com.com.selnolin.demon;

import java.util.List;

/**
 * Response model for the home data: banners, the newest notice (may be null) and featured courses.
 */
public class SYM {

    private int msgcode;
    private String msg;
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
     * Home page content.
     */
    public static class ObjectBean {

        private List<SlidersBean> sliders;
        /**
         * A single bean rather than a list; when absent it stays null, and the two lists beside it
         * can also be null, so each needs its own check.
         */
        private NoticeBean notice;
        private List<CourseBean> course;

        public List<SlidersBean> getSliders() {
            return sliders;
        }

        public void setSliders(List<SlidersBean> sliders) {
            this.sliders = sliders;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public void setNotice(NoticeBean notice) {
            this.notice = notice;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        /**
         * One banner; href opens a browser, otherwise content (HTML) opens the detail screen.
         */
        public static class SlidersBean {

            /**
             * SliderImg and sliderTitle are plain strings; the image location is stored as given
             * and never checked or resolved here.
             */
            private String sliderImg;
            /**
             * Href and content are separate fields and the class lets both, either or neither be
             * set; a banner with neither gives null from both getters.
             */
            private String href;
            private String content;
            private String sliderTitle;

            public String getSliderImg() {
                return sliderImg;
            }

            public void setSliderImg(String sliderImg) {
                this.sliderImg = sliderImg;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSliderTitle() {
                return sliderTitle;
            }

            public void setSliderTitle(String sliderTitle) {
                this.sliderTitle = sliderTitle;
            }
        }

        /**
         * The newest notice; content is HTML.
         */
        public static class NoticeBean {

            private String title;
            private String content;
            /**
             * The date is text, so showing it in another format or comparing it to today means
             * parsing it first.
             */
            private String createDate;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
        }

        /**
         * One featured course.
         */
        public static class CourseBean {

            /**
             * Only the id and title are kept here, fewer fields than the course rows in the music
             * list model.
             */
            private String courseId;
            private String title;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
