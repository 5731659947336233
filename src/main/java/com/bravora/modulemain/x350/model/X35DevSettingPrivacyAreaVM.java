/*
 * Drives a device settings screen that plays the live stream and lets the user place up to four
 * mask rectangles over it, then writes them to the device. initView binds the player to the GL
 * surface, and onSurfaceCreated starts playback. The image size comes from the thumbnail callback
 * or the first rendered frame, whichever arrives first, and that triggers restoreData to draw the
 * device's saved regions. mShadowRect (overlay views) and mData (list rows) share indices, so
 * edits, deletes and drags address the same position in both. saveData copies mData into regions
 * and sends them only when they differ from the last settings read from the device.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.view.JAGLSurfaceView;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.ShadowRectView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivitySettingPrivacyAreaBinding;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulemain.x350.view.adapter.X35PrivacyAreaAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own surface, first-frame and play-error listener. Surface creation starts
 * playback, the first frame supplies the image size, and a play error can hide the loading
 * indicator.
 */
public class X35DevSettingPrivacyAreaVM extends X35BaseSettingVM implements SurfaceCallback, OnRenderedFirstFrameListener, OnPlayErrorListener {
    private static final String TAG = "X35DevSettingPrivacyArea";
    /**
     * Created in initData and nulled in onDestroy; every post checks it for null, so nothing is
     * scheduled after destroy.
     */
    private Handler mHandler;
    private List<PrivacyMaskInfo> mData;
    private X35PrivacyAreaAdapter mAdapter;
    private RecyclerView mPrivacyMaskRv;

    private int mColor;
    private RenderPipe mRenderPipe;
    JAGLSurfaceView mDisplayGlv;
    FrameLayout mDisplayFl;

    private DevicePlayer mLivePlayer;

    /**
     * Last known device cover settings, parsed from JSON in initData and refreshed after a
     * successful save. Element 0 is the baseline for change detection and for the hint text.
     */
    List<RemoteInfo.DevCoverSetting> mDevCoverSettings = null;
    private MutableLiveData<Delete> delete;

    /**
     * Source pixel size of the video, zero until the thumbnail or the first frame reports it;
     * while zero, onClickAdd does nothing and a pending addRect layout discards its rectangle.
     */
    private int mImageW, mImageH;
    private static final int MAX_RECT = 4;
    /**
     * mIsRestore is set at the start of restoreData, so a later thumbnail or first-frame callback
     * skips size fetching and restoring.
     */
    private boolean mSurfaceCreated,mIsRestore;
    private TextView mDescTv;

    public X35DevSettingPrivacyAreaVM(Application application) {
        super(application);
    }

    /**
     * First playback starts in onSurfaceCreated; this only restarts the player on later resumes
     * once the surface exists.
     */
    public void onResume(){

        if (mSurfaceCreated && null != mLivePlayer) {
            mLivePlayer.start();
        }
    }

    public void onPause(){
        if (null != mLivePlayer) {
            mLivePlayer.stop();
        }

    }

    /**
     * Clearing mSurfaceCreated keeps a later onResume from starting the released player, and
     * removing handler messages drops pending restore or retry tasks.
     */
    public void onDestroy(){
        if (null != mLivePlayer) {
            mLivePlayer.release(true);
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mSurfaceCreated = false;
    }

    @Override
    public void initData(Intent data) {
        super.initData(data);
        mHandler = new Handler();
        String coverAreas = mDeviceOption.getVideoCoverAreas(true);
        Type type = new TypeToken<List<RemoteInfo.DevCoverSetting>>(){}.getType();
        mDevCoverSettings = JAGson.getInstance().fromJson(coverAreas, type);

    }

    public void initView(X35MainActivitySettingPrivacyAreaBinding binding) {

        mDisplayGlv = binding.displayGlv;
        mDisplayFl = binding.displayContainerFl;

        //强制设置显示区域宽高比
        int screenWidth = getApplication().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getApplication().getResources().getDisplayMetrics().heightPixels;
        // Fixes the container at 16:9 of the screen width, e.g. 1080 px wide gives 1080*9/16 =
        // 607.5, truncated to 607. The height is only applied when it is below the screen height.
        int calculateHeight = (int)(screenWidth * 9.0f / 16);

        if (calculateHeight < screenHeight) {
            ViewGroup.LayoutParams layoutParams = mDisplayFl.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.height = calculateHeight;
                mDisplayFl.setLayoutParams(layoutParams);
            }
        }

        mPrivacyMaskRv = binding.rvContent;
        mDescTv = binding.privacyDescriptionTv;

        // The player is keyed by the surface view's hash code and then bound to that same view,
        // which yields the render pipe.
        mLivePlayer = (DevicePlayer)mDevice.createLivePlayer(mDisplayGlv.hashCode());
        mRenderPipe = mLivePlayer.bindSurfaceView(mDisplayGlv);
        mRenderPipe.setSurfaceCallback(this);
        mLivePlayer.setOnRenderedFirstFrameListener(this);
        mLivePlayer.setOnPlayErrorListener(this);

        // Marks only the current channel as streaming and gives it stream mode 0.
        Map<Integer, Boolean> channelStateArray = new ArrayMap<>();
        channelStateArray.put(mCurrentChannel, true);
        Map<String, Object> streamModeArray = new ArrayMap<>();
        streamModeArray.put("PROP_CHANNEL", mCurrentChannel);
        streamModeArray.put("PROP_STREAM_MODE", 0);

        //初始化播放器属性
        mLivePlayer.getProperty()
                .put("PROP_STREAM_STATE", channelStateArray)
                .put("PROP_STREAM_MODE", streamModeArray)
                .commit();

        //拦截glsurfaceview 的touch事件
        mDisplayGlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        //初始化数据
        initAdapter();
        //初始化播放视图
        mDisplayGlv.setViewAspect(1);

        //初始化RenderPip
        mRenderPipe.enableScroll(false);
        mRenderPipe.setSplit(0);
        mRenderPipe.enableKeepAspect(true, mCurrentChannel);
        //设置矩形阴影颜色为C1颜色
        mColor = getApplication().getResources().getColor(R.color.src_c1);
        //如果已存在区域 设置相应的提示语句
        if (mDevCoverSettings == null || mDevCoverSettings.isEmpty() || mDevCoverSettings.get(0).getRegions() == null || mDevCoverSettings.get(0).getRegions().size() <= 0) {

        } else {
            mDescTv.setText(SrcStringManager.SRC_devicesetting_privacy_Description);
        }
        //获取设备封面
        String deviceKey = getDeviceMediaKey();
        // The thumbnail supplies a size only when both dimensions are positive; it is ignored once
        // a restore has happened.
        ThumbManager.getInstance().getThumb(deviceKey, mCurrentChannel, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo thumbInfo) {
                //如果已经回显过 直接忽略掉
                if (!mIsRestore){
                    if (null != thumbInfo && thumbInfo.getSourceWidth() > 0 && thumbInfo.getSourceHeight() > 0) {
                        mImageW = thumbInfo.getSourceWidth();
                        mImageH = thumbInfo.getSourceHeight();
                        restoreData();
                    }
                }
            }
        });
    }

    /**
     * The adapter holds mData itself, so changes to mData followed by notify calls are what
     * refresh the list.
     */
    private void initAdapter() {
        mData = new ArrayList<>();
        mAdapter = new X35PrivacyAreaAdapter(getApplication(), mData);
        mPrivacyMaskRv.setLayoutManager(new LinearLayoutManager(getApplication()));
        mPrivacyMaskRv.setAdapter(mAdapter);
        mAdapter.setListener(mEditListener);
    }

    /**
     * Created lazily. showDeleteDialog posts a Delete so the screen can ask for confirmation and
     * then call deleteRect with the same position.
     */
    public MutableLiveData<Delete> getDeleteDialog(){
        if(delete == null){
            delete = new MutableLiveData<>();
        }
        return delete;
    }
    public void showDeleteDialog(int position){
        getDeleteDialog().postValue(new Delete(position));
    }
    /**
     * Removes the same index from mData and mShadowRect, so it relies on both lists being aligned.
     * It renumbers the remaining labels from 1 (deleting position 1 of three leaves "1" and "2"),
     * detaches and removes the view, then saves.
     */
    public void deleteRect(int position){
        mData.remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyDataSetChanged();
        if (mData.size() == 0) {
            mDescTv.setText(SrcStringManager.SRC_Devicesetting_click_add);
        }
        ShadowRectView removeRect = mShadowRect.remove(position);
        for (int i = 0; i < mShadowRect.size(); i++) {
            mShadowRect.get(i).setContent("" + (i + 1));
        }
        removeRect.setListener(null);
        mDisplayFl.removeView(removeRect);
        saveData();
    }

    public boolean hasRestore() {
        return mIsRestore;
    }

    /**
     * Carries the list position chosen for deletion from showDeleteDialog to whoever observes
     * getDeleteDialog.
     */
    public class Delete {
        int position;

        Delete(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }


    /**
     * 具体数值转比比对齐 回显
     */
    private void restoreData() {
        // The flag is set before the empty check, so even with nothing saved no later callback
        // attempts a restore.
        mIsRestore = true;
        if (mDevCoverSettings == null || mDevCoverSettings.isEmpty()) {
            return;
        }
        List<RemoteInfo.Regions> regionsList;
        for (final RemoteInfo.DevCoverSetting setting : mDevCoverSettings) {
            regionsList = setting.getRegions();
            if (regionsList == null || regionsList.size() == 0) {
                continue;
            }
            // Saved values go to addRect as percentages. Each addRect is posted to the looper of
            // the thread that ran initData, so view work runs there whichever thread delivered the
            // size.
            for (int i = 0; i < regionsList.size(); i++) {
                final PrivacyMaskInfo info = new PrivacyMaskInfo();
                info.setCenterX(regionsList.get(i).getRegionX());
                info.setCenterY(regionsList.get(i).getRegionY());
                info.setRectW(regionsList.get(i).getRegionW());
                info.setRectH(regionsList.get(i).getRegionH());
                if (null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            addRect(false, info.getCenterX(), info.getCenterY(), info.getRectW(), info.getRectH(), 0);
                        }
                    });
                }
            }
            //只回显第一个有区域的设置
            break;
        }
    }

    public void onClickAdd() {
        //如果选择后 第一件事就是判断当前的图片信息是否获取成功 如果没有获取成功 直接不添加(防止出现添加一个闪一下的情况)
        if (mImageW == 0 || mImageH == 0) {
            return;
        }
        // Passing -1 for position and size makes addRect keep its default placement: top-left of
        // the image area at minimum size, selected.
        addRect(true, -1, -1, -1, -1, 0);
    }

    /**
     * Adds the overlay at once and numbers it, but computes the geometry in rect.post after
     * layout, because measured sizes are zero before then. The rectangle stays invisible until
     * that runs.
     */
    private void addRect(final boolean isSelected, final float centerX, final float centerY, final float width, final float height, final int colorIndex) {

        // The limit of MAX_RECT (4) is counted on mShadowRect, which grows at once, while mData
        // grows only in the posted callback.
        if (mShadowRect.size() >= MAX_RECT) {
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
            return;
        }

        final ShadowRectView rect = new ShadowRectView(getApplication());

        rect.setBackgroundColor(mColor);
        rect.setBorderColor(mColor);
        rect.switchStatus(isSelected ? 1 : 2);

        rect.setVisibility(View.INVISIBLE);
        rect.post(() -> {

            final float rvWidth = rect.getMeasuredWidth();
            final float rvHeight = rect.getMeasuredHeight();

            //根据屏幕尺寸和图片宽高做出适配 具体的高宽是多少 并且设置好 最大宽度和最小宽度
            if (mImageW == 0 || mImageH == 0) {
                discardRect(rect);
                return;
            }
            //视图尚未测量完成
            if (rvWidth == 0 || rvHeight == 0) {
                discardRect(rect);
                return;
            }

            // Fits the image inside the overlay while keeping its aspect ratio. For a 1000x500
            // view and a 1920x1080 image, 1920*500 = 960000 < 1000*1080 = 1080000, so height
            // rules: width = 1920*500/1080 ≈ 888.9, height = 500.
            float resultMaxW, resultMaxH;
            if (mImageW * rvHeight < rvWidth * mImageH) {
                //如果以来高为准 那么 返回的图片宽度
                resultMaxW = mImageW * rvHeight / mImageH;
                resultMaxH = rvHeight;
            } else if (mImageW * rvHeight > rvWidth * mImageH) {
                //以宽度为准 那么返回的图片高度
                resultMaxW = rvWidth;
                resultMaxH = rvWidth * mImageH / mImageW;
            } else {
                //如果宽高恰好一致
                resultMaxW = rvWidth;
                resultMaxH = rvHeight;
            }

            rect.setMaxWidth(resultMaxW);
            rect.setMaxHeight(resultMaxH);

            // The minimum rectangle is 20% of the fitted width and 15% of the fitted height; in
            // the example that is about 177.8 by 75.
            rect.setMinWidth(rect.getMaxWidth() * 0.2f);
            rect.setMinHeight(rect.getMaxHeight() * 0.15f);

            //图片相对整个RootView的初始位置
            float minX = rvWidth / 2.0f - resultMaxW / 2.0f;
            float minY = rvHeight / 2.0f - resultMaxH / 2.0f;

            rect.setMinOffsetX(minX);
            rect.setMinOffsetY(minY);

            // Defaults are the image's top-left offset and the minimum size. Status 1 matches a
            // selected rectangle and 2 an unselected one.
            final PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
            privacyMaskInfo.setCenterX(rect.getMinOffsetX());
            privacyMaskInfo.setCenterY(rect.getMinOffsetY());
            privacyMaskInfo.setRectW(rect.getMinWidth());
            privacyMaskInfo.setRectH(rect.getMinHeight());
            privacyMaskInfo.setColorIndex(colorIndex);
            privacyMaskInfo.setStatus(isSelected ? 1 : 2);
            // Percentages map onto the fitted image. For example, centerX 50 gives 50/100*888.9 +
            // 55.6 ≈ 500 px. Negative inputs keep the defaults.
            if (centerX >= 0) {
                float x = centerX / 100 * rect.getMaxWidth() + rect.getMinOffsetX();
                rect.setOffsetX(x);
                privacyMaskInfo.setCenterX(x);
            }
            if (centerY >= 0) {
                float y = centerY / 100 * rect.getMaxHeight() + rect.getMinOffsetY();
                rect.setOffsetY(y);
                privacyMaskInfo.setCenterY(y);
            }
            if (width >= 0) {
                float w = width / 100 * rect.getMaxWidth();
                rect.setRectWidth(w);
                privacyMaskInfo.setRectW(w);
            }

            if (height >= 0) {
                float h = height / 100 * rect.getMaxHeight();
                rect.setRectHeight(h);
                privacyMaskInfo.setRectH(h);
            }

            // The row joins mData only here, after layout. Until then mShadowRect is one longer
            // than mData, which the guards in onRectChange account for.
            mData.add(privacyMaskInfo);
            mAdapter.notifyDataSetChanged();
            rect.resetRect();
            rect.setVisibility(View.VISIBLE);
        });
        rect.setListener(mTouchListener);
        mShadowRect.add(rect);
        rect.setContent("" + (mShadowRect.size()));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDisplayFl.addView(rect, layoutParams);
        // Switches to the description hint as soon as any rectangle exists.
        if (!mDescTv.getText().toString().equals(getString(SrcStringManager.SRC_devicesetting_privacy_Description))) {
            mDescTv.setText(SrcStringManager.SRC_devicesetting_privacy_Description);
        }
    }

    /**
     * Undoes the immediate part of addRect when its geometry cannot be computed. It removes the
     * view by identity and renumbers the rest.
     */
    private void discardRect(ShadowRectView rect) {
        mShadowRect.remove(rect);
        for (int i = 0; i < mShadowRect.size(); i++) {
            mShadowRect.get(i).setContent("" + (i + 1));
        }
        rect.setListener(null);
        mDisplayFl.removeView(rect);
    }

    @Override
    public void onPlayError(MonitorDevice device, int errorCode, int channel) {
        // Only error code 10 hides the loading indicator; other codes are ignored here.
        if (errorCode == 10) {
            mRenderPipe.dismissLoading(mCurrentChannel);
        }
    }

    X35PrivacyAreaAdapter.OnEditListener mEditListener = new X35PrivacyAreaAdapter.OnEditListener() {
        @Override
        public void onEdit(int position) {
            // onEdit and onSave index mData and mShadowRect by the same position.
            mData.get(position).setStatus(1);
            mAdapter.notifyItemChanged(position);
            mShadowRect.get(position).switchStatus(1);
        }
        @Override
        public void onDelete(int position) {
            showDeleteDialog(position);

        }
        @Override
        public void onSave(int position) {
            // saveData runs before the status becomes 2, so the row being saved still has status 1
            // and is compared rather than treated as unchanged.
            saveData();
            mData.get(position).setStatus(2);
            mShadowRect.get(position).switchStatus(2);
            mAdapter.notifyItemChanged(position);
        }
    };

    private List<ShadowRectView> mShadowRect = new ArrayList<>();

    /**
     * Allows exactly one delayed retry when the first frame arrives without a frame size.
     */
    private boolean mRetryGetFrameSize = true;
    final ShadowRectView.OnTouchEventListener mTouchListener = new ShadowRectView.OnTouchEventListener() {

        @Override
        public void onRectChange(ShadowRectView view) {

            //获取W=100 的情况下 要设置多少中心位置相对新位置
            final float realX = 100.0f * (view.getOffsetX() - view.getMinOffsetX()) / view.getMaxWidth();
            //获取H=100 的情况下 要设置多少中心位置相对新位置
            final float realY = 100.0f * (view.getOffsetY() - view.getMinOffsetY()) / view.getMaxHeight();
            //当前矩形相比那最大矩形的宽缩放比例
            final float realW = view.getRectScaleX() * 100.0f;
            //当前矩形比起最大矩形高缩放比例
            final float realH = view.getRectScaleY() * 100.0f;

            //找出关联的矩形
            for (int i = 0; i < mShadowRect.size(); i++) {
                // Finds the row by view identity. The size check skips a rectangle whose layout
                // callback has not yet added its row.
                if (mShadowRect.get(i) == view && mData.size() > i) {
                    mData.get(i).setCenterX(realX);
                    mData.get(i).setCenterY(realY);
                    mData.get(i).setRectW(realW);
                    mData.get(i).setRectH(realH);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }

        }

        @Override
        public void onClickEdit(ShadowRectView view) {

        }
    };

    @Override
    public void onSurfaceCreated(int surfaceWidth , int surfaceHeight) {
        mSurfaceCreated = true;
        // Configures the render pipe, starts the player, and connects the channel only when it is
        // neither connected nor connecting.
        mRenderPipe.setScreenCount(mDeviceWrapper.getChannelCount());
        mRenderPipe.setBorderColor(0xFFFFFF);
        mRenderPipe.showLoading(mCurrentChannel);
        mRenderPipe.disableOSDTexture();
        if (mCurrentChannel > 0){
            mRenderPipe.selectScreen(mCurrentChannel);
        }
        if (mLivePlayer != null) {
            mLivePlayer.start();
        }

        if (!mDevice.isConnected(mCurrentChannel) && !mDevice.isConnecting(mCurrentChannel)) {
            mDevice.connect(mCurrentChannel);
        }
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int totalCount) {
        // Takes the frame size from the render pipe, falling back to the player. If both are null,
        // it re-enters itself once after a delay with the same arguments, then gives up without
        // hiding the loading indicator.
        if (!mIsRestore){
            // 获取图片的宽高
            Size videoSize = mRenderPipe.getFrameSize(channel);
            if (null == videoSize) {
                videoSize = mLivePlayer.getFrameSize(channel);
            }
            if (null == videoSize) {
                if (mRetryGetFrameSize) {
                    mRetryGetFrameSize = false;
                    //如果没获取到 延迟后重新获取一次
                    if (null != mHandler) {
                        SettingSharePreferencesManager settingSPM = new SettingSharePreferencesManager(getApplication(),"setting");
                        final int displayMode = settingSPM.getDisplayMode();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRenderedFirstFrame(device, channel, totalCount);
                            }
                            //显示模式为1时 800ms 否则 3000ms
                        }, displayMode == 1 ? 800 : 3000);
                    }

                }
                return;
            }

            mImageW = videoSize.getWidth();
            mImageH = videoSize.getHeight();
            // restoreData sets mIsRestore, so a later thumbnail callback does not restore a second
            // time.
            restoreData();
            mRenderPipe.dismissLoading(channel);
        } else {
            mRenderPipe.dismissLoading(channel);
        }
    }
    /**
     * Builds one region per mData row and skips sending when compareWhetherSameOrNot reports no
     * change. It then sends a single setting for the current channel, with a four-region maximum,
     * enabled only when there are regions, and a 20 s timeout. On value 0 it re-reads the device
     * settings as the new baseline; otherwise it shows an error.
     */
    public void saveData(){
        List<RemoteInfo.Regions> tempList = new ArrayList<>();
        for (int i=0;i<mData.size();i++){
            RemoteInfo.Regions info = new RemoteInfo.Regions();
            PrivacyMaskInfo privacyMaskInfo = mData.get(i);
            info.setRegionX(privacyMaskInfo.getCenterX());
            info.setRegionY(privacyMaskInfo.getCenterY());
            info.setRegionW(privacyMaskInfo.getRectW());
            info.setRegionH(privacyMaskInfo.getRectH());
            info.setStatus(privacyMaskInfo.getStatus());
            // For an opaque ARGB colour such as 0xFF112233, toHexString gives "ff112233", and
            // substring(2) leaves "112233".
            info.setRegionColor(Integer.toHexString(mColor).substring(2));
            tempList.add(info);
        }
        //数据没有发生改变，直接返回
        if (compareWhetherSameOrNot(tempList)){
            return;
        }
        // 向设备发送数据
        for (RemoteInfo.Regions info : tempList){
            // Status is used only in the comparison, so it is cleared before the regions are
            // serialised.
            info.setStatus(null);
        }
        RemoteInfo.DevCoverSetting setting = new RemoteInfo.DevCoverSetting();
        setting.setChannelNum(mCurrentChannel);
        setting.setMaxRegion(MAX_RECT);
        setting.setEnabled(!tempList.isEmpty());
        setting.setRegions(tempList);
        List<RemoteInfo.DevCoverSetting> coverSettings = new ArrayList<>();
        coverSettings.add(setting);
        final String settingJson = JAGson.getInstance().toJson(coverSettings);
        SetOptionSession session = mDeviceOption.newSetSession()
                .usePassword()
                .setVideoCoverAreas(settingJson)
                .enableCombine(true)
                .setTimeout(20 * 1000);
        // The channel is specified only for devices with more than one channel.
        if(mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }

        showLoading();
        session.addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int key, int status, int value) {
                dismissLoading();
                if (value == 0) {
                    String coverAreas = mDeviceOption.getVideoCoverAreas(true);
                    Type type = new TypeToken<List<RemoteInfo.DevCoverSetting>>(){}.getType();
                    mDevCoverSettings = JAGson.getInstance().fromJson(coverAreas, type);
                } else {
                    showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                }
            }
        });
        session.commit();
    }
    /**
     * With no baseline, the lists count as the same only when tempList is empty. Otherwise the
     * first setting's regions (null treated as empty) must match tempList in size. Each baseline
     * region is then compared with every temp region, and any unequal pair whose temp status is
     * not 2 makes the result false. With both lists empty the loops never run and the result is
     * true.
     */
    private boolean compareWhetherSameOrNot(List<RemoteInfo.Regions> tempList){
        //数据没有发生改变，直接返回
        if (mDevCoverSettings != null && !mDevCoverSettings.isEmpty()){
            List<RemoteInfo.Regions> regions = mDevCoverSettings.get(0).getRegions();
            if (regions == null) {
                regions = new ArrayList<>();
            }
            if (regions.size() == tempList.size()) {
                //如果size一致，在比较其中信息
                boolean result = true;
                for (RemoteInfo.Regions orgRegions : regions) {
                    for (RemoteInfo.Regions tempRegions : tempList) {
                        result = orgRegions.equals(tempRegions);
                        if (tempRegions.getStatus() != null && tempRegions.getStatus() == 2) {
                            result = true;
                        }
                        if (!result) {
                            return false;
                        }
                    }
                }
                return result;
            }
        } else {
            if (tempList.isEmpty()){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the same regions as saveData without sending anything; true means the list matches
     * the device baseline.
     */
    public boolean isNotChange(){
        List<RemoteInfo.Regions> tempList = new ArrayList<>();
        for (int i=0;i<mData.size();i++){
            RemoteInfo.Regions info = new RemoteInfo.Regions();
            PrivacyMaskInfo privacyMaskInfo = mData.get(i);
            info.setRegionX(privacyMaskInfo.getCenterX());
            info.setRegionY(privacyMaskInfo.getCenterY());
            info.setRegionW(privacyMaskInfo.getRectW());
            info.setRegionH(privacyMaskInfo.getRectH());
            info.setStatus(privacyMaskInfo.getStatus());
            info.setRegionColor(Integer.toHexString(mColor).substring(2));
            tempList.add(info);
        }

        return compareWhetherSameOrNot(tempList);
    }
    /**
     * Key for the thumbnail lookup: the device id for IP/DDNS devices, otherwise getEseeid().
     */
    private String getDeviceMediaKey() {
        String mediaKey = "";
        if (mDeviceWrapper.isIPDDNSDev()) {
            mediaKey = String.valueOf(mDeviceWrapper.getInfo().getDevice_id());
        } else {
            mediaKey = mDeviceWrapper.getInfo().getEseeid();
        }
        return mediaKey;
    }
}
