package com.dalvafen.http.pojo.base;

import java.io.Serializable;

/**
 * Base of every parsed answer. error/errcode are 0 on success; error_description/errmsg tell why
 * not.
 * The raw answer text is kept (not serialised) and is what toString returns, so callers can parse
 * answers that are arrays or carry fields no subclass declares.
 */
public class BaseInfo implements Serializable {

    protected int error;
    protected String error_description;
    protected int errcode;
    protected String errmsg;
    protected int change;
    protected transient String result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getChange() {
        return change;
    }

    public void setChange(int change) {
        this.change = change;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result == null ? "" : result;
    }
}
