package com.dalvafen.bussiness.bus;

public abstract class DataAdapter {
    public abstract void doRequest(int tag, Object... args);

    /**
     * Like doRequest, but the outcome comes back through the callback. tag is one of the
     * DataBus.RequestTag values.
     */
    public abstract void doRequestForResult(int tag, final BusCallback callback, Object... args);
}
