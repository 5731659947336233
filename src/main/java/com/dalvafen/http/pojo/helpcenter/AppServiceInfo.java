/*
 * Holds a reply listing a company's customer services: ack and msg describe the reply, and data
 * holds one DataBean per service. Each DataBean pairs two int codes, platform_type and
 * platform_source, with a PlatformConfig that gives the reqUrl and restfulToken for that service's
 * platform.
 */
package com.dalvafen.http.pojo.helpcenter;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Customer service offered by a company.
 */
public class AppServiceInfo extends BaseInfo {

    private String ack;
    private String msg;
    /**
     * Null until set and returned as stored, so callers should check it before iterating.
     */
    private List<DataBean> data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One service.
     */
    public static class DataBean {

        /**
         * Both codes are ints kept without decoding; they start at 0 when never set, and this
         * class cannot tell that apart from a real 0.
         */
        private int platform_type;
        private int platform_source;
        /**
         * Null when no config was given, so check it before reading reqUrl or restfulToken.
         */
        private PlatformConfig platform_config;

        public int getPlatform_type() {
            return platform_type;
        }

        public void setPlatform_type(int platform_type) {
            this.platform_type = platform_type;
        }

        public int getPlatform_source() {
            return platform_source;
        }

        public void setPlatform_source(int platform_source) {
            this.platform_source = platform_source;
        }

        public PlatformConfig getPlatform_config() {
            return platform_config;
        }

        public void setPlatform_config(PlatformConfig platform_config) {
            this.platform_config = platform_config;
        }

        /**
         * Service platform address.
         */
        public static class PlatformConfig {

            private String reqUrl;
            private String restfulToken;

            public String getReqUrl() {
                return reqUrl;
            }

            public void setReqUrl(String reqUrl) {
                this.reqUrl = reqUrl;
            }

            public String getRestfulToken() {
                return restfulToken;
            }

            public void setRestfulToken(String restfulToken) {
                this.restfulToken = restfulToken;
            }
        }
    }
}
