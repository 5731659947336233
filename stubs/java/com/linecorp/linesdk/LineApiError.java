// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: what went wrong
// in a failed call or login.
package com.linecorp.linesdk;

public class LineApiError {

    public static final LineApiError DEFAULT = new LineApiError("");

    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
