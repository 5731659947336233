/*
 * Declares the device list screen's presenter and view, plus the int codes they share: click types
 * for list items, cloud reminder types and self-ad dialog styles. The presenter loads, searches
 * and reorders the device list, checks firmware, cloud and LTE state, changes passwords and
 * deletes devices. Many of its handle methods build a Bundle for a later step such as play,
 * settings, sharing or recharge. The view receives list data, results and reminders. The click
 * codes are unique among themselves and skip 0x10. The cloud and ad-dialog codes reuse the same
 * small numbers, so each group must only be compared within its own kind.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.cloud.ActivityParticipateInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.dialog.RechargeCenterDialog;

import java.util.List;

public class X35DeviceListContact {

	/**
	 * The value 550 lies well above every click, cloud and ad-dialog code, all of which stay at or
	 * below 0x20.
	 */
	public static final int WEBVIEW_RESULT_CODE = 550;

	/** 点击主要区域 */
	public static final int TYPE_CLICK_CONTENT = 0x01;
	/** 点击更多 */
	public static final int TYPE_CLICK_MORE = 0x02;
	/** 点击云视频 */
	public static final int TYPE_CLICK_CLOUD = 0x03;
	/** 点击离线按钮 */
	public static final int TYPE_CLICK_OFFLINE = 0x04;
	/** 点击分享 */
	public static final int TYPE_CLICK_SHARE = 0x05;
	/** 点击报警 */
	public static final int TYPE_CLICK_ALARM = 0x06;
	/** 点击回放按钮 */
	public static final int TYPE_CLICK_PLAYBACK = 0x07;
	/**
	 * 点击设置按钮
	 */
	public static final int TYPE_CLICK_SETTING = 0x08;
	/**
	 * 点击视频服务
	 */
	public static final int TYPE_CLICK_VIDEO_SERVICE = 0x09;
	/**
	 * 点击网关通道未配对
	 */
	public static final int TYPE_CLICK_GW_ITEM_UNPAIR = 0x0A;
	/**
	 * 点击网关通道离线
	 */
	public static final int TYPE_CLICK_GW_ITEM_OFFLINE = 0x0B;
	/**
	 * 点击nvr待更新的升级
	 */
	public static final int TYPE_CLICK_NVR_UPDATE_AGAIN = 0x0C;

	/**
	 * 点击充值、续费等
	 */
	public static final int TYPE_CLICK_CHARGE = 0x0D;

	/**
	 * 点击TF卡说明
	 */
	public static final int TYPE_CLICK_TFCARDEX = 0x0E;

	/**
	 * 点击售后服务
	 */
	public static final int TYPE_CLICK_SERVICE = 0x0F;

	/**
	 * 点击在线客服
	 */
	public static final int TYPE_CLICK_ONLINE_SERVICE = 0x11;

	/**
	 * 点击使用教程
	 */
	public static final int TYPE_CLICK_TEACH = 0x12;

	/**
	 * 点击添加设备
	 */
	public static final int TYPE_CLICK_ADD = 0x13;

	/**
	 * 搜索内容
	 */
	public static final int TYPE_SEARCH_CONTENT = 0x14;

	/**
	 * 关闭banner广告
	 */
	public static final int TYPE_CLOSE_BANNER_AD = 0x16;

	/**
	 * 点击设备通道云视频服务
	 */
	public static final int TYPE_CLICK_CLOUD_VIDEO = 0x15;


	/**
	 * 点击4G管理
	 */
	public static final int TYPE_CLICK_4G_MANAGER = 0x18;

	/**
	 * 点击4G免费试用充值
	 */
	public static final int TYPE_CLICK_4G_ON_TRAIL_RECHARGE = 0x19;

	/**
	 * 点击购买云服务
	 */
	public static final int TYPE_CLICK_BUY_CLOUD_DIALOG = 0x1A;

	/**
	 * 点击云服务状态
	 */
	public static final int TYPE_CLICK_COULD_STATUS = 0x1B;

	/**
	 * 点击充值号码
	 */
	public static final int TYPE_CLICK_RECHARGE_NUMBER = 0x17;


	/**
	 * 点击未知卡状态
	 */
	public static final int TYPE_CLICK_UN_KNOW_CARD = 0x1C;

	/**
	 * 点击卡状态异常
	 */
	public static final int TYPE_CLICK_CARD_STATE_EXCEPTION = 0x1F;
	/**
	 * 点击套餐到期
	 */
	public static final int TYPE_CLICK_PACKAGE_EXPIRED = 0x1E;

	/**
	 * 流量布局
	 */
	public static final int TYPE_CLICK_FLOW_LAYOUT = 0x1D;
	/**
	 * 布撤防
	 */
	public static final int TYPE_CLICK_ARM = 0x20;

	/**
	 * The cloud reminder codes run from 0x00 to 0x0A without gaps. TYPE_CLOUD_CAN_BUY (1)
	 * therefore equals TYPE_CLICK_CONTENT (1), and the compiler will not catch one passed where
	 * the other is expected.
	 */
	public static final int TYPE_CLOUD_OPEN_REMIND = 0x00;
	public static final int TYPE_CLOUD_CAN_BUY = 0x01;
	public static final int TYPE_CLOUD_EXPIRE_SOON = 0x02;
	public static final int TYPE_CLOUD_TRY_FREE = 0x03;
	public static final int TYPE_CLOUD_CREATE_SUCCESS = 0x04;
	public static final int TYPE_CLOUD_CREATE_FAILED = 0x05;
	public static final int TYPE_CLOUD_OPEN_SUCCESS = 0x06;
	public static final int TYPE_CLOUD_OPEN_FAILED = 0x07;
	public static final int TYPE_CLOUD_OPEN_CHANNEL_FAILED = 0x08;
	public static final int TYPE_CLOUD_BIND = 0x09;
	/**
	 * OFFLINE_MERGE is the last cloud code, 0x0A, so the next free value in this run is 0x0B.
	 */
	public static final int TYPE_CLOUD_OFFLINE_MERGE = 0x0A;

	/**
	 * 自有广告位样式
	 */
	public static final int AD_DIALOG_TYPE_VIDEO = 0x01;
	/**
	 * The ad dialog styles run from 1 to 3, with VIDEO at 1. Like the cloud codes, they overlap
	 * the click type values.
	 */
	public static final int AD_DIALOG_TYPE_FREE = 0x02;
	public static final int AD_DIALOG_TYPE_4G = 0x03;


	/**
	 * Most callbacks take a DeviceWrapper naming the device the update is about. Result methods
	 * carry their own success flag, and some add an int code.
	 */
	public interface IView extends IBaseView {
		/**
		 * This takes the list position and a flag for whether the added device should come first.
		 */
		void handleDeviceAddSuccess(int position, boolean shouldFirst);

		void refreshItem(DeviceWrapper deviceWrapper);

		void showRefresh(boolean shouldRefresh);

		void finishRefresh();

		void move2ListHearerFailed();

		/**
		 * The refresh flag also appears on handleRefreshListData, so both the data path and the
		 * server-error path say whether the load was a refresh.
		 */
		void handleP2PServerErr(boolean refresh);

		void handleRefreshListData(List<DeviceWrapper> deviceList, boolean refresh);

		void startBrowserWithIntent(Uri home, boolean finish, boolean first);

		void showConnectWifiWithSsid(String ssid);

		void showAlarmTips(DeviceWrapper device);
		void remindDevPwdEmpty(DeviceWrapper device, boolean shouldSet);
		void shouldInputNewPwdForDev(DeviceWrapper device);
		void devNeedToSetPwd(DeviceWrapper device);
		void showModifyPasswordDialog(DeviceWrapper deviceWrapper);
		void showDevPwdIncorrect(DeviceWrapper deviceWrapper);
		void handleLoadSelfAdResult(ADInfo adInfo, String devUid, int width);
		void remindDevCanTryCloud(DeviceWrapper device, GoodsInfo goodsInfo);
		void showCloudBuyResult(String orderId, boolean success);
		void handleDevDeleteResult(boolean success);
		void handleDevPwdModifyResult(boolean success);
		/**
		 * An int code is passed beside the success flag and the device, so a failure can be told
		 * apart by its code and tied to the device it concerns.
		 */
		void handleModifyPwdToServerResult(boolean success, DeviceWrapper deviceWrapper, int code);
		/**
		 * This takes eight parameters. url, content and btnContent are Strings that may be null,
		 * so the view must handle that case.
		 */
		void remindCloudExpireSoon(DeviceWrapper device, int remainDay, boolean isExpire, int type, boolean only, String url, String content, String btnContent);
		/**
		 * The int order here is remainDay then type, while showCloudExpired below takes type then
		 * remainDay. The compiler does not catch a swap because both are ints.
		 */
		void remindCloudMessage(DeviceWrapper device, int remainDay, int type);

		void showCloudExpired(DeviceWrapper device, int type, int remainDay);

		void remindDevFirmwareUpdate(DeviceWrapper deviceWrapper, String devUid);
		void showDevFirmwareUpdateSuccess(String devID);

		void showBatteryCloudResult(DeviceWrapper deviceWrapper, boolean success, GoodsInfo productInfo);

		void showBlackWhiteToast(int type);

		void remindLTEMessage(DeviceWrapper deviceWrapper, boolean expired);

		void show4GDeviceQrCode(Bundle bundle);

		void remindDevCanTryAdCloud(DeviceWrapper deviceWrapper, ActivityDetailInfo detailInfo);

		void showDeviceAdCloudResult(DeviceWrapper deviceWrapper, boolean b, ActivityParticipateInfo participateInfo);

        void handleDevRemoveSuccess(int devIndex);

        /**
         * This has the same signature as handleShareMessage in the group list view. createTime is
         * a long.
         */
        void handleShareMessage(String devUid, int role, String devName, String shareUrl, boolean moreDevice, long createTime);

        void showLoginAccount();

        void showAdvertCustomizePrompt(LoginUserInfo.AdvUrlClass advUrlClass, String advertCode);

        void showBindTmallCat();

        void openMinProgram(LTEAPI lteapi, Bundle bundle);

        void showAlertMessage(int count);

        void showAlertMessageWithImage(int count, int imageRes);

        void showNewDeviceAdCloudResult(DeviceWrapper deviceWrapper, boolean b, GoodsInfo productInfo);

        void showDevOffline(String devName);

        void channelNotSupportPairOnline();
        /**
         * 显示iot试用信息弹窗
         * @param tips iot弹窗内容
         */
        void showOnTrialInfoDialog(DeviceWrapper device, String title, String tips);

        /**
         * Every LTE callback here takes a DeviceWrapper, except showDevUsingOtherLTECard, which
         * takes only the device name.
         */
        void showLteCardException(DeviceWrapper deviceWrapper);

        void showLteServiceExpire(DeviceWrapper device, boolean expired, int type, String simCode, boolean hasShown);

        void showDevUsingOtherLTECard(String devName);

        void showDevPortNotSupportSetting(String devName);

        /**
         * handlePlayDev, handleSettingDev and handleCloudVideoDev receive a Bundle together with
         * the device. handleShareDev, handleAlarmDev and handleGWChannelPairDev receive only a
         * Bundle.
         */
        void handleShareDev(Bundle bundle);

        void handlePlayDev(Bundle bundle, DeviceWrapper deviceWrapper);

        void handleSettingDev(Bundle bundle, DeviceWrapper deviceWrapper);

        void handleCloudVideoDev(Bundle bundle, DeviceWrapper deviceWrapper);

        void handleAlarmDev(Bundle bundle);

        void handleGWChannelPairDev(Bundle bundle);

        void handleRetryConnectAfter(DeviceWrapper deviceWrapper);

        /**
         * This receives the matching devices together with the search text, mirroring the String
         * the presenter takes in searchDevWithContent.
         */
        void handleSearchListData(List<DeviceWrapper> deviceWrapperList, String content);
    }

	/**
	 * Many handle methods return a Bundle instead of acting directly. For example, handleDevPlay
	 * returns a Bundle and IView.handlePlayDev accepts a Bundle along with the device. Methods
	 * that return void can reach the view only through its callbacks or a listener.
	 */
	public interface Presenter extends IBasePresenter<IView> {
		void updateDeviceListUnreadCount();

		void updateUnreadCountUi();

		void setFocus(boolean isFocus);

		/**
		 * 检查是否有固件升级
		 * @param deviceID 设备id
		 */
		void checkFirmwareUpdate(String deviceID);

		/**
		 * 请求列表数据
		 */
		boolean requestListData(int source);

		/**
		 * This is the only handler here that returns an Intent rather than a Bundle, so the caller
		 * receives something it can start directly.
		 */
		Intent handleOnlineServices(DeviceWrapper deviceWrapper);

		/**
		 * A final modifier on an interface parameter does not bind implementations, which may
		 * leave it out. The same holds for the final parameters of uploadRenewalRemindLog.
		 */
		void handleCloudStatusClick(final DeviceWrapper deviceWrapper);

		Bundle handleCloudService(DeviceWrapper deviceWrapper);

		void move2ListHeader(DeviceWrapper deviceWrapper);

		boolean supportSetting(DeviceWrapper deviceWrapper);

		void markShowCloudExpireSoonNoMore(DeviceWrapper deviceWrapper, int remainDays, boolean suggestBuy, boolean noShowToday, String productName);

		/**
		 * This method and refreshDevPushStatus report through a CommandResultListener argument
		 * rather than through an IView callback.
		 */
		void refreshDevTamperAlarmStatus(DeviceWrapper device, boolean enable, CommandResultListener listener);

		void upLoadADDialogLog(DeviceWrapper deviceWrapper, String conflictUrlTitle, int source);

		boolean supportEdit(DeviceWrapper deviceWrapper);

		void uploadRenewalRemindLog(DeviceWrapper deviceWrapper, final int code, boolean overdue, boolean dialog,
									final int expireDays, String likeType, String subCode);

		/**
		 * The decision rests only on the count the caller passes in, so the caller must supply the
		 * number of items actually shown.
		 */
		boolean canShowBottomSelfBannerAd(int totalCount);

		void getAdvertCustomize(List<DeviceWrapper> deviceWrapperList, boolean refreshListData);

		/**
		 * These mirror the hosting screen's Android callbacks. The screen must forward both calls
		 * for the presenter to see them.
		 */
		void onActivityResult(int requestCode, int resultCode, Intent data);

		void onNewIntent(Intent intent);

		void loadSelfAd();

		boolean enableTamperAlarm(DeviceWrapper deviceWrapper);

		/**
		 * isShow is a boxed Boolean and may be null. An implementation must check for null before
		 * unboxing it, or the unboxing throws a NullPointerException.
		 */
		void refreshDevPushStatus(DeviceWrapper deviceWrapper, Boolean isShow, CommandResultListener listener);

		void loadBottomFloatAd(FrameLayout replyBtn);

		void loadBottomSelfAd();

        void handleFirmwareUpdate(DeviceWrapper deviceWrapper, String fileName);

        void handleModifyPwdToServer(DeviceWrapper deviceWrapper, String modifyPsw);

        /**
         * This is the only ad loader that takes an Activity and returns a value, an IAD.
         * loadSelfAd, loadBottomFloatAd and loadBottomSelfAd all return void.
         */
        IAD loadNativeAd(Activity activity);

        boolean supportAlarmPush(DeviceWrapper wrapper);

        boolean isConfigLoadNativeBannerAd();

        Bundle handleDevShare(DeviceWrapper deviceWrapper);

        /**
         * This takes a GoodsInfo, like IView.showNewDeviceAdCloudResult and
         * showBatteryCloudResult, while bindCloud2Dev below takes an int code instead.
         */
        void bindPromotionCloud2Dev(DeviceWrapper deviceWrapper, GoodsInfo productInfo);

        boolean isDevBindCloud(DeviceWrapper deviceWrapper);

        boolean supportTamperAlarm(DeviceWrapper deviceWrapper);

        void bindCloud2Dev(DeviceWrapper deviceWrapper, int code);

        void handleModifyDevPwd(DeviceWrapper deviceWrapper, String newPwd, boolean oldPwd);

        void cancelAlarm();

        void bindPromotionAdCloudDev(DeviceWrapper deviceWrapper);

        Bundle handleDevOffline(DeviceWrapper deviceWrapper);

		Bundle handleSelfAd(ADInfo adInfo, ADInfo.DataBean dataBean);

		Bundle handleCloudVideo(DeviceWrapper deviceWrapper, int remindType);

		Bundle handleDevVideoService(DeviceWrapper deviceWrapper);

		Bundle handleDevEdit(DeviceWrapper deviceWrapper);

		Bundle handleDevPlay(DeviceWrapper deviceWrapper, int remindType, boolean isOnline);

        Bundle handleDevSetting(DeviceWrapper deviceWrapper);

        void checkCloudMovement();

        void handleDeleteDev(DeviceWrapper deviceWrapper, boolean isMe);

        /**
         * This takes only the search text. Results arrive through IView.handleSearchListData,
         * which is given the same text back.
         */
        void searchDevWithContent(String content);

        void handleAttachList(DeviceWrapper deviceWrapper);

        Bundle handleDevShareManager(DeviceWrapper deviceWrapper);

        Bundle handleLteRecharge(DeviceWrapper deviceWrapper);

        Bundle handleDevCloudRenewal(DeviceWrapper deviceWrapper, int remindType);

        Bundle handleDevBuyCloud(DeviceWrapper deviceWrapper, int remindType);

        /**
         * This is the only handler here that also takes a channel, alongside the device.
         */
        Bundle handleGWChannelPair(DeviceWrapper deviceWrapper, int channel);

        Bundle handleDevCloudBind(DeviceWrapper deviceWrapper);

        boolean supportShareManager(DeviceWrapper deviceWrapper);

        Bundle handleDevTfCardRepair(DeviceWrapper deviceWrapper);

        Bundle handleDevAlarm(DeviceWrapper deviceWrapper);

        Bundle handleOpenDevCloud(DeviceWrapper deviceWrapper, int remindType);

        /**
         * This returns a list of RechargeCenterDialog items rather than a Bundle, so the caller
         * gets data ready for that dialog.
         */
        List<RechargeCenterDialog.ItemInfo> handleDevRechargeNumber(DeviceWrapper deviceWrapper);
    }
}
