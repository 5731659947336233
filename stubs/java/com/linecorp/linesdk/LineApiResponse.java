// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: the outcome of an
// API call: the data on success.
package com.linecorp.linesdk;

public class LineApiResponse<R> {

    private final LineApiResponseCode responseCode;
    private final R responseData;

    private LineApiResponse(LineApiResponseCode responseCode, R responseData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
    }

    public static <T> LineApiResponse<T> createAsSuccess(T data) {
        return new LineApiResponse<>(LineApiResponseCode.SUCCESS, data);
    }

    public static <T> LineApiResponse<T> createAsError(LineApiResponseCode code) {
        return new LineApiResponse<>(code, null);
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    public R getResponseData() {
        if (responseData == null) {
            throw new IllegalStateException("response data is not available: " + responseCode);
        }
        return responseData;
    }
}
