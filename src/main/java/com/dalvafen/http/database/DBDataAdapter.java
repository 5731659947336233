/*
 * Passes database requests, each an order code with parameters, to a DBRequestRunner running on
 * its own thread, which the constructor starts.
 */
package com.dalvafen.http.database;

import android.content.Context;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataAdapter;
import com.dalvafen.http.database.request.DBRequestRunner;

/**
 * 数据库访问器
 */

public class DBDataAdapter extends DataAdapter {

    private DBRequestRunner mRunner;

    public DBDataAdapter(Context context) {
        mRunner = new DBRequestRunner(context);

        new Thread(mRunner).start();
    }

    @Override
    public void doRequest(int order, Object... params) {
        // Fire-and-forget form: the runner gets a null callback.
        mRunner.request(order, null, params);
    }

    @Override
    public void doRequestForResult(int order, final BusCallback callback, Object... params) {
        mRunner.request(order, callback, params);
    }
}
