package com.dalvafen.http.utils;

import com.dalvafen.http.exception.JAIOException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Code shown after a network failure prompt: the HTTP code when the server answered with one,
 * -2 for an unknown host, 0 for a timeout, 1 for a refused connection and -1 otherwise.
 */
public class IOExceptionUtil {

    public static int getPromptCode(IOException e) {
        if (e == null) {
            return -1;
        }
        Throwable t = e;
        if (e instanceof JAIOException) {
            JAIOException jae = (JAIOException) e;
            if (jae.getResponseCode() > 0) {
                return jae.getResponseCode();
            }
            if (e.getCause() != null) {
                t = e.getCause();
            }
        }
        if (t instanceof UnknownHostException) {
            return -2;
        }
        if (t instanceof SocketTimeoutException) {
            return 0;
        }
        if (t instanceof ConnectException) {
            return 1;
        }
        return -1;
    }
}
