/*
 * Carries the outcome of an API call to observers: a success flag fixed at construction, plus an
 * error code and an IOException that the producer may set afterwards.
 */
package com.dalvafen.modulelogin.base;

public class BaseApiResult {
    public static final int NETWORK_ERROR = - 999;

    private final boolean isSuccess;
    private int errorCode = 0;
    private java.io.IOException mIOException;

    public BaseApiResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {

        return isSuccess;
    }

    public boolean isNetworkError() {
        // Returns true only when a producer stored NETWORK_ERROR. The default code of 0 counts as
        // no network error.
        return NETWORK_ERROR == errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public java.io.IOException getIOException() {
        return mIOException;
    }

    public void setIOException(java.io.IOException ioException) {
        mIOException = ioException;
    }
}
