package com.dalvafen.http.api.nonce;

import android.text.TextUtils;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResponseListener;
import com.dalvafen.http.pojo.nonce.NonceInfo;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;

/**
 * Fetches a fresh nonce as soon as it is created and hands it to getMessageNonce, where the
 * subclass builds and sends the signed request. The nonce request and that request share one tag,
 * so the tag returned by getTag cancels whichever of them is running.
 */
public abstract class NonceAbstract {

    private static final AtomicLong sLastTag = new AtomicLong();

    private final long mTag;

    public NonceAbstract(JAHttpManager.ClientTag clientTag) {
        mTag = nextTag();
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(VRCamOpenApi.getHostName() + "/nonce/nonce?method=get");
        requestBuild.setTag(mTag);
        JAHttpManager.getInstance().doCall(clientTag, requestBuild.build(), new JAResponseListener<String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                getMessageNonce(null, mTag, e);
            }

            @Override
            public void onResponse(Call call, int responseCode, String result) {
                NonceInfo info = null;
                try {
                    info = JAGson.getInstance().fromJson(result, NonceInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info == null || TextUtils.isEmpty(info.getNonce()) || TextUtils.isEmpty(info.getRequest_id())) {
                    getMessageNonce(null, mTag, new IOException("no nonce in answer: " + result));
                } else {
                    info.setResult(result);
                    getMessageNonce(info, mTag, null);
                }
            }
        });
    }

    /**
     * Unique, increasing request tag (milliseconds, bumped when two calls fall in one).
     */
    private static long nextTag() {
        while (true) {
            long last = sLastTag.get();
            long now = Math.max(System.currentTimeMillis(), last + 1);
            if (sLastTag.compareAndSet(last, now)) {
                return now;
            }
        }
    }

    public long getTag() {
        return mTag;
    }

    /**
     * nonceInfo is null when no nonce was had; e then tells why.
     */
    protected abstract void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e);
}
