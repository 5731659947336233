// Small stand-in for the Aliyun SLS Android log SDK (com.aliyun.sls.android.sdk), written from the app's calls:
// a failed log request (no answer from the service, or a bad request).
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    private final String errorCode;
    private final String requestId;

    public LogException(String code, String message, String requestId) {
        this(code, message, null, requestId);
    }

    public LogException(String code, String message, Throwable cause, String requestId) {
        super(message, cause);
        this.errorCode = code;
        this.requestId = requestId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }
}
