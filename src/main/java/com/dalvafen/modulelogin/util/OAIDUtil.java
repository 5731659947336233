/*
 * Gets the device OAID and VAID through the MdidSdkHelper identifier SDK, whose native library is
 * loaded when the class loads. init reads a PEM certificate from assets, registers it, sets a 5000
 * ms timeout and starts the SDK with this object as the listener. Results arrive in onSupport,
 * which stores the ids and notifies the AppIdsUpdater. getOAID and getVAID return null until
 * onSupport has received supported ids.
 */
package com.dalvafen.modulelogin.util;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OAIDUtil implements IIdentifierListener {

    public static final String TAG = "DemoHelper";

    public static final int HELPER_VERSION_CODE = 20220815;// 内部版本信息

    public static final String ASSET_FILE_NAME_CERT = "cert.pem";

    static {
        // Runs when the class is initialized, so a missing native library makes the first use of
        // this class fail.
        System.loadLibrary("msaoaidsec");
    }

    public interface AppIdsUpdater {
        void onIdsValid();
        void onFailed(int errCode);
    }

    private boolean mIsInit;

    private String mOAID;

    private String mVAID;

    private AppIdsUpdater mAppIdsUpdater;

    private static OAIDUtil mInstance;

    /**
     * Creates the single instance on first use, checking again under the class lock so two threads
     * do not both construct it.
     */
    public static OAIDUtil getInstance() {
        if (mInstance == null) {
            synchronized (OAIDUtil.class) {
                if (mInstance == null) {
                    mInstance = new OAIDUtil();
                }
            }
        }
        return mInstance;
    }

    private OAIDUtil() {
        int sysVc = MdidSdkHelper.SDK_VERSION_CODE;
    }

    public void init(Context context) {
        init(context, null);
    }

    public void init(Context context, AppIdsUpdater callback) {
        // mIsInit is set before the SDK starts, so a failed init is never retried, and later calls
        // return without invoking their callback.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        mAppIdsUpdater = callback;
        try {
            MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT));
            MdidSdkHelper.setGlobalTimeout(5000); // 设置超时
            // Any result other than the asynchronous code is passed straight to onFailed, and
            // onSupport is then not expected for this call.
            int nres = MdidSdkHelper.InitSdk(context, false, true, false, false, this);
            // 1008610：结果将异步回调到onSupport
            if (nres != 1008610) {
                if (mAppIdsUpdater != null) {
                    mAppIdsUpdater.onFailed(nres);
                }
            }
        } catch (Exception ex) {
            // Exceptions, for example from InitCert, report -1, which is the same code onSupport
            // uses for an unsupported device.
            if (mAppIdsUpdater != null) {
                mAppIdsUpdater.onFailed(-1);
            }
        }
    }

    public boolean isInit() {
        return mIsInit;
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        // The SDK calls this asynchronously, and the ids are stored before onIdsValid so that the
        // callback can read them through the getters.
        if (idSupplier.isSupported()) {
            mOAID = idSupplier.getOAID();
            mVAID = idSupplier.getVAID();
            if (mAppIdsUpdater != null) {
                mAppIdsUpdater.onIdsValid();
            }
        } else {
            if (mAppIdsUpdater != null) {
                mAppIdsUpdater.onFailed(-1);
            }
        }
    }

    public String getOAID() {
        return mOAID;
    }

    public String getVAID() {
        return mVAID;
    }

    /**
     * Reads ANDROID_ID directly from the system settings; this works without init.
     */
    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads the asset line by line and adds a newline after each line, so a non-empty result
     * always ends with a newline; on an IOException it returns an empty string instead of
     * throwing.
     */
    public static String loadPemFromAssetFile(Context context, String assetFileName) {
        try (InputStream is = context.getAssets().open(assetFileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
