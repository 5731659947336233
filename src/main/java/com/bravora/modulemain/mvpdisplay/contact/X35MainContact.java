/*
 * Declares the view and presenter contract for a main screen, plus int codes for a cloud/IoT tab
 * state. The presenter answers store, cloud and feature-support queries and returns Bundles for
 * cloud store and ad-skip handling. The view receives tab changes, unread counts and browser
 * launches.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35MainContact {

    public interface IView extends IBaseView {
        void startBrowserWithIntent(Uri storeUri);

        void changeCloudTab(int result);

        void cloudSupportChange(boolean isSupport);

        void handleUnreadMessage(int count);

        void showLoginAccount();
    }

    public interface Presenter extends IBasePresenter<IView> {
        void serArgument(Bundle bundle);

        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        Bundle handleCloudStore();

        Bundle handleAdSkip(Intent intent);

        boolean supportCloudStore();

        boolean supportCustomStore();

        String handleBelongStoreUrl();

        boolean supportCustomerStore();

        boolean supportDemoCenter();

        String getExistApkRout();

        boolean supportContactUS();

        boolean supportPhoto();

        /**
         * 获取Cloud支持状态
         */
        int getCloudIotTabStatus();

        boolean supportIOT4G();
    }

    /**
     * The two negative codes sit apart from the 0 to 2 range, so a check such as status >= 0
     * separates the service, cloud and IoT values from none and unknown.
     */
    public static final int TAB_STATUS_NONE = -2;

    public static final int TAB_STATUS_UNKNOWN = -1;

    public static final int TAB_STATUS_SERVICE = 0;
    public static final int TAB_STATUS_CLOUD = 1;
    public static final int TAB_STATUS_IOT = 2;
}
