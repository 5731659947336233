/*
 * Declares the view and presenter contract for a personal-centre screen, plus int keys for its
 * entries. The view declares a callback for each outcome of a version check and download: already
 * newest, new version available, progress percent, check failure, ready to install and download
 * failure. The presenter starts, cancels and reports on the download, supplies the install Intent,
 * and answers feature-support queries.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;

import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35PersonalCentreContact {

    public interface IView extends IBaseView {

        void versionAlreadyNewly();

        void hasNewVersionCanDownload(LoginUserInfo loginUserInfo, boolean isForce);

        void versionDownloadProgress(int percent);

        void checkVersionFailed(String tips);

        void newVersionIsReadyInstall(String filePath, boolean isForce, boolean ignBackLogout);

        void downloadNewVersionFailed(boolean closeSelf);

        void handleUnreadMessage(int count);

        void cloudSupportChange(boolean cloud);

    }

    public interface Presenter extends IBasePresenter<IView> {
        /**
         * The isAutoCheck flag lets one entry point serve both an automatic and a user-started
         * version check.
         */
        void checkVersionUpgrade(boolean isAutoCheck);

        void setFocus(boolean hasFocus);

        boolean startDownloadNewVersion();

        boolean cancelDownloadNewVersion();

        boolean showNotificationWithDownload();

        Intent getInstallAPKIntent();

        boolean supportCloudStore(boolean iot);

        boolean supportCloudEntry();

        boolean shouldGotoStore();

        boolean supportDemoCenter();

        boolean supportOnlineKf();

        boolean supportPhoto();

        /**
         * @return 账号是否合法
         */

        boolean checkShouldLogin();

        /**
         * 1 when 4G data recharge is offered.
         */
        int supportIOT4G();
    }

    /**
     * The keys run from 0 through 22 with no gaps or repeats, so each can serve as a distinct case
     * label in a switch. A new key should take 23 to keep that property.
     */
    public static final int KEY_PERSON_INFO = 0;
    public static final int KEY_QR_CODE = 1;
    public static final int KEY_CLOUD = 2;
    public static final int KEY_SETTING = 3;
    public static final int KEY_SYS_MESSAGE = 4;
    public static final int KEY_DEMO = 5;
    public static final int KEY_PIC_VID = 6;
    public static final int KEY_SHARE = 7;
    public static final int KEY_HELP_CENTRE = 8;
    public static final int KEY_PERMISSION = 9;
    public static final int KEY_VERSION_NONE = 10;
    public static final int KEY_VERSION_UPGRADE = 11;
    public static final int KEY_VERSION_DOWNLOAD = 12;
    public static final int KEY_VERSION_CANCEL = 13;
    public static final int KEY_PRIVACY = 14;
    public static final int KEY_MY_ORDER = 15;
    public static final int KEY_STORE = 16;
    public static final int KEY_HOME = 17;
    public static final int KEY_CUSTOMER_SUPPORT = 18;
    public static final int KEY_FREE_GIFT_OR_WARRANTY = 19;//free gift order or free warranty order
    public static final int KEY_DATA_PLAN_4G = 20;//数据套餐
    public static final int KEY_CLOUD_CODE_ACTIVATION = 21;//云码激活
    public static final int KEY_CONFIG_APN = 22;//APN配置
}
