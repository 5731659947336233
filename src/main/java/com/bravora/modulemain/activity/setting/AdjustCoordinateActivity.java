/*
 * Lets the user pick a device's lens mounting mode and drag or pinch one or two circular croppers
 * over the device's preview thumbnail to set each lens's center and radius. On create it reads the
 * stored fix params JSON and fix mode from the device options, highlights the mode, may show a
 * one-time guide overlay, and fetches a thumbnail asynchronously. resetLimit turns the displayed
 * image rectangle into cropper offset bounds and maps stored pixel coordinates to cropper offsets
 * with getOffset. The touch listeners write scale and offsets into shared arrays, and refreshView
 * maps them back with getLocation into mFixParams. On finish the params are written through the
 * option session when their JSON differs from the loaded JSON or the fix mode changed; the "p720"
 * mode uses two croppers, one per lens.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.ImageCuter;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivityAdjustCoordinateLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频中心校正页
 */
@Route(path = RouterPath.ModuleMain.AdjustCoordinateActivity)
public class AdjustCoordinateActivity extends BaseActivity {

    /**
     * Mode keys mapped to display string ids; only "wall" and "cell" are present, so checkMode
     * accepts just these two even though the page offers five mounting modes.
     */
    private static final Map<String, Integer> mFixModeText = new HashMap<>();

    static {
        mFixModeText.put("wall", SrcStringManager.SRC_devicesetting_video_center_correction_Wall_mounted_lens_horizontal);
        mFixModeText.put("cell", SrcStringManager.SRC_devicesetting_Video_center_correction_Ceiling_lens_down);
    }

    /**
     * Returns true only for a non-empty key held in mFixModeText; for example "cell" gives true,
     * while "table", "" or null give false.
     */
    public static boolean checkMode(String fixMode) {
        if (TextUtils.isEmpty(fixMode)) {
            return false;
        } else {
            return mFixModeText.containsKey(fixMode);
        }
    }

    /**
     * 设备信息
     */
    public static final String BUNDLE_DEVICE_INFO = "device_info";

    public static final String BUNDLE_REMOTE_JSON = "remote_json";

    /**
     * Layout modes: SINGLE shows only the left cropper with no page indicator, DOUBLE shows both
     * croppers side by side, and SINGLE_LEFT / SINGLE_RIGHT show one of the two lenses alone with
     * a "1/2" or "2/2" indicator, reached by double-tapping in DOUBLE.
     */
    private final int
            SETTING_TYPE_SINGLE = 1,
            SETTING_TYPE_DOUBLE = 2,
            SETTING_TYPE_SINGLE_LEFT = 3,
            SETTING_TYPE_SINGLE_RIGHT = 4;

    private MainActivityAdjustCoordinateLayoutBinding mBinding;

    protected DeviceWrapper mDeviceWrapper;
    /**
     * 设备对象
     */
    protected MonitorDevice mDevice;
    protected Options mDeviceOption;
    protected SetOptionSession mSetSession;

    /**
     * Selection icons indexed by position 0 to 4 in the order wall, cell, table, meeting, p720;
     * switchSelect, onChangeFixMode and initBase all use these same indices.
     */
    private ImageView[] mStatus;

    /**
     * mIsStart becomes true once the guide's swipe animation starts, so the next tap on the guide
     * removes it; mIs720 marks the two-lens mode, where pinches are mirrored and the second param
     * entry is recalculated.
     */
    private boolean mIsStart, mIs720;

    private int mCurrentMode;

    /**
     * Scale index 0 is the left cropper and 1 the right; offsets hold left x, left y, right x,
     * right y in cropper offset coordinates, not image pixels.
     */
    private float[] mCurrentScale;
    private float[] mCurrentOffset;

    /**
     * Source image size in pixels, with the width halved for a non-square two-lens frame;
     * mCurrentSelect is the index into mStatus of the highlighted mode.
     */
    private int mImageW, mImageH, mCurrentSelect;

    /**
     * MAX_RADIUS converts a cropper scale to a radius in pixels, so scale 0.5 gives radius 972;
     * MAX_X and MAX_Y are the pixel extents that getOffset and getLocation map against, replaced
     * by the thumbnail size once it loads.
     */
    private float MAX_RADIUS = 1944,

            MAX_X = 2560, MAX_Y = 2560;

    /**
     * Make each cropper's clearBack run only on the first switch to a layout that shows it.
     */
    private boolean mFirstSingleRight = true, mFirstSingleLeft = true;

    /**
     * Entry 0 is the left lens and entry 1 the right; resetLimit, refreshView and
     * initDefaultCoordinate index these entries directly.
     */
    private List<RemoteInfo.FixParamClass> mFixParams = null;

    /**
     * JSON of the params as loaded; finish compares the current JSON against it, and it stays null
     * when parsing yields null, which leaves only a mode change able to trigger a save.
     */
    private String mSrcParams;

    /**
     * Left cropper callbacks: each stores the new scale or offset into the shared arrays and
     * recomputes the displayed and stored parameters.
     */
    final ImageCuter.OnTouchEventListener mLeftCuterListener = new ImageCuter.OnTouchEventListener() {
        @Override
        public void onScale(float scale, boolean byUser) {
            mCurrentScale[0] = scale;

            // In two-lens mode a user pinch on one cropper is copied to the other so both lenses
            // share a radius; changes not reported as by the user are not copied.
            if (mIs720 && byUser) {
                mBinding.rightImageIc.setScale(scale);
            }

            refreshView(true);
        }

        @Override
        public void onScroll(float offsetX, float offsetY) {

            // Taken from the cropper's own offset getters rather than the callback arguments, so
            // the array holds absolute offsets that getLocation can convert.
            mCurrentOffset[0] = mBinding.leftImageIc.getOffsetX();
            mCurrentOffset[1] = mBinding.leftImageIc.getOffsetY();

            refreshView(true);
        }

        @Override
        public void onDoubleTab() {
            // Double-tap toggles between the side-by-side view and the left lens alone; in SINGLE
            // mode it does nothing.
            if (mCurrentMode == SETTING_TYPE_DOUBLE) {
                mCurrentMode = SETTING_TYPE_SINGLE_LEFT;
                switchMode(mCurrentMode);
            } else if (mCurrentMode == SETTING_TYPE_SINGLE_LEFT) {
                mCurrentMode = SETTING_TYPE_DOUBLE;
                switchMode(mCurrentMode);
            }
        }
    };

    /**
     * Right cropper callbacks, mirroring the left ones but using scale index 1 and offset indices
     * 2 and 3.
     */
    final ImageCuter.OnTouchEventListener mRightCuterListener = new ImageCuter.OnTouchEventListener() {
        @Override
        public void onScale(float scale, boolean byUser) {
            mCurrentScale[1] = scale;

            if (mIs720 && byUser) {
                mBinding.leftImageIc.setScale(scale);
            }
            refreshView(true);
        }

        @Override
        public void onScroll(float offsetX, float offsetY) {

            mCurrentOffset[2] = mBinding.rightImageIc.getOffsetX();
            mCurrentOffset[3] = mBinding.rightImageIc.getOffsetY();

            refreshView(true);
        }

        @Override
        public void onDoubleTab() {
            // Toggles between the side-by-side view and the right lens alone.
            if (mCurrentMode == SETTING_TYPE_DOUBLE) {
                mCurrentMode = SETTING_TYPE_SINGLE_RIGHT;
                switchMode(mCurrentMode);
            } else if (mCurrentMode == SETTING_TYPE_SINGLE_RIGHT) {
                mCurrentMode = SETTING_TYPE_DOUBLE;
                switchMode(mCurrentMode);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = MainActivityAdjustCoordinateLayoutBinding.inflate(getLayoutInflater());
        // Binds the shared title bar from the same root; initView attaches the back handler to
        // this binding.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        // Array order must match the selection indices 0 to 4 used throughout the class.
        mStatus = new ImageView[] {
                mBinding.modeWallStatusIv, mBinding.modeCellIv, mBinding.modeTableIv, mBinding.modeMeetingIv, mBinding.modeP720Iv
        };

        // The device is found by the "uid_key" extra; a missing device closes the page before any
        // options are read, which finish relies on through its null check.
        String deviceUid = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(deviceUid);
        // 如果设备已经被清除了, 则直接关掉本页面
        if (mDeviceWrapper == null) {
            finish();
            return;
        }

        // initBase must run first: it loads mFixParams, which refreshView(false) in initView
        // reads, and it may already switch the layout through switchSelect.
        initBase();
        initView();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction));
        mBinding.leftImageIc.setTouchListener(mLeftCuterListener);
        mBinding.rightImageIc.setTouchListener(mRightCuterListener);

        mBinding.paramOneCenterTileTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_video_center_correction_Center));
        mBinding.paramOneRadiusTileTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_video_center_correction_radius));
        mBinding.paramTwoRadiusTileTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction_radius_tow));
        mBinding.paramTwoCenterTileTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction_center_tow));
        mBinding.deviceModeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_video_center_correction_Installation_mode));
        mBinding.modeWallTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_video_center_correction_Wall_mounted_lens_horizontal));
        mBinding.modeCellTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction_Ceiling_lens_down));

        // The table and panorama rows use the same label string.
        mBinding.modeP720Tv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction_panorama));
        mBinding.modeTableTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Video_center_correction_panorama));

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        // All five mode rows share one handler, which tells them apart by view identity.
        mBinding.modeWallLl.setOnClickListener(this::onChangeFixMode);
        mBinding.modeCellLl.setOnClickListener(this::onChangeFixMode);
        mBinding.modeTableLl.setOnClickListener(this::onChangeFixMode);
        mBinding.modeP720Ll.setOnClickListener(this::onChangeFixMode);
        mBinding.modeMeetingLl.setOnClickListener(this::onChangeFixMode);

        // Shows the stored values as they are, since the cropper offsets have not been set up yet.
        refreshView(false);
    }

    private void initBase() {
        mDevice = mDeviceWrapper.getDevice();
        mDeviceOption = mDevice.getOptions();
        // The session collects changes: onChangeFixMode records the mode here and finish records
        // the params.
        mSetSession = mDeviceOption.restoreSession();
        mCurrentScale = new float[2];
        mCurrentOffset = new float[4];

        // finish compares getFixMode with argument false against the value read with true here to
        // detect a mode change.
        String fixParamJson = mDeviceOption.getFixParams(true);
        mFixParams = JAGson.getInstance().fromJson(fixParamJson, new TypeToken<List<RemoteInfo.FixParamClass>>() {}.getType());
        if (mFixParams != null) {
            mSrcParams = JAGson.getInstance().toJson(mFixParams);
        }

        String fixMode = mDeviceOption.getFixMode(true);
        if (fixMode.equals("p720")) {
            mIs720 = true;
            mCurrentMode = SETTING_TYPE_DOUBLE;
        } else {
            mCurrentMode = SETTING_TYPE_SINGLE;
        }

        // An unrecognized mode keeps the default index 0, so the wall row is highlighted.
        if ("wall".equals(fixMode)) {
            mCurrentSelect = 0;
        } else if ("cell".equals(fixMode)) {
            mCurrentSelect = 1;
        } else if ("table".equals(fixMode)) {
            mCurrentSelect = 2;
        } else if ("meeting".equals(fixMode)) {
            mCurrentSelect = 3;
        } else if ("p720".equals(fixMode)) {
            mCurrentSelect = 4;
        }

        // On first run the guide is shown instead and the selection is applied later by
        // removeGuide.
        if (!checkGuide()) {
            switchSelect(mCurrentSelect);
        }

        // The thumbnail arrives asynchronously; its callback sets the image size and then the
        // default coordinates.
        getPreviewImage();
    }

    /**
     * Changes only visibility and the page indicator; resetLimit then recalculates bounds because
     * cropper sizes depend on which frames are visible.
     */
    private void switchMode(int mode) {
        switch (mode) {
            case SETTING_TYPE_SINGLE: {
                mBinding.leftImageFl.setVisibility(View.VISIBLE);
                mBinding.rightImageFl.setVisibility(View.GONE);

                mBinding.paramOneLl.setVisibility(View.VISIBLE);
                mBinding.paramTwoLl.setVisibility(View.GONE);

                mBinding.pagerNumberLl.setVisibility(View.INVISIBLE);

                // On the first display the left cropper's clearBack runs and the cropper is made
                // visible on the next posted frame; later displays leave its visibility as it is.
                if (mFirstSingleLeft) {
                    mBinding.leftImageIc.clearBack();
                    mFirstSingleLeft = false;
                    mBinding.leftImageIc.post(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.leftImageIc.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
            }
            case SETTING_TYPE_SINGLE_LEFT: {
                if (mFirstSingleLeft) {
                    mBinding.leftImageIc.clearBack();
                    mFirstSingleLeft = false;
                    mBinding.leftImageIc.post(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.leftImageIc.setVisibility(View.VISIBLE);
                        }
                    });
                }

                mBinding.leftImageFl.setVisibility(View.VISIBLE);
                mBinding.rightImageFl.setVisibility(View.GONE);

                mBinding.paramOneLl.setVisibility(View.VISIBLE);
                mBinding.paramTwoLl.setVisibility(View.GONE);
                mBinding.pagerNumberLl.setVisibility(View.VISIBLE);

                mBinding.pagerNumberTv.setText("1/2");
                break;
            }
            // Unlike the left side, the right cropper is made visible directly on every switch
            // here.
            case SETTING_TYPE_SINGLE_RIGHT: {
                if (mFirstSingleRight) {
                    mBinding.rightImageIc.clearBack();
                    mFirstSingleRight = false;
                }

                mBinding.leftImageFl.setVisibility(View.GONE);
                mBinding.rightImageFl.setVisibility(View.VISIBLE);

                mBinding.paramOneLl.setVisibility(View.GONE);
                mBinding.paramTwoLl.setVisibility(View.VISIBLE);
                mBinding.pagerNumberLl.setVisibility(View.VISIBLE);
                mBinding.rightImageIc.setVisibility(View.VISIBLE);

                mBinding.pagerNumberTv.setText("2/2");
                break;
            }
            case SETTING_TYPE_DOUBLE: {
                mBinding.leftImageFl.setVisibility(View.VISIBLE);
                mBinding.rightImageFl.setVisibility(View.VISIBLE);

                mBinding.paramOneLl.setVisibility(View.VISIBLE);
                mBinding.paramTwoLl.setVisibility(View.VISIBLE);
                mBinding.pagerNumberLl.setVisibility(View.INVISIBLE);

                mBinding.rightImageIc.setVisibility(View.VISIBLE);
                break;
            }
        }

        // resetLimit posts its work, so it measures the views after this visibility change is laid
        // out.
        resetLimit();
    }

    void onClickBack(View v) {
        finish();
    }

    @Override
    public void finish() {
        // No options were loaded when the device was not found in onCreate, so nothing is saved.
        if (mDeviceOption == null) {
            super.finish();
            return;
        }
        // A change is detected by comparing serialized JSON, so any coordinate or radius edit,
        // even by one pixel, triggers a save.
        String paramJson = JAGson.getInstance().toJson(mFixParams);
        boolean change = false;
        if (paramJson != null && mSrcParams != null) {
            change = !paramJson.equals(mSrcParams);
        }

        // A mode change alone also writes the params, since the mode was already recorded in the
        // session by onChangeFixMode.
        if (change || !mDeviceOption.getFixMode(false).equals(mDeviceOption.getFixMode(true))) {
            // 有变更, 则保存设置
            mSetSession.setFixParam(paramJson);
        }

        super.finish();
    }

    private void getPreviewImage() {
        // The callback is handed back to the UI thread because it updates views and fields that
        // the UI thread also uses.
        ThumbManager.getInstance().getThumb(mDevice.getConnectKey(), 0, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(final ThumbInfo thumbInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips view work when the activity is already destroyed or no thumbnail
                        // came back.
                        if (!isDestroyed() && thumbInfo != null) {
                            mImageW = thumbInfo.getSourceWidth();
                            mImageH = thumbInfo.getSourceHeight();

                            // Falls back to the thumbnail's own size when the source size is
                            // reported as zero.
                            if (mImageW == 0 || mImageH == 0) {
                                mImageW = thumbInfo.getWidth();
                                mImageH = thumbInfo.getHeight();
                            }

                            // Set before the halving below, so MAX_X stays the full frame width
                            // while mImageW becomes one lens half.
                            MAX_X = mImageW;
                            MAX_Y = mImageH;

                            // A non-square frame in two-lens mode holds both lenses side by side;
                            // for example a 2560x1280 frame gives mImageW 1280 and each cropper
                            // gets one half of the bitmap. A square frame gives the whole image to
                            // both croppers.
                            if (mIs720 && mImageW != mImageH) {
                                mImageW = mImageW / 2;

                                Glide.with(AdjustCoordinateActivity.this)
                                        .asBitmap()
                                        .load(thumbInfo.getPath())
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                                // Halves are cut at the loaded bitmap's own width,
                                                // not the source width; with an odd width the last
                                                // column is dropped.
                                                mBinding.leftImageIv.setImageBitmap(clipBitmap(resource, 0, resource.getWidth() / 2));
                                                mBinding.rightImageIv.setImageBitmap(clipBitmap(resource, resource.getWidth() / 2, resource.getWidth() / 2));
                                            }
                                        });
                            } else {
                                Glide.with(AdjustCoordinateActivity.this).load(thumbInfo.getPath()).into(mBinding.leftImageIv);
                                Glide.with(AdjustCoordinateActivity.this).load(thumbInfo.getPath()).into(mBinding.rightImageIv);
                            }

                            // While the guide is showing, bounds are set later by removeGuide.
                            if (!mShowingGuide) {
                                resetLimit();
                            }
                        }

                        // Runs even when no thumbnail came back, in which case the image size is
                        // still zero and the fixed defaults apply.
                        initDefaultCoordinate(mIs720);
                    }
                });
            }
        });
    }

    /**
     * Updates the highlight and layout at once and records the mode in the session; mode 3 is
     * meeting and 4 is p720, matching the mStatus order.
     */
    public void onChangeFixMode(View view) {
        if (view == mBinding.modeWallLl) {
            switchSelect(0);
            mSetSession.setFixMode("wall");
        } else if (view == mBinding.modeCellLl) {
            switchSelect(1);
            mSetSession.setFixMode("cell");
        } else if (view == mBinding.modeTableLl) {
            switchSelect(2);
            mSetSession.setFixMode("table");
        } else if (view == mBinding.modeP720Ll) {
            switchSelect(4);
            mSetSession.setFixMode("p720");
        } else if (view == mBinding.modeMeetingLl) {
            switchSelect(3);
            mSetSession.setFixMode("meeting");
        }
    }

    /**
     * Position must be 0 to 4; it first clears the old icon, then sets the new one, so passing the
     * current index leaves it highlighted.
     */
    private void switchSelect(int position) {
        mStatus[mCurrentSelect].setImageResource(R.mipmap.icon_add_pitch);
        mStatus[position].setImageResource(R.mipmap.icon_add_pitch_on);

        mCurrentSelect = position;

        if (mCurrentSelect == 4) {
            mIs720 = true;
            mCurrentMode = SETTING_TYPE_DOUBLE;
            switchMode(SETTING_TYPE_DOUBLE);
            // Posted so the right cropper is laid out after becoming visible before it takes the
            // left cropper's scale.
            mBinding.rightImageIc.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.rightImageIc.setScale(mBinding.leftImageIc.getScale());
                }
            });
        } else {
            mIs720 = false;
            mCurrentMode = SETTING_TYPE_SINGLE;
            switchMode(SETTING_TYPE_SINGLE);
        }
    }

    /**
     * A radius of 0 means the lens is unset and gets a centered circle; with a 1280x960 image that
     * is center (640,480) and radius 640, and with no image size it is center (640,480) and radius
     * 480.
     */
    private void initDefaultCoordinate(boolean enable720) {
        RemoteInfo.FixParamClass leftParam = mFixParams.get(0);

        float radius = leftParam.getRadius();

        if (radius == 0) {

            int defaultRadius = 480, defaultCenterX = 640, defaultCenterY = 480;

            if (mImageW > 0) {
                defaultCenterX = mImageW / 2;
                defaultRadius = mImageW / 2;
            }

            if (mImageH > 0) {
                defaultCenterY = mImageH / 2;
            }
            leftParam.setRadius(defaultRadius);
            leftParam.setCenterCoordinateX(defaultCenterX);
            leftParam.setCenterCoordinateY(defaultCenterY);
        }

        if (enable720) {

            // An unset right lens starts as a copy of the left lens.
            RemoteInfo.FixParamClass rightParam = mFixParams.get(1);

            radius = rightParam.getRadius();

            if (radius == 0) {
                rightParam.setRadius(leftParam.getRadius());
                rightParam.setCenterCoordinateX(leftParam.getCenterCoordinateX());
                rightParam.setCenterCoordinateY(leftParam.getCenterCoordinateY());
            }
        }

        // Shows the stored values without deriving them from cropper offsets.
        refreshView(false);
    }

    /**
     * Works out the rectangle where the image is actually drawn inside the view, letterboxed to
     * keep its aspect ratio. For a 1000x500 view and a 1280x960 image, 1280*500 < 1000*960, so the
     * drawn size is about 666.7x500, giving x bounds 166.7 to 833.3 and y bounds 0 to 500.
     */
    private void resetLimit() {
        mBinding.imageLl.post(new Runnable() {
            @Override
            public void run() {
                float w = mBinding.leftImageIv.getMeasuredWidth(), h = mBinding.leftImageIv.getMeasuredHeight();

                // Nothing can be mapped until both the image size and the view size are known.
                if (mImageW == 0 || mImageH == 0 || w == 0 || h == 0) {
                    return;
                }

                float actualHeight;
                float actualWidth;
                if (mImageW * h < w * mImageH) {
                    actualWidth = h * mImageW / mImageH;
                    actualHeight = h;
                } else if (mImageW * h > w * mImageH) {
                    actualHeight = w * mImageH / mImageW;
                    actualWidth = w;
                } else {
                    actualWidth = w;
                    actualHeight = h;
                }
                mBinding.leftImageIc.setMinOffsetX(w / 2 - actualWidth / 2);
                mBinding.leftImageIc.setMinOffsetY(h / 2 - actualHeight / 2);

                mBinding.leftImageIc.setMaxOffsetX(w / 2 + actualWidth / 2);
                mBinding.leftImageIc.setMaxOffsetY(h / 2 + actualHeight / 2);

                // Scales a diameter of 2*MAX_RADIUS image pixels into view pixels through
                // actualHeight/mImageH; with the example above, 3888/960*500 is about 2025.
                mBinding.leftImageIc.setMaxDiameter(MAX_RADIUS * 2f / mImageH * actualHeight);
                // The inverse of refreshView, which computes radius as scale times MAX_RADIUS.
                mCurrentScale[0] = mFixParams.get(0).getRadius() / MAX_RADIUS;


                // Stored pixel coordinates become offsets within the bounds just set, so bounds
                // must be applied before this conversion.
                mCurrentOffset[0] = getOffset(mFixParams.get(0).getCenterCoordinateX(), false, mBinding.leftImageIc);
                mCurrentOffset[1] = getOffset(mFixParams.get(0).getCenterCoordinateY(), true, mBinding.leftImageIc);

                mBinding.leftImageIc.setScale(mCurrentScale[0]);
                mBinding.leftImageIc.setOffsetX(mCurrentOffset[0]);
                mBinding.leftImageIc.setOffsetY(mCurrentOffset[1]);

                float rightImageWidth = mBinding.rightImageIc.getMeasuredWidth();
                float rightImageHeight = mBinding.rightImageIc.getMeasuredHeight();

                // A hidden right cropper measures zero, so its size is taken from the left cropper
                // when that is visible, or else from the whole image row.
                if (rightImageWidth == 0 || rightImageHeight == 0) {
                    rightImageWidth = mBinding.leftImageFl.getVisibility() == View.VISIBLE ? mBinding.leftImageIc.getMeasuredWidth() : mBinding.imageLl.getMeasuredWidth();
                    rightImageHeight = mBinding.leftImageFl.getVisibility() == View.VISIBLE ? mBinding.leftImageIc.getMeasuredHeight() : mBinding.imageLl.getMeasuredHeight();
                }

                // Reuses the drawn image size computed from the left view for the right cropper's
                // bounds.
                mBinding.rightImageIc.setMinOffsetX(rightImageWidth / 2 - actualWidth / 2);
                mBinding.rightImageIc.setMinOffsetY(rightImageHeight / 2 - actualHeight / 2);

                mBinding.rightImageIc.setMaxOffsetX(rightImageWidth / 2 + actualWidth / 2);
                mBinding.rightImageIc.setMaxOffsetY(rightImageHeight / 2 + actualHeight / 2);

                mBinding.rightImageIc.setMaxDiameter(MAX_RADIUS * 2f / mImageH * actualHeight);

                // Entry 1 is read in every mode, including single-lens ones.
                mCurrentScale[1] = mFixParams.get(1).getRadius() / MAX_RADIUS;
                mCurrentOffset[2] = getOffset(mFixParams.get(1).getCenterCoordinateX(), false, mBinding.rightImageIc);
                mCurrentOffset[3] = getOffset(mFixParams.get(1).getCenterCoordinateY(), true, mBinding.rightImageIc);

                mBinding.rightImageIc.setScale(mCurrentScale[1]);
                mBinding.rightImageIc.setOffsetX(mCurrentOffset[2]);
                mBinding.rightImageIc.setOffsetY(mCurrentOffset[3]);

                // Recomputes the labels and params from the offsets just applied.
                refreshView(true);
            }
        });
    }

    /**
     * With isCalculation true the values are derived from cropper offsets and written into
     * mFixParams after layout; with false the stored values are only displayed.
     */
    private void refreshView(boolean isCalculation) {

        if (isCalculation) {
            mBinding.imageLl.post(new Runnable() {
                @Override
                public void run() {
                    // Coordinates and radius are truncated to whole pixels by the int casts before
                    // being shown and stored.
                    int text1X = (int) getLocation(mCurrentOffset[0], false, mBinding.leftImageIc);
                    int text1Y = (int) getLocation(mCurrentOffset[1], true, mBinding.leftImageIc);
                    mBinding.paramOneCenterContentTv.setText("(" + text1X + "," + text1Y + ")");
                    int text2 = (int) (mCurrentScale[0] * MAX_RADIUS);
                    mBinding.paramOneRadiusContentTv.setText(text2 + "");
                    // These writes are what finish serializes and compares to decide whether to
                    // save.
                    mFixParams.get(0).setRadius(text2);
                    mFixParams.get(0).setCenterCoordinateX(text1X);
                    mFixParams.get(0).setCenterCoordinateY(text1Y);

                    // The right lens's values are only recalculated in two-lens mode.
                    if (mIs720) {

                        int text3X = (int) getLocation(mCurrentOffset[2], false, mBinding.rightImageIc);
                        int text3Y = (int) getLocation(mCurrentOffset[3], true, mBinding.rightImageIc);
                        mBinding.paramTwoCenterContentTv.setText("(" + text3X + "," + text3Y + ")");
                        int text4 = (int) (mCurrentScale[1] * MAX_RADIUS);
                        mBinding.paramTwoRadiusContentTv.setText(text4 + "");
                        mFixParams.get(1).setRadius(text4);
                        mFixParams.get(1).setCenterCoordinateX(text3X);
                        mFixParams.get(1).setCenterCoordinateY(text3Y);
                    }
                }
            });
        } else {
            if (!mFixParams.isEmpty()) {
                float text1X = mFixParams.get(0).getCenterCoordinateX();
                float text1Y = mFixParams.get(0).getCenterCoordinateY();
                float text1 = mFixParams.get(0).getRadius();
                mBinding.paramOneCenterContentTv.setText("(" + (int) text1X + "," + (int) text1Y + ")");
                mBinding.paramOneRadiusContentTv.setText((int) text1 + "");
            }
            // Fills the second lens labels from entry 1 in every mode; those labels sit in
            // paramTwoLl, which single-lens layouts hide.
            if (!mFixParams.isEmpty()) {
                float text2X = mFixParams.get(1).getCenterCoordinateX();
                float text2Y = mFixParams.get(1).getCenterCoordinateY();
                float text2 = mFixParams.get(1).getRadius();
                mBinding.paramTwoCenterContentTv.setText("(" + (int) text2X + "," + (int) text2Y + ")");
                mBinding.paramTwoRadiusContentTv.setText((int) text2 + "");
            }
        }
    }

    /**
     * Linear map from a pixel coordinate in 0..MAX to the cropper's offset range; with x 640,
     * MAX_X 1280 and bounds 166.7 to 833.3 it gives 640/1280*666.7+166.7, about 500.
     */
    private float getOffset(float value, boolean isVertical, ImageCuter cuter) {
        if (isVertical) {
            return value / MAX_Y * (cuter.getMaxOffsetY() - cuter.getMinOffsetY()) + cuter.getMinOffsetY();
        } else {
            return value / MAX_X * (cuter.getMaxOffsetX() - cuter.getMinOffsetX()) + cuter.getMinOffsetX();
        }
    }

    /**
     * Inverse of getOffset: an offset at the minimum bound maps to 0 and one at the maximum bound
     * maps to MAX_X or MAX_Y.
     */
    private float getLocation(float offset, boolean isVertical, ImageCuter cuter) {
        if (isVertical) {
            return (offset - cuter.getMinOffsetY()) / (cuter.getMaxOffsetY() - cuter.getMinOffsetY()) * MAX_Y;
        } else {
            return (offset - cuter.getMinOffsetX()) / (cuter.getMaxOffsetX() - cuter.getMinOffsetX()) * MAX_X;
        }
    }

    /**
     * Cuts a full-height vertical strip of the given width starting at column x.
     */
    private Bitmap clipBitmap(Bitmap src, int x, int width) {
        return Bitmap.createBitmap(src, x, 0, width, src.getHeight());
    }

    /* ========================= 指引相关 ========================= */
    private boolean mShowingGuide = false;
    /**
     * The flag is set to false before the result is used, so the guide appears at most once while
     * this preference is kept; commit writes it synchronously.
     */
    private boolean checkGuide() {
        SharedPreferences sp = getSharedPreferences("adjust_coordinate", Context.MODE_PRIVATE);
        boolean first = sp.getBoolean("isFirst", true);
        sp.edit().putBoolean("isFirst", false).commit();
        if (first) {
            showGuide();
            return true;
        }

        return false;
    }

    /**
     * Hides the left cropper and overlays a demo cropper with zoom and move hints; the first tap
     * swaps the zoom hint for the move hint, and a tap after the move animation has started
     * removes the overlay.
     */
    private void showGuide() {
        mBinding.leftImageIc.setVisibility(View.GONE);
        mShowingGuide = true;
        final View view = LayoutInflater.from(AdjustCoordinateActivity.this).inflate(R.layout.main_item_adjust_coordinate_guide_layout, null);
        final ImageCuter cuter = view.findViewById(R.id.guide_ic);

        final TextView scaleTv = view.findViewById(R.id.guide_scale_tv);
        final TextView scrollTv = view.findViewById(R.id.guide_scroll_tv);
        final ImageView scaleIv = view.findViewById(R.id.guide_scale_iv);
        final ImageView scrollIv = view.findViewById(R.id.guide_scroll_iv);
        scaleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting__area_Zoom));
        scrollTv.setText(getSourceString(SrcStringManager.SRC_devicesetting__area_motion));
        // The nested posts wait until both the overlay and the demo cropper have been measured,
        // since their sizes set the demo bounds.
        view.post(new Runnable() {
            @Override
            public void run() {
                cuter.post(new Runnable() {
                    @Override
                    public void run() {
                        cuter.setDrawCenter(false);
                        cuter.setScale(1);
                        cuter.setEnabled(false);
                        // The demo cropper is disabled so it ignores touches, and it is centered
                        // with a diameter equal to the overlay height.
                        cuter.setMaxDiameter(view.getMeasuredHeight());
                        cuter.setMinOffsetX(view.getMeasuredWidth() / 2 - cuter.getMeasuredWidth() / 2);
                        cuter.setMaxOffsetX(view.getMeasuredWidth() / 2 + cuter.getMeasuredWidth() / 2);
                        cuter.setMinOffsetY(0);
                        cuter.setMaxOffsetY(view.getMeasuredHeight());
                        cuter.setOffsetX( view.getMeasuredWidth() / 2);
                        cuter.setOffsetY( view.getMeasuredHeight() / 2);
                    }
                });
            }
        });

        mBinding.imageFl.addView(view);

        final AnimatorSet scaleAnimator = new AnimatorSet(),
                scaleMove = new AnimatorSet(),
                scrollAnimator = new AnimatorSet();

        final Animator scaleMoveAnimator = createAnimator(scaleIv, 1),
                scrollMoveAnimator = createAnimator(scrollIv, 1);

        // The zoom icon and text fade in together while scaleMove sways the icon after a 400 ms
        // delay.
        scaleAnimator.play(createAnimator(scaleIv,0)).with(createAnimator(scaleTv,0));

        scaleMove.setStartDelay(400);
        scaleMove.play(scaleMoveAnimator);

        scrollAnimator.play(createAnimator(scrollTv, 0)).with(createAnimator(scrollIv ,0));

        // Both onAnimationStart overloads set the flag, so it is set whichever form the platform
        // calls.
        scrollMoveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsStart = true;
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                mIsStart = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before the move animation starts switch the hints; once mIsStart is set, a
                // tap removes the guide.
                if (mIsStart) {
                    removeGuide(view);
                } else {
                    scrollTv.setVisibility(View.VISIBLE);
                    scrollIv.setVisibility(View.VISIBLE);
                    scrollTv.setAlpha(0);
                    scrollIv.setAlpha(0);
                    scrollAnimator.start();
                    scaleAnimator.cancel();

                    AnimatorSet animator = new AnimatorSet();
                    animator.play(createAnimator(scaleIv,2)).with(createAnimator(scaleTv,2));
                    animator.start();

                    // The move icon's sway starts 400 ms after the tap, as the zoom hint fades
                    // out.
                    scrollMoveAnimator.setStartDelay(400);
                    scrollMoveAnimator.start();
                }
            }
        });

        scaleAnimator.start();
        scaleMove.start();
    }

    /**
     * Restores the left cropper and, after it is laid out, sets the bounds and applies the
     * selection that initBase skipped while the guide was shown.
     */
    private void removeGuide(View view) {
        mBinding.imageFl.removeView(view);
        mBinding.leftImageIc.setVisibility(View.VISIBLE);
        mBinding.leftImageIc.post(new Runnable() {
            @Override
            public void run() {
                resetLimit();
                switchSelect(mCurrentSelect);
            }
        });
    }

    /**
     * Type 0 fades in, type 1 sways 50 px left and back over 1000 ms, repeated 100 times at
     * constant speed, and type 2 fades out; any other type returns null.
     */
    private Animator createAnimator(View view, int type) {
        ObjectAnimator objectAnimator = null;
        if (type == 0) {
            objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 0.5f, 1f);
            objectAnimator.setDuration(1000);
        } else if (type == 1) {
            objectAnimator = ObjectAnimator.ofFloat(view, "TranslationX", 0, -50, 0);
            objectAnimator.setDuration(1000);
            objectAnimator.setRepeatCount(100);
            objectAnimator.setInterpolator(new LinearInterpolator());
        } else if (type == 2) {
            objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0.5f, 0f);
            objectAnimator.setDuration(1000);
        }

        return objectAnimator;
    }
}
