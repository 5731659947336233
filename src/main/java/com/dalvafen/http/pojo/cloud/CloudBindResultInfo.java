package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Result of binding/unbinding a cloud service.
 */
public class CloudBindResultInfo extends BaseInfo {

    private int bind_status;
    private int unbind_status;
    private List<Integer> unBindSuccess;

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

    public List<Integer> getUnBindSuccess() {
        return unBindSuccess;
    }

    public void setUnBindSuccess(List<Integer> unBindSuccess) {
        this.unBindSuccess = unBindSuccess;
    }
}
