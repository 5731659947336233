/*
 * Keeps a lazily created, double-checked singleton alongside a static Context. initialize sets up
 * the cloud-service and bucket adapters with the given context, then stores it for getAppContext.
 */
package com.bravora.modulemain;

import android.content.Context;

import com.dalvafen.http.bucket.BucketAdapter;
import com.bravora.modulemain.adapter.cloud.CloudServiceAdapter;

public class ModuleMain {

    private static Context mContext;

    private static ModuleMain instance = null;
    private ModuleMain() {
    }

    public static ModuleMain getInstance() {
        if (instance == null) {
            synchronized (ModuleMain.class) {
                if (instance == null) {
                    instance = new ModuleMain();
                }
            }
        }

        return instance;
    }

    /**
     * Static and separate from getInstance, so getAppContext returns null until this method has
     * run.
     */
    public static void initialize(Context context) {
        CloudServiceAdapter.initialize(context);
        BucketAdapter.initialize(context);
        mContext = context;
    }

    public Context getAppContext() {
        return mContext;
    }

}
