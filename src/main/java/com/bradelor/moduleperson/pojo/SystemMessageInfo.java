package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * A page of system messages (notices pushed to the user): the total count and the messages of
 * this page, newest first.
 */
public class SystemMessageInfo extends BaseInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One message. goInterface says where tapping it leads: goType 2 opens the cloud or IoT
         * store named by goUri, the help centre uses goUri HelpCenter_Ticket or
         * HelpCenter_Chat.
         */
        public static class ListBean {

            private String eseeid;
            private String messageTitle;
            private String messageContent;
            private String pushType;
            private String imageUrl;
            private int createTime;
            private GoInterfaceBean goInterface;

            public String getEseeid() {
                return eseeid;
            }

            public void setEseeid(String eseeid) {
                this.eseeid = eseeid;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public String getPushType() {
                return pushType;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            /**
             * Seconds since 1970, also the id the read state is kept under.
             */
            public int getCreateTime() {
                return createTime;
            }

            public GoInterfaceBean getGoInterface() {
                return goInterface;
            }

            public static class GoInterfaceBean {

                private int goType;
                private String goUri;
                private GoParamBean goParam;

                public int getGoType() {
                    return goType;
                }

                public String getGoUri() {
                    return goUri;
                }

                public GoParamBean getGoParam() {
                    return goParam;
                }

                public static class GoParamBean {

                    private String eseeid;
                    private String companyId;

                    public String getEseeid() {
                        return eseeid;
                    }

                    public String getCompanyId() {
                        return companyId;
                    }
                }
            }
        }
    }
}
