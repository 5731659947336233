/*
 * Lets the user place up to four privacy mask zones over live video from one device channel and
 * stores them as the device's cover-area settings. onCreate finds the device by the "uid_key"
 * extra. initBase then loads the stored cover settings and binds a live player to the display, and
 * initView wires the buttons and asks for a thumbnail. The image size comes from the thumbnail or
 * from the first rendered frame, whichever arrives first, and restoreData then re-adds the stored
 * zones through addRect. mShadowRect (overlay views) and mData (list rows) share indexes and hold
 * positions as percentages of the image area. finish() converts mData back to regions and writes
 * them to the option session unless nothing changed.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.ShadowRectView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.PrivacyMaskAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivityPrivacyMaskLayoutBinding;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Opened through this router path. The intent must carry a device "uid_key" and may carry an int
 * "channel" (default 0).
 */
@Route(path = RouterPath.ModuleMain.PrivacyMaskActivity)
public class PrivacyMaskActivity extends BaseActivity implements SurfaceCallback, OnRenderedFirstFrameListener, OnPlayErrorListener {

    private static final String TAG = "PrivacyMask";

    /**
     * Limit on zones per channel. addRect checks it against mShadowRect.size(), and saveData writes the
     * same 4 as the max region count.
     */
    private static final int MAX_RECT = 4;

    private MainActivityPrivacyMaskLayoutBinding mBinding;
    private PrivacyMaskAdapter mAdapter;
    private AlertDialog mDeleteTipDialog;
    private CommonTipDialog mCheckAlertDialog;
    /**
     * Row model for the list. Entry i describes the zone drawn by mShadowRect.get(i), with centre,
     * width and height as percentages of the image area and a colour index into mColor.
     */
    private List<PrivacyMaskInfo> mData;

    /**
     * Stored settings parsed in initBase. They are the baseline for compareWhetherSameOrNot and
     * the source for restoreData.
     */
    List<RemoteInfo.DevCoverSetting> mDevCoverSettings = null;

    /**
     * Overlay views in displayContainerFl, numbered 1..n by position. A view is added here at
     * once, while its mData entry is added only when addRect's posted runnable runs, so this list
     * is never shorter than mData.
     */
    private List<ShadowRectView> mShadowRect = new ArrayList<>();
    private ImageView[] mColorItem;
    private ImageView[] mColorItemBg;
    /**
     * Palette of three colours. The index order matches mColorItem and mColorItemBg, and
     * PrivacyMaskInfo colour indexes point into it.
     */
    private int[] mColor;
    /**
     * Selected palette index. It stays -1 until a colour is tapped or the first zone is laid out,
     * and updateRectColor does nothing while it is negative.
     */
    private int mCurrentIndex = -1;
    private int mCurrentChannel;
    private DevicePlayer mLivePlayer;
    private RenderPipe mRenderPipe;

    /**
     * Source video size in pixels. Zero means not yet known, and both add() and addRect's layout
     * runnable stop in that case.
     */
    private int mImageW,mImageH;

    /**
     * Lets onResume restart the player only once onSurfaceCreated has started it the first time.
     */
    private boolean mSurfaceCreated;

    /**
     * Allows exactly one delayed retry when the first frame comes without a frame size.
     */
    private boolean mRetryGetFrameSize = true;
    /**
     * Set by restoreData, so stored zones are restored once even though both the thumbnail
     * callback and the first frame can trigger it.
     */
    private boolean mIsRestore;
    protected SetOptionSession mSetSession;

    protected MonitorDevice mDevice;

    protected DeviceWrapper mDeviceWrapper;
    protected Options mDeviceOption;
    /**
     * Created in initBase on the creating thread and nulled in onDestroy. The null checks before
     * each post stop new work after destroy.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityPrivacyMaskLayoutBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        String uid = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mDeviceWrapper == null) {
            // finish() runs saveData here, which returns at once because mData is still null.
            finish();
            return;
        }

        mColor = new int[]{getResources().getColor(R.color.src_c26),
                getResources().getColor(R.color.src_c27),
                getResources().getColor(R.color.src_c28)};

        mColorItem = new ImageView[]{mBinding.privacyMaskColorOneIv,
                mBinding.privacyMaskColorTwoIv,
                mBinding.privacyMaskColorThreeIv};

        mColorItemBg = new ImageView[]{mBinding.privacyMaskColorOneBgIv,
                mBinding.privacyMaskColorTwoBgIv,
                mBinding.privacyMaskColorThreeBgIv};

        // initBase must run before initView, which uses mRenderPipe and mDevCoverSettings that
        // initBase sets.
        initBase();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSurfaceCreated && mLivePlayer != null) {
            mLivePlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLivePlayer != null) {
            mLivePlayer.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same delayed finish as the title back button.
        onClickBack(null);
    }

    @Override
    public void finish() {
        // Every way of closing the screen passes through here, so edits are saved on exit.
        saveData();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mLivePlayer != null) {
            mLivePlayer.release(true);
        }

        if (mHandler != null) {
            // Drops pending posts (delayed finish, frame-size retry, restore adds) so they cannot
            // run on a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mSurfaceCreated = false;
        super.onDestroy();
    }

    /**
     * 用户点击关闭按钮
     *
     * @param view
     */
    void onClickBack(View view) {
        if (mHandler != null) {
            // Finishes after 180 ms. After onDestroy the handler is null and the click does
            // nothing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 180);
        }
    }

    /**
     * 用户点击改变隐私遮罩背景色
     *
     * @param view 当前选中颜色
     */
    public void onChangeColor(View view) {
        // A view that is not one of the three swatches falls back to index 0.
        int selIndex = 0;
        if (view == mBinding.privacyMaskColorOneIv) {
            selIndex = 0;
        } else if (view == mBinding.privacyMaskColorTwoIv) {
            selIndex = 1;
        } else if (view == mBinding.privacyMaskColorThreeIv) {
            selIndex = 2;
        }
        mCurrentIndex = selIndex;
        // Applies the chosen colour to every existing zone, not only one.
        updateRectColor();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_privacy_set));
        mBinding.displayGlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the video view, so gestures reach only the overlay
                // zones.
                return true;
            }


        });
        //固定1:1比例
        mBinding.displayGlv.setViewAspect(1f);
        mRenderPipe.enableScroll(false);
        mRenderPipe.setSplit( 0);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        mBinding.privacyMaskColorOneIv.setOnClickListener(this::onChangeColor);
        mBinding.privacyMaskColorTwoIv.setOnClickListener(this::onChangeColor);
        mBinding.privacyMaskColorThreeIv.setOnClickListener(this::onChangeColor);
        mBinding.addPrivacyMaskTv.setOnClickListener(view -> add());
        mBinding.privacyAddTv.setOnClickListener(view -> add());
        mBinding.clearPrivacyMaskTv.setOnClickListener(view -> clear());
        initAdapter();

        mBinding.privacyDescriptionTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_privacy_Description));
        mBinding.privacyAddTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));
        mBinding.addPrivacyMaskTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_new_zone));
        mBinding.clearPrivacyMaskTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_onclick_clearance));


        // When the first stored setting already has regions, the top add button is shown instead
        // of the bottom one, the same swap addRect makes after a first add.
        if (mDevCoverSettings == null || mDevCoverSettings.isEmpty() || mDevCoverSettings.get(0).getRegions() == null || !(mDevCoverSettings.get(0).getRegions().size()>0)){
            //do nothing
        }else {
            mBinding.privacyMaskBottomAddLl.setVisibility(View.GONE);
            mBinding.privacyMaskAddLl.setVisibility(View.VISIBLE);
        }

        //获取封面
        String mediaKey = getDeviceMediaKey(mCurrentChannel);
        ThumbManager.getInstance().getThumb(mediaKey, mCurrentChannel, new ThumbManager.OnThumbCallback() {
            @Override
            public void onThumb(ThumbInfo thumbInfo) {
                // Uses the thumbnail's source size as the image size, so zones can be restored
                // before any video frame arrives. This happens only if restore has not already
                // run.
                if (!mIsRestore && thumbInfo!= null && thumbInfo.getSourceWidth() > 0 && thumbInfo.getSourceHeight() > 0)
                {
                    mImageW = thumbInfo.getSourceWidth();
                    mImageH = thumbInfo.getSourceHeight();
                    restoreData();
                }
            }
        });


        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) { // 阿拉伯适配
            View back = findViewById(R.id.common_title_back_fl);
            if (back != null) {
                back.setRotation(180);
            }
        }
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        // The cast holds because mData was just created as an ArrayList. The activity changes
        // mData and then notifies the adapter.
        mAdapter = new PrivacyMaskAdapter(this,(ArrayList<PrivacyMaskInfo>) mData);
        mBinding.privacyMaskRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.privacyMaskRv.setAdapter(mAdapter);
        mBinding.privacyMaskRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the last row gets a 58 dp bottom gap. All other rows get 8 dp.
                if (parent.getChildAdapterPosition(view) == (mData.size() - 1)) {
                    outRect.bottom = (int) DisplayUtil.dip2px(PrivacyMaskActivity.this,58);
                } else {
                    outRect.bottom = (int) DisplayUtil.dip2px(PrivacyMaskActivity.this,8);
                }
            }
        });
        mAdapter.setListener(mEditListener);
    }

    private void initBase() {

        mDevice = mDeviceWrapper.getDevice();
        mDeviceOption = mDevice.getOptions();
        // saveData later writes the edited areas into this session.
        mSetSession = mDeviceOption.restoreSession();
        mCurrentChannel = getIntent().getIntExtra("channel", 0);
        mHandler = new Handler();

        String videoJsonStr = mDeviceOption.getVideoCoverAreas(true);
        // The JSON is read as a list of per-channel settings. Only the first element is compared
        // on save.
        mDevCoverSettings = JAGson.getInstance().fromJson(videoJsonStr,new TypeToken<List<RemoteInfo.DevCoverSetting>>() {}.getType());

        // The player is keyed by the display view's hash code and bound to that view's render
        // pipe.
        mLivePlayer = (DevicePlayer) mDevice.createLivePlayer(mBinding.displayGlv.hashCode());
        mRenderPipe = mLivePlayer.bindSurfaceView(mBinding.displayGlv);
        mRenderPipe.setSurfaceCallback(this);
        mLivePlayer.setOnRenderedFirstFrameListener(this);
        mLivePlayer.setOnPlayErrorListener(this);
        // Turns on the stream state for the current channel only.
        Map<Integer, Boolean> streamStateMap = new ArrayMap<>();
        streamStateMap.put(mCurrentChannel, true);
        Map<Object, Object> channelStreamMode = new ArrayMap<>();
        channelStreamMode.put("PROP_CHANNEL", 0);
        channelStreamMode.put("PROP_STREAM_MODE", 0);
        mLivePlayer.getProperty()
                .put("PROP_STREAM_STATE", streamStateMap)
                .put("PROP_STREAM_MODE", channelStreamMode)
                .commit();
    }

    //更新展示框的颜色
    private void updateRectColor() {
        // With no selected colour or no zones, even the palette highlight stays unchanged.
        if (mCurrentIndex < 0 || mData.size() == 0) {
            return;
        }

        for (int i = 0; i < mColorItem.length; i++) {
            ViewGroup.LayoutParams mParam = mColorItem[i].getLayoutParams();
            // The selected swatch grows from 16 dp to 18 dp and shows its background ring. The
            // others shrink back and hide the ring.
            int dp = (int) DisplayUtil.dip2px(this, 16);
            if (i == mCurrentIndex) {
                dp = (int) DisplayUtil.dip2px(this, 18);
                mColorItemBg[i].setVisibility(View.VISIBLE);
            } else {
                mColorItemBg[i].setVisibility(View.GONE);
            }
            mParam.height = dp;
            mParam.width = dp;
            mColorItem[i].setLayoutParams(mParam);
        }

        // Indexes mShadowRect by mData positions, which is valid because mShadowRect is never
        // shorter than mData.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setColorIndex(mCurrentIndex);
            mShadowRect.get(i).setBackgroundColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).setBorderColor(addAlpha(mColor[mCurrentIndex]));
            mShadowRect.get(i).invalidate();
        }
    }

    private void saveData() {
        if (mData == null) {
            return;
        }
        List<RemoteInfo.Regions> mRegionList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            RemoteInfo.Regions mRegions = new RemoteInfo.Regions();
            PrivacyMaskInfo mItem = mData.get(i);
            mRegions.setRegionX(mItem.getCenterX());
            mRegions.setRegionY(mItem.getCenterY());
            mRegions.setRegionW(mItem.getRectW());
            mRegions.setRegionH(mItem.getRectH());
            // Drops the first two hex digits (the alpha byte). For example, 0xFF26A69A gives
            // "ff26a69a" and then "26a69a", the form parseColorIndex matches later.
            mRegions.setRegionColor(Integer.toHexString(mColor[mItem.getColorIndex()]).substring(2));
            mRegionList.add(mRegions);
        }
        // Nothing is written when the zones equal the stored ones, so an untouched screen sends no
        // change.
        if (compareWhetherSameOrNot(mRegionList)){
            return;
        }
        RemoteInfo.DevCoverSetting devCoverSetting = new RemoteInfo.DevCoverSetting();
        devCoverSetting.setChannelNum(mCurrentChannel);
        // Same limit as MAX_RECT.
        devCoverSetting.setMaxRegion(4);
        // An empty region list saves the channel as disabled.
        boolean isPrivateEnabled = !mRegionList.isEmpty();
        devCoverSetting.setEnabled(isPrivateEnabled);
        devCoverSetting.setRegions(mRegionList);
        List<RemoteInfo.DevCoverSetting> devCoverSettingList = new ArrayList<>();
        devCoverSettingList.add(devCoverSetting);
        String devCoverSettingJson = JAGson.getInstance().toJson(devCoverSettingList);
        mSetSession.setVideoCoverAreas(devCoverSettingJson);
    }

    private boolean compareWhetherSameOrNot(List<RemoteInfo.Regions> mRegionList){
        // Compares against the first stored setting only. Sizes must match, and each old region
        // must equal some new region by Regions.equals.
        if (mDevCoverSettings != null && !mDevCoverSettings.isEmpty() && mDevCoverSettings.get(0).getRegions() != null){
            List<RemoteInfo.Regions> oldRegionList = mDevCoverSettings.get(0).getRegions();
            if (oldRegionList.size() != mRegionList.size()){
                return false;
            }else {
                boolean whetherSame = false;
                // Matching is by membership, not by count, so old [A, A] and new [A, B] count as
                // the same.
                for (RemoteInfo.Regions oldRegions:oldRegionList){
                    whetherSame = false;
                    for (RemoteInfo.Regions newRegions:mRegionList){
                        if (oldRegions.equals(newRegions)){
                            whetherSame = true;
                        }
                    }
                    if (!whetherSame){
                        return false;
                    }
                }
                return true;
            }
        }else if (mRegionList.isEmpty()){
            return true;
        }else {
            return false;
        }
    }


    /**
     * 添加隐私遮罩框
     *
     * @param x 矩形X坐标 单位为屏幕原始宽度百分比，比如50%传50
     * @param y 矩形y坐标 单位为屏幕原始高度百分比，比如50%传50
     * @param w 矩形宽 单位为屏幕原始宽度百分比，比如50%传50
     * @param h 矩形高 单位为屏幕原始高度百分比，比如50%传50
     */
    private void addRect(final boolean isEdit, final float x, final float y, final float w, final float h, final int colorIndex) {
        // Counts views, including ones whose layout runnable has not run yet.
        if (mShadowRect.size() >= MAX_RECT) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
            return;
        }

        // The view fills the whole container. The image area inside it is worked out once the view
        // is measured.
        final ShadowRectView rect = new ShadowRectView(this);
        rect.setBackgroundColor(addAlpha(mColor[colorIndex]));
        rect.setBorderColor(addAlpha(mColor[colorIndex]));
        rect.switchStatus(isEdit ? 1 : 2);
        //尺寸确定之前先隐藏
        rect.setVisibility(View.INVISIBLE);
        //这里需要在view被绘制好之后在执行属性填充，不然定不下中心点，会跑偏
        rect.post(new Runnable() {
            @Override
            public void run() {
                float rectW = rect.getMeasuredWidth();
                float rectH = rect.getMeasuredHeight();
                // If either size is unknown, the view stays invisible and gets no mData entry.
                if (mImageW == 0 || mImageH == 0 || rectW == 0 || rectH == 0) {
                    return;
                }
                float resultW,resultH;
                // Fits the image's aspect ratio inside the view. For a 1920x1080 image in a
                // 1000x1000 view, 1920*1000 > 1080*1000, so resultW=1000 and
                // resultH=1080*1000/1920=562.5.
                if (mImageW*rectH < mImageH*rectW) {
                   resultW = mImageW*rectH/mImageH;
                   resultH = rectH;
                } else if (mImageW*rectH > mImageH*rectW){
                    resultH = mImageH*rectW/mImageW;
                    resultW = rectW;
                }else{
                    resultW = rectW;
                    resultH = rectH;
                }

                rect.setMaxWidth(resultW);
                rect.setMaxHeight(resultH);

                // The smallest zone is 20% of the image width and 15% of its height, the same as
                // the default size set below.
                rect.setMinWidth(rect.getMaxWidth() * 0.2f);
                rect.setMinHeight(rect.getMaxHeight() * 0.15f);

                // Margins of the letterboxed image inside the view. In the 1000x1000 example, X is
                // 0 and Y is (1000-562.5)/2=218.75.
                rect.setMinOffsetX(rectW/2 - resultW/2);
                rect.setMinOffsetY(rectH/2 - resultH/2);

                PrivacyMaskInfo info = new PrivacyMaskInfo();

                // mData keeps percentages of the image area, as onRectChange does: the default zone is
                // the smallest one, centred half its size from the top-left corner.
                info.setCenterX(10);
                info.setCenterY(7.5f);

                info.setRectW(20);
                info.setRectH(15);

                info.setColorIndex(colorIndex);

                info.setStatus(isEdit ? 1 : 2);

                // Negative arguments, which add() always passes, keep the defaults. Stored values
                // from restoreData are applied as given.
                if (x >= 0) {
                    // Percent to pixels. With x=50, maxWidth 1000 and minOffsetX 0, the offset is
                    // 500. onRectChange reverses this.
                    float centerX = x / 100f * rect.getMaxWidth() + rect.getMinOffsetX();
                    rect.setOffsetX(centerX);
                    info.setCenterX(x);
                }

                if (y >= 0) {
                    float centerY = y / 100f * rect.getMaxHeight() + rect.getMinOffsetY();
                    rect.setOffsetY(centerY);
                    info.setCenterY(y);
                }

                if (w >= 0) {
                    float width = w / 100f * rect.getMaxWidth();
                    rect.setRectWidth(width);
                    info.setRectW(w);
                }
                if (h >= 0) {
                    float height = h / 100f * rect.getMaxHeight();
                    rect.setRectHeight(height);
                    info.setRectH(h);
                }

                // Only here does the zone get its row, after its view was already appended to
                // mShadowRect.
                mData.add(info);
                mBinding.privacyMaskLl.setVisibility(View.VISIBLE);

                mAdapter.notifyDataSetChanged();
                rect.resetRect();

                // The first zone laid out selects its own colour and highlights that swatch.
                if (mCurrentIndex < 0) {
                    mCurrentIndex = colorIndex;
                    updateRectColor();
                }
                rect.setVisibility(View.VISIBLE);
            }
        });

        rect.setListener(mTouchListener);
        mShadowRect.add(rect);
        // The label is the 1-based position, counted after the append.
        rect.setContent("" + mShadowRect.size());
        ViewGroup.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.displayContainerFl.addView(rect, p);

        // After the first zone, the bottom add button is swapped for the top one.
        if (mBinding.privacyMaskBottomAddLl.getVisibility() ==  View.VISIBLE){
            mBinding.privacyMaskBottomAddLl.setVisibility(View.GONE);
            mBinding.privacyMaskAddLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * index addresses both mData and mShadowRect. The rest are renumbered so labels stay 1..n.
     */
    public void deleteRect(int index) {
        mData.remove(index);
        mAdapter.notifyItemRemoved(index);
        mAdapter.notifyDataSetChanged();

        if (mData.size() == 0) {
            mBinding.privacyMaskLl.setVisibility(View.GONE);
            mBinding.privacyMaskBottomAddLl.setVisibility(View.VISIBLE);
            mBinding.privacyMaskAddLl.setVisibility(View.GONE);
        }

        ShadowRectView rect = mShadowRect.remove(index);
        for (int i = 0; i < mShadowRect.size(); i++) {
            mShadowRect.get(i).setContent("" + (i + 1));
        }
        // Detaches the listener before removal so the removed view sends no more edits.
        rect.setListener(null);
        mBinding.displayContainerFl.removeView(rect);
    }

    public void deleteAllRect() {
        mData.clear();
        mAdapter.notifyDataSetChanged();

        mBinding.privacyMaskLl.setVisibility(View.GONE);
        mBinding.privacyMaskBottomAddLl.setVisibility(View.VISIBLE);
        mBinding.privacyMaskAddLl.setVisibility(View.GONE);

        // Removes every view from the container before emptying the list.
        for (int i = 0; i < mShadowRect.size(); i++) {
            ShadowRectView rect = mShadowRect.get(i);
            rect.setListener(null);
            mBinding.displayContainerFl.removeView(rect);
        }
        mShadowRect.clear();
    }

    public void add() {
        // Adding waits until the image size is known from a thumbnail or frame. The colour is the
        // selected one, or 0 if none is selected.
        if (mImageW == 0 || mImageH == 0){
            return;
        }
        addRect(true, -1, -1, -1, -1,mCurrentIndex < 0 ? 0 : mCurrentIndex);
    }

    public void clear() {
        // The confirmation only appears when there is something to clear.
        if (mData.size() == 0) {
            return;
        }
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        // The dialog and its listener are built once and reused on later calls.
        if (mCheckAlertDialog == null) {
            mCheckAlertDialog = new CommonTipDialog(this);
            mCheckAlertDialog.show();
            mCheckAlertDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_setting_preview_Clear));
            mCheckAlertDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c34));
            mCheckAlertDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mCheckAlertDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_clear_all_privacy_zone));
            mCheckAlertDialog.setContentMargins(-1, 40, -1, 46);
            mCheckAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    deleteAllRect();
                }

                @Override
                public void cancel(View view) {
                    mCheckAlertDialog.dismiss();
                }

                @Override
                public void dismiss(boolean byUser) {

                }

            });
        } else {
            mCheckAlertDialog.show();
        }
    }

    private void showDeleteTipDialog(final ShadowRectView rect) {
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new AlertDialog(this);
        }
        // The listener is set again on each call so it captures this call's rect. The dialog
        // itself is reused.
        mDeleteTipDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
            @Override
            public void onAlertDialogClick(View alertDialog) {
                if (alertDialog == mDeleteTipDialog.confirmBtn) {
                    int index = 0;
                    // Finds the rect's current position, since deletions shift indexes. It falls
                    // back to 0 if the rect is not found.
                    for (int i = 0; i < mShadowRect.size(); i++) {
                        if (rect == mShadowRect.get(i)) {
                            index = i;
                            break;
                        }
                    }
                    deleteRect(index);
                }
            }
        });

        mDeleteTipDialog.show();
        mDeleteTipDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
        mDeleteTipDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_delete));
        mDeleteTipDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_delete_area));
        mDeleteTipDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c29));
    }

    private void restoreData() {
        // Set first, so a later thumbnail or first frame does not restore a second time.
        mIsRestore = true;
        if (mDevCoverSettings == null || mDevCoverSettings.isEmpty()){
            //do nothing
        }else {
            for (RemoteInfo.DevCoverSetting devCoverSetting:mDevCoverSettings){
                List<RemoteInfo.Regions> RegionList = devCoverSetting.getRegions();
                if (RegionList == null || RegionList.size() == 0){
                    continue;
                }
                for(int i=0;i<RegionList.size();i++){
                    final PrivacyMaskInfo maskInfo = new PrivacyMaskInfo();
                    maskInfo.setCenterX(RegionList.get(i).getRegionX());
                    maskInfo.setCenterY(RegionList.get(i).getRegionY());
                    // Parsed by matching the stored hex against the palette.
                    int index = parseColorIndex(RegionList.get(i).getRegionColor());
                    maskInfo.setColorIndex(index);
                    maskInfo.setRectW(RegionList.get(i).getRegionW());
                    maskInfo.setRectH(RegionList.get(i).getRegionH());
                    if (mHandler != null) {
                        // Each zone is added through a posted message, so zones are added in list
                        // order after the current callback returns.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                addRect(false, maskInfo.getCenterX(), maskInfo.getCenterY(), maskInfo.getRectW(), maskInfo.getRectH(), maskInfo.getColorIndex());
                            }
                        });
                    }

                }
                //只恢复第一组有区域的设置
                break;
            }
        }
    }

    private int parseColorIndex(String color) {
        if (TextUtils.isEmpty(color)){
            return 0;
        }
        for (int i=0; i<mColor.length; i++) {
            // The match is case-insensitive containment. Stored "26A69A" matches palette hex
            // "ff26a69a". Empty or unmatched colours map to 0.
            if (Integer.toHexString(mColor[i]).toUpperCase().contains(color.toUpperCase())){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onSurfaceCreated(int width, int height) {
        // Marks the surface ready so onResume may restart playback.
        mSurfaceCreated = true;
        mRenderPipe.setScreenCount(mDeviceWrapper.getChannelCount());
        mRenderPipe.setBorderColor(0);
        mRenderPipe.enableKeepAspect(true, mCurrentChannel);
        mRenderPipe.showLoading(mCurrentChannel);
        mRenderPipe.disableOSDTexture();
        // Channel 0 needs no explicit screen selection.
        if (mCurrentChannel > 0) {
            mRenderPipe.selectScreen(mCurrentChannel);
        }
        if (mLivePlayer != null) {
            mLivePlayer.start();
        }

        // Starts a connection only when the channel is neither connected nor connecting.
        if (!mDevice.isConnected(mCurrentChannel) && !mDevice.isConnecting(mCurrentChannel)) {
            mDevice.connect(mCurrentChannel);
        }
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int groupCount) {
        if (!mIsRestore) {
            // Tries the render pipe's frame size first, then the player's.
            Size frameSize = mRenderPipe.getFrameSize(channel);
            if (frameSize == null) {
                frameSize = mLivePlayer.getFrameSize(channel);
            }
            if (frameSize == null) {
                // Retries once after 800 ms. After that single retry, further misses just return.
                if (mRetryGetFrameSize) {
                    mRetryGetFrameSize = false;
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRenderedFirstFrame(device, channel, groupCount);
                            }
                        }, 800);
                    }
                }
                return;
            }
            mImageW = frameSize.getWidth();
            mImageH = frameSize.getHeight();
            restoreData();
            mRenderPipe.dismissLoading(channel);
        } else {
            mRenderPipe.dismissLoading(channel);
        }
    }

    @Override
    public void onPlayError(MonitorDevice device, int error, int index) {
        // Error code 10 is the only one that removes the loading indicator.
        if (error == 10) {
            mRenderPipe.dismissLoading(mCurrentChannel);
        }
    }

    private String getDeviceMediaKey(int mChannel) {
        // Devices where isIPDDNSDev() is true are keyed by device id. All others use getEseeid().
        // The channel does not affect the key.
        if (mDeviceWrapper.isIPDDNSDev()) {
            return String.valueOf(mDeviceWrapper.getInfo().getDevice_id());
        } else {
            return mDeviceWrapper.getInfo().getEseeid();
        }
    }

    /**
     * Receives drags, resizes and taps from the overlay views and writes them back into the
     * matching mData row.
     */
    final ShadowRectView.OnTouchEventListener mTouchListener = new ShadowRectView.OnTouchEventListener() {
        @Override
        public void onRectChange(ShadowRectView view) {
            //中心点
            float centerX = (view.getOffsetX() - view.getMinOffsetX()) * 100.0f / view.getMaxWidth();
            // Converts pixels back to percentages. An offset of 500 with minOffsetX 0 and maxWidth
            // 1000 gives 50.
            float centerY = (view.getOffsetY() - view.getMinOffsetY()) * 100.0f/ view.getMaxHeight();

            //宽高
            float targetWidth = view.getRectScaleX()*100;
            // The scale is treated as a fraction of the image area, so 0.2 becomes 20.
            float targetHeight = view.getRectScaleY()*100;
            for (int i = 0; i < mShadowRect.size(); i++) {
                // The size check skips views whose row has not been added yet.
                if (mShadowRect.get(i) == view && mData.size() > i){
                    mData.get(i).setCenterX(centerX);
                    mData.get(i).setCenterY(centerY);
                    mData.get(i).setRectW(targetWidth);
                    mData.get(i).setRectH(targetHeight);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public void onClickEdit(ShadowRectView view) {
            // Status 1 is the value addRect uses for isEdit. It moves to status 2 here, and a tap
            // in any other status asks whether to delete.
            if (view.getCurrentStatus() == 1) {
                view.switchStatus(2);
                int index = 0;
                for (int i = 0; i < mShadowRect.size(); i++) {
                    if (view == mShadowRect.get(i)) {
                        index = i;
                        break;
                    }
                }
                // index falls back to 0 if the view is not found.
                mData.get(index).setStatus(2);
                mAdapter.notifyItemChanged(index);
            } else {
                showDeleteTipDialog(view);
            }
        }
    };

    /**
     * Callbacks from list rows. pos indexes both mData and mShadowRect.
     */
    PrivacyMaskAdapter.OnEditListener mEditListener = new PrivacyMaskAdapter.OnEditListener() {
        @Override
        public void onEdit(int pos) {
            mData.get(pos).setStatus(1);
            mAdapter.notifyItemChanged(pos);
            mShadowRect.get(pos).switchStatus(1);
        }

        @Override
        public void onColorChange(int pos, int colorIndex) {
            // Recolours only this zone, while the palette swatches recolour all zones.
            mData.get(pos).setColorIndex(colorIndex);
            mAdapter.notifyItemChanged(pos);

            mShadowRect.get(pos).setBackgroundColor(addAlpha(mColor[colorIndex]));
            mShadowRect.get(pos).setBorderColor(addAlpha(mColor[colorIndex]));
        }
    };

    private int addAlpha(int color) {
        // Caps the alpha byte at 0x7B while keeping RGB. For example, 0xFF123456 becomes
        // 0x7B123456, so zones stay about half transparent.
        color &= 0x7bffffff;
        return color;
    }
}
