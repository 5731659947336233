/*
 * Exposes a device's saved access-point SSID and password, read from a JSON file in the cache
 * directory whose name is derived from the current user name and the device UID. isEnable loads
 * that file once and keeps the result in mApInfo. getSsid, getPwd and clear all go through
 * isEnable, so any of them can trigger the first load, and refresh drops the kept copy to force a
 * reload.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.text.TextUtils;

import com.dalvafen.modulelist.absInterface.ApAPI;
import com.dalvafen.modulelist.pojo.list.ApInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;

public class ApHelper implements ApAPI {
    private ApInfo mApInfo;
    private DeviceWrapper mWrapper;

    public ApHelper(DeviceWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    @Override
    public boolean isEnable() {
        // mApInfo stays non-null after the first call even when no file exists, so later calls
        // skip the disk and a changed file is only seen after refresh.
        if (mApInfo == null) {
            mApInfo = new ApInfo();
            if (mWrapper != null) {
                String filePath = "tmp/" + EncryptionUtil.encode(("AP" + UserCache.getInstance().getUserName() + mWrapper.getUID()).getBytes());
                File luaFile = new File(FileUtil.getCacheDir(filePath));
                if (luaFile.exists()) {
                    String jsonString = FileUtil.readFileToString(luaFile.getAbsolutePath());
                    ApInfo apInfo = JAGson.getInstance().fromJson(jsonString, ApInfo.class);
                    // A file whose stored eseeid differs from this UID is ignored, and the empty
                    // ApInfo stays in place.
                    if (apInfo != null && mWrapper.getUID().equals(apInfo.getEseeid())) {
                        mApInfo = apInfo;
                    }
                }
            }
        }
        return !TextUtils.isEmpty(mApInfo.getSsid());
    }

    @Override
    public String getSsid() {
        if (isEnable()) {
            return mApInfo.getSsid();
        } else {
            return null;
        }
    }

    @Override
    public String getPwd() {
        if (isEnable()) {
            return mApInfo.getPwd();
        } else {
            return null;
        }
    }

    @Override
    public void clear() {
        if (isEnable()) {
            // This path must be built exactly as in isEnable so that the same file is deleted.
            String filePath = "tmp/" + EncryptionUtil.encode(("AP" + UserCache.getInstance().getUserName() + mWrapper.getUID()).getBytes());
            File luaFile = new File(FileUtil.getCacheDir(filePath));
            if (luaFile.exists()) {
                if (luaFile.delete()) {
                    // Blanking the kept info makes isEnable return false afterwards without
                    // re-reading the file; if delete fails, the info is left unchanged.
                    mApInfo.setEseeid("");
                    mApInfo.setSsid("");
                    mApInfo.setPwd("");
                }
            }
        }
    }

    @Override
    public void refresh() {
        mApInfo = null;
        isEnable();
    }
}
