package com.dalvafen.bussiness.bus;

import java.io.IOException;

/**
 * The answer to a data request: a status code (0 success) or request tag, the result text, and the
 * IOException when the request failed.
 */
public abstract class BusCallback {

    public BusCallback() {
    }

    public abstract void onDataAvailable(int code, String result, IOException exception);
}
