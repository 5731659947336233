/*
 * Backs the main list screen: it reports whether camera groups are enabled in the ODM index, saves
 * the new-guide flag to HabitCache, and handles clicks on self-hosted ads. An ad click either
 * becomes a navigation Bundle tagged with a referrer, opens the browser, or shows a toast, and
 * every click with a non-empty URL is then logged and uploaded through ADLogger.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.modulemain.mvpdisplay.contact.X35MainListContact;
import com.bravora.modulesrc.SrcStringManager;

public class X35MainListPresenter extends BasePresenter<X35MainListContact.IView> implements X35MainListContact.Presenter {

    private static final String TAG = "X35DeviceListPresenter";

    @Override
    protected void init() {

    }

    @Override
    public boolean shouldShowNewGuide() {
        // Returns false whatever value toggleShowNewGuideStatus has stored.
        return false;
    }

    @Override
    public boolean supportGroup() {
        return JAODMManager.mJAODMManager.getJaIndex().getCameraGroup().isEnable();
    }

    @Override
    public void toggleShowNewGuideStatus(boolean showStatus) {
        HabitCache.setShowVersionNewGuide(showStatus);
    }

    @Override
    public Bundle handleSelfAd(String loadImg, String skipUrl, int advType) {
        // A null or empty URL returns null before the click is logged.
        if (TextUtils.isEmpty(skipUrl)) {
            return null;
        }
        Bundle bundle = null;
        int adFrom;
        // The substrings are checked in order and the first match wins; for example, a URL
        // containing both "cloudstore" and "email" gets 12.
        if (skipUrl.contains("cloudstore")) {
            adFrom = 12;
            bundle = new Bundle();
            bundle.putInt("from", adFrom);
        } else if (skipUrl.contains("iotstore")) {
            adFrom = 22;
            bundle = new Bundle();
            bundle.putInt("from", adFrom);
        } else if (skipUrl.contains("servicemap")) {
            String mapCountry = getContext().getResources().getConfiguration().locale.getCountry();
            // The map is allowed only when the locale country is CN, HK, TW or MO and ODM_STYLE is
            // true. A "US" locale, for example, shows the toast and leaves the bundle null.
            if (!("CN".equals(mapCountry) || "HK".equals(mapCountry) || "TW".equals(mapCountry) || "MO".equals(mapCountry)) || !ListConstants.ODM_STYLE) {
                getView().showToast(SrcStringManager.SRC_Service_map_not_support_map_function);
            } else {
                bundle = new Bundle();
            }
        } else if (skipUrl.contains("suggestcenter")) {
            adFrom = 29;
            bundle = new Bundle();
            bundle.putInt("from", adFrom);
        } else if (skipUrl.contains("email")) {
            adFrom = 36;
            bundle = new Bundle();
            bundle.putInt("from", adFrom);
        } else {
            // Unmatched URLs open in the browser and return no Bundle.
            getView().startBrowserWithIntent(Uri.parse(skipUrl));
        }
        if (bundle != null) {
            // The servicemap bundle carries no "from" extra, but it still gets the referrer tag
            // here.
            bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_TOP_HOVER.referTag);
        }

        // Logging runs for every non-empty URL, whether a Bundle was built or not; the ad id is
        // the current time in milliseconds, as text.
        ADLogCollector log = new ADLogger(8);
        log.click();
        log.adId(System.currentTimeMillis() + "");
        log.mediaUrl(loadImg);
        log.skipUrl(skipUrl);
        log.show(false);
        log.upload();

        return bundle;
    }
}
