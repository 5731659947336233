/*
 * Parsed answer to binding or unbinding a cloud service: two integer status codes and a list of
 * UnBindSuccessBean entries.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Result of binding/unbinding a cloud service.
 */
public class CloudBindResultInfo extends BaseInfo {

    /**
     * Both status fields are plain ints, so any one left unset reads as 0.
     */
    private int bind_status;
    private int unbind_status;
    /**
     * camelCase, unlike the snake_case fields beside it; null until set.
     */
    private List<UnBindSuccessBean> unBindSuccess;

    public int getBind_status() {
        return bind_status;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public int getUnbind_status() {
        return unbind_status;
    }

    public void setUnbind_status(int unbind_status) {
        this.unbind_status = unbind_status;
    }

    public List<UnBindSuccessBean> getUnBindSuccess() {
        return unBindSuccess;
    }

    public void setUnBindSuccess(List<UnBindSuccessBean> unBindSuccess) {
        this.unBindSuccess = unBindSuccess;
    }

    /**
     * A service taken off its channel by an unbind: its id and its period (seconds).
     */
    public static class UnBindSuccessBean {

        private int cloud_id;
        /**
         * Seconds, so the period's length is endtime minus starttime; for example, 86400 to 172800
         * gives 86400 seconds, one day.
         */
        private long starttime;
        private long endtime;

        public int getCloud_id() {
            return cloud_id;
        }

        public void setCloud_id(int cloud_id) {
            this.cloud_id = cloud_id;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }
    }
}
