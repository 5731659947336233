/*
 * Presents the cloud-storage store page: it drives payment through WeChat (app pay, a pure
 * auto-renew signing webview, or a mini program) and through Alipay, confirms results with server
 * queries, and reports each outcome to the view through loadJSPayCall or loadJSPayFailed. It also
 * connects a device and binds cloud service to it, walking through bind, device-list refresh,
 * cloud-status sync and optional motion detection in sequence. Network and device callbacks are
 * re-posted to mHandler, and most posted blocks check getView() for null because the page may have
 * detached in the meantime. Request methods store the order id, goods type and pay-mode flags in
 * fields that later result callbacks read, so those fields must be set before the matching result
 * arrives. init registers the WeChat result listener, and onDetach removes it, disconnects the
 * device and stops the worker pool.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.bradelor.moduleperson.base.LogThreadPoolExecutor;
import com.bradelor.moduleperson.event.WeChatPayResultEvent;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.collector.CloudPayLogCollector;
import com.dalvafen.http.log.collector.CloudPayLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudPureSignAliInfo;
import com.dalvafen.http.pojo.cloud.CloudPureSignInfo;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;
import com.dalvafen.http.pojo.cloud.SignPureDataInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.contact.CloudStoreContact;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one device (mWrapper) and the in-flight order state, and receives WeChat pay results as
 * the WeChatPayResultEvent listener.
 */
public class CloudStorePresenter extends BasePresenter<CloudStoreContact.IView> implements CloudStoreContact.Presenter, WeChatPayResultEvent.OnWeChatPayResultListener {

    private static final String TAG = "CloudStorePresenter";

    /**
     * Device the page works on. setArguments sets it, and connectDevice, getDeviceModel and
     * handleBindDevice swap it when given a different eseeid. Before swapping, they unregister
     * mDeviceReceiver from the old device so its events stop arriving.
     */
    private DeviceWrapper mWrapper;
    /**
     * Channel used by gotoCloudService and by isMotionDetection when reading camera info.
     * setArguments, connectDevice and getDeviceModel update it.
     */
    private int mChannel;

    /**
     * Remembered by handleBindDevice so mDeviceReceiver can resume binding with the same id and
     * channel once a pending connection finishes.
     */
    private String mBindingEseeId;
    private String mBindingChannel;

    /**
     * Values of mStep, which tell mDeviceReceiver how to treat a connection event. STEP_NONE
     * reports it to the view as a CONNECT_* message, STEP_DEVICE falls back to a fixed model page,
     * and STEP_TO_BIND continues or ends binding.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_DEVICE = 3;
    private static final int STEP_TO_BIND = 4;

    /**
     * Reset to STEP_NONE whenever a binding or model flow finishes, so later events take the plain
     * connect path.
     */
    private int mStep = STEP_NONE;

    // 商品服务类型
    private static final String GOODS_TYPE_CLOUD = "cloud";
    private static final String GOODS_TYPE_IOT = "iot";

    // 支付相关的后台任务
    private ExecutorService mCachedThreadPool = new LogThreadPoolExecutor(
            0,
            250,
            30L,
            TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>()
    );

    /**
     * Holds either GOODS_TYPE_CLOUD or GOODS_TYPE_IOT. verifyWeChatPay compares against it to
     * decide whether a paid order still needs server validation (cloud) or is reported as paid at
     * once (iot). For non-LinkVisual payments verifyWeChatPay calls equals on it, so it must be
     * set before a WeChat result arrives.
     */
    private String mGoodsType;

    /**
     * Pure-signing identifiers from the sign response. evocateToWeChat uses them only while
     * mIsPure is true: it registers mWechatAppid and sends mPreEntrustwebId in the webview
     * request.
     */
    private String mPreEntrustwebId;
    private String mWechatAppid;

    // 当前微信支付的订单号
    private String mWechatOrderId;

    /**
     * True from the moment evocateToWeChat hands work to the pool until either onWeChatPayResult
     * or the delayed check in checkShouldShowPayResult clears it. Whichever comes first wins, so
     * the fallback result is shown at most once per launch.
     */
    private boolean mWeChatPay = false;

    /**
     * Sign fields for the normal WeChat PayReq. requestWeChatPay fills it, or requestLinkVisualPay
     * does after copying the nested data fields.
     */
    private CloudWeChatInfo mCloudWeChatInfo;

    /**
     * Routes a successful WeChat result to queryLinkVisualPayResult instead of the cloud or iot
     * checks. evocateWeChatPayThird sets it with type 2, and evocateEasyWeChatPay sets it when
     * payType contains "2". Only evocateWeChat clears it, so it persists across the other WeChat
     * entry points.
     */
    private boolean isLinkVisualPay = false;

    /**
     * Set as soon as requestBind starts, whether or not binding succeeds, so onDetach broadcasts
     * ACTION_UPDATE_LIST and the device list refreshes.
     */
    private boolean hasRequestBind = false;

    /**
     * Sent through LocalBroadcastManager, so only receivers in this app process get them.
     * ACTION_UPLOAD_CLOUD_RECORD carries the eseeid under KEY_ACTION_UPLOAD_CONNECT_KEY and an int
     * array of channels under KEY_ACTION_UPLOAD_CHANNEL.
     */
    public static final String ACTION_UPDATE_LIST = "action_update_list";
    public static final String ACTION_UPLOAD_CLOUD_RECORD = "action_upload_cloud_record";
    public static final String KEY_ACTION_UPLOAD_CONNECT_KEY = "key_action_upload_connect_key";
    public static final String KEY_ACTION_UPLOAD_CHANNEL = "key_action_upload_channel";

    /**
     * Message codes sent to mHandler and passed unchanged to the view's loadConnectPage.
     */
    private static final int CONNECT_SUCCESS = 0;
    private static final int CONNECT_FAILURE = 1;
    private static final int CONNECT_ERROR = 2;
    /**
     * Gate for mDeviceReceiver: events are ignored unless a connect or bind flow started here is
     * waiting. handleMessage clears it after any CONNECT_* message, and so do the bind-failure
     * branches in mDeviceReceiver.
     */
    private boolean isStoreConnect = false;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the presenter. Every post and message in this class is serialized there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Posted Runnables are dispatched to their own run method and never reach
            // handleMessage, so only sendEmptyMessage calls, the CONNECT_* codes, arrive here.
            if (getView() == null) {
                return;
            }

            // Any message ends the waiting state. Loading is hidden and isStoreConnect is cleared
            // before the code is range-checked, so even an out-of-range code stops further device
            // events from being reported.
            getView().dismissLoading();
            isStoreConnect = false;

            if (msg.what >= CONNECT_SUCCESS && msg.what <= CONNECT_ERROR) {
                getView().loadConnectPage(msg.what);
            }
        }
    };

    // 用于埋点，
    private static final int STEP_NONE_ORDER_INFO = -1;

    /**
     * Accumulates the fields set in recordLogAndUpload and sends them on upload.
     */
    private CloudPayLogCollector payLogger = new CloudPayLogger(); // 日志上传
    /**
     * STEP_NONE_ORDER_INFO (-1) means there is nothing to report. Success paths set 0 and failure
     * paths set 2, and recordLogAndUpload resets it to -1 after each upload.
     */
    private int orderResult = STEP_NONE_ORDER_INFO; // 支付结果
    /**
     * Free-text result detail: "pay success", "pay fail", "pay cancel", a server message or an
     * Alipay memo. It is only logged when non-empty.
     */
    private String mPayDetail;

    /**
     * Reads "uid_key" and "channel" from the bundle. With an empty id nothing changes. With an id
     * unknown to DeviceListManager, mWrapper stays null and mChannel is not set either.
     */
    @Override
    public void setArguments(Bundle bundle) {
        String eseeID = bundle.getString("uid_key");
        int channel = bundle.getInt("channel");

        if (!TextUtils.isEmpty(eseeID)) {

            mWrapper = DeviceListManager.getDefault().findDevice(eseeID);
            if (mWrapper == null) {
                return;
            }

            mChannel = channel;
        }
    }

    @Override
    protected void init() {
        // WeChatPayResultEvent holds a single listener, so registering here replaces whatever
        // presenter registered earlier.
        WeChatPayResultEvent.getInstance().setmOnWeChatPayResultListener(this);
    }

    @Override
    public void onDetach() {
        // Cleanup order: device events stop first, then pending handler work is dropped, so no
        // queued Runnable touches a detached view. After that the pool is stopped and the WeChat
        // listener released.
        if (mWrapper != null) {
            mWrapper.getDevice().unregisterEventCallback(mDeviceReceiver);

            // Disconnects channel 0 only when the wrapper is not marked pre-connect, which leaves
            // connections owned elsewhere open.
            if (!mWrapper.isPreConnect() && mWrapper.getDevice().isConnected(0)) {
                mWrapper.getDevice().disconnect(0);
            }
        }

        // Removes every queued Runnable and message, including the 1500 ms fallback from
        // checkShouldShowPayResult.
        mHandler.removeCallbacksAndMessages(null);

        // mCachedThreadPool starts with no core threads, allows up to 250 and lets idle threads
        // end after 30 seconds. Because it uses a SynchronousQueue, nothing waits in a queue: each
        // task either reuses an idle thread or starts a new one. After shutdown, evocateToWeChat,
        // evocateToAliPay and evocateEasyWeChatPay check isShutdown and skip execute.
        mCachedThreadPool.shutdown();

        // Clears the listener only if it is still this presenter, so a newer page's registration
        // survives.
        if (WeChatPayResultEvent.getInstance().getOnWeChatPayResultListener() == this) {
            WeChatPayResultEvent.getInstance().setmOnWeChatPayResultListener(null);
        }

        if (hasRequestBind) {
            // 如果有请求绑定了，则发送广播通知设备列表刷新
            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATE_LIST);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        super.onDetach();
    }

    /**
     * Maps a page-name flag to the view's matching page counter on the handler thread; an unknown
     * flag does nothing.
     */
    @Override
    public void cloudBuriedPoint(final String flag) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (getView() == null) {
                    return;
                }

                switch (flag) {
                    case "DetailPageCnt":
                        getView().getLogger().detailPageCnt();
                        break;
                    case "OrderPageCnt":
                        getView().getLogger().orderPageCnt();
                        break;
                    case "DescPageCnt":
                        getView().getLogger().descPageCnt();
                        break;
                    case "ExchangePageCnt":
                        getView().getLogger().exchangePageCn();
                        break;
                    case "FBPageCnt":
                        getView().getLogger().fBPageCnt();
                        break;
                    case "PackagePageCnt":
                        getView().getLogger().packagePageCnt();
                        break;
                    case "IOTPageCnt":
                        getView().getLogger().iotPageCnt();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs directly on the caller's thread and expects an attached view. For the load types
     * ("cloud", "cloudPackage", "IOT", "IOTPackage"), payType itself is the success flag, with 1
     * meaning success. For the payment types, payType selects the channel and result == 1 marks
     * success. An empty or unknown type logs nothing.
     */
    @Override
    public void cloudBuriedPoint(String type, int payType, int result) {

        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "cloud":
                if (payType == 1) {
                    getView().getCloudStoreLogger().StoreLoadSucCnt();
                } else {
                    getView().getCloudStoreLogger().StoreLoadFailCnt();
                }
                break;
            case "cloudPackage":
                if (payType == 1) {
                    getView().getCloudStoreLogger().PackageLoadSucCnt();
                } else {
                    getView().getCloudStoreLogger().PackageLoadFailCnt();
                }
                break;
            case "cloudBuy":
                getView().getCloudStoreLogger().BuyBtnCnt();
                break;
            // payType 1 to 4 each pick their own pair of success and failure counters; any other
            // payType records nothing. For example, ("cloudPayMent", 2, 0) reaches AliPayFailCnt.
            case "cloudPayMent":
                if (payType == 1) {
                    if (result == 1) {
                        getView().getCloudStoreLogger().WXPaySucCnt();
                    } else {
                        getView().getCloudStoreLogger().WXPayFailCnt();
                    }
                } else if (payType == 2) {
                    if (result == 1) {
                        getView().getCloudStoreLogger().AliPaySucCnt();
                    } else {
                        getView().getCloudStoreLogger().AliPayFailCnt();
                    }
                } else if (payType == 3) {
                    if (result == 1) {
                        getView().getCloudStoreLogger().PaypalPaySucCnt();
                    } else {
                        getView().getCloudStoreLogger().PaypalPayFailCnt();
                    }
                } else if (payType == 4) {
                    if (result == 1) {
                        getView().getCloudStoreLogger().StripePaySucCnt();
                    } else {
                        getView().getCloudStoreLogger().StripePayFailCnt();
                    }
                }
                break;
            case "cloudPayType":
                if (payType == 1) {
                    getView().getCloudStoreLogger().WXPayCnt();
                } else if (payType == 2) {
                    getView().getCloudStoreLogger().AliPayCnt();
                } else if (payType == 3) {
                    getView().getCloudStoreLogger().PaypalPayCnt();
                } else if (payType == 4) {
                    getView().getCloudStoreLogger().StripePayCnt();
                }

                break;
            // The IOT counters cover only payType 1 and 2 for payments and pay types; other values
            // log nothing.
            case "IOT":
                if (payType == 1) {
                    getView().getIOTStoreLogger().StoreLoadSucCnt();
                } else {
                    getView().getIOTStoreLogger().StoreLoadFailCnt();
                }
                break;
            case "IOTPackage":
                if (payType == 1) {
                    getView().getIOTStoreLogger().PackageLoadSucCnt();
                } else {
                    getView().getIOTStoreLogger().PackageLoadFailCnt();
                }
                break;
            case "IOTBuy":
                getView().getIOTStoreLogger().BuyBtnCnt();
                break;
            case "IOTPayMent":
                if (payType == 1) {
                    if (result == 1) {
                        getView().getIOTStoreLogger().WXPaySucCnt();
                    } else {
                        getView().getIOTStoreLogger().WXPayFailCnt();
                    }
                } else if (payType == 2) {
                    if (result == 1) {
                        getView().getIOTStoreLogger().AliPaySucCnt();
                    } else {
                        getView().getIOTStoreLogger().AliPayFailCnt();
                    }
                }
                break;
            case "IOTPayType":
                if (payType == 1) {
                    getView().getIOTStoreLogger().WXPayCnt();
                } else if (payType == 2) {
                    getView().getIOTStoreLogger().AliPayCnt();
                }
                break;
        }
    }

    @Override
    public void handleBindDevice(final String eseeid, final String channel) {
        // Runs on the handler thread. Cached services and goods are dropped first; then the bind
        // target is resolved, remembered and connected before binding.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                // 不管怎样，都先清空以前的缓存
                CloudHelper.clearServicesAndGoods();

                // An empty eseeid, or one DeviceListManager cannot find, ends in the view's retry
                // prompt and sends no request.
                if (TextUtils.isEmpty(eseeid)) {
                    getView().showBindFailureRetry();
                } else {
                    // 绑定设备之前先尝试连接设备
                    if (mWrapper == null || !mWrapper.getInfo().getEseeid().equals(eseeid)) {
                        if (mWrapper != null) {
                            mWrapper.getDevice().unregisterEventCallback(mDeviceReceiver);
                        }
                        mWrapper = DeviceListManager.getDefault().findDevice(eseeid);
                        if (mWrapper == null) {
                            getView().showBindFailureRetry();
                            return;
                        }
                    }

                    // Stored before connecting because a pending connection finishes in
                    // mDeviceReceiver, which reads these fields back.
                    mBindingEseeId = eseeid;
                    mBindingChannel = channel;

                    connectDeviceForBind(eseeid, channel);
                }
            }
        });
    }

    /**
     * Starts a free cloud trial for one channel. On success it updates the view's cloud status and
     * tells the device-detail page to reload its cloud recordings.
     */
    @Override
    public void handleTrialDevice(final String eseeid, final int channel, final boolean isFromPerson) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {

                // 显示加载动画
                getView().showLoading();

                // 试用云服务
                final String channels = "[" + channel + "]";

                // The channel is sent to the server as a bracketed list string, so channel 3 goes
                // out as "[3]".
                OpenAPIManager.getInstance().getCloudController().trialDevice(
                        UserCache.getInstance().getAccessToken(),
                        eseeid,
                        channels,
                        CloudResultStatusInfo.class,
                        new JAResultListener<Integer, CloudResultStatusInfo>() {

                            @Override
                            public void onResultBack(final Integer result, final CloudResultStatusInfo pureTrialResultInfo, IOException e) {

                                mHandler.post(new Runnable() {

                                    @Override
                                    public void run() {

                                        // Loading is hidden and setPayResult(true) is called for
                                        // every response, success or not. Only the check below
                                        // decides whether status and recordings are refreshed.
                                        if (getView() == null) {
                                            return;
                                        }

                                        // 隐藏加载动画，页面弹出 支付成功
                                        getView().dismissLoading();
                                        getView().setPayResult(true);

                                        // Success needs both the call result 1 and open_status 1
                                        // in the body.
                                        if (result == 1 && pureTrialResultInfo.getOpen_status() == 1) { // 用户请求支付成功

                                            // 更新设备云状态，免得等待刷新
                                            getView().trialCloudStatus(true, eseeid, channel);

                                            // 通知设备详情更新录像列表
                                            int[] channelAry = new int[] {channel};

                                            // Receivers get the eseeid and a one-element channel
                                            // array, for example {3}, matching the trial's
                                            // channel.
                                            Intent intent = new Intent();
                                            intent.setAction(ACTION_UPLOAD_CLOUD_RECORD);
                                            Bundle bundle = new Bundle();
                                            bundle.putString(KEY_ACTION_UPLOAD_CONNECT_KEY, eseeid);
                                            bundle.putIntArray(KEY_ACTION_UPLOAD_CHANNEL, channelAry);
                                            intent.putExtras(bundle);
                                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                                        }
                                    }
                                });
                            }
                        }
                );
            }
        });
    }

    /**
     * Opens the cloud service page for the current device. It expects mWrapper to have been set by
     * setArguments or one of the connect methods.
     */
    @Override
    public void gotoCloudService() {
        RouterUtil.build("/ModuleMain/CloudServiceActivityV2")
                .withString("uid_key", mWrapper.getInfo().getEseeid())
                .withInt("channel", mChannel)
                .navigation(getContext());
    }

    @Override
    public void gotoDetectionAlarmActivity(String uid, int ch) {
        RouterUtil.build("/ModuleMain/X35DevSettingDetectionAlarmActivity")
                .withString("uid_key", uid)
                .withInt("channel", ch)
                .navigation(getContext());
    }

    /**
     * Gives the WeChat result callback 1500 ms. If mWeChatPay is still true by then, no result
     * arrived, so the flag is cleared and showPayResult(0) asks the view to show the result
     * itself. If onWeChatPayResult already ran, the flag is false and nothing happens.
     */
    @Override
    public void checkShouldShowPayResult() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                // 延时等待微信支付回调，仍未回调时显示支付结果
                if (mWeChatPay) {
                    mWeChatPay = false;
                    getView().dismissLoading();
                    getView().showPayResult(0);
                }
            }
        }, 1500);
    }

    /**
     * Starts a pure signing request. WeChat (payType 1) and Alipay (payType 2) first require their
     * app to be installed. The endpoint depends on goods type and pay type, and a goods type other
     * than cloud or iot sends no request.
     */
    @Override
    public void requestPaySign(final String showOrderId, final int payType, final int goodsPackage, String goodsType, final String packageID) {

        if (payType == 1) {

            if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                getView().dismissLoading();
                getView().showToast(getSourceString(SrcStringManager.SRC_install_Wechat));
                return;
            }

            // onWeChatPayResult and verifyWeChatPay read mWechatOrderId, so it must be stored
            // before WeChat is launched.
            mWechatOrderId = showOrderId;
            mGoodsType = goodsType;

        } else if (payType == 2) {

            if (!isAlipayInstalled()) {
                getView().dismissLoading();
                getView().showToast(getSourceString(SrcStringManager.SRC_Cloud_storage_service_install_alipay));
                return;
            }

            mGoodsType = goodsType;
        }

        // 纯签约
        JAResultListener<Integer, CloudPureSignInfo> pureSignListener = new JAResultListener<Integer, CloudPureSignInfo>() {
            // Handles WeChat-listener signing responses for both cloud and iot goods. In the
            // success branch only payType 1 acts, so a cloud request with another payType gets no
            // follow-up from this listener.
            @Override
            public void onResultBack(final Integer backCode, final CloudPureSignInfo pureSignInfoLab, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CloudStoreContact.IView mView = getView();
                        if (getView() == null)
                            return;
                        // Success requires result 1, ack "200" and a non-null preEntrustwebId.
                        // Every other case hides loading and ends in one of the three outcomes in
                        // the else branch.
                        if (backCode == 1 && pureSignInfoLab.getAck().equals("200") && pureSignInfoLab.getData().getPreEntrustwebId() != null) {
                            try {
                                if (payType == 1) {
                                    SignPureDataInfo pureSignData = pureSignInfoLab.getData();
                                    mPreEntrustwebId = pureSignData.getPreEntrustwebId();
                                    mWechatAppid = pureSignData.getWechatAppid();
                                    // mIsPure is set only when both the id and the app id are
                                    // non-empty. evocateToWeChat is called either way; without
                                    // mIsPure it sends a normal PayReq built from
                                    // mCloudWeChatInfo.
                                    if (!TextUtils.isEmpty(mPreEntrustwebId) && !TextUtils.isEmpty(mWechatAppid)) {
                                        Log.i(TAG, "mPreEntrustwebId=" + mPreEntrustwebId + "---mWechatAppid=" + mWechatAppid);
                                        mIsPure = true;
                                    }
                                    evocateToWeChat();
                                }

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            mView.dismissLoading();
                            if (pureSignInfoLab != null) {
                                // Ack "571" shows the SRC_Cloud_not_buy_autoRenewal message, and
                                // any other ack reports the order as failed. A missing body shows
                                // alert dialog 6.
                                if (pureSignInfoLab.getAck().equals("571")) {
                                    mView.loadJSPayFailedMsg(getSourceString(SrcStringManager.SRC_Cloud_not_buy_autoRenewal));
                                } else {
                                    mView.loadJSPayFailed(showOrderId);
                                }
                            } else {
                                mView.showAlertDialog(6, "", 0);
                            }
                        }
                    }
                });
            }
        };

        // Handles the iot Alipay signing response, whose data is used directly as the Alipay order
        // string. Because goodsType is iot here, a successful Alipay run is reported to the view
        // without server validation.
        JAResultListener<Integer, CloudPureSignAliInfo> pureSignListenerAli = new JAResultListener<Integer, CloudPureSignAliInfo>() {
            @Override
            public void onResultBack(Integer backCode, CloudPureSignAliInfo pureSignAliInfoLab, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CloudStoreContact.IView mView = getView();
                        if (getView() == null) {
                            return;
                        }
                        if (backCode == 1 && pureSignAliInfoLab.getAck().equals("200") && pureSignAliInfoLab.getData() != null) {
                            mView.dismissLoading();
                            evocateToAliPay((String) pureSignAliInfoLab.getData(), showOrderId, goodsType);
                        } else {
                            mView.dismissLoading();
                            if (pureSignAliInfoLab != null) {
                                if (pureSignAliInfoLab.getAck().equals("571")) {
                                    mView.loadJSPayFailedMsg(getSourceString(SrcStringManager.SRC_Cloud_not_buy_autoRenewal));
                                } else {
                                    mView.loadJSPayFailed(showOrderId);
                                }
                            } else {
                                mView.showAlertDialog(6, "", 0);
                            }
                        }
                    }
                });
            }
        };

        // Cloud goods always use getPaySignOrder with the WeChat listener. Iot goods use the 4G
        // endpoint for WeChat, and the Ali endpoint with its own listener for every other payType.
        if (GOODS_TYPE_CLOUD.equals(goodsType)) {
            OpenAPIManager.getInstance().getCloudController().getPaySignOrder(showOrderId, payType, goodsPackage, packageID, CloudPureSignInfo.class, pureSignListener); //云服务签约接口
        } else if (GOODS_TYPE_IOT.equals(goodsType)) {
            if (payType == 1) {
                OpenAPIManager.getInstance().getCloudController().getPaySignOrder4G(showOrderId, payType, goodsPackage, packageID, CloudPureSignInfo.class, pureSignListener); //4G 云服务签约接口
            } else {
                OpenAPIManager.getInstance().getCloudController().getPaySignOrderAli(showOrderId, payType, goodsPackage, packageID, CloudPureSignAliInfo.class, pureSignListenerAli); //4G 云服务签约接口  ALI
            }
        }
    }

    @Override
    public void evocateWeChat(final String payOrderId, final String goodsType) {
        // Normal WeChat app payment. It clears isLinkVisualPay so a later success is checked by
        // the cloud or iot branch of verifyWeChatPay, then fetches sign data through
        // requestWeChatPay.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                isLinkVisualPay = false;

                if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                    getView().dismissLoading();
                    getView().showToast(getSourceString(SrcStringManager.SRC_install_Wechat));
                    return;
                }
                requestWeChatPay(payOrderId, goodsType);
            }
        });
    }

    /**
     * Requests WeChat sign data through requestLinkVisualPay with platform 1. Only type 2 sets
     * isLinkVisualPay; other types leave the flag as an earlier call left it.
     */
    @Override
    public void evocateWeChatPayThird(final String orderId, final int type) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                if (type == 2) {
                    isLinkVisualPay = true;
                }

                if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                    getView().dismissLoading();
                    getView().showToast(getSourceString(SrcStringManager.SRC_install_Wechat));
                    return;
                }

                requestLinkVisualPay(orderId, 1, type);
            }
        });
    }

    /**
     * Pays through a WeChat mini program instead of the app payment request. The checks run on the
     * caller's thread, and the launch itself runs on the pool.
     */
    @Override
    public void evocateEasyWeChatPay(final String payOrderId, final String payName, final String payPrice, final String payType, final String extData) {
        mWechatOrderId = payOrderId;

        // payType is matched by substring, with "2" checked first. "2" or "12" mark a LinkVisual
        // payment and leave mGoodsType unchanged, "1" selects cloud goods, and anything else
        // selects iot.
        if (payType.contains("2")) {
            isLinkVisualPay = true;
        } else if (payType.contains("1")) {
            mGoodsType = GOODS_TYPE_CLOUD;
        } else {
            mGoodsType = GOODS_TYPE_IOT;
        }

        if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
            getView().dismissLoading();
            getView().showToast(getSourceString(SrcStringManager.SRC_install_Wechat));
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // A separate IWXAPI is created with the fixed WECHAT_APP_ID, not the shared one
                // from ApplicationHelper that the install check uses.
                String appId = ApplicationHelper.WECHAT_APP_ID; // 填应用 AppId
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始 id

                // The path carries the order in query form, for example
                // pages/index?accessToken=T&order_Num=A1&osType=1&order_type=1&order_Price=9.9&order_Name=N&appBound=B&app_Name=X.
                // The &extData part is appended only when extData is non-null.
                StringBuilder builder = new StringBuilder();
                builder.append("pages/index");
                builder.append("?accessToken=").append(UserCache.getInstance().getAccessToken());
                builder.append("&order_Num=").append(payOrderId);
                builder.append("&osType=").append("1");
                builder.append("&order_type=").append(payType);
                builder.append("&order_Price=").append(payPrice);
                builder.append("&order_Name=").append(payName);
                builder.append("&appBound=").append(VRCamOpenApi.REAL_APP_BUNDLE);
                builder.append("&app_Name=").append(getSourceString(R.string.app_name));
                if (extData != null) {
                    builder.append("&extData=").append(extData);
                }

                req.path = builder.toString(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                // The same query string is sent both as the launch path and as extData.
                req.extData = builder.toString();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        };

        // Once onDetach has shut the pool down, the mini program is not launched.
        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(payRunnable);
        }
    }

    @Override
    public void evocateAliPay(final String showOrderId, final String goodsType) {
        // Shows loading before the install check. When Alipay is installed, requestAlipay is
        // called without a type, so evocateToAliPay later picks the iot or cloud path from
        // goodsType.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                getView().showLoading();

                if (isAlipayInstalled()) {
                    requestAlipay(showOrderId, goodsType);
                } else {
                    getView().dismissLoading();
                    getView().showToast(getSourceString(SrcStringManager.SRC_Cloud_storage_service_install_alipay));
                }
            }
        });
    }

    @Override
    public void evocateAliPayThird(final String orderId, final int type) {
        // LinkVisual Alipay payment. requestLinkVisualPay with platform 2 passes type on, and type
        // 2 makes evocateToAliPay confirm the order through queryLinkVisualPayResult.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (getView() == null) {
                    return;
                }

                if (isAlipayInstalled()) {
                    requestLinkVisualPay(orderId, 2, type);
                } else {
                    getView().dismissLoading();
                    getView().showToast(getSourceString(SrcStringManager.SRC_Cloud_storage_service_install_alipay));
                }
            }
        });
    }

    /**
     * Lets the view set the order result that recordLogAndUpload logs.
     */
    @Override
    public void setOrderResult(int orderResult) {
        this.orderResult = orderResult;
    }

    /**
     * Resolves an activity for the alipays scheme URI through the PackageManager. If no activity
     * handles it, Alipay is treated as not installed.
     */
    @Override
    public boolean isAlipayInstalled() { // 判断手机上是否下载了支付宝应用
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getContext().getPackageManager());
        return componentName != null;
    }

    /**
     * Has two independent parts. The pay result and detail are added only when orderPlay is not -1
     * and mPayDetail is non-empty. Device, order, result and renew status are added only when
     * orderResult is not -1. Upload runs every time. Example: after a WeChat success (orderResult
     * 0) with orderPlay -1, only the second part is logged.
     */
    @Override
    public void recordLogAndUpload(String uid, String orderId, int orderPlay, int autoRenew) {
        if (orderPlay != STEP_NONE_ORDER_INFO && !TextUtils.isEmpty(mPayDetail)) {
            payLogger.payResult(orderPlay);
            payLogger.payDetail(mPayDetail);
        }

        if (orderResult != STEP_NONE_ORDER_INFO) {
            payLogger.deviceID(uid);
            payLogger.orderID(orderId);
            payLogger.orderResult(orderResult);
            payLogger.renewStatus(autoRenew);
        }

        payLogger.upload(); // 开始上传

        // Reset after each upload so the next order does not resend this order's detail or result.
        mPayDetail = null;
        orderResult = STEP_NONE_ORDER_INFO;
    }

    /**
     * Connects the device on channel 0 for the store page and reports through CONNECT_* messages.
     * An unknown eseeid returns silently, before loading is shown.
     */
    @Override
    public void connectDevice(final String eseeid, final int channel) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                if (mWrapper == null || !mWrapper.getInfo().getEseeid().equals(eseeid)) {
                    if (mWrapper != null) {
                        mWrapper.getDevice().unregisterEventCallback(mDeviceReceiver);
                    }
                    mWrapper = DeviceListManager.getDefault().findDevice(eseeid);
                    if (mWrapper == null) {
                        return;
                    }
                }
                mChannel = channel;

                MonitorDevice device = mWrapper.getDevice();
                getView().showLoading();
                // If the device is already connected, success is sent at once and goes through
                // handleMessage like a callback result. Otherwise the receiver is registered and,
                // if no connection is in progress, one is started. mStep STEP_NONE makes the
                // receiver answer with CONNECT_* messages.
                if (device.isConnected(0)) {
                    mHandler.sendEmptyMessage(CONNECT_SUCCESS);
                } else if (device.isConnecting(0)) {
                    device.registerEventCallback(mDeviceReceiver);
                    isStoreConnect = true;
                    mStep = STEP_NONE;
                } else {
                    device.registerEventCallback(mDeviceReceiver);
                    device.connect(0);
                    isStoreConnect = true;
                    mStep = STEP_NONE;
                }
            }
        });
    }

    @Override
    public void getDeviceModel(final String eseeid, final int channel) {
        // Sets STEP_DEVICE and isStoreConnect before fetching the model, so a connection event
        // that arrives meanwhile makes mDeviceReceiver answer with the fixed fallback model page.
        // This method does not register the receiver or connect by itself.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                if (mWrapper == null || !mWrapper.getInfo().getEseeid().equals(eseeid)) {
                    if (mWrapper != null) {
                        mWrapper.getDevice().unregisterEventCallback(mDeviceReceiver);
                    }
                    mWrapper = DeviceListManager.getDefault().findDevice(eseeid);
                    if (mWrapper == null) {
                        return;
                    }
                }

                mStep = STEP_DEVICE;
                isStoreConnect = true;
                mChannel = channel;

                getDeviceRemoteModelInfo();
            }
        });
    }

    /**
     * Builds an extra URL query fragment for the 4G page. With a device it looks like
     * "&page=4G&device_name=Front%20Door&eseeid=E&iccid=C"; without one it is
     * "&page=4G&isIot=true".
     */
    @Override
    public String getLteExtraParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("&page=").append("4G");

        if (mWrapper != null) {
            String deviceName = mWrapper.getInfo().getNickname();
            try {
                // URLEncoder turns spaces into '+', which is then replaced by %20, so "Front Door"
                // becomes "Front%20Door". If encoding throws, the raw nickname is used.
                deviceName = URLEncoder.encode(deviceName, "UTF-8");
                deviceName = deviceName.replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            LTEAPI lte = mWrapper.getLTE();

            builder.append("&device_name=").append(deviceName);
            builder.append("&eseeid=").append(mWrapper.getInfo().getEseeid());
            builder.append("&iccid=").append(lte.getICCID());
        } else {
            builder.append("&isIot=").append("true");
        }

        return builder.toString();
    }

    @Override
    public boolean isNvrDevice() {
        return mWrapper != null && mWrapper.isNVR();
    }

    /**
     * Delivers the device model to loadCallTypePage as a one-entry JSON map from connect key to
     * model, for example {"KEY":"model"}. A model cached on the wrapper is used directly.
     * Otherwise one options session, with a 30 s timeout and closed when finished, fetches it from
     * the device.
     */
    private void getDeviceRemoteModelInfo() {
        String callType = mWrapper.getModel();

        if (TextUtils.isEmpty(callType)) {
            mWrapper.getDevice()
                    .getOptions()
                    .newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setTimeout(30_000)
                    .appendDeviceInfo()
                    .appendModeSetting()
                    .appendSystemOperation(false)
                    .appendAlarmSetting()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, int resultCode, int errorCode, int operateCode) {
                            // The model is read whatever resultCode reports, so a failed or
                            // timed-out session still ends in loadCallTypePage.
                            final String channel = device.getOptions().getChannelModel(-1);

                            // 为了避免服务器没返回机型时，native返回null出现分叉判断，这里统一处理
                            final String call = channel == null ? "astx_nobayrot" : channel;

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    if (getView() == null) {
                                        return;
                                    }

                                    Map<String, String> map = new HashMap<>();
                                    String key = mWrapper.getDevice().getConnectKey();
                                    map.put(key, call);
                                    String jsonStr = JAGson.getInstance().toJson(map);
                                    Log.d(TAG, "call type " + jsonStr);
                                    getView().loadCallTypePage(jsonStr);
                                }
                            });
                        }
                    })
                    .commit();
        } else {
            // Even a cached model is delivered through a post, so the view always receives it
            // asynchronously on the handler thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null)
                        return;

                    Map<String, String> map = new HashMap<>();
                    String key = mWrapper.getDevice().getConnectKey();
                    map.put(key, callType);
                    String jsonStr = JAGson.getInstance().toJson(map);
                    Log.d(TAG, "call type " + jsonStr);
                    getView().loadCallTypePage(jsonStr);
                }
            });
        }
    }

    /**
     * Reads globally stored device info and hands the view a JSON map from connect key to device
     * type. A parse failure sends "{}", and an empty list sends nothing at all.
     */
    @Override
    public void getCacheDeviceType() {
        OpenAPIManager.getInstance().getDeviceController().readAllGlobalDeviceInfo(new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer resultCode, BaseInfo baseInfo, IOException e) {
                Log.d(TAG, "return info " + baseInfo);
                List<GlobalDeviceInfo> globalDeviceInfos = new ArrayList<>();
                try {
                    // The body is parsed from baseInfo's text form as a GlobalDeviceInfo list. On
                    // failure the catch leaves the empty list in place, so the check below sends
                    // no second answer.
                    globalDeviceInfos = (List<GlobalDeviceInfo>) JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<GlobalDeviceInfo>>() {}.getType());
                } catch (Exception e1) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (getView() == null) {
                                return;
                            }

                            getView().loadCallDataPage("{}");
                        }
                    });
                    e1.printStackTrace();
                }

                if (globalDeviceInfos != null && globalDeviceInfos.size() > 0) {

                    Map<String, String> map = new HashMap<>();
                    // If a connect key repeats, the last device type seen is kept.
                    for (GlobalDeviceInfo info : globalDeviceInfos) {
                        map.put(info.getConnectkey(), info.getDevicetype());
                    }

                    final String jsonStr = JAGson.getInstance().toJson(map);

                    Log.d(TAG, "get type json " + jsonStr);

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null)
                                return;
                            getView().loadCallDataPage(jsonStr);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks for read-phone permission when it is missing; when it is already granted, WeChat is
     * launched straight away through evocateToWeChat.
     */
    private void checkReadPhonePermission() {
        if (!PermissionUtil.isHasReadPhonePermission(getContext())) {
            PermissionUtil.requestReadPhonePermission(getContext());

        } else {
            evocateToWeChat();
        }
    }

    /**
     * Stores the order id and goods type before the request so onWeChatPayResult and
     * verifyWeChatPay see them. Success needs result 1 and an empty error_description; the sign
     * data then becomes mCloudWeChatInfo for evocateToWeChat.
     */
    private void requestWeChatPay(String showOrderId, final String goodsType) {
        mWechatOrderId = showOrderId;
        mGoodsType = goodsType;

        OpenAPIManager.getInstance().getCloudController().getWeChatSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, showOrderId, CloudWeChatInfo.class, new JAResultListener<Integer, CloudWeChatInfo>() {
            @Override
            public void onResultBack(final Integer result, final CloudWeChatInfo signWeChatInfo, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CloudStoreContact.IView mView = getView();
                        if (mView == null) {
                            return;
                        }

                        if (result == 1 && TextUtils.isEmpty(signWeChatInfo.getError_description())) {
                            mCloudWeChatInfo = signWeChatInfo;
                            evocateToWeChat();
                        } else {
                            // With a body, the server error code is turned into toast text;
                            // without one, alert dialog 6 is shown.
                            if (signWeChatInfo != null) {
                                mView.showToast(ServerErrorCodeToString.getBackString(getContext(), signWeChatInfo.getError()));
                            } else {
                                getView().showAlertDialog(6, "", 0);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Sends the WeChat request on a pool thread, in one of two modes chosen by mIsPure: the
     * pure-signing business webview, or a normal app payment built from mCloudWeChatInfo.
     * mWeChatPay and the loading indicator are set on the calling thread before the task runs.
     * Nothing is sent once the pool is shut down.
     */
    @Override
    public void evocateToWeChat() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // The API object is created without an app id; each branch registers the app id
                // from the server response before sending.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), null);

                // The webview request carries only pre_entrustweb_id. mIsPure is reset after
                // sending so the next call defaults to a normal payment.
                if (mIsPure) {

                    wxApi.registerApp(mWechatAppid);

                    WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                    req.businessType = 12;
                    HashMap<String, String> reqInfoMap = new HashMap<String, String>();
                    reqInfoMap.put("pre_entrustweb_id", mPreEntrustwebId);

                    req.queryInfo = reqInfoMap;
                    wxApi.sendReq(req);

                    mIsPure = false;

                } else {
                    wxApi.registerApp(mCloudWeChatInfo.getAppid());

                    // Every PayReq field except packageValue comes from the server's sign
                    // response; packageValue gets the fixed value "Sign=WXPay".
                    PayReq request = new PayReq();
                    request.appId = mCloudWeChatInfo.getAppid();
                    request.partnerId = mCloudWeChatInfo.getPartnerid();
                    request.prepayId = mCloudWeChatInfo.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = mCloudWeChatInfo.getNonce_str();
                    request.timeStamp = mCloudWeChatInfo.getTimestamp();
                    request.sign = mCloudWeChatInfo.getSign();

                    // The send result is only logged; the payment outcome comes back later through
                    // onWeChatPayResult.
                    boolean sendResult = wxApi.sendReq(request);
                    Log.d(TAG, "wechat result " + sendResult);
                }
            }
        };

        if (!mCachedThreadPool.isShutdown()) {
            mWeChatPay = true;
            getView().showLoading();
            mCachedThreadPool.execute(payRunnable);
        }
    }

    /**
     * Runs the Alipay SDK's payV2, which blocks until the user finishes, on a pool thread and
     * turns the returned map into a view result. The context must be a CloudStoreActivity03,
     * because PayTask is built with it. The optional type decides whether LinkVisual confirmation
     * is used.
     */
    public void evocateToAliPay(final String payCode, final String alipayOrderId, final String goodsType, final int... type) {
        Log.d(TAG, "order sign ---> " + payCode + " order id ---> " + alipayOrderId);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((CloudStoreActivity03) getContext());
                Map<String, String> result = alipay.payV2(payCode, true);
                Log.d(TAG, "run: result--->" + result);
                // An empty "result" counts as failure: the memo becomes the log detail and
                // orderResult becomes 2. Only resultStatus 6001 tells the view; other failure
                // statuses are only logged.
                if (TextUtils.isEmpty(result.get("result"))) {
                    Log.d(TAG, "run: " + "支付失败，原因---->" + result.get("memo"));
                    mPayDetail = result.get("memo");
                    orderResult = 2;

                    if (Integer.parseInt(result.get("resultStatus")) == 6001) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                getView().loadJSPayFailed(alipayOrderId);
                            }
                        });
                    }
                } else {
                    mPayDetail = result.get("result");

                    // type[0] == 2 hands confirmation to queryLinkVisualPayResult. Iot goods count
                    // as paid at once, and cloud goods are validated by the server below.
                    if (type.length > 0 && type[0] == 2) {
                        queryLinkVisualPayResult(alipayOrderId, 2);
                        return;
                    } else if (goodsType.equals(GOODS_TYPE_IOT)) {
                        orderResult = 0;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                getView().loadJSPayCall(alipayOrderId);
                            }
                        });
                    } else {
                        // The server receives the order id together with the SDK's raw result
                        // string and its numeric resultStatus.
                        OpenAPIManager.getInstance().getCloudController().validateAliOrder(
                                VRCamOpenApi.REAL_APP_BUNDLE,
                                UserCache.getInstance().getAccessToken(),
                                alipayOrderId,
                                result.get("result"),
                                Integer.parseInt(result.get("resultStatus")),
                                CloudResultStatusInfo.class,
                                new JAResultListener<Integer, CloudResultStatusInfo>() {
                                    @Override
                                    public void onResultBack(final Integer resultCode, final CloudResultStatusInfo cloudPaymentInfo, IOException e) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getView() == null) {
                                                    return;
                                                }

                                                // With resultCode 1, an error_description means
                                                // failure; otherwise msg 1 means success and msg 0
                                                // means failure. A resultCode other than 1 means
                                                // failure.
                                                if (resultCode == 1) {
                                                    if (cloudPaymentInfo.getError_description() != null) {
                                                        Log.d(TAG, "onResultBack: " + "支付出错。原因：" + cloudPaymentInfo.getError_description());
                                                        orderResult = 2;
                                                        getView().loadJSPayFailed(alipayOrderId);
                                                    } else if (cloudPaymentInfo.getMsg() == 1) {
                                                        orderResult = 0;
                                                        getView().loadJSPayCall(alipayOrderId);
                                                    } else if (cloudPaymentInfo.getMsg() == 0) {
                                                        orderResult = 2;
                                                        getView().loadJSPayFailed(alipayOrderId);
                                                    }
                                                } else {
                                                    orderResult = 2;
                                                    getView().loadJSPayFailed(alipayOrderId);
                                                }

                                            }
                                        });
                                    }
                                });
                    }
                }
            }
        };

        if (!mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(payRunnable);
        }
    }

    /**
     * Fetches the Alipay order sign for an order and launches Alipay with it. type is forwarded
     * only when it was given, so evocateToAliPay sees the same empty or non-empty type list. On
     * success loading is hidden first; on failure a server error toast or alert dialog 6 is shown.
     */
    private void requestAlipay(final String showOrderId, final String goodsType, final int... type) {
        // Alipay 签名验证 签名成功后发起 alipay
        OpenAPIManager.getInstance().getCloudController().getAliSignOrder(
                VRCamOpenApi.REAL_APP_BUNDLE,
                showOrderId,
                CloudResultStatusInfo.class,
                new JAResultListener<Integer, CloudResultStatusInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final CloudResultStatusInfo signAliInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CloudStoreContact.IView mView = getView();
                                if (mView == null) {
                                    return;
                                }

                                if (result == 1 && TextUtils.isEmpty(signAliInfo.getError_description())) {
                                    mView.dismissLoading();
                                    if (type.length > 0) {
                                        evocateToAliPay(signAliInfo.getOrder_sign(), showOrderId, goodsType, type);
                                    } else {
                                        evocateToAliPay(signAliInfo.getOrder_sign(), showOrderId, goodsType);
                                    }

                                } else {
                                    if (signAliInfo != null) {
                                        mView.showToast(ServerErrorCodeToString.getBackString(getContext(), signAliInfo.getError()));
                                    } else {
                                        mView.showAlertDialog(6, "", 0);
                                    }
                                }

                            }
                        });
                    }
                }
        );
    }

    /**
     * Receives the WeChat SDK result code. 0 is verified through verifyWeChatPay. -1 and -2 are
     * reported as failed, with detail "pay fail" or "pay cancel", and -2 also shows the unpaid
     * toast. Other codes only hide loading and the dialog.
     */
    @Override
    public void onWeChatPayResult(int code) {
        Log.d(TAG, "WeChat pay code: " + code);

        getView().dismissLoading();

        // Clearing mWeChatPay here stops the 1500 ms fallback in checkShouldShowPayResult from
        // showing a second result.
        mWeChatPay = false;
        getView().dismissPayResultDialog(); // 支付回调接受到后取消弹出的提示框
        if (code == 0) {
            verifyWeChatPay();
        } else if (code == -1) {
            mPayDetail = "pay fail";
            orderResult = 2;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    getView().loadJSPayFailed(mWechatOrderId);
                }
            });
        } else if (code == -2) {
            mPayDetail = "pay cancel";
            orderResult = 2;
            getView().showToast(getSourceString(SrcStringManager.SRC_cloud_payment_unpaid));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    getView().loadJSPayFailed(mWechatOrderId);
                }
            });
        }
    }

    /**
     * Confirms a WeChat success along one of three routes, all reporting against mWechatOrderId.
     * LinkVisual orders are queried with platform 1, iot goods are reported as paid without a
     * server call, and cloud goods are checked with queryWeChatOrder.
     */
    @Override
    public void verifyWeChatPay() {
        if (isLinkVisualPay) {
            queryLinkVisualPayResult(mWechatOrderId, 1);
        } else if (mGoodsType.equals(GOODS_TYPE_IOT)) {
            mPayDetail = "pay success";
            orderResult = 0;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    getView().loadJSPayCall(mWechatOrderId);
                }
            });
        } else {
            OpenAPIManager.getInstance().getCloudController().queryWeChatOrder(
                    VRCamOpenApi.REAL_APP_BUNDLE,
                    mWechatOrderId,
                    CloudWeChatResultInfo.class,
                    new JAResultListener<Integer, CloudWeChatResultInfo>() {
                        @Override
                        public void onResultBack(final Integer resultCode, final CloudWeChatResultInfo cloudPaymentInfoLab, IOException e) {
                            // The view is checked on the callback thread and again inside the
                            // post, since the page can detach between the two.
                            CloudStoreContact.IView mView = getView();
                            if (mView == null) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getView() == null) {
                                        return;
                                    }

                                    // With resultCode 1, an error_description fails with that
                                    // text, msg 1 succeeds, and msg 0 fails with errMsg or "pay
                                    // fail". Any other resultCode fails with the mapped server
                                    // error, or with "pay fail" when there is no body.
                                    if (resultCode == 1) {
                                        if (cloudPaymentInfoLab.getError_description() != null) {
                                            mPayDetail = cloudPaymentInfoLab.getError_description();
                                            orderResult = 2;
                                            Log.d(TAG, "onResultBack: " + "支付出错。原因：" + cloudPaymentInfoLab.getError_description());
                                            getView().loadJSPayFailed(mWechatOrderId);
                                        } else if (cloudPaymentInfoLab.getMsg() == 1) {
                                            mPayDetail = "pay success";
                                            orderResult = 0;
                                            getView().loadJSPayCall(mWechatOrderId);
                                        } else if (cloudPaymentInfoLab.getMsg() == 0) {
                                            mPayDetail = cloudPaymentInfoLab.getErrMsg();
                                            if (TextUtils.isEmpty(mPayDetail)) {
                                                mPayDetail = "pay fail";
                                            }
                                            orderResult = 2;
                                            getView().loadJSPayFailed(mWechatOrderId);
                                        }
                                    } else {
                                        if (cloudPaymentInfoLab != null) {
                                            mPayDetail = ServerErrorCodeToString.getBackString(getContext(), cloudPaymentInfoLab.getError());
                                        } else {
                                            mPayDetail = "pay fail";
                                        }
                                        orderResult = 2;
                                        getView().loadJSPayFailed(mWechatOrderId);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Forwards pay details to the view on the handler thread, always using the last stored WeChat
     * order id whatever payType is.
     */
    @Override
    public void uploadPayInfo(final int payType, final int success, final String failCause, final String sign) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                getView().loadJSPayUpload(mWechatOrderId, payType, success, failCause, sign);
            }
        });
    }

    /**
     * Fetches LinkVisual sign data for WeChat (platform 1) or for Alipay (any other platform). For
     * WeChat the order id is stored and the goods type set to cloud, so the result callbacks
     * report the right order.
     */
    private void requestLinkVisualPay(final String showOrderId, final int payPlatform, final int orderType) {
        if (payPlatform == 1) {
            mWechatOrderId = showOrderId;
            mGoodsType = GOODS_TYPE_CLOUD;
        }

        OpenAPIManager.getInstance().getCloudController().getLinkVisualSignOrder(showOrderId, payPlatform, CloudWeChatInfo.class, new JAResultListener<Integer, CloudWeChatInfo>() {
            @Override
            public void onResultBack(final Integer result, final CloudWeChatInfo linkVisualWeChatSignInfo, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CloudStoreContact.IView mView = getView();
                        if (mView == null) {
                            return;
                        }

                        if (result == 1 && TextUtils.isEmpty(linkVisualWeChatSignInfo.getError_description())) {
                            try {
                                if (payPlatform == 1) {

                                    // The WeChat sign fields are read from the nested data object
                                    // in the response's JSON text and copied through the setters
                                    // that evocateToWeChat reads. A missing key throws
                                    // JSONException, which is only printed, and WeChat is then not
                                    // launched.
                                    JSONObject data = new JSONObject(linkVisualWeChatSignInfo.toString()).getJSONObject("data");
                                    linkVisualWeChatSignInfo.setAppid(data.getString("appid"));
                                    linkVisualWeChatSignInfo.setPrepayid(data.getString("prepayid"));
                                    linkVisualWeChatSignInfo.setPartnerid(data.getString("partnerid"));
                                    linkVisualWeChatSignInfo.setPackge(data.getString("package"));
                                    linkVisualWeChatSignInfo.setNonce_str(data.getString("noncestr"));
                                    linkVisualWeChatSignInfo.setTimestamp(data.getString("timestamp"));
                                    linkVisualWeChatSignInfo.setSign(data.getString("sign"));

                                    mCloudWeChatInfo = linkVisualWeChatSignInfo;
                                    evocateToWeChat();
                                } else {
                                    // For Alipay the data field is the order string itself. It
                                    // goes to evocateToAliPay with cloud goods and orderType, so
                                    // orderType 2 is later confirmed by queryLinkVisualPayResult.
                                    String payCode = new JSONObject(linkVisualWeChatSignInfo.toString()).getString("data");
                                    evocateToAliPay(payCode, showOrderId, GOODS_TYPE_CLOUD, orderType);
                                }

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            if (linkVisualWeChatSignInfo != null) {
                                mView.showToast(ServerErrorCodeToString.getBackString(getContext(), linkVisualWeChatSignInfo.getError()));
                            } else {
                                getView().showAlertDialog(6, "", 0);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server whether a LinkVisual order was paid and reports the answer. With code 1,
     * data.success 1 reports success and any other success value reports failure; after that, a
     * non-null error_description also reports failure with that text. A code other than 1 reports
     * failure without touching orderResult or the detail.
     */
    public void queryLinkVisualPayResult(final String alipayOrderId, int payPlatform) {
        OpenAPIManager.getInstance().getCloudController().queryLinkVisualOrder(UserCache.getInstance().getAccessToken(),
                alipayOrderId,
                payPlatform,
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final BaseInfo baseInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (getView() == null) {
                                    return;
                                }

                                if (code == 1) {
                                    try {
                                        // With code 1 and a null body, the method ends here
                                        // without reporting anything to the view.
                                        if (baseInfo == null) {
                                            return;
                                        }
                                        int success = new JSONObject(baseInfo.toString()).getJSONObject("data").getInt("success");
                                        if (success == 1) {
                                            orderResult = 0;
                                            mPayDetail = "pay success";
                                            getView().loadJSPayCall(alipayOrderId);
                                        } else {
                                            mPayDetail = "pay fail";
                                            orderResult = 2;
                                            getView().loadJSPayFailed(alipayOrderId);
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }


                                    if (baseInfo.getError_description() != null) {
                                        Log.d(TAG, "onResultBack: " + "支付出错。原因：" + baseInfo.getError_description());
                                        mPayDetail = baseInfo.getError_description();
                                        orderResult = 2;
                                        getView().loadJSPayFailed(alipayOrderId);
                                    }
                                } else {
                                    getView().loadJSPayFailed(alipayOrderId);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Precondition: mWrapper is already the device for eseeid. If the device is connected, binding
     * runs right away when options are loaded, or after one options session otherwise. If it is
     * not connected, the receiver is registered with STEP_TO_BIND; mDeviceReceiver calls this
     * method again once connected, and it then takes the connected branch.
     */
    private void connectDeviceForBind(final String eseeid, final String channel) {

        MonitorDevice device = mWrapper.getDevice();

        getView().showLoading();

        if (device.isConnected(0)) {
            isStoreConnect = true;
            mStep = STEP_NONE;

            if (device.getOptions().isGot()) {
                requestBind(eseeid, channel);
            } else {
                // The session has a 10 s timeout, and devices with more than one channel also
                // fetch channel info and status.
                GetOptionSession session = device.getOptions()
                        .newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .setTimeout(10_000)
                        .appendDeviceInfo()
                        .appendModeSetting()
                        .appendSystemOperation(false)
                        .appendAlarmSetting()
                        .appendOSSCloudSetting();

                if (mWrapper.getChannelCount() > 1) {
                    session
                            .appendChannelInfo()
                            .appendChannelStatus();
                }

                // Binding proceeds whatever the session result. The callback is not posted, so
                // requestBind starts on the session's callback thread.
                session.addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(final MonitorDevice device, final int resultCode, int errorCode, int operateCode) {
                        if (getView() == null) {
                            return;
                        }

                        requestBind(eseeid, channel);
                    }
                })
                        .commit();
            }

        } else if (device.isConnecting(0)) {
            // isStoreConnect must be true here; otherwise mDeviceReceiver would drop the
            // connection result and binding would never resume.
            isStoreConnect = true;
            mStep = STEP_TO_BIND;
            device.registerEventCallback(mDeviceReceiver);
        } else {
            isStoreConnect = true;
            mStep = STEP_TO_BIND;
            device.registerEventCallback(mDeviceReceiver);
            device.connect(0);
        }
    }

    /**
     * Asks the server to enable cloud service for the device and channel. hasRequestBind is set
     * first, so the list refresh on detach happens even if the request fails. On success the chain
     * continues with a device list refresh; otherwise a bind failure is shown.
     */
    public void requestBind(String eseeid, String channel) {

        hasRequestBind = true;

        OpenAPIManager.getInstance().getCloudController().operate(
                UserCache.getInstance().getAccessToken(),
                eseeid,
                channel,
                true,
                CloudResultInfoList.class,
                new JAResultListener<Integer, CloudResultInfoList>() {
                    @Override
                    public void onResultBack(final Integer code, final CloudResultInfoList backInfo, IOException e) {
                        if (getView() == null) {
                            return;
                        }

                        // setPayResult runs on the network callback thread for both outcomes; only
                        // the failure report is posted.
                        getView().setPayResult(true);

                        if (code == 1) {
                            refreshDeviceList2CheckBindStatus();
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().showBindCloudResult(false);
                                }
                            });
                        }

                    }

                });
    }

    /**
     * Refreshes the device list with type 1 and reacts only when the refresh completes; the other
     * listener methods are left empty. Completion with type 1 moves on to cloud status sync, and
     * any other type shows a bind failure.
     */
    private void refreshDeviceList2CheckBindStatus() {
        DeviceListManager.getDefault().refresh(1, new OnListChangedListener() {

            @Override
            public void onDeviceInfoChanged(DeviceWrapper deviceWrapper) {

            }

            @Override
            public void onCameraCountChanged(DeviceWrapper deviceWrapper, int oldCount, int newCount) {

            }

            @Override
            public void onDeviceAdded(DeviceWrapper deviceWrapper) {

            }

            @Override
            public void onDeviceRemoved(DeviceWrapper deviceWrapper) {

            }

            @Override
            public void onRefreshCompleted(int refreshType, boolean needPauseNewDeviceLoading) {
                if (refreshType == 1) {
                    syncCloudStatus();
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            getView().showBindCloudResult(false);
                        }
                    });
                }
            }

            @Override
            public void onCommandResult(int bizType) {

            }
        });
    }

    /**
     * Pushes the server's cloud status to the device. Result 0 continues to the motion detection
     * step; anything else shows a bind failure.
     */
    private void syncCloudStatus() {
        mWrapper.getCloud().syncServerCloudStatus2Device(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int resultCode, int errorCode, int operateCode) {
                if (getView() == null) {
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }

                        if (resultCode == 0) {
                            openMotionDetectionIfNeed();
                        } else {
                            getView().showBindCloudResult(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * For single-channel devices whose camera info has type_video 0, motion detection is switched
     * on if it is off; other devices skip straight to the success result. The success result is
     * shown whether or not enabling motion detection worked.
     */
    private void openMotionDetectionIfNeed() {
        if (mWrapper.getChannelCount() == 1 && isMotionDetection()) {
            Options options = mWrapper.getDevice().getOptions();

            // A null Boolean is treated as off and triggers the set session.
            Boolean motion = options.isMotionEnabled(false);
            if (motion != null && motion) {
                checkMotionDetectionIfNeed();
            } else {
                options.newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .enableMotionDetection(true)
                        .addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice device, final int resultCode, int errorCode, int operateCode) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() == null) {
                                            return;
                                        }

                                        checkMotionDetectionIfNeed();
                                    }
                                });
                            }
                        })
                        .commit();
            }
        } else {
            checkMotionDetectionIfNeed();
        }
    }

    /**
     * Final step of every successful bind path; all it does is show success.
     */
    private void checkMotionDetectionIfNeed() {
        getView().showBindCloudResult(true);
    }

    /**
     * Uses the channel in mChannel; missing camera info counts as not eligible.
     */
    private boolean isMotionDetection() {
        CameraInfo info = mWrapper.getCameraInfo(mChannel);
        if (info != null) {
            return info.getType_video() == 0;
        }

        return false;
    }

    /**
     * Resolves a string resource through the current context.
     */
    private String getSourceString(int stringID) {
        return getContext().getResources().getString(stringID);
    }

    /**
     * The WeChat pure-sign listener sets it, and evocateToWeChat reads it and clears it after
     * sending the webview request.
     */
    private boolean mIsPure = false;

    /**
     * Turns connection events into flow steps according to mStep, but only while isStoreConnect is
     * true. Result 6 continues the flow, while result 10 and results 2, 3, 8 and 11 end the wait;
     * any other result is ignored. View work is sent to mHandler as a message or a posted block.
     */
    private final DeviceEventCallback mDeviceReceiver = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int result, int channel) {
            if (!isStoreConnect) {
                return;
            }
            switch (result) {
                // With STEP_DEVICE nothing happens on result 6, because getDeviceModel does not
                // wait for a connection.
                case 6:
                    if (mStep == STEP_NONE) {
                        mHandler.sendEmptyMessage(CONNECT_SUCCESS);
                    } else if (mStep == STEP_TO_BIND) { // 连接成功后继续绑定
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }

                                // The device now reports connected, so this call takes the
                                // connected branch and binds.
                                connectDeviceForBind(mBindingEseeId, mBindingChannel);
                            }
                        });
                    }
                    break;
                // With STEP_NONE, result 10 becomes CONNECT_ERROR, while results 2, 3, 8 and 11
                // become CONNECT_FAILURE.
                case 10:
                    if (mStep == STEP_NONE) {
                        mHandler.sendEmptyMessage(CONNECT_ERROR);
                    } else if (mStep == STEP_DEVICE) { //判断设备机型
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }

                                Map<String, String> map = new HashMap<>();
                                map.put(mWrapper.getDevice().getConnectKey(), "astx_nobayrot");
                                String jsonStr = JAGson.getInstance().toJson(map);
                                Log.d(TAG, "call type " + jsonStr);
                                getView().loadCallTypePage(jsonStr);

                                // Reset so later events on this device take the plain connect
                                // path; isStoreConnect stays true.
                                mStep = STEP_NONE;
                            }
                        });
                    } else if (mStep == STEP_TO_BIND) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }

                                // Both flags are cleared so later events from this device are
                                // ignored.
                                isStoreConnect = false;
                                mStep = STEP_NONE;
                                getView().showBindCloudResult(false);
                            }
                        });
                    }
                    break;
                case 2:
                case 3:
                case 8:
                case 11:
                    if (mStep == STEP_NONE) {
                        mHandler.sendEmptyMessage(CONNECT_FAILURE);
                    } else if (mStep == STEP_DEVICE) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (getView() == null) {
                                    return;
                                }

                                Map<String, String> map = new HashMap<>();
                                map.put(mWrapper.getDevice().getConnectKey(), "astx_nobayrot");
                                String jsonStr = JAGson.getInstance().toJson(map);
                                Log.d(TAG, "call type " + jsonStr);
                                getView().loadCallTypePage(jsonStr);
                                mStep = STEP_NONE;
                            }
                        });
                    } else if (mStep == STEP_TO_BIND) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (getView() == null) {
                                    return;
                                }

                                isStoreConnect = false;
                                mStep = STEP_NONE;
                                // Unlike result 10, these results still attempt the server bind
                                // with the remembered id and channel.
                                requestBind(mBindingEseeId, mBindingChannel);
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 1;
        }
    };
}
