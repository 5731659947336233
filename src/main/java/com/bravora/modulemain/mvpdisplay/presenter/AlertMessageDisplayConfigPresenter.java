/*
 * Presents one device's alert messages and what goes with them: a render pipe for pictures,
 * downloads of cloud event clips, cloud-storage and IoT trial tips, navigation to settings and
 * playback screens, and message-center log uploads. setArguments must come first, because it
 * resolves the device wrapper and camera that nearly every other method reads. init then prepares
 * the download tools, and configAfterSurfaceCreate stores the RenderPipe that picture loading and
 * MP4 conversion draw on. A download follows this path: downloadRecord, performDownload, an
 * optional wait on the cloud player's TS download, and transTS2MP4File on a lazily started
 * HandlerThread. Progress comes back through onProgressChanged. Cloud-day tips go through chained
 * async lookups of cloud services, contracts and per-channel cloud info.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.MessageCenterPlayBackLogger;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.helper.wrapper.LvCloudHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.impl.TSSourceV2;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RomUtil;
import com.bravora.modulemain.cloud.JACloudPlayer;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.helper.VideoManager;
import com.bravora.modulemain.listenner.OnPlayerPlayListener;
import com.bravora.modulemain.mvpdisplay.contact.AlertMessageDisplayConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.pojo.GetUserContactResp;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulemain.utils.BuyCloudTipsTool;
import com.bravora.modulemain.utils.ModelPixelChangeConfigUtil;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class AlertMessageDisplayConfigPresenter extends BasePresenter<AlertMessageDisplayConfigContact.IView> implements AlertMessageDisplayConfigContact.Presenter, OnPlayerPlayListener {

	private static final String TAG = "AlertMessageDisplayDl";

	/**
	 * Cache category name passed to LocalCacheManager.getCacheFile, so cloud clip TS files are
	 * looked up under the same key they were cached with.
	 */
	private final String CLOUD_VIDEO_TS = "cloud_video_ts";

	/**
	 * Null when setArguments found no device for the uid; init returns early in that case, but
	 * most other methods dereference it directly, so they may only run after a successful lookup.
	 */
	private DeviceWrapper mWrapper;
	private int mChannel;
	/**
	 * Camera of the current channel; reassigned by selectChannel and read by downloadRecord and
	 * handleNoMessage.
	 */
	private MonitorCamera mCamera;
	/**
	 * Stays null until configAfterSurfaceCreate; selectChannel, onDeviceChange, switchFullScreen
	 * and loadPicture check it, while transTS2MP4File uses it unchecked, so a download needs the
	 * surface configured first.
	 */
	protected RenderPipe mRenderPipe;

	/**
	 * Created on the first downloadRecord call; its handler queues all VideoManager work in order,
	 * and onDetach quits it.
	 */
	private HandlerThread downloadThread;
	private Handler downloadHandler;

	/**
	 * Built in initDownload with this presenter registered as its OnPlayerPlayListener.
	 */
	private VideoManager videoManager;
	/**
	 * Fixed to two fraction digits with '.' as separator, so its output always parses back with
	 * Double.parseDouble whatever the device locale; for example 0.456 formats to "0.46", which
	 * becomes progress 46.
	 */
	private DecimalFormat decimalFormat;

	/**
	 * Share permission value checked before opening full playback for a shared device.
	 */
	public static final int SHARE_PLAYBACK = 2;

	private TSSourceV2 mCurrentTSSource = null;
	/**
	 * Created lazily by every method that needs it, so any of them may be the first to run.
	 */
	private BuyCloudTipsTool buyCloudTipsTool;
	/**
	 * Both durations start at 10 and are set to 10 or 30 by setArguments.
	 */
	private int mTFCardRecordMaxDuration = 10;
	private int mCloudRecordMaxDuration = 10;

	/**
	 * Grows with every analyseMsgInfo call and keeps duplicates; uploadANSPlayBackLog reports it
	 * but never clears it, so later uploads include types collected earlier.
	 */
	private List<String> mAnalyseMsgUnImgTypeList;

	/**
	 * 当前是否处于IOT次数试用中
	 */
	private boolean isIOTOnTrialTime = false;

	/**
	 * 当前是否处于IOT天数试用中
	 */
	private boolean isIOTOnTrialDay = false;

	/**
	 * Starts at -100 and is returned unchanged by getIOTOnTrialCanUseTime until a count-based
	 * trial sets it.
	 */
	private int currentIOTOnTrialCanUse = -100;

	/**
	 * Optional subset of channels for the multi-channel cloud-day query; when it is null or empty,
	 * all channels are queried.
	 */
	private List<Integer> selectChannleList;

	@Override
	public void setArguments(Bundle bundle) {
		// Reads the uid and channel from the bundle; a uid unknown to DeviceListManager leaves
		// every device field null.
		String uid = bundle.getString("uid_key");
		this.mChannel = bundle.getInt("channel");
		mWrapper = DeviceListManager.getDefault().findDevice(uid);
		if(null != mWrapper) {
			mCamera = mWrapper.getDevice().getCamera(mChannel);
			mWrapper.getAlarm().updatePMNodeIfNeed();

			// Picks the record lengths. With the tip habit off, multi-channel devices get 30 and
			// single-channel ones 10. With it on, 30 is granted when cloud is supported, the
			// device is not shared, and it is either not LTE or this channel has bought cloud;
			// otherwise the channel-count rule applies. For example, an owned single-channel
			// non-LTE cloud device gets 30 with the habit on and 10 with it off.
			boolean isCloudStore = HabitCache.isOpenCloudTipForViewFullVidel();
			if(!isCloudStore) {
				mTFCardRecordMaxDuration = mWrapper.getChannelCount() > 1 ? 30 : 10;
				mCloudRecordMaxDuration = mWrapper.getChannelCount() > 1 ? 30 : 10;
			} else {
				if(mWrapper.getCloud().isSupport() && !mWrapper.isFromShare() && (!mWrapper.getLTE().isSupport() || mWrapper.getCloud().hasBought(mChannel))) {
					mTFCardRecordMaxDuration = 30;
					mCloudRecordMaxDuration = 30;
				} else {
					mTFCardRecordMaxDuration = mWrapper.getChannelCount() > 1 ? 30 : 10;
					mCloudRecordMaxDuration = mWrapper.getChannelCount() > 1 ? 30 : 10;
				}
			}
		}
	}

	@Override
	public void selectChannel(int channel) {
		// Requires mWrapper; switches the camera used by later downloads and option reads, then
		// moves the render selection to the channel and resets its zoom.
		this.mChannel = channel;
		mCamera = mWrapper.getDevice().getCamera(channel);
		if(null != mRenderPipe) {
			mRenderPipe.selectScreen(channel);
			mRenderPipe.resetScaleScreen(channel);
		}
	}

	@Override
	public void selectChannelList(List<Integer> channelList) {
		// Copies the list so that later changes by the caller don't alter the channels queried for
		// cloud-day tips.
		this.selectChannleList = new ArrayList<>(channelList);
	}

	@Override
	public void onDeviceChange(int channel) {
		// Drops the old device's channel selection so the cloud-day query falls back to all
		// channels of the new device.
		if(null != selectChannleList){
			selectChannleList.clear();
		}
		if(null != mRenderPipe) {
			// Reconfigures the pipe for the new device's channel count and removes the picture
			// texture of the given channel, so no stale image stays on screen.
			mRenderPipe.setScreenCount(mWrapper.getChannelCount());
			mRenderPipe.setSplit(0);
			mRenderPipe.setBorderColor(0);
			mRenderPipe.enableScale(true);
			mRenderPipe.disableOSDTexture();
			mRenderPipe.removeImageTexture(channel);
		}
		getView().showTitle(mWrapper.getNickname());
		// The settings entry shows for owned devices, and for shared devices only when the share
		// grants permission value 8.
		getView().showSettingEntry(!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8));
	}

	@Override
	protected void init() {
		// Without a resolved device none of the setup below can run; the view gets no title
		// either.
		if(null == mWrapper) {
			return;
		}
		// For multi-channel devices, starts the channel-info request before the download tools and
		// the title are set up.
		getNvrOption();
		initDownload();
		getView().showTitle(mWrapper.getNickname());
		getView().showSettingEntry(!mWrapper.isFromShare() || mWrapper.getShare().isAllow(8));
	}

	private void initDownload() {
		videoManager = new VideoManager();
		videoManager.setOnPlayerPlayListener(this);
		// The pattern alone would allow 0 to 2 digits; min and max both set to 2 and an explicit
		// '.' separator make the output fixed and parseable.
		decimalFormat = new DecimalFormat("#.##");
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setMinimumFractionDigits(2);
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(dfs);
	}

	private void getNvrOption() {
		// Multi-channel devices request channel info ahead of time; the listener is empty, so this
		// call itself consumes no result.
		if (mWrapper.getChannelCount() > 1) {
			// 多通道设备预先获取通道信息
			mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().appendChannelInfo()
					.addListener((device, result, requestCode, errorCode) -> {}).commit();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears pending download tasks, then posts the release to the same thread, so it runs
		// after any task already executing. downloadHandler is nulled only inside that task, so a
		// stopDownload posted before then can still reach the queue.
		if (downloadHandler != null){
			downloadHandler.removeCallbacksAndMessages(null);
			downloadHandler.post(() -> {
				videoManager.release();
				downloadHandler = null;
				if(null != downloadThread) {
					downloadThread.quitSafely();
					downloadThread = null;
				}
			});
		}

		// Cancels and drops the TS source if one is held.
		if(null != mCurrentTSSource) {
			mCurrentTSSource.cancel();
			mCurrentTSSource = null;
		}
	}

	@Override
	public void configBeforeSurfaceCreate() {
		// Before the surface exists the display defaults to mode 2, which is 16:9.
		configDisplayAspect(2);
	}

	@Override
	public void configDisplayAspect(int aspectMode, float... customAspect) {
		// Maps the mode to a width/height ratio: 0 gives 1:1, 1 gives 4:3, 2 gives 16:9. Mode 3
		// takes the custom value, but values below 1 become 16:9 and exactly 1 becomes 4:3; for
		// example a custom 0.75 yields about 1.778. An unknown mode, or mode 3 with no custom
		// value, leaves 0, and nothing is stored or shown.
		float aspect = 0;

		switch (aspectMode) {
			case 0:
				aspect = 1.0f;
				break;
			case 1:
				aspect = 4.0f / 3;
				break;
			case 2:
				aspect = 16.0f / 9;
				break;
			case 3:
				if (customAspect.length > 0) {
					aspect = customAspect[0];

					if (aspect < 1) {//小于1时使用16:9
						aspect = 16.0f / 9;
					} else if (aspect == 1) {//等于1时使用4:3
						aspect = 4.0f / 3;
					}
				}
				break;
		}

		if (aspect > 0) {
			// The cached ratio is stored before any view-side change below, so the cache keeps the
			// mode's own ratio.
			mWrapper.getDisplay().getCache().setAspect(aspectMode, aspect);
			if (getView() != null) {
				if(aspectMode == 3 && aspect == 1.0f && mWrapper.isGroup()){
					aspect = 4.0f / 3;
				}
				getView().setDisplayAspect(aspect);
			}
		}
	}

	@Override
	public void configAfterSurfaceCreate(RenderPipe renderPipe) {
		// One screen per channel with no split and the current channel selected; keep-aspect is
		// off for binocular devices, only pinch scaling stays enabled, and the pipe is stored
		// last, once fully configured.
		renderPipe.setScreenCount(mWrapper.getChannelCount());
		renderPipe.setSplit(0);
		renderPipe.setBorderColor(0);
		renderPipe.selectScreen(mChannel);

		renderPipe.enableKeepAspect(!mWrapper.isBinocularDevice(), mChannel);
		renderPipe.enableDoubleClick(false);
		renderPipe.enableScroll(false);
		renderPipe.enableScale(true);

		renderPipe.disableOSDTexture();

		mRenderPipe = renderPipe;
	}

	@Override
	public void switchFullScreen() {
		// Binocular devices never had keep-aspect enabled, so toggling is skipped for them; the
		// toggle flips the current channel's keep-aspect state.
		if (mWrapper.isBinocularDevice()) {
			return;
		}
		if (mRenderPipe == null){
			return;
		}
		if (mRenderPipe.isKeepAspect(mChannel)){
			mRenderPipe.switchFullScreenEnableKeepAspect(false);
		} else {
			mRenderPipe.switchFullScreenEnableKeepAspect(true);
		}
	}

	@Override
	public void gotoCompleteVideo(int timestamp, boolean useCloudEvent, int messageDisplayTag) {
		// Shared devices need the playback permission; without it the view shows a notice and no
		// navigation happens.
		if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(SHARE_PLAYBACK)) {
			getView().showNoPlaybackPermission();
			return;
		}
		// Panorama is checked first, then dual or linkage or closeup lenses, then triple cameras;
		// a device matching several takes the first branch that fits.
		String middleRouterPath = "/ModuleMain/X35CommonDisplayActivity";
		if (mWrapper.isPanoramaDev()) {
			middleRouterPath =  "/ModuleMain/CommonDisplayActivityV3";
		} else if (mWrapper.isLensSupportLinkageDevice() || mWrapper.isLensNotSupportLinkageDevice() || mWrapper.isCloseupDevice()) {
			middleRouterPath =  "/ModuleMain/X35DualCameraDeviceDisplayActivity";
		} else if (mWrapper.isTripleCameraDevice()) {
			middleRouterPath = "/ModuleMain/X35TripleCameraDeviceDisplayActivity";
		}
		Bundle bundle = new Bundle();
		bundle.putString("uid_key", mWrapper.getUID());
		// The "from" code tells the target screen whether the timestamp refers to a cloud event
		// (21) or not (7).
		bundle.putInt("from", useCloudEvent ? 21 : 7);
		bundle.putInt("timestamp", timestamp);
		bundle.putInt("channel", mChannel);
		bundle.putInt("message_display_tag", messageDisplayTag);
		RouterUtil.build(middleRouterPath).with(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(getContext());
	}

	@Override
	public void goSetting(boolean isPush) {
		// Picks the settings screen by device kind. The push-page flag survives only for single
		// and binocular devices, because the gateway and NVR branches force it off.
		Class cls;
		Bundle bundle = new Bundle();
		bundle.putString("uid_key", mWrapper.getUID());
		bundle.putInt("from", 7);
		if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
			bundle.putInt("channel", mChannel);
			cls = X35DevSettingGwChannelSettingActivity.class;
			isPush = false;
		} else if (!mWrapper.isNVR()) {
			if (mWrapper.isBinocularDevice()) {
				cls = X35DevSettingBinocularActivity.class;
			} else {
				cls = X35DevSettingSingleActivity.class;
			}
		} else {
			bundle.putInt("channel", mChannel);
			// For an NVR with no channel-setting support and no loaded options object, a database
			// cache is tried: it is installed into the options only if they are still empty, and
			// nvrSupportSetting is then asked again, so the cache can switch the target to channel
			// settings.
			boolean isChannelSetting = mWrapper.nvrSupportSetting();
			CommonOption option = (CommonOption) mWrapper.getDevice().getOptions();
			JSONObject obj = option.getGettingOptionObj();
			if (!isChannelSetting && obj == null) {
				//数据库有缓存时优先使用缓存
				if (DevSettingOptionsHelper.getInstance() != null) {
					String connectKey = mWrapper.getDevice().getConnectKey();
					if (DevSettingOptionsHelper.getInstance().hasDbCache(connectKey)) {
						obj = DevSettingOptionsHelper.getInstance().getCache(connectKey);
						if (option.getGettingOptionObj() == null) {
							option.setGettingOptionObj(obj);
						}
						isChannelSetting = mWrapper.nvrSupportSetting();
					}
				}
			}

			isPush = false;
			if (isChannelSetting) {
				cls = X35DevSettingGwChannelSettingActivity.class;
			} else {
				cls = X35DevSettingNvrActivity.class;
			}
		}
		if (isPush) {
			//直接跳转到推送页面
			bundle.putBoolean("page_to_push_setting", true);
		}
		Intent intent = new Intent(getContext(), cls);
		intent.putExtras(bundle);
		getContext().startActivity(intent);
	}

	@Override
	public void goCallSetting() {
		Class cls;
		Bundle bundle = new Bundle();
		bundle.putString("uid_key", mWrapper.getUID());
		bundle.putInt("from", 7);
		//直接跳转到呼叫设置页面
		bundle.putBoolean("page_to_call_setting", true);
		// Always opens the binocular settings screen on its call page, whatever the device kind.
		cls = X35DevSettingBinocularActivity.class;

		Intent intent = new Intent(getContext(), cls);
		intent.putExtras(bundle);
		getContext().startActivity(intent);
	}

	@Override
	public void goCloudStore(String referFrom) {
		Bundle bundle = new Bundle();
		bundle.putString("uid_key", mWrapper.getUID());
		bundle.putInt("channel", mChannel);
		bundle.putInt("from", 10);
		// Passes the caller's refer source through to the cloud store screen unchanged.
		bundle.putString(ReferConstant.REFER_FROM, referFrom);
		RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(getContext());
	}

	@Override
	public DeviceWrapper getSelectDevice() {
		return mWrapper;
	}

	@Override
	public boolean supportCloud() {
		// True only for owned devices with cloud support and a bought plan on the current channel.
		return mWrapper.getCloud().isSupport() && !mWrapper.isFromShare()
				&& mWrapper.getCloud().hasBought(mChannel);
	}

	@Override
	public void requestAlertMessageList(boolean isAppend, String amid, int start, int end, int lastItemTimestamp, String[] warningType, List<Integer> channel) {
		if (mWrapper == null){
			return;
		}

		// The view is checked again inside the callback because the result may arrive after the
		// view is gone; isAppend is passed through so the view can tell appends from refreshes.
		mWrapper.getAlarm().refreshAlertMessage(amid, start, end, lastItemTimestamp, warningType, channel, (isSuccess, list) -> {
			if (getView() == null){
				return;
			}
			getView().showAlertMessageListResult(isSuccess, isAppend, list);
		});
	}

	@Override
	public void downloadRecord(int startTimeStamp) {
		// A missing event list or a timestamp with no event returns silently, without any view
		// callback.
		Events event = mCamera.getCloudEvent();

		if (event == null) {
			return;
		}

		// Looks up the event first with mode 1 and only then by plain timestamp.
		EventProperty property = event.findWithMode(startTimeStamp, 1);
		if (property == null) {
			property = event.find(startTimeStamp);
		}

		if (property == null) {
			return;
		}

		// The file name is built from the event before any download work starts.
		String fileName = handleFile(property);

		// The download thread is created once, on first use, and reused until onDetach.
		if (downloadThread == null) {
			downloadThread = new HandlerThread("videoDownload");
			downloadThread.start();
			downloadHandler = new Handler(downloadThread.getLooper());
		}

		getView().onDownloadStart();

		// Lv devices report failure right after onDownloadStart; other devices cast the property
		// to CloudEventProperty for the cached-file path.
		if (!mWrapper.isLvDevice()) {
			performDownload((CloudEventProperty) property, fileName);
		} else {
			getView().showDownloadResult(false);
		}
	}

	private void performDownload(final CloudEventProperty property, final String fileName) {
		File cacheFile;
		// The cache file is keyed by uid, the channel concatenated with the event path, and the
		// event date, under the cloud TS category. Only clips already present in that cache can be
		// converted; a missing file fails at once.
		cacheFile = LocalCacheManager.getCacheFile(
				"ts",
				12,
				mWrapper.getUID(),
				mChannel + (property).getPath(),
				(property).getDate(),
				CLOUD_VIDEO_TS);

		if (cacheFile.exists()) {
			//缓存文件存在，需要判断缓存是否完成
			Log.d(TAG, "performDownload: ");
			final File finalCacheFile = cacheFile;
			// Asks the data bus (request 30) for the cached file's CloudVideoInfo as JSON. A DONE
			// cache state converts immediately; any other state waits for the cloud player to
			// finish. A result other than 1 reports failure.
			DataBus.requestForResult(30, new BusCallback() {
				@Override
				public void onDataAvailable(int result, String data, IOException e) {
					if (result == 1) {
						try {
							CloudVideoInfo cloudVideoInfoDown = JAGson.getInstance().fromJson(data, CloudVideoInfo.class);
							if (cloudVideoInfoDown.getCacheStat() != CloudVideoInfo.CacheState.DONE.getState()) {
								//tsFile未下载完成
								waitTSFileDownloadFinish(property, finalCacheFile, fileName, cloudVideoInfoDown.getDuration());
							} else {
								//tsFile已经下载完成
								transTS2MP4File(finalCacheFile.getAbsolutePath(), fileName, cloudVideoInfoDown.getDuration());
							}
						} catch (Exception ee) {
							// Parse errors or a null info object end here and report failure.
							getView().showDownloadResult(false);
						}
					} else if (getView() != null) {
						getView().showDownloadResult(false);
					}
				}
			}, finalCacheFile.getAbsolutePath());
		} else {
			getView().showDownloadResult(false);
		}
	}

	//等待云播放器下载完tsFile后再转换为mp4
	private void waitTSFileDownloadFinish(CloudEventProperty property, File finalCacheFile, String fileName, int duration) {
		// Looks at the players attached to this view's surface, keyed by the surface's hashCode.
		// Only type 3 players on non-third-party devices are cast to JACloudPlayer and get a
		// listener, and with no such player nothing further happens.
		List<Player> players = mWrapper.getDevice().getAttachPlayers(getView().getGLSurfaceView().hashCode());
		for (Player player : players) {
			if (null == player) {
				continue;
			}
			if (player.getType() == 3 && !mWrapper.isThirdDevice()) {
				((JACloudPlayer) player).setOnDownloadTSFileListener((readBytes, totalBytes) -> {
					// Progress is readBytes/totalBytes rounded to two decimals and scaled: 512 of
					// 1024 formats to "0.50", which becomes 50. Conversion starts once readBytes
					// equals totalBytes.
					handleProgressChanged((int) (Double.parseDouble(decimalFormat.format(((float) readBytes / totalBytes))) * 100));
					if (readBytes == totalBytes) {
						transTS2MP4File(finalCacheFile.getAbsolutePath(), fileName, duration);
					}
				});
			}
		}
	}

	/**
	 * Posts onto the download thread so the stop is ordered after queued conversion work; it does
	 * nothing if no download thread was ever created.
	 */
	public void stopDownload() {
		if (downloadHandler != null){
			downloadHandler.post(() -> {
				videoManager.stopDownload();
			});
		}
	}

	/**
	 * Relies on downloadHandler created by downloadRecord; the output size comes from the model
	 * and the channel's current frame size, and the zero arguments go to VideoManager.download
	 * unchanged. A false return reports failure and queues a stop.
	 */
	private void transTS2MP4File(String mCurrentTSSourcePath, String fileName, int totalDuration) {
		if(getView() == null){
			return;
		}
		downloadHandler.post(() -> {
			// 按机型换算输出尺寸
			Size pixels = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), mRenderPipe.getFrameSize(mChannel));
			if (!videoManager.download(mCurrentTSSourcePath, fileName, totalDuration, pixels.getWidth(), pixels.getHeight(), 0, 0, 0, 0, 0)) {
				getView().showDownloadResult(false);
				stopDownload();
			}
		});
	}

	@Override
	public int onProgressChanged(int duration, int totalDuration, boolean alarmState) {
		// A zero total is ignored; once the converted duration reaches the total, success is shown
		// and the download stopped. The return value is -1 on every path.
		if (totalDuration == 0) {
			return -1;
		}

		if (duration >= totalDuration) {
			getView().showDownloadResult(true);
			stopDownload();
		}
		return -1;
	}

	@Override
	public void gotoTfCardSetting() {
		// Shared devices without permission value 8 return silently.
		if (mWrapper.isFromShare()) {
			if (!mWrapper.getShare().isAllow(8)) {
				return;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("from", 23);
		RouterUtil.build("/ModuleMain/X35DevSettingStorageActivity").with(bundle).withString("uid_key", mWrapper.getUID()).withInt("channel", mChannel).withInt("from", 4).navigation(getContext());
	}

	@Override
	public void readMessage(AlertMessageInfo msg) {
		// Skips a missing device, a non-positive time, or a message already read; the local flag
		// is set after the alarm is told, so repeated calls on the same object do nothing.
		if (mWrapper == null || msg.getTime() <= 0 || msg.isRead()){
			return;
		}

		mWrapper.getAlarm().readMessage(msg);
		msg.setRead(true);
	}

	@Override
	public void stopDownloadRecord() {
		stopDownload();
	}

	protected void handleProgressChanged(int progress) {
		getView().showDownloadProgress(progress);
	}

	protected String handleFile(final EventProperty event) {
		// Files go to the backup directory, created if needed, with an .mp4 suffix.
		String path = FileUtil.createFileDir(FileUtil.getBackupDir());
		return path + "/" + getFileName(event) + ".mp4";
	}

	protected String getFileName(EventProperty event) {
		// Combines the current millisecond clock, channel, uid and the event's time range, so
		// downloading the same event twice gives distinct names.
		return System.currentTimeMillis() + "_" + mChannel + "_" + mWrapper.getUID() + "_" + getTimeArea(event);
	}

	protected String getTimeArea(EventProperty event) {
		// Event times are seconds, scaled to milliseconds; an event from 0 to 60 yields
		// "19700101000000_19700101000100".
		return format(event.getStartTime() * 1000L) + "_" + format(event.getEndTime() * 1000L);
	}

	protected String format(long date) {
		// A new formatter per call, fixed to GMT, so names don't depend on the phone's time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(date));
	}

	@Override
	public void handleNoMessage() {
		// Help tips show when alarms or motion detection are explicitly off; a null value counts
		// as not off and falls through to the next check.
		Options options = mCamera.getOptions();
		Boolean alarmEnable = options.getAlarmEnableV2();
		if (alarmEnable != null && !alarmEnable) {
			getView().showNoMessageHelpTips(true);
			return;
		}

		Boolean alarmMotionEnable = options.isMotionEnabled(true);
		if (alarmMotionEnable != null && !alarmMotionEnable) {
			getView().showNoMessageHelpTips(true);
			return;
		}

		getView().showNoMessageHelpTips(false);
	}

	@Override
	public void handleBatteryBusyStatus(boolean isBusy) {
		// Only battery devices are tracked. Busy is set at once, but cleared only when the
		// connection description is the online string resource.
		if(!mWrapper.isBatteryDev()){
			return;
		}

		if (isBusy) {
			mWrapper.setBatteryBusyStatus(true);
		} else {
			if (mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
				mWrapper.setBatteryBusyStatus(false);
			}
		}
	}

	@Override
	public boolean checkTodayShouldShowBuyCloudTips(int from) {
		// Shared devices and LTE devices not allowed to buy cloud never see the tip. When the tool
		// says show, the stamp is appended before returning true, so it is recorded whether or not
		// the view then displays the tip.
		if (mWrapper.isFromShare()
				|| (mWrapper.getLTE().isSupport() && !LteDevCloudHelper.getInstance().isAllowBuyCloud(mWrapper))){
			return false;
		}

		if (buyCloudTipsTool == null){
			buyCloudTipsTool = new BuyCloudTipsTool();
		}
		if (buyCloudTipsTool.checkDeviceShouldShow(from, mWrapper.getUID())) {
			//需要显示时记录为今日已显示
			buyCloudTipsTool.appendBuyCloudTipStampData(from, mWrapper.getUID());
			return true;
		}

		return false;
	}

	@Override
	public void loadPicture(String picPath, int lastChannel) {
		// The previous channel's texture is removed first. Dual-camera devices that are not triple
		// load the picture into the texture view's helper and as a linkage texture; all others use
		// the plain image texture for the current channel.
		if(null != mRenderPipe) {
			mRenderPipe.removeImageTexture(lastChannel);

			if (mWrapper.isDualCameraDevice() && !mWrapper.isTripleCameraDevice()) {
				GLTextureView glTextureView = getView().getGLTextureView();
				if (glTextureView != null && glTextureView.getRenderHelper() != null) {
					glTextureView.getRenderHelper().loadImageTexture(picPath);
				}
				mRenderPipe.loadLensLinkageImageTexture(picPath, mWrapper.getChannelCount(), mChannel, mWrapper.isCloseupDevice(), false);
			} else {
				mRenderPipe.loadImageTexture(picPath, mWrapper.getChannelCount(), mChannel);
			}
		}
	}

	@Override
	public boolean shouldShowOneKeyCallGuideTips() {
		// Needs a one-key-call capability, a share that allows permission value 8 when shared, and
		// one of the five listed ROM types; any other ROM returns false.
		if (!supportOneKeyCall()) {
			return false;
		}
		if (mWrapper != null && mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
			return false;
		}
		RomUtil.ROM rom = RomUtil.getRomType();
		switch (rom) {
			case MIUI:
			case Flyme:
			case FuntouchOS:
			case ColorOS:
			case RealmeUI:
				return true;
		}
		return false;
	}

	private boolean supportOneKeyCall() {
		// True when the capability list contains any one of the four listed codes; a null or empty
		// list gives false.
		boolean support = false;
		DeviceInfo deviceInfo = mWrapper.getInfo();
		if (deviceInfo != null) {
			List<Integer> capabilities = deviceInfo.getCapabilities();
			if (capabilities != null && !capabilities.isEmpty()) {
				support = capabilities.contains(26)
						|| capabilities.contains(27)
						|| capabilities.contains(61)
						|| capabilities.contains(28);
			}
		}

		return support;
	}

	@Override
	public boolean isNoSharePermissionDev(DeviceWrapper deviceWrapper) {
		// A null wrapper and owned devices give false; only shared devices lacking permission
		// value 16 give true.
		return null != deviceWrapper && deviceWrapper.isFromShare() && !deviceWrapper.getShare().isAllow(16);
	}

	@Override
	public void uploadANSPlayBackLog(boolean hasClick, int validAlterCount) {
		// A fresh logger per call; the no-image type report is wrapped so that its failure can't
		// stop the upload.
		MessageCenterPlayBackLogger messageCenterPlayBackLog = new MessageCenterPlayBackLogger();
		if (hasClick) {
			//回放有点击数
			messageCenterPlayBackLog.PlaybackNum();
		}

		try {
			if (null != mAnalyseMsgUnImgTypeList && !mAnalyseMsgUnImgTypeList.isEmpty()) {
				//回放无图片类型
				messageCenterPlayBackLog.UnImgMsgType(mAnalyseMsgUnImgTypeList);
			}
		} catch (Exception e) {

		}
		//有效回放数
		messageCenterPlayBackLog.PlaybackendCnt(validAlterCount);
		messageCenterPlayBackLog.DeviceID(mWrapper.getUID());
		//MODEL
		messageCenterPlayBackLog.Model(mWrapper.getModel());
		//通道数
		messageCenterPlayBackLog.ChannelCnt(mWrapper.getChannelCount());
		//设备类型 -  IPC/NVR
		messageCenterPlayBackLog.DeviceType(mWrapper.getDeviceTypeName());
		//能力级
		ThirdDeviceInfo thirdDeviceInfo = mWrapper.getInfo() != null ? mWrapper.getInfo().getThirdDeviceInfo() : null;
		// The capability report is sent only when device info exists; its flag is true when the
		// third-party channel value is "2".
		if (mWrapper.getInfo() != null) {
			messageCenterPlayBackLog.Ability(mWrapper.getInfo().getCapabilities(), thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
		}
		messageCenterPlayBackLog.upload();
	}

	@Override
	public void uploadANSPlayPlotLog() {
		// Unlike the playback logger, this one comes from get(), so fields set here are added to
		// that instance before upload.
		MessageCenterPlotLogger messageCenterPlotLog = MessageCenterPlotLogger.get();

		Options option = mWrapper.getDevice().getOptions();
		if (option != null) {
			//TF卡状态 - 有/无
			String tfCardStatus = option.getTFCardStatus();
			// The TF status is sent only when known: any non-empty value other than "no_tfcard"
			// counts as a card present.
			if (!TextUtils.isEmpty(tfCardStatus)) {
				messageCenterPlotLog.TFStatus(!"no_tfcard".equals(tfCardStatus));
			}
		}

		//云存状态
		messageCenterPlotLog.CloudStatus(supportCloud());
		//设备状态
		if (mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
			messageCenterPlotLog.Msg("离线");
		}

		//设备ID
		messageCenterPlotLog.DeviceID(mWrapper.getUID());
		//MODEL
		messageCenterPlotLog.Model(mWrapper.getModel());
		//通道数
		messageCenterPlotLog.ChannelCnt(mWrapper.getChannelCount());
		//设备类型 -  IPC/NVR
		messageCenterPlotLog.DeviceType(mWrapper.getDeviceTypeName());
		//能力级
		ThirdDeviceInfo thirdDeviceInfo = mWrapper.getInfo() != null ? mWrapper.getInfo().getThirdDeviceInfo() : null;
		if (mWrapper.getInfo() != null) {
			messageCenterPlotLog.Ability(mWrapper.getInfo().getCapabilities(), thirdDeviceInfo != null && "2".equals(thirdDeviceInfo.getThirdChannel()));
		}
		messageCenterPlotLog.upload();
	}

	@Override
	public void analyseMsgInfo(final List<AlertMessageInfo> msgList) {
		if (getView() == null || msgList == null || msgList.isEmpty()) {
			return;
		}

		// Exceptions from the analysis are swallowed so that bad message data never reaches the
		// caller.
		try {
			analyseMsgUnImg(msgList);
		} catch (Exception e) {

		}
	}

	private void analyseMsgUnImg(final List<AlertMessageInfo> msgList) {
		if (getView() == null || msgList == null || msgList.isEmpty()) {
			return;
		}

		if (mAnalyseMsgUnImgTypeList == null){
			mAnalyseMsgUnImgTypeList = new ArrayList<>();
		}

		// Records the type of each message with no image URL and a non-empty type; two such
		// messages of type "a" add "a" twice.
		for (AlertMessageInfo info : msgList) {
			if (TextUtils.isEmpty(info.getOssImageUrl()) && !TextUtils.isEmpty(info.getType())) {
				//记录没有缩略图url的消息类型
				mAnalyseMsgUnImgTypeList.add(info.getType());
			}
		}
	}

	@Override
	public int getTFCardRecordMaxDuration() {
		return mTFCardRecordMaxDuration;
	}

	@Override
	public int getCloudRecordMaxDuration() {
		return mCloudRecordMaxDuration;
	}

	@Override
	public void checkIOTOnTrialInfo() {
		// Group and non-LTE devices are skipped; ineligible devices get the count-type tips hidden
		// instead.
		LTEAPI lteApi = mWrapper.getLTE();
		if (mWrapper.isGroup() || !lteApi.isSupport()) {
			return;
		}

		if (!shouldHandleDeviceOnTrialInfo()) {
			//不应该处理设备试用信息，直接隐藏提示并返回
			getView().hideIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, true);
			return;
		}

		IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
		long canUseTime = cacheBean.getStopTime();
		long useStartTime = cacheBean.getStartTime();

		// IoT card counts take precedence when the card total is positive, otherwise package
		// counts are used. For example, a card total of 5 with 3 left gives timeLeft 3 and
		// totalTimes 5.
		int timeLeft = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
		int totalTimes = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();

		boolean isIOTStillPlay = !lteApi.hasCanUsePackAfterOnTrial();

		// Count-based trial: active while uses remain, and the stored remainder is one less (3
		// left stores 2). The tip needs no usable package after trial and a positive play-once
		// length. The counter is decremented whenever the trial is count-based, whether or not a
		// tip showed.
		if (totalTimes > 0) {
			isIOTOnTrialTime = timeLeft > 0;

			currentIOTOnTrialCanUse = timeLeft - 1;
			if (isIOTStillPlay && timeLeft > 0 && getIOTOnTrialPlayOnce() > 0) {
				//还剩试用次数，弹出提示框
				getView().showIOTOnTrialTips(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM,
						getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial, getIOTOnTrialPlayOnce() + ""));
			}

			lteApi.decrementPackCanUseCnt(lteApi.getPackageType() == -1);
		} else {
			// Day-based trial: active while now is before the stop time, which is stored in
			// seconds and scaled to milliseconds.
			if (isIOTStillPlay && canUseTime > 0 && useStartTime > 0) {
				isIOTOnTrialDay = System.currentTimeMillis() < canUseTime * 1000L;
			}
		}
	}

	@Override
	public int getIOTOnTrialPlayOnce() {
		// Non-LTE devices report -1.
		LTEAPI lteApi = mWrapper.getLTE();
		if(lteApi.isSupport()){
			return lteApi.getIOTOnTrialPlayOnce();
		}
		return -1;
	}

	@Override
	public boolean isIOTOnTrialPackage(boolean isDay) {
		// Reads the flags set by checkIOTOnTrialInfo, so it must run after that call. A package
		// usable after the trial returns false at once; the day variant also accepts a day trial.
		LTEAPI lteApi = mWrapper.getLTE();
		if (mWrapper.isGroup() || !lteApi.isSupport()) {
			return false;
		}

		if (!shouldHandleDeviceOnTrialInfo()) {
			return false;
		}

		boolean needReadStop = !lteApi.hasCanUsePackAfterOnTrial();

		if (!needReadStop) {
			return needReadStop;
		}

		return isDay ? (isIOTOnTrialDay || isIOTOnTrialTime) : isIOTOnTrialTime;
	}

	@Override
	public int getIOTOnTrialCanUseTime() {
		// For count-based trials the value is refreshed from the cache with no minus one;
		// otherwise the last stored value, -100 at first, is returned.
		if(mWrapper.getLTE().isSupport()){
			IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
			int timeLeft = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
			int totalTimes = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();
			if(totalTimes > 0) {
				currentIOTOnTrialCanUse = timeLeft;
			}
		}
		return currentIOTOnTrialCanUse;
	}

	/**
	 * Requires the app-wide LTE trial switch. With options loaded, a multi-network device counts
	 * as 4G when its current network or its network mode is "Gsm", and the current network is
	 * cached. Without options, the cached style decides. Single-network devices pass. Loaded
	 * options must also carry a non-empty ICCID, or the result is false.
	 */
	private boolean shouldHandleDeviceOnTrialInfo() {
		//未开启IOT试用套餐时不处理
		if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
			return false;
		}
		//然后判断设备IOT相关接口支持
		Options options = mWrapper.getDevice().getOptions();
		boolean support4G = true;
		boolean isSupportMultiNet = false;
		boolean currentIs4G = false;
		if (options != null && options.supportMultiNet() != null) {
			isSupportMultiNet = options.supportMultiNet() != null && options.supportMultiNet();
			if(isSupportMultiNet) {
				currentIs4G = "Gsm".equals(options.getCurNetworkV2());
			}
			//缓存当前网络类型
			if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
				mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
			}
			if(isSupportMultiNet && !currentIs4G) {
				currentIs4G = "Gsm".equals(options.getNetworkModeV2(false));
			}
		} else {
			String mutiStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
			isSupportMultiNet = !TextUtils.isEmpty(mutiStyle);
			currentIs4G = "Gsm".equals(mutiStyle);
		}
		//支持多网络时仅当前为4G才处理
		support4G = isSupportMultiNet ? currentIs4G : true;
		if (options == null || !TextUtils.isEmpty(options.getLTEICCID())) {
			return support4G;
		} else {
			return false;
		}
	}

	@Override
	public Bundle handleIOTRecharge() {
		// Non-LTE devices get a bundle holding only the uid. In 4G mode 1, a mini program opens it
		// and the uid-only bundle is returned. A plain recharge URL without an official-account
		// URL returns null. Otherwise "from" is 22 plus the official URL when present. In other
		// modes, "from" is 24 with the first bought channel.
		Bundle bundle = new Bundle();
		bundle.putString("uid_key", mWrapper.getUID());

		LTEAPI lte = mWrapper.getLTE();
		if (!lte.isSupport()) {
			return bundle;
		}

		if(HabitCache.getIOT4G() == 1) {
			String rechargeUrl = lte.getRechargeUrl();
			String officialAccountRechargeUrl = lte.getOfficialAccountRechargeUrl();
			//支持小程序充值时跳转到小程序
			if(lte.getRechargeMiniProgram() != null) {
				getView().openMiniProgram(lte, bundle);
			} else {
				if(TextUtils.isEmpty(officialAccountRechargeUrl) && !TextUtils.isEmpty(rechargeUrl)) {
					//只有普通充值地址时返回null
					return null;
				}
				bundle.putInt("from", 22);
				if(!TextUtils.isEmpty(officialAccountRechargeUrl)) {
					bundle.putString("recharge_url", officialAccountRechargeUrl);
				}
			}
		} else {
			bundle.putInt("from", 24);
			bundle.putInt("channel", mWrapper.getCloud().findFirstBoughtChannel());
		}

		return bundle;
	}

	@Override
	public boolean shouldPromptBuyCloud() {
		// Offers cloud purchase only for owned single-channel, non-binocular devices with cloud
		// support and no plan bought on this channel, where LTE devices must also be allowed to
		// buy cloud.
		return mWrapper.getChannelCount() <= 1 && mWrapper.getCloud().isSupport() && !mWrapper.isFromShare()
				&& (!mWrapper.getLTE().isSupport() || LteDevCloudHelper.getInstance().isAllowBuyCloud(mWrapper))
				&& !mWrapper.isBinocularDevice() && !mWrapper.getCloud().hasBought(mChannel);
	}

	@Override
	public boolean isPayService() {
		// True for owned single-channel devices with cloud support and a bought plan on this
		// channel.
		return mWrapper.getChannelCount() <= 1 && mWrapper.getCloud().isSupport() && !mWrapper.isFromShare()
				&& mWrapper.getCloud().hasBought(mChannel);
	}

	@Override
	public boolean isKeepHDStyle() {
		// Same as isPayService, but it also excludes LTE, battery and binocular devices.
		return mWrapper.getChannelCount() <= 1 && mWrapper.getCloud().isSupport() && !mWrapper.isFromShare()
				&& (!mWrapper.getLTE().isSupport())
				&& !mWrapper.isBatteryDev() && !mWrapper.isBinocularDevice()
				&& mWrapper.getCloud().hasBought(mChannel);
	}

	@Override
	public int getTimezone() {
		// Reads channel 0 options; -1 means the time zone is unknown.
		if (mWrapper != null && mWrapper.getDevice() != null && mWrapper.getDevice().getOptions(0) != null) {
			Integer timezone = mWrapper.getDevice().getOptions(0).getTimezone(true);
			if (timezone != null) {
				return timezone;
			}
		}
		return -1;
	}

	@Override
	public boolean isUsingOtherCard(){
		if (mWrapper != null && mWrapper.getLTE() != null){
			return mWrapper.getLTE().isLimitByUsingOtherCard();
		}
		return false;
	}

	@Override
	public boolean isLteCardStateException() {
		if (mWrapper != null && mWrapper.getLTE() != null){
			return mWrapper.getLTE().isCardStateException();
		}
		return false;
	}

	@Override
	public void checkShouldShowCloudDayTips(boolean shouldRefreshData) {
		if(getView() == null) {
			return;
		}

		if (mWrapper == null) {
			return;
		}

		if(!HabitCache.enableCloudStore()) {
			return;
		}

		if(mWrapper.isFromShare() || (mWrapper.getLTE().isSupport() && !LteDevCloudHelper.getInstance().isAllowBuyCloud(mWrapper))){
			return;
		}

		if(shouldRefreshData) {
			if(mWrapper.isLvDevice()) {
				LvCloudHelper.clearServicesAndGoods();
				mWrapper.getCloud().loadLvServices(new JAResultListener<Integer, LvCloudServiceInfoList>() {
					@Override
					public void onResultBack(Integer resultCode, LvCloudServiceInfoList data, IOException error) {
						UserContractHelper.getAllUserContract(new JAResultListener<Integer, GetUserContactResp>() {
							@Override
							public void onResultBack(Integer resultCode, GetUserContactResp data, IOException error) {
								queryAndCompareCloudInfo();
							}
						});
					}
				});
			} else {
				CloudHelper.clearServicesAndGoods();
				mWrapper.getCloud().loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
					@Override
					public void onResultBack(Integer resultCode, CloudServiceInfoList data, IOException error) {
						UserContractHelper.getAllUserContract(new JAResultListener<Integer, GetUserContactResp>() {
							@Override
							public void onResultBack(Integer resultCode, GetUserContactResp data, IOException error) {
								queryAndCompareCloudInfo();
							}
						});
					}
				});
			}
		} else {
			queryAndCompareCloudInfo();
		}
	}

	private void queryAndCompareCloudInfo() {
		// One channel queries just the current channel; more than one compares channels; zero does
		// nothing.
		if(null != getView() && null != mWrapper) {
			if (mWrapper.getChannelCount() == 1) {
				queryDeviceCloudInfoCanShowTips();
			} else if (mWrapper.getChannelCount() > 1){
				queryAndCompareChannelCloudInfo();
			}
		}
	}

	private void queryAndCompareChannelCloudInfo() {
		// One-element arrays act as mutable holders for the anonymous callback, all starting at
		// -1.
		final int[] targetChannel = new int[]{-1};
		final int[] targetLeftDay = new int[]{-1};
		final int[] isFree = new int[]{-1};
		List<Integer> channelList;
		if(null != selectChannleList && !selectChannleList.isEmpty()){
			channelList = new LinkedList<>(selectChannleList);
		} else {
			channelList = new LinkedList<>();
			for (int i = 0; i < mWrapper.getChannelCount(); i++) {
				channelList.add(i);
			}
		}
		for (Integer channel : channelList) {
			if (null == channel) {
				continue;
			}
			mWrapper.getCloud().queryCloudInfo(channel, new JAResultListener<Integer, LocalCloudServiceInfo>() {
				@Override
				public void onResultBack(Integer resultCode, LocalCloudServiceInfo localCloudServiceInfo, IOException exception) {
					if (resultCode >= 1 && localCloudServiceInfo != null && localCloudServiceInfo.getServiceInfo() != null) {
						int leftDay = localCloudServiceInfo.getTotalLeftDay();
						int isFreeFlag = localCloudServiceInfo.isFree()?1:0;
						List<GetUserContractInfo.UserContractItem> contractItemList = UserContractHelper.findCloudContractByEseeId(mWrapper.getUID(), channel);
						boolean hasCloudContract = contractItemList != null && !contractItemList.isEmpty();
						if(buyCloudTipsTool == null) {
							buyCloudTipsTool = new BuyCloudTipsTool();
						}
						boolean isOpenLeftDayTip = buyCloudTipsTool.checkShouldShowCloudDayTips(mWrapper.getUID(), channel);
						// Channels with a cloud contract or a closed tip are skipped. Among the
						// rest, the fewest left days wins, with the lower channel number breaking
						// ties; days 5, 3, 3 on channels 0, 1, 2 pick channel 1 with 3.
						if(!hasCloudContract && (isOpenLeftDayTip)) {
							//取剩余天数最少的通道，天数相同时取通道号较小的
							if ((targetLeftDay[0] == -1 || targetLeftDay[0] > leftDay)) {
								targetLeftDay[0] = leftDay;
								targetChannel[0] = channel;
								isFree[0] = isFreeFlag;
							}else if(targetLeftDay[0] == leftDay && targetChannel[0] > channel){
								targetChannel[0] = channel;
								isFree[0] = isFreeFlag;
							}
						}
					}
				}
			});
		}
		// Reports whatever the holders contain when the loop ends; if nothing was picked, channel
		// and days are -1 and the free flag is true, since only 0 maps to false.
		if(null != getView()) {
			getView().showCloudLeftDayTips(mWrapper.getUID(), targetChannel[0], targetLeftDay[0], isFree[0]==0?false:true);
		}
	}

	private void queryDeviceCloudInfoCanShowTips() {
		// Stops early when the tool says the tip for this channel is closed or already stamped.
		if(buyCloudTipsTool == null) {
			buyCloudTipsTool = new BuyCloudTipsTool();
		}
		if(!buyCloudTipsTool.checkShouldShowCloudDayTips(mWrapper.getUID(), mChannel)) {
			return;
		}
		mWrapper.getCloud().queryCloudInfo(mChannel, new JAResultListener<Integer, LocalCloudServiceInfo>() {
			@Override
			public void onResultBack(Integer resultCode, LocalCloudServiceInfo localCloudServiceInfo, IOException error) {
				if(resultCode >= 1 && localCloudServiceInfo != null && localCloudServiceInfo.getServiceInfo() != null) {
					// Free plans show their days at once; paid plans go through the contract
					// check, and a failed query shows -1 days.
					if(localCloudServiceInfo.isFree()) {
						if(getView() != null) {
							getView().showCloudLeftDayTips(mWrapper.getUID(), mChannel, localCloudServiceInfo.getTotalLeftDay(), true);
						}
					} else {
						checkDevHasContractCloudPackage(localCloudServiceInfo.getTotalLeftDay(), mChannel);
					}
				} else {
					if(getView() != null) {
						getView().showCloudLeftDayTips(mWrapper.getUID(), mChannel, -1, false);
					}
				}
			}
		});
	}

	private void checkDevHasContractCloudPackage(int leftDay, int channel) {
		// Uses cached contracts when present; otherwise fetches them. A non-empty list leads to
		// the per-device check, an empty list or no data shows the days, and a failed fetch shows
		// -1.
		if(UserContractHelper.hasCache()) {
			realCheckDevCloudContract(leftDay, channel);
		} else {
			UserContractHelper.getAllUserContract(new JAResultListener<Integer, GetUserContactResp>() {
				@Override
				public void onResultBack(Integer resultCode, GetUserContactResp data, IOException error) {
					if (1 == resultCode && null != data) {
						//获取到合同信息
						if(null != data.getData())  {
							List<GetUserContractInfo.UserContractItem> listAll = data.getData().getList();
							if(listAll != null && !listAll.isEmpty()) {
								realCheckDevCloudContract(leftDay, channel);
							} else {
								if(getView() != null) {
									getView().showCloudLeftDayTips(mWrapper.getUID(), channel, leftDay, false);
								}
							}
						} else {
							if(getView() != null) {
								getView().showCloudLeftDayTips(mWrapper.getUID(), channel, leftDay, false);
							}
						}
					} else {
						if(getView() != null) {
							getView().showCloudLeftDayTips(mWrapper.getUID(), channel, -1, false);
						}
					}
				}
			});
		}
	}

	private void realCheckDevCloudContract(int leftDay, int channel) {
		if(null != getView() && null != mWrapper) {
			List<GetUserContractInfo.UserContractItem> list = UserContractHelper.findCloudContractByEseeId(mWrapper.getUID(), channel);
			boolean hasCloudContract = list != null && !list.isEmpty();
			// Without a cloud contract the remaining days are shown; with one, -1 is sent in their
			// place.
			if(!hasCloudContract) {
				if(getView() != null) {
					getView().showCloudLeftDayTips(mWrapper.getUID(), channel, leftDay, false);
				}
			} else {
				if(getView() != null) {
					getView().showCloudLeftDayTips(mWrapper.getUID(), channel, -1, false);
				}
			}
		}
	}

	@Override
	public void markCloudDayTipsClose(int channel) {
		if(buyCloudTipsTool == null){
			buyCloudTipsTool = new BuyCloudTipsTool();
		}
		buyCloudTipsTool.appendCloudDayTipStampData(mWrapper.getUID(), channel);
	}

}
