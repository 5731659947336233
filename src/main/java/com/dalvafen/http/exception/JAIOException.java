package com.dalvafen.http.exception;

import java.io.IOException;

/**
 * Transport failure of a request: either the wrapped IOException or an HTTP code outside 2xx/500.
 */
public class JAIOException extends IOException {

    private int responseCode = -1;

    public JAIOException(IOException e) {
        super(e == null ? null : e.getMessage(), e);
    }

    public JAIOException(int responseCode) {
        super("HTTP response code " + responseCode);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
