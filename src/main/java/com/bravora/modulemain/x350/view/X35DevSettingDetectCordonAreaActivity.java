/*
 * Lets the user edit a device's motion detection region (a grid of cells) or its cordon lines on
 * top of live video, and can also show a still thumbnail of the camera. The ViewModel's action
 * decides which ViewStub layouts to inflate, and then the player is created and bound to the
 * inflated surface view. Once the surface exists the player starts. On the first rendered frame,
 * the grid is sized from the motion area rect and loaded from per-row bitmasks and from line
 * coordinates given in percent. On save, the grid and lines are encoded back into the ViewModel,
 * which saves them, and a later action finishes the screen with RESULT_OK. mCurrentMode, mLoadMode
 * and mInitGridView are shared state that the callbacks read to choose their branches.
 */
package com.bravora.modulemain.x350.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.app.jagles.view.JAGLSurfaceView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaBinding;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaCordonBinding;
import com.bravora.modulemain.databinding.X35MainDevSettingDetectAreaPirBinding;
import com.bravora.modulemain.dialog.DeleteLineTipDialog;
import com.bravora.modulemain.utils.ModelPixelChangeConfigUtil;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;
import com.bravora.modulesrc.SrcStringManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The surface callback starts playback. The first-frame listener builds the editing grid. The play
 * error listener only toggles the loading indicator on the render pipe.
 */
public class X35DevSettingDetectCordonAreaActivity extends X35CommonActivity implements SurfaceCallback, OnRenderedFirstFrameListener, OnPlayErrorListener {

    /**
     * Set from the ViewModel's mode value ("region" or "line"). It chooses which data is checked
     * for emptiness on save and which data clearAll removes.
     */
    public static final int CORDON_MODE_RECT = 1;
    public static final int CORDON_MODE_LINE = 2;

    private DevicePlayer mLivePlayer;
    private RenderPipe mRenderPipe;

    private X35MainDevSettingDetectAreaBinding binding;
    private X35MainDevSettingDetectAreaPirBinding pirBinding;
    private X35MainDevSettingDetectAreaCordonBinding cordonBinding;

    /**
     * Stays 0 until the mode LiveData emits. With 0, onClickSave runs neither emptiness branch,
     * while updateView and clearAll fall into their line-mode else branches.
     */
    private int mCurrentMode;
    private JAGridView mGridView;
    private CommonTipDialog mTipsDialog;

    private X35DevSettingDetectCordonAreaVM viewModel;

    /**
     * Becomes true 500 ms after the grid is first built on a rendered frame. Later first-frame
     * callbacks then skip rebuilding, and onClickSave only runs its emptiness checks once this is
     * set.
     */
    private boolean mInitGridView;
    /**
     * Filled from the ViewModel resolution, with the height halved on dual-camera devices. Both
     * stay 0 when no resolution is known, which triggers the 16:9 fallback in initPlayer.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Posts the delayed guide hiding and the delayed grid-ready flag. Its pending callbacks are
     * removed in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Points at the display view of the layout inflated last. In action 3 the cordon layout is
     * inflated after the other one, so the player binds to the cordon view.
     */
    private JAGLSurfaceView mGLSurfaceView;


    private CommonTipDialog mCheckAlertDialog;
    private DeleteLineTipDialog mDeleteTipDialog;

    /**
     * Holds the action code that built the current layout. Only value 3 enables thumbnail capture
     * and display.
     */
    private int mLoadMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title's right (confirm) button starts hidden and is only shown by initCordonLayout.
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_dev_setting_detect_area);
        bindViewModel();

        binding.includeTitle.setTitle(getString(SrcStringManager.SRC_deviceSetting_Screen_detection_area));

        binding.includeTitle.ivTitleBack.setOnClickListener(view -> onClickBack());
        binding.includeTitle.setRightText(getString(SrcStringManager.SRC_confirm));
        binding.includeTitle.tvTitleRight.setOnClickListener(view -> onClickSave());
        binding.includeTitle.tvTitleRight.setVisibility(View.GONE);

    }


    /**
     * Reads the intent into the ViewModel, then observes its actions, the grid commands, loading
     * state and error messages.
     */
    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(X35DevSettingDetectCordonAreaVM.class);

        viewModel.initData(getIntent());

        // Each layout branch first checks isInflated, so a repeated emission never inflates a
        // ViewStub a second time. A stub can only be inflated once.
        viewModel.getAction().observe(this, action -> {
            switch (action.getAction()) {
                case 2:
                    if (!binding.viewStubCordon.isInflated()) {
                        mLoadMode = action.getAction();
                        initCordonLayout();
                        initPlayer();
                    }
                    break;
                case 1:
                    if (!binding.viewStubPir.isInflated()) {
                        mLoadMode = action.getAction();
                        initPirLayout();
                        initPlayer();
                    }
                    break;
                // Inflates both layouts. The thumbnail image replaces the first layout's live
                // view, using the device thumb path or a default image. The cordon layout is
                // inflated second, so the player and the grid use the cordon surface.
                case 3:
                    if (!binding.viewStubPir.isInflated() && !binding.viewStubCordon.isInflated()) {
                        mLoadMode = action.getAction();
                        initPirLayout();
                        ThumbInfo deviceThumb = viewModel.getDeviceThumb();
                        if (deviceThumb != null && deviceThumb.getPath() != null) {
                            showPirThumb(deviceThumb.getPath());
                        } else {
                            pirBinding.displayView.setVisibility(View.GONE);
                            pirBinding.thumbIv.setVisibility(View.VISIBLE);
                            pirBinding.thumbIv.setImageResource(R.mipmap.pir_default_img);
                        }
                        initCordonLayout();
                        initPlayer();
                    }

                    break;
                // Closes the screen and reports RESULT_OK to the caller.
                case 4097:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        });

        // Ignored until the grid exists and has cells. Cells only appear after the grid counts are
        // set on the first rendered frame.
        viewModel.selectAll.observe(this, v -> {
            if (mGridView == null) {
                return;
            }

            if (mGridView.getGridItem().isEmpty()) {
                return;
            }
            mGridView.selectAllRect();
        });
        // clearAll clears at once, while clearAllDialog first asks for confirmation through
        // showConfirmDialog.
        viewModel.clearAll.observe(this, v -> clearAll());

        viewModel.clearAllDialog.observe(this, v -> showConfirmDialog());

        viewModel.getLoading().observe(this, loading -> {
            if (loading.isShow()) {
                showLoading(loading.getMsg());
            } else {
                dismissLoading();
            }
        });
        viewModel.getErrorMsg().observe(this, this::showErrorMsg);
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    private void initPirLayout() {

        // The listener is registered before inflate() so that it actually fires for this
        // inflation.
        binding.viewStubPir.setOnInflateListener((stub, inflated) -> {
            if (StatusBarUtils.isStatusBarEnable(this)) {
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            }
        });

        binding.viewStubPir.getViewStub().setLayoutResource(R.layout.x35_main_dev_setting_detect_area_pir);
        pirBinding = DataBindingUtil.getBinding(binding.viewStubPir.getViewStub().inflate());
        pirBinding.setLifecycleOwner(this);

        mGLSurfaceView = pirBinding.displayView;
    }

    private void initCordonLayout() {


        // The confirm button only appears when the cordon layout exists. Without that layout,
        // onClickSave just finishes the screen.
        binding.includeTitle.tvTitleRight.setVisibility(View.VISIBLE);

        binding.viewStubCordon.setOnInflateListener((stub, inflated) -> {
            if (StatusBarUtils.isStatusBarEnable(this)) {
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            }
        });

        binding.viewStubCordon.getViewStub().setLayoutResource(R.layout.x35_main_dev_setting_detect_area_cordon);

        cordonBinding = DataBindingUtil.getBinding(binding.viewStubCordon.getViewStub().inflate());

        cordonBinding.setLifecycleOwner(this);
        // 绑定VM
        cordonBinding.setVm(viewModel);


        mGLSurfaceView = cordonBinding.displayView;

        initGridView();
        // Switching to region mode hides the guide. Switching to line mode syncs the grid item
        // status before changing mode, and shows the guide only on the first use recorded in
        // preferences.
        viewModel.mode.observe(this, s -> {
            if (TextUtils.equals(s, "region")) {
                mCurrentMode = CORDON_MODE_RECT;
                updateView();
                showGuide(false);
            } else if (TextUtils.equals(s, "line")) {
                mGridView.syncGridItemStatus();
                mCurrentMode = CORDON_MODE_LINE;
                checkGuide();
                updateView();
            }

        });
    }

    private void initGridView() {
        mGridView = cordonBinding.gridView;
        mGridView.setCallback(mGridViewCallback);
        mGridView.setCordonTouchedGridColor(Color.TRANSPARENT);
        mGridView.setUnTouchedGridColor(Color.TRANSPARENT);

        // While a finger is down on the grid, the scroll view is kept from intercepting, so drags
        // draw on the grid instead of scrolling. Returning false lets the grid still handle the
        // event itself.
        mGridView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cordonBinding.scrollView.requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                cordonBinding.scrollView.requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    private void initPlayer() {
        // The player is keyed by the surface view's hash code, and its render pipe is bound to
        // that same view.
        mLivePlayer = (DevicePlayer) viewModel.getDevice().createLivePlayer(mGLSurfaceView.hashCode());
        mRenderPipe = mLivePlayer.bindSurfaceView(mGLSurfaceView);
        mRenderPipe.disableOSDTexture();

        mRenderPipe.setSurfaceCallback(this);
        mLivePlayer.setOnRenderedFirstFrameListener(this);
        mLivePlayer.setOnPlayErrorListener(this);

        // In action 3, a successful capture loads the same cache path that onRenderedFirstFrame
        // captures to, so the thumbnail shows the latest frame.
        mLivePlayer.addCaptureCallback((captured, index, isMain) -> {
            if (captured && mLoadMode == 3) {
                String absPath = FileUtil.getCacheThumbDir() + EncryptionUtil.encode("pir_battery".getBytes(StandardCharsets.UTF_8));
                showPirThumb(absPath);
            }
        });

        // Dual-camera devices use crop mode 2 when the down camera should be shown, and crop mode
        // 1 otherwise.
        if (viewModel.isDualCameraDevice()) {
            if (viewModel.shouldShowDownCamera()) {
                mLivePlayer.setCropMode(2);
            } else {
                mLivePlayer.setCropMode(1);
            }
        }

        // 设置PROP属性
        Map<Integer, Boolean> stateMap = new ArrayMap<>();
        stateMap.put(0, true);
        Map<String, Integer> streamMap = new ArrayMap<>();
        streamMap.put("PROP_CHANNEL", 0);
        streamMap.put("PROP_STREAM_MODE", 0);
        mLivePlayer.getProperty().put("PROP_STREAM_STATE", stateMap).put("PROP_STREAM_MODE", streamMap).commit();

        // The surface listener does not consume touches, and double-click and scroll are turned
        // off, so the video underneath the grid cannot be zoomed or moved.
        mGLSurfaceView.setOnTouchListener((v, event) -> false);
        mRenderPipe.enableDoubleClick(false);

        Integer[] videoResolution = viewModel.getVideoResolution();
        if (videoResolution != null) {
            mVideoWidth = videoResolution[0];
            // A dual camera stacks two views in one frame, so each view gets half the height. For
            // example, 1920x2160 becomes 1920x1080.
            mVideoHeight = viewModel.isDualCameraDevice() ? videoResolution[1] / 2 : videoResolution[1];
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The width is the screen width minus 24 dp. For example, a 1080 px screen at density 3
        // gives 1080 − 72 = 1008.
        int myWidth = metrics.widthPixels - dp(24);
        int myHeight;

        //如果视频数据大小为0
        if (mVideoWidth == 0 || mVideoHeight == 0) {

            //使用默认16:9比例
            myHeight = (int) (myWidth * 0.5625f);
        } else {

            // 按视频宽高比计算高度
            myHeight = (int) (((float) myWidth / mVideoWidth) * mVideoHeight);
        }
        // With 1008 px width and 1920x1080 video, the height is 1008/1920×1080 = 567, which
        // matches the 16:9 fallback. The cordon container gets that size.
        if (cordonBinding != null) {
            ViewGroup.LayoutParams lp = cordonBinding.contentViewFl.getLayoutParams();
            lp.width = myWidth;
            lp.height = myHeight;
            cordonBinding.contentViewFl.setLayoutParams(lp);
        }

        if (pirBinding != null) {
            ViewGroup.LayoutParams lp = pirBinding.displayContainer.getLayoutParams();
            lp.width = myWidth;
            lp.height = myHeight;
            pirBinding.displayContainer.setLayoutParams(lp);

            // The mask view covers 70% of the container height, so 567 becomes 396.
            lp = pirBinding.maskView.getLayoutParams();
            lp.width = myWidth;
            lp.height = (int) (myHeight * 0.7f);
            pirBinding.maskView.setLayoutParams(lp);
        }
        mGLSurfaceView.setViewAspect(1.0f);
        mRenderPipe.enableScroll(false);
        mRenderPipe.setSplit(0);
    }

    /**
     * 检查是否第一次设置警戒线，第一次的话显示引导
     *
     * @return 是否第一次
     */
    private boolean checkGuide() {
        // The flag is written as false on its first read, so the guide appears at most once until
        // the app data is cleared. The same holds when both onRenderedFirstFrame and the mode
        // observer call this method.
        SharedPreferences mSp = getSharedPreferences("cordon_setting", MODE_PRIVATE);
        boolean isFirst = mSp.getBoolean("isFirst", true);
        mSp.edit().putBoolean("isFirst", false).apply();
        if (isFirst) {
            showGuide(true);
        }
        return isFirst;
    }


    /**
     * false hides the guide overlay. true shows the tip text and the animated image. A GIF plays 3
     * loops and is hidden after 9 s. Any other image stays until showGuide(false) is called on a
     * switch to region mode.
     */
    private void showGuide(boolean isFirst) {

        if (cordonBinding == null) {
            return;
        }
        if (!isFirst) {
            cordonBinding.contentViewGuideRl.setVisibility(View.GONE);
            return;
        }
        cordonBinding.contentViewGuideRl.setVisibility(View.VISIBLE);
        cordonBinding.cordonGuideTipIv.setText(getSourceString(SrcStringManager.SRC_devicesetting_draw_warn_line));
        Glide.with(this).load(R.mipmap.icon_warn_line_guide).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 图片加载失败
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gd = (GifDrawable) resource;
                            //设置循环播放的次数
                            gd.setLoopCount(3);
                            //设置播放的次数之后再隐藏引导
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showGuide(false);
                                }
                            }, 9000);
                        }
                        // Returning false lets Glide put the resource into guideIv as usual.
                        return false;

                    }
                }
        ).into(cordonBinding.guideIv);

    }


    /**
     * Each entry of the motion area grid list is one row's bitmask, with the highest used bit as
     * the leftmost column. Cells are filled row-major through a running index. For example, with 4
     * columns, row value 9 (binary 1001) marks columns 0 and 3 with status 11 and columns 1 and 2
     * with status 10.
     */
    private void initMotionArea() {
        if (cordonBinding == null) {
            return;
        }
        List<JAGridView.GridItem> item = mGridView.getGridItem();
        if (item.size() == 0) {
            return;
        }
        Integer[] gridData = viewModel.getMotionAreaRect();
        List<Long> gridList = viewModel.getMotionAreaGrid();
        long temp;
        int status = 0;
        for (int i = 0; i < gridData[0]; i++) {

            temp = gridList.get(i);
            for (int j = 0; j < gridData[1]; j++) {

                // 需要画框
                if (((temp >> (gridData[1] - 1 - j)) & 1) == 1) {
                    item.get(status).setStatus(11);
                } else {
                    item.get(status).setStatus(10);
                }
                status++;
            }
        }
        mGridView.invalidate();
    }


    /**
     * Only line mode turns on cordon drawing on the grid. The clear button's horizontal bias is
     * 0.75 in region mode and centred at 0.5 in line mode.
     */
    private void updateView() {
        if (cordonBinding == null) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cordonBinding.tvClear.getLayoutParams();
        if (mCurrentMode == CORDON_MODE_RECT) {
            mGridView.enableCordonMode(false);
            lp.horizontalBias = 0.75f;
        } else {
            mGridView.enableCordonMode(true);
            lp.horizontalBias = 0.5f;
        }
        cordonBinding.tvClear.setLayoutParams(lp);
    }

    /**
     * False when the cordon layout is absent, or when the grid holds no lines.
     */
    private boolean isLineNotEmpty() {
        if (cordonBinding == null) {
            return false;
        }
        return mGridView.getLineItem() != null && mGridView.getLineItem().size() != 0;
    }

    /**
     * Walks the cells row-major using the same rows × columns as the bitmask encoding, and returns
     * true at the first cell with status 11.
     */
    private boolean isRectNotEmpty() {
        if (cordonBinding == null) {
            return false;
        }
        List<JAGridView.GridItem> allItems = mGridView.getGridItem();

        if (allItems.size() == 0) {
            return false;
        }
        Integer[] gridData = viewModel.getMotionAreaRect();
        int status = 0;

        for (int i = 0; i < gridData[0]; i++) {

            for (int j = 0; j < gridData[1]; j++) {


                if (allItems.get(status).getStatus() == 11) {
                    return true;
                }

                status++;
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is only restarted here once a surface has existed. The very first start
        // happens in onSurfaceCreated.
        if (mSurfaceCreated && mLivePlayer != null) {
            mLivePlayer.start();
        }
    }

    @Override
    protected void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Pending handler callbacks are removed as well, so neither the guide hiding nor the
        // grid-ready flag runs after the activity is destroyed.
        if (mLivePlayer != null) {
            mLivePlayer.release(true);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Set on the first surface creation and never reset. It lets onResume restart playback.
     */
    private boolean mSurfaceCreated;

    @Override
    public void onSurfaceCreated(int width, int height) {
        mSurfaceCreated = true;
        // Configures the render pipe for channel 0 before starting playback, then tells the
        // ViewModel that the surface is ready.
        mRenderPipe.enableKeepAspect(true, 0);
        mRenderPipe.showLoading(0);
        mRenderPipe.setBorderColor(0);

        mLivePlayer.start();

        viewModel.onSurfaceCreated();
    }

    /**
     * Builds the grid only once: column count from gridData[1] and row count from gridData[0].
     * With no rect data it returns with the grid hidden and the flag unset, so a later first-frame
     * callback tries again. The ViewModel learns of real play only after the 500 ms delay.
     */
    @Override
    public void onRenderedFirstFrame(MonitorDevice monitorDevice, int channel, int frameType) {
        if (cordonBinding != null && !mInitGridView) {
            Integer[] gridData = viewModel.getMotionAreaRect();
            if (gridData == null || gridData.length == 0) {
                return;
            }

            mGridView.setGridNumX(gridData[1]);
            mGridView.setGridNumY(gridData[0]);

            if (mCurrentMode == CORDON_MODE_LINE) {
                checkGuide();
            }

            initData();
            mGridView.setVisibility(View.VISIBLE);

            mHandler.postDelayed(() -> {
                mInitGridView = true;

                viewModel.onRealPlay();
            }, 500);

        }

        // In action 3, every call captures a frame to the cached thumbnail path. The output size
        // is adjusted per device model, and the capture callback then displays the file.
        if (mLoadMode == 3) {
            Size pix = ModelPixelChangeConfigUtil.getOutputSize(viewModel.getDeviceWrapper().getModel(), mRenderPipe.getFrameSize(channel));
            String absPath = FileUtil.getCacheThumbDir() + EncryptionUtil.encode("pir_battery".getBytes(StandardCharsets.UTF_8));
            mLivePlayer.capture(absPath, 1234, channel, pix.getWidth(), pix.getHeight());
        }
    }

    @Override
    public void onPlayError(MonitorDevice monitorDevice, int lastError, int channel) {
        // Only these two error codes change the loading indicator for the channel. Other codes are
        // ignored.
        if (lastError == 10) {
            mRenderPipe.dismissLoading(channel);
        } else if (lastError == 6) {
            mRenderPipe.showLoading(channel);
        }
    }

    /**
     * Cells are loaded at once. Lines are stored in percent of the grid size, so they wait for a
     * layout pass with a non-zero measured size. For example, beginX 25 on an 800 px wide grid
     * becomes 200 px.
     */
    private void initData() {

        initMotionArea();

        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mGridView.getMeasuredWidth() > 0 && mGridView.getMeasuredHeight() > 0) {
                    List<JAGridView.LineItem> lineItem = mGridView.getLineItem();
                    String motionAreaLine = viewModel.getMotionAreaLine();
                    List<RemoteInfo.LineClass> area_line = JAGson.getInstance().fromJson(motionAreaLine, new TypeToken<List<RemoteInfo.LineClass>>() {
                    }.getType());
                    // When the JSON gives no list, the method returns before the listener removes
                    // itself, so it runs again on the next layout pass.
                    if (area_line == null) {

                        return;
                    }
                    for (int i = 0; i < area_line.size(); i++) {
                        JAGridView.LineItem lieItem = new JAGridView.LineItem();
                        RemoteInfo.LineClass lineClass = area_line.get(i);
                        lieItem.setStartPoint(new PointF((lineClass.getBeginX() / 100f) * mGridView.getMeasuredWidth(), (lineClass.getBeginY() / 100f) * mGridView.getMeasuredHeight()));
                        lieItem.setEndPoint(new PointF((lineClass.getEndX() / 100f) * mGridView.getMeasuredWidth(), (lineClass.getEndY() / 100f) * mGridView.getMeasuredHeight()));
                        lineItem.add(lieItem);
                    }
                    if (mCurrentMode == CORDON_MODE_LINE) {
                        mGridView.enableCordonMode(true);
                    }
                    mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mGridView.invalidate();
    }

    /**
     * Only the line-count limit and line deletion act. The other callbacks do nothing.
     */
    private final JAGridView.JAGridViewCallback mGridViewCallback = new JAGridView.JAGridViewCallback() {
        @Override
        public void onGridStatusChange(JAGridView.GridItem item, boolean draw) {

        }

        @Override
        public void onGirdStateChange(boolean isNotEmpty) {

        }

        @Override
        public void onAddLine() {

        }

        @Override
        public boolean onLineWillChange(int size) {
            // Refuses a new line once the count reaches the ViewModel maximum and shows the limit
            // message. For example, with a maximum of 4, size 4 is refused and size 3 is allowed.
            if (size >= viewModel.getMotionAreaMaxLine()) {
                String hint = getSourceString(SrcStringManager.SRC_devicesetting_up_to_4_warn_line);
                String format = String.format(hint, viewModel.getMotionAreaMaxLine());
                showErrorMsg(format);
                return false;
            }
            return true;
        }

        @Override
        public void onDeleteLine(final JAGridView.LineItem items) {
            // The dialog is created once. Its listener is replaced on every call, so the positive
            // button deletes the line most recently passed in.
            if (mDeleteTipDialog == null) {
                mDeleteTipDialog = new DeleteLineTipDialog(X35DevSettingDetectCordonAreaActivity.this);
            }
            mDeleteTipDialog.setListener(i -> {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    mDeleteTipDialog.dismiss();
                    mGridView.deleteLine(items);
                }
            });
            mDeleteTipDialog.show();
        }
    };


    /**
     * Does the reverse of initMotionArea. For example, with 4 columns, the statuses 11,10,10,11
     * give 8+1 = 9 for that row. Line pixels are turned back into percent: x 200 on an 800 px grid
     * gives 25. Lines are only collected in line mode; otherwise an empty list is stored. Returns
     * false while the grid has no measured size.
     */
    private boolean updateData() {
        if (mGridView.getMeasuredHeight() == 0 || mGridView.getMeasuredWidth() == 0) {
            return false;
        }
        Integer[] gridData = viewModel.getMotionAreaRect();
        List<Long> gridList = new ArrayList<>();


        List<JAGridView.GridItem> item = mGridView.getGridItem();
        int status = 0;
        // gridData[0] : y 行  [1] : x 列
        for (int i = 0; i < gridData[0]; i++) {

            long eightDigit = 0L;
            for (int j = 0; j < gridData[1]; j++) {

                // 需要画框
                if (item.get(status).getStatus() == 11) {

                    eightDigit += 1L << (gridData[1] - 1 - j);
                }

                status++;
            }
            gridList.add(eightDigit);
        }
        viewModel.setAreaGrid(gridList);
        List<RemoteInfo.LineClass> lineClasses = new ArrayList<>();
        if (mCurrentMode == CORDON_MODE_LINE) {
            for (JAGridView.LineItem lineItem : mGridView.getLineItem()) {
                RemoteInfo.LineClass lineClass = new RemoteInfo.LineClass();
                lineClass.setBeginX((lineItem.getStartPoint().x * 100) / mGridView.getMeasuredWidth());
                lineClass.setBeginY((lineItem.getStartPoint().y * 100) / mGridView.getMeasuredHeight());
                lineClass.setEndX((lineItem.getEndPoint().x * 100) / mGridView.getMeasuredWidth());
                lineClass.setEndY((lineItem.getEndPoint().y * 100) / mGridView.getMeasuredHeight());
                lineClasses.add(lineClass);
            }
        }

        viewModel.setCordonLine(lineClasses);
        return true;
    }


    private void onClickBack() {
        finish();
    }

    /**
     * Without the cordon layout it only finishes. The emptiness checks run only once the grid is
     * ready. When updateData cannot encode, the screen closes without saving.
     */
    private void onClickSave() {
        if (cordonBinding == null) {
            onClickBack();
            return;
        }
        if (mInitGridView) {

            if (mCurrentMode == CORDON_MODE_RECT) {

                if (!isRectNotEmpty()) {
                    showEmptyDialog();
                    return;
                }
            } else if (mCurrentMode == CORDON_MODE_LINE) {
                if (!isLineNotEmpty()) {
                    showEmptyDialog();
                    return;
                }
            }
        }
        if (updateData()) {
            viewModel.saveCordonConfig();
        } else {
            onClickBack();
        }

    }

    /**
     * The dialog is styled once and then reused. Its cancel button, labelled as confirm, switches
     * the ViewModel to area mode, selects every cell, encodes the grid and saves it. An empty
     * setting therefore ends up saved as a full-area region.
     */
    private void showEmptyDialog() {

        if (mTipsDialog == null) {
            mTipsDialog = new CommonTipDialog(this);
            mTipsDialog.show();
            mTipsDialog.mTitleTv.setVisibility(View.GONE);
            mTipsDialog.setTitleTopMargin(14f);
            mTipsDialog.setCanceledOnTouchOutside(false);
            mTipsDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mTipsDialog.mContentTv.setTextSize(16f);

            mTipsDialog.setContentMargins(10f, 15f, 10f, 15f);
            mTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_confirm);
            mTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mTipsDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_devicesetting_Continue_to_set_up));
            mTipsDialog.mConfirmBtn.setTextColor(0xFF2680EB);
        }

        mTipsDialog.mContentTv.setText(getString(SrcStringManager.SRC_devicesetting_not_successfully_set_detection));
        mTipsDialog.mCancelBtn.setOnClickListener(v -> {


            if (mTipsDialog.isShowing()) {
                mTipsDialog.dismiss();
                viewModel.onClickArea();
                mGridView.selectAllRect();
                updateData();
                viewModel.saveCordonConfig();
            }
        });
        if (!mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }

    }

    /**
     * The dialog is built on first use. Later calls show it again and refresh its text, because
     * the mode may have changed since then. Confirm runs clearAll and cancel dismisses the dialog.
     */
    private void showConfirmDialog() {

        if (mCheckAlertDialog == null) {
            mCheckAlertDialog = new CommonTipDialog(this);
            mCheckAlertDialog.show();
            mCheckAlertDialog.mContentTv.setText(mCurrentMode == CORDON_MODE_RECT ? getSourceString(SrcStringManager.SRC_devicesetting_clear_all_detection_area)
                    : getSourceString(SrcStringManager.SRC_devicesetting_clear_all_cordon));
            mCheckAlertDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_setting_preview_Clear));
            mCheckAlertDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c34));
            mCheckAlertDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));

            mCheckAlertDialog.setContentMargins(-1f, 40f, -1f, 46f);

            mCheckAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    clearAll();
                }

                @Override
                public void cancel(View v) {
                    mCheckAlertDialog.dismiss();
                }

                @Override
                public void dismiss(boolean cancel) {

                }
            });
        } else {
            mCheckAlertDialog.show();
            mCheckAlertDialog.mContentTv.setText(mCurrentMode == CORDON_MODE_RECT ? getSourceString(SrcStringManager.SRC_devicesetting_clear_all_detection_area)
                    : getSourceString(SrcStringManager.SRC_devicesetting_clear_all_cordon));
        }
    }

    /**
     * Clears only the data of the current mode, both in the grid view and in the ViewModel. The
     * other mode's data is kept.
     */
    private void clearAll() {

        if (mCurrentMode == CORDON_MODE_RECT) {
            viewModel.setAreaGrid(Collections.emptyList());
            mGridView.reset();
        } else {
            mGridView.deleteAllLine();
            viewModel.setCordonLine(Collections.emptyList());
        }
    }


    private void showPirThumb(String absPath) {
        // Runs only for action 3 with the thumbnail layout inflated. It hides the live view and
        // shows the image view.
        if (mLoadMode == 3 && binding.viewStubPir.isInflated()) {
            pirBinding.thumbIv.post(() -> {

                pirBinding.displayView.setVisibility(View.GONE);
                pirBinding.thumbIv.setVisibility(View.VISIBLE);

                // Memory and disk caches are skipped so that a new capture written to the same
                // path is read again. The image is decoded at its original size, and the result
                // arrives only through the listener because submit() does not bind it to a view.
                Glide.with(this)
                        .asBitmap()
                        .load(absPath)
                        .apply(RequestOptions.skipMemoryCacheOf(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource
                                    dataSource, boolean isFirstResource) {
                                if (!isFinishing()) {
                                    // On dual-camera devices, cropUp is true when the down camera is
                                    // not shown, so the top half is kept. A 1920x2160 capture becomes
                                    // 1920x1080. Single-camera captures are used whole.
                                    final Bitmap bitmap = viewModel.isDualCameraDevice()
                                            ? cropBitmap(resource, !viewModel.shouldShowDownCamera())
                                            : resource;
                                    if (bitmap == null || pirBinding == null) {
                                        return false;
                                    }
                                    pirBinding.thumbIv.post(() -> {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        Glide.with(X35DevSettingDetectCordonAreaActivity.this)
                                                .load(bitmap)
                                                .into(pirBinding.thumbIv);
                                    });
                                }
                                return false;
                            }
                        }).submit();
            });
        }
    }

    /**
     * 剪切图像
     *
     * @param origin Bitmap
     * @param cropUp 是否保留上半部分
     * @return Bitmap
     */
    private Bitmap cropBitmap(Bitmap origin, boolean cropUp) {
        // Returns the top or the bottom half at full width. For example, a 1920x2160 image with
        // cropUp false starts at y = 1080 with height 1080. With an odd height such as 1081, each
        // half is 540 rows and the last row is dropped.
        if (origin == null) {
            return null;
        }
        if (cropUp) {
            return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight() / 2, new Matrix(), true);
        } else {
            return Bitmap.createBitmap(origin, 0, origin.getHeight() / 2, origin.getWidth(), origin.getHeight() / 2, new Matrix(), true);
        }
    }
}
