/*
 * Drives a call-capable live view for one device: it binds a player to the GL views, starts and
 * stops live play, and routes call, talk, audio-file and phone-camera actions to the camera's talk
 * session. init creates the player when none exists and obtains the render pipe that the play,
 * error and screen methods use afterwards. It also registers a local receiver for push-message
 * clicks, and onDetach unregisters it. Play errors arrive off the view and are posted to the
 * surface view, where codes are remapped before display. PTZ support combines ODM sharing rules,
 * channel count and firmware version.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.camera.core.ImageAnalysis;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnVideoCallDeviceHangUpListener;
import com.dalvafen.http.log.ans.ADSkipLoadReasonLogger;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.mvpdisplay.contact.OneKeyCallControlContact;
import com.bravora.modulemain.mvpdisplay.fragment.VideoImageOriginDataProxy;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneKeyCallControlPresenter extends BaseDisplayPresenter<OneKeyCallControlContact.IView>
                        implements OneKeyCallControlContact.Presenter, OnPlayErrorListener, FrameResultListener
							,OnVideoCallDeviceHangUpListener {

	/**
	 * Static, so every instance of this presenter shares it. It is set when a call succeeds while
	 * player audio is off, so hangup can tell the view to turn sound off again. enableSound clears
	 * it.
	 */
	private static boolean mNeed2DisableSound;

	/**
	 * Created lazily by getImageAnalyzer and dropped in onDetach, so the next request builds a new
	 * proxy.
	 */
	private VideoImageOriginDataProxy mImageProxy;
	/**
	 * Set only by forceHDStream and never reset here. While true, changeScreenVisibility also
	 * requests stream mode 0 for mChannel.
	 */
	private boolean mForceHDStream;
	private BroadcastReceiver mPushMsgClickReceiver;
	/**
	 * Kept until the no-argument registerTalkingCallback hands it to the talk session, either
	 * immediately or at the next call().
	 */
	private TalkingCallback mTalkingCallback;

	@Override
	protected void init() {
		GLSurfaceViewOrg surfaceView = getView().getGLSurfaceView();
		// The player id is the surface view's identity hash, so the same view maps to the same id.
		int playerId = surfaceView.hashCode();
		// The player is created and bound only once; later init calls reuse the existing player
		// and render pipe.
		if (mPlayer == null) {
			mPlayer = (DevicePlayer) mDevice.createLivePlayer(playerId);
			mRenderPipe = mPlayer.bindSurfaceView(surfaceView);
		}
		if (mWrapper.isDualCameraDevice()) {
			GLTextureView textureView = getView().getGLTextureView();
			if (textureView != null) {
				// If the texture view's render helper is not ready yet, binding waits for its
				// prepare callback. The flag passed is true for devices that are not closeup
				// devices.
				if (textureView.getRenderHelper() != null) {
					mPlayer.bindTextureView(textureView, !mWrapper.isCloseupDevice());
				} else {
					textureView.addOnPrepareCallBack(() -> mPlayer.bindTextureView(textureView, !mWrapper.isCloseupDevice()));
				}
			}
		}
		// Multi-channel devices start in crop mode 1 with scrolling off; restorePlayMode switches
		// back to mode 0 with scrolling on.
		if (mWrapper.getChannelCount() > 1) {
			mPlayer.setCropMode(1);
			mRenderPipe.enableScroll(false);
		}
		getView().onRenderInit(mRenderPipe);

		mPushMsgClickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION.equals(intent.getAction())) {
					if (getView() == null || mWrapper == null) {
						return;
					}

					String content = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
					if (!TextUtils.isEmpty(content)) {
						// Only push content containing this device's UID is parsed, so clicks
						// meant for other devices are ignored.
						if (content.contains(mWrapper.getUID())) {
							parseDevMsg(content);
						}
					}
				}
			}
		};
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPushMsgClickReceiver, new IntentFilter(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION));
	}

	@Override
	public void onDetach() {
		// Unregistering before super.onDetach matches the registration made in init and stops the
		// receiver from reaching a detached view.
		if (mPushMsgClickReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPushMsgClickReceiver);
			mPushMsgClickReceiver = null;
		}

		super.onDetach();

		//发送页面加载时中断设备流程log
		if (ApplicationHelper.getInstance() != null) {
			// When the call-push flag is set, a skip-load reason log is uploaded. The flag is
			// cleared in either case.
			if (ApplicationHelper.getInstance().isCallPush()) {
				ADSkipLoadReasonLogger reasonLogger = new ADSkipLoadReasonLogger();
				List<String> list = new ArrayList<>();
				list.add("呼入消息通知");
				reasonLogger.setMsg(list);
				reasonLogger.upload();
			}

			ApplicationHelper.getInstance().setCallPush(false);
		}

		mImageProxy = null;
	}

	@Override
	public void setEnabled(boolean enabled, boolean showNext) {
		super.setEnabled(enabled, showNext);

		// Enabling always attaches the listeners, but play starts only when showNext is true.
		// Disabling stops play only when showNext is true.
		if (enabled) {
			mPlayer.setOnPlayErrorListener(this);
			if(mWrapper.isVideoCallDev()){
				mPlayer.setOnVideoCallDeviceHangUpListener(this);
			}
			if (showNext) {
				getView().getLogger().startLive();
				startPlay();
			}
		} else if (showNext) {
			getView().getLogger().stopLive();
			stopPlay();
		}
	}

	@Override
	public void onPlayError(final MonitorDevice device, final int errcode, final int channel) {
		// State is checked here and again inside the posted runnable, because the view may detach
		// or be disabled before the runnable runs.
		if (getView() != null && isEnabled()) {
			getView().getGLSurfaceView().post(new Runnable() {
				@Override
				public void run() {
					if (getView() == null || !isEnabled()) {
						return;
					}

					mRenderPipe.dismissLoading(channel);

					// Remapping: -10 becomes -40 when that channel's live view is disabled; -50 on
					// a battery device becomes -60 and marks the cache dormant; -30 becomes -40
					// when playback is disabled. Every other code, and -50 on a non-battery
					// device, is shown unchanged.
					if (errcode == -10) {
						if (!getRealWrapper(channel).getDisplay().isLiveEnabled()) {
							getView().showPlayError(-40, channel);
						} else {
							getView().showPlayError(errcode, channel);
						}
						return;
					} else if (errcode == -50) {
						if (mWrapper.isBatteryDev()) {
							getView().showPlayError(-60, channel);
							getView().getLogger().batterySleep();
							// The dormancy flag makes beforePlay refuse later startPlay calls with
							// error -60.
							mWrapper.getDisplay().getCache().setDormancy(true);
							return;
						}
					} else if (errcode == -30) {
						//如果没有回放入口的权限，就不跳转回放，且返回不工作模式
						if (!mWrapper.getDisplay().isPlaybackEnabled()) {
							getView().showPlayError(-40, channel);
							return;
						}
					}
					getView().showPlayError(errcode, channel);
				}
			});
		}
	}

	@Override
	public void enableSound(boolean needHandleView, boolean needExecute, boolean... playerTalk) {
		super.enableSound(needHandleView, needExecute, playerTalk);
		mNeed2DisableSound = false;
	}

	private boolean beforePlay() {
		// A dormant device shows error -60 instead of starting, and startPlay then returns false.
		if (mWrapper.getDisplay().getCache().isDormancy()) {
			getView().showPlayError(-60, mChannel);
			return false;
		}
		return true;
	}

	/**
	 * Connects every channel that is neither connected nor connecting, and logs a connect only
	 * when at least one connection was started.
	 */
	private void connectDeviceIfNeed() {
		int count = 0;
		// 设备未进行连接，创建连接
		for (int i = 0; i < mDevice.getChannelCount(); i++) {
			if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
				mDevice.connect(i);
				count++;
			}
		}
		if (count > 0) {
			getView().getLogger().connect();
		}
	}

	@Override
	public boolean startPlay() {
		if (!beforePlay()) {
			return false;
		}
		mPlayer.start();
		// 连网
		connectDeviceIfNeed();
		return true;
	}

	@Override
	public void stopPlay() {
		mPlayer.stop();
	}

	@Override
	public void reconnectAndPlay() {

	}

	@Override
	public void screenOrientationChange(int type) {

	}

	@Override
	public void changeScreenVisibility(int[] stickScreens, int[] showScreens, int[] hideScreens) {
		// Hidden screens are added first, so an index listed in both arrays ends up enabled.
		Map<Integer, Boolean> enableMap = new ArrayMap<>();
		if (hideScreens != null) {
			for (int invisible : hideScreens) {
				enableMap.put(invisible, false);
			}
		}
		if (showScreens != null) {
			for (int visible : showScreens) {
				enableMap.put(visible, true);
			}
		}

		// Only a forced HD stream adds this nested map of channel and stream mode 0.
		Map<String, Object> streamMode = null;
		if (mForceHDStream) {
			streamMode = new HashMap<>();
			streamMode.put("PROP_CHANNEL", mChannel);
			streamMode.put("PROP_STREAM_MODE", 0);
		}

		// Stream state and the optional stream mode are applied together by one commit.
		PlayProperty property = mPlayer.getProperty().put("PROP_STREAM_STATE", enableMap);
		if (streamMode != null) {
			property.put("PROP_STREAM_MODE", streamMode);
		}
		property.commit();
	}

	@Override
	public void forceHDStream() {
		mForceHDStream = true;
	}

	@Override
	public void call(boolean videoCall) {
		// The stored callback is registered before the call, so talking events from this call
		// reach it.
		registerTalkingCallback();
		mCamera.getTalkSession(getContext().getApplicationContext()).call(videoCall, (camera, result) -> {
			final OneKeyCallControlContact.IView view = getView();
			if (view != null) {
				view.getGLSurfaceView().post(() -> {
					// A result of 0 means success. needPlayAudio reflects whether player audio was
					// off when the callback ran. A successful multi-channel call also locks screen
					// switching.
					boolean success = result == 0;
					boolean needPlayAudio = !mPlayer.isAudioEnabled();
					view.showCallResult(success, needPlayAudio);
					if (success && needPlayAudio) {
						mNeed2DisableSound = true;
					}
					if (success && mWrapper.getChannelCount() > 1) {
						mRenderPipe.enableChangeScreen(false);
					}

				});
			}
		}).audioTimestampForceZero(mWrapper.isVideoCallDev());
	}

	@Override
	public void hangup() {
		// The view is told first, using the shared flag set by a successful call, and then the
		// session is hung up.
		getView().showHangupResult(mNeed2DisableSound);
		mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
	}

	@Override
	public void ringOff() {
		mCamera.getTalkSession(getContext().getApplicationContext()).ringOff();
	}

	@Override
	public void talk(boolean enable) {
		mCamera.getTalkSession(getContext().getApplicationContext()).talk(enable);
	}

	@Override
	public void enableTalkRecording(boolean enable) {
		mCamera.getTalkSession(getContext().getApplicationContext()).enableRecording(enable);
	}

	@Override
	public ImageAnalysis.Analyzer getImageAnalyzer() {
		// Built once. The frame rate defaults to 8 unless the camera options give a positive LCD
		// fps.
		if (mImageProxy == null) {
			int fps = 8;
			if (mCamera != null && mCamera.getOptions() != null) {
				Integer optionLcdFps = mCamera.getOptions().getProductOdmLcdFps();
				if (optionLcdFps != null && optionLcdFps > 0) {
					fps = optionLcdFps;
				}
			}
			// Frames are dropped while the camera is missing or the view is detached.
			mImageProxy = new VideoImageOriginDataProxy(fps, (data, width, height) -> {
				if (mCamera == null) {
					return;
				}
				if (!isViewAttached()) {
					return;
				}
				mCamera.getTalkSession(getContext().getApplicationContext()).sendVideoData(data, width, height);
			});
		}
		return mImageProxy;
	}

	@Override
	public void usingMobileCamera(boolean now) {
		if (mCamera == null) {
			return;
		}
		mCamera.getTalkSession(getContext().getApplicationContext()).enableSendVideo(now);
	}

	@Override
	public boolean isDeviceConnected() {
		return mCamera.isConnected();
	}

	@Override
	public boolean supportPtz() {
		if (!isCanShowPTZWithODMConfig()) {
			return false;
		}

		boolean rtn = false;
		//多通道设备
		if (mWrapper.getChannelCount() > 1) {
			//多通道设备已获取过通道关系才能使用此方法，否则默认支持
			if (mDevice.getOptions().isChannelV2Got()) {
				//固件不低于1.2.1时，多通道支持独立的PTZ 设置
				String version = mDevice.getOptions().getVersion();
				// Each dot-separated part is compared as a number. Versions at or after "1.2.1" use the
				// per-channel PTZ flag. A missing or earlier version counts as supported.
				if (version != null && compareVersion("1.2.1", version) <= 0) {
					// Example: version "1.3" gives compareVersion("1.2.1", "1.3") = -1, so the
					// per-channel flag decides. Version "1.2.0" gives 1, so support is assumed.
					rtn = mDevice.getOptions().isChannelSupportPtzV2(mChannel);
				} else {
					rtn = true;
				}
			} else {
				rtn = true;
			}
		} else if (mWrapper.isStandaloneDevMaybe()) {
			Boolean supportV2 = mDevice.getOptions().supportPTZ();
			rtn = supportV2 != null ? supportV2 : mWrapper.getDisplay().getCache().isSupportPTZ();
		}
		return rtn;
	}

	@Override
	public boolean isSupportPTZStepCtrl() {
		Boolean supportStepCtrl;
		// Step control needs PTZ support and a non-null true option, so a missing option counts as
		// unsupported.
		return supportPtz() && (supportStepCtrl = mDevice.getOptions().isSupportPTZStepCtrl()) != null
				&& supportStepCtrl;
	}

	@Override
	public boolean isSameDevice(String eseeid) {
		// A missing wrapper means no match.
		return mWrapper != null && mWrapper.getUID().equals(eseeid);
	}

	@Override
	public void enablePlayerAudio(boolean enable) {
		mPlayer.enableAudio(enable);
	}

	@Override
	public void registerTalkingCallback(TalkingCallback talkingCallback, boolean imeidiately) {
		// Stored either way; when imeidiately is false, the callback is registered only at the
		// next call().
		mTalkingCallback = talkingCallback;
		if (imeidiately) {
			registerTalkingCallback();
		}
	}

	public void registerTalkingCallback() {
		mCamera.getTalkSession(getContext().getApplicationContext()).registerTalkingCallback(mTalkingCallback);
	}

	@Override
	public void releaseTalk() {
		mCamera.getTalkSession(getContext().getApplicationContext()).releaseTalk();
	}

	@Override
	public void binocularMessage(LocalAudioAnswerInfo localAudioAnswerInfo) {
		// Any ongoing talk is hung up before the file is sent. A recorded file is read from the
		// audio directory, and any other file is opened as an asset by name.
		mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
		InputStream ins = null;
		try {
			if (localAudioAnswerInfo.isFromRecord()) {
				ins = new FileInputStream(FileUtil.getAudioDir(localAudioAnswerInfo.getFileName()));
			} else {
				ins = getContext().getApplicationContext().getAssets().open(localAudioAnswerInfo.getFileName());
			}
		} catch (IOException e) {
			if (getView() != null) {
				getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
			}
			return;
		}

		if (ins == null) {
			if (getView() != null) {
				getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
			}
			return;
		}

		// A negative channel is clamped to 0 before its wrapper is looked up.
		final DeviceWrapper tempWrapper = getRealWrapper(Math.max(mChannel, 0));
		InputStream finalIns = ins;
		// The first callback reports the send result as a toast, and the second closes the stream
		// opened above.
		mCamera.getTalkSession(getContext().getApplicationContext()).sendAudioFile(ins, 1, (camera, result) -> {
			if (result == 0) {
				if (getView() != null) {
					getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Sent));
				}
			} else {
				if (getView() != null) {
					getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
				}
			}
		}, (camera, result) -> {
			try {
				finalIns.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).audioTimestampForceZero(tempWrapper.isVideoCallDev());
	}

	@Override
	public void disableTamperAlarm() {
		getView().showLoadingDialog();
		SetOptionSession builder = mWrapper.getDevice().getOptions().newSetSession();
		builder.enableChannelSetting(mChannel);
		// Combining is enabled only for single-channel devices whose options have already been
		// fetched.
		boolean isGot = mWrapper.getChannelCount() == 1 && mWrapper.getDevice().getOptions().isGot();
		int result = builder.usePassword().closeAfterFinish().enableTamperAlarmOnce(false).enableCombine(isGot)
				.skipMatchExistsGettingField().setTimeout(5000).addListener((camera, tempResult, setCount,
																			  getCount) -> {
					if (getView() == null) {
						return;
					}

					getView().hideLoadingDialog();
					// onCloseResult is called on both success and failure, so the view can leave
					// its closing state.
					if (tempResult != 0) {
						getView().showToast(SrcStringManager.SRC_devicelist_anomaly_shutdown_failed, true);
					}

					// 防拆报警功能关闭结果
					getView().onCloseResult();
				}).commit();
		// A nonzero commit result gets the same failure handling directly: hide the dialog, show a
		// toast and report close.
		if (result != 0) {
			getView().hideLoadingDialog();
			getView().showToast(SrcStringManager.SRC_devicelist_anomaly_shutdown_failed, true);
			getView().onCloseResult();
		}
	}

	@Override
	public void restorePlayMode() {
		// Undoes the multi-channel crop applied in init. When the surface reports its size, cached
		// thumbnails for each channel are loaded if preview is enabled.
		if (mWrapper.getChannelCount() > 1) {
			mPlayer.setCropMode(0);
			mRenderPipe.enableScroll(true);
			mRenderPipe.setSurfaceCallback((width, height) -> {
				//视频预览是否打开
				boolean isShowPreview = DisplayODMUtil.isShowPreviewEnabled();
				if (isShowPreview) {
					//加载各通道缓存的缩略图
					for (int i = 0; i < mWrapper.getChannelCount(); i++) {
						String key = mWrapper.getMediaKey(i);
						MonitorCamera camera = mDevice.getCamera(i);
						ThumbInfo cache = ThumbManager.getInstance().getThumb(key, camera.getChannel());
						if (cache != null) {
							// Channel count and index tell the render pipe where to place each
							// channel's image.
							mRenderPipe.loadImageTexture(cache.getPath(), mWrapper.getChannelCount(), i);
						}
					}
				}
			});
		}
	}

	@Override
	public void onDeviceHangUp() {
		if(getView() != null ){
			getView().onDeviceHangUp();
		}
	}

	/**
	 * Fields are colon-separated and at least seven are needed: type at 1, handled time at 3,
	 * device time at 4, a URL-encoded timezone at 5, and the DST offset at 6, cut at any '#'.
	 * Call-type messages are ignored. For example, "60#x" gives an offset of 60.
	 */
	private void parseDevMsg(String message) {
		String type;
		String messageHandleTime;
		String timezone = "";
		String devTime;
		String DSTOffset = "";
		// 推送消息以":"分隔各字段
		if (message.contains(":")) {
			String[] param = message.split(":");

			if (param.length <= 6) {
				return;
			}

			type = param[1].trim();
			if ("one_key_call".equals(type) || "doorbell_call".equals(type) || "video_call".equals(type)) {
				return;
			}

			messageHandleTime = param[3].trim();
			devTime = param[4].trim();
			try {
				if (param[5].length() > 0) {
					timezone = URLDecoder.decode(param[5].trim(), "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (param[6] != null) {
				DSTOffset = param[6];
			}

			int index = DSTOffset.indexOf("#");
			String offset;
			offset = index != -1 ? DSTOffset.substring(0, index) : DSTOffset;
			offset = offset.trim();

			AlertMessageInfo data = new AlertMessageInfo();
			try {
				data.setDev_time(Long.parseLong(devTime));
				data.setTime(Long.parseLong(messageHandleTime));
				data.setTimezone(timezone);
				data.setDSTOffset(offset.isEmpty() ? 0 : Integer.parseInt(offset));
				// Messages more than 30 seconds old by their handled time are ignored. Any parse
				// failure is also swallowed without notifying the view.
				long messageLifeTime = System.currentTimeMillis() - data.getHandledTime().time();
				if (messageLifeTime > 30 * 1000) {
					return;
				}

				getView().onDevMsgClick();
			} catch (Exception e) {}
		}
	}

	/**
	 * Non-digits and leading zeros are stripped, and parts are compared by length and then
	 * lexically, giving a numeric order without overflow. For example, ("1.2.1", "1.10.0") gives
	 * "2" against "10" and returns -1. ("1.2.0", "1.2") returns 0 because "0" strips to an empty
	 * string.
	 */
	private static int compareVersion(String v1, String v2) {
		String[] p1 = v1.split("\\.");
		String[] p2 = v2.split("\\.");
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			String a = i < p1.length ? p1[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
			String b = i < p2.length ? p2[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
			int cmp = a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
			if (cmp != 0) {
				return cmp;
			}
		}
		return 0;
	}

	private boolean isCanShowPTZWithODMConfig (){
		// PTZ is hidden only when the ODM setting hides it for shared devices and the shared
		// device lacks permission 8.
		return ( !JAODMManager.mJAODMManager.getJaPreviewPlayback().isShareDeviceHideCloudDesk() || !mWrapper.isFromShare() || (mWrapper.isFromShare() && mWrapper.getShare().isAllow(8)) );

	}

	/**
	 * Frame, pause and resume callbacks do nothing in this presenter.
	 */
	@Override
	public void onFrame(long time, int duration, int index) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}
}
