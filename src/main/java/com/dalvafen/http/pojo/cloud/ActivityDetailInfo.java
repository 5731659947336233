/*
 * Parsed answer describing a free-days cloud activity. It holds an ack string and a DataBean with
 * the activity's status code, its start and end times, texts for the index and activity pages, and
 * the devices taking part with their receive limits and counts. Nested types follow the answer's
 * nesting, and every object and list field stays null until it is set.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Cloud activity (free days) details.
 */
public class ActivityDetailInfo extends BaseInfo {

    /**
     * Ack text from the server, kept apart from BaseInfo's numeric error and errcode fields.
     */
    private String ack;
    /**
     * Null until set; every chain of nested getters starts here, so check it before reading the
     * status, time, texts or devices.
     */
    private DataBean data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Activity.
     */
    public static class DataBean {

        /**
         * Plain int, so an unset status reads as 0.
         */
        private int activity_status;
        private ActivityTime activity_time;
        private ActivityText activity_text;
        /**
         * One entry per participating device; null until set, and it may be empty.
         */
        private List<ActivityDevice> device_list;

        public int getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(int activity_status) {
            this.activity_status = activity_status;
        }

        /**
         * Returns the stored nested object itself, so changes made through it show in this
         * DataBean.
         */
        public ActivityTime getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(ActivityTime activity_time) {
            this.activity_time = activity_time;
        }

        public ActivityText getActivity_text() {
            return activity_text;
        }

        public void setActivity_text(ActivityText activity_text) {
            this.activity_text = activity_text;
        }

        public List<ActivityDevice> getDevice_list() {
            return device_list;
        }

        public void setDevice_list(List<ActivityDevice> device_list) {
            this.device_list = device_list;
        }

        /**
         * Activity period (seconds).
         */
        public static class ActivityTime {

            /**
             * These are seconds, so multiply by 1000 before comparing with
             * System.currentTimeMillis; for example, a start of 1000 becomes 1,000,000 ms.
             */
            private long start_time;
            private long end_time;

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }
        }

        /**
         * Texts of the activity.
         */
        public static class ActivityText {

            /**
             * Each page's text is its own object, so one can be null while the other is set.
             */
            private IndexPage index_page;
            private ActivityPage activity_page;

            public IndexPage getIndex_page() {
                return index_page;
            }

            public void setIndex_page(IndexPage index_page) {
                this.index_page = index_page;
            }

            public ActivityPage getActivity_page() {
                return activity_page;
            }

            public void setActivity_page(ActivityPage activity_page) {
                this.activity_page = activity_page;
            }

            /**
             * Text on the index page.
             */
            public static class IndexPage {

                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Texts of the activity page: title, button ("[remain]" stands for the times left)
             * and the address of the description.
             */
            public static class ActivityPage {

                private String title;
                /**
                 * getButton returns the text with [remain] still in it, so whatever displays it
                 * must replace the placeholder itself; for example, with 2 left, "Claim
                 * ([remain])" should read "Claim (2)".
                 */
                private String button;
                private String description_url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getButton() {
                    return button;
                }

                public void setButton(String button) {
                    this.button = button;
                }

                public String getDescription_url() {
                    return description_url;
                }

                public void setDescription_url(String description_url) {
                    this.description_url = description_url;
                }
            }
        }

        /**
         * Device taking part.
         */
        public static class ActivityDevice {

            private String eseeid;
            /**
             * A boolean here, while CloudFreeGoodsDeviceInfo keeps a field of the same name as an
             * int, so the two cannot be copied across directly.
             */
            private boolean allow_receive;
            /**
             * No remaining count is stored; if one is needed, it must be derived from the two
             * counts, for example limit 3 and times 1 give 3 - 1 = 2.
             */
            private int receive_limit;
            private int receive_times;

            public String getEseeid() {
                return eseeid;
            }

            public void setEseeid(String eseeid) {
                this.eseeid = eseeid;
            }

            public boolean isAllow_receive() {
                return allow_receive;
            }

            public void setAllow_receive(boolean allow_receive) {
                this.allow_receive = allow_receive;
            }

            public int getReceive_limit() {
                return receive_limit;
            }

            public void setReceive_limit(int receive_limit) {
                this.receive_limit = receive_limit;
            }

            public int getReceive_times() {
                return receive_times;
            }

            public void setReceive_times(int receive_times) {
                this.receive_times = receive_times;
            }
        }
    }
}
