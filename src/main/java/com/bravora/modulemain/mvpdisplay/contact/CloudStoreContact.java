/*
 * Declares the MVP contract for the cloud store payment screen. The Presenter requests a pay
 * signature, hands off to WeChat or Alipay flows, uploads pay results, binds or connects devices
 * and logs each step. IView loads pages and JavaScript callbacks, shows dialogs and supplies three
 * logger objects. The class also holds int codes for pay result kinds.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.bradelor.moduleperson.log.CloudStoreCollector;
import com.bradelor.moduleperson.log.CloudStoreCollectorV2;
import com.bradelor.moduleperson.log.IOTStoreCollector;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class CloudStoreContact {
    /**
     * The three pay result codes are 0, 1 and 2 and must stay distinct, since an int holding one
     * of them can only be told apart by its value.
     */
    public static final int PAY_RESULT_WECHATPAY = 0;
    public static final int PAY_RESULT_EASY_WECHATPAY = 1;
    public static final int PAY_RESULT_EASY_ALIPAY = 2;

    public interface Presenter extends IBasePresenter<CloudStoreContact.IView> {
        boolean isNvrDevice();

        void requestPaySign(String url, int payType, int source, String openIId, String checkData);

        void checkShouldShowPayResult();

        void uploadPayInfo(int payType, int type, String resultInfo, String orderTime);

        void setOrderResult(int resultCode);

        void evocateWeChat(String appId, String miniProgramId);

        void evocateToWeChat();

        void verifyWeChatPay();

        void evocateAliPay(String news, String amount);

        void evocateWeChatPayThird(String prepayid, int paycount);

        void evocateAliPayThird(String news, int paycount);

        void evocateEasyWeChatPay(String appId, String partnerId, String prepayId, String nonceStr, String sign);

        void gotoDetectionAlarmActivity(String module, int type);

        void recordLogAndUpload(String index, String module, int status, int resultCode);

        void cloudBuriedPoint(String resultCode, int source, int status);

        /**
         * This overload takes only a result code; the three-argument form also carries source and
         * status.
         */
        void cloudBuriedPoint(String resultCode);

        void getDeviceModel(String deviceId, int openType);

        void handleBindDevice(String module, String devSSID);

        void getCacheDeviceType();

        void connectDevice(String addFrom, int addType);

        void handleTrialDevice(String module, int source, boolean isTrial);

        void gotoCloudService();

        void setArguments(Bundle arguments);

        String getLteExtraParam();

        boolean isAlipayInstalled();
    }

    public interface IView extends IBaseView {
        void loadCallTypePage(String string);

        void loadCallDataPage(String strUrl);

        void loadJSPayCall(String callJs);

        void loadJSPayFailed(String url);

        void loadJSPayFailedMsg(String url);

        /**
         * Carries the same payType, type, resultInfo and orderTime values as the presenter's
         * uploadPayInfo, plus the JavaScript string to run.
         */
        void loadJSPayUpload(String callJs, int payType, int type, String resultInfo, String orderTime);

        void setPayResult(boolean isSuccess);

        void showLoading();

        void dismissLoading();

        void showPayResult(int payType);

        /**
         * Each of the three logger getters returns a different collector class, so a view must
         * supply every one of them.
         */
        CloudStoreCollector getLogger();

        CloudStoreCollectorV2 getCloudStoreLogger();

        IOTStoreCollector getIOTStoreLogger();

        void loadConnectPage(int wifiConnectNum);

        void showBindCloudResult(boolean bindResult);

        void showAlertDialog(int countdown, String msg, int dialogType);

        void trialCloudStatus(boolean setWifiBand, String deviceName, int wifiSafeMode);

        void showBindFailureRetry();

        void dismissPayResultDialog();
    }
}
