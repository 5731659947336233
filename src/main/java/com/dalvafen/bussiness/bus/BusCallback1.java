/*
 * Callback base that receives a result code, tag, result string and any IOException in one call.
 */
package com.dalvafen.bussiness.bus;

import java.io.IOException;

public abstract class BusCallback1 {

    public BusCallback1() {
    }

    public abstract void onDataAvailable(int code, String tag, String result, IOException exception);
}
