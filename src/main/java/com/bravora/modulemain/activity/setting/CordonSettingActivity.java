/*
 * Screen for editing a device's motion-detection setting, either as a grid of selectable cells or
 * as drawn warning lines, over live video from that device. onCreate finds the device by its uid
 * extra, and initBase builds the player and reads the saved mode. initView sizes the video box to
 * the stream's aspect and wires the controls. Once the surface exists the player starts, and the
 * first rendered frame sizes the JAGridView, loads the saved cells and lines, and after 500 ms
 * marks the grid as ready. On exit, updateData writes the mode, a per-row bitmask of cells and
 * percentage line coordinates into the SetOptionSession, and the activity finishes with RESULT_OK.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySettingCordonLayoutBinding;
import com.bravora.modulemain.dialog.DeleteLineTipDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleMain.CordonSettingActivity)
public class CordonSettingActivity extends BaseActivity implements SurfaceCallback, OnPlayErrorListener,
        OnRenderedFirstFrameListener{

    private final String TAG = CordonSettingActivity.class.getSimpleName();
    public static final String BUNDLE_REMOTE_INFO = "remote_info";
    /**
     * Values held in mOriginMode and mCurrentMode: RECT edits the cell grid, LINE edits warning
     * lines.
     */
    public static final int CORDON_MODE_RECT = 1;
    public static final int CORDON_MODE_LINE = 2;
    private MainActivitySettingCordonLayoutBinding mBinding;

    /**
     * Motion type strings exchanged with the device options: initBase reads one, and updateData
     * writes one back for the current mode.
     */
    private final String REGION_MODE = "region";
    private final String LINE_MODE = "line";
    //原始模式
    private int mOriginMode = CORDON_MODE_RECT;
    //当前模式
    private int mCurrentMode = CORDON_MODE_RECT;
    /**
     * Becomes true only in the runnable that onRenderedFirstFrame posts; until then onBack saves
     * directly without checking for an empty selection.
     */
    private boolean mInitGridView = false;
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private CommonTipDialog mCheckAlertDialog;
    private DeleteLineTipDialog mDeleteTipDialog;

    /**
     * Exit warning dialog, built and styled once in showMonitorBackDialog.
     */
    private CommonTipDialog mTipsDialog;
    /**
     * Set in onSurfaceCreated so onResume restarts playback only when a surface already exists.
     */
    private boolean mSurfaceCreated;

    protected MonitorDevice mDevice;
    protected DeviceWrapper mDeviceWrapper;
    protected DevicePlayer mLivePlayer;
    /**
     * mDeviceOption supplies saved values, while mSetSession, restored from it in initBase,
     * collects the edits written by updateData and by the clear confirmation.
     */
    protected Options mDeviceOption;
    protected SetOptionSession mSetSession;
    protected RenderPipe mRenderPipe;
    /**
     * Created in initView on the main looper; showGuide and onRenderedFirstFrame use it, so
     * initView must have reached that point first.
     */
    private Handler mHandler;
    /**
     * One shared instance, so removeCallbacks in showGuide can cancel exactly the pending
     * auto-hide.
     */
    private final Runnable mHideGuideRunnable = () -> showGuide(false);
    /**
     * Video size from the options; both must be positive for initView to resize the video box.
     */
    private int mVideoWidth;
    private int mVideoHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingCordonLayoutBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        // An absent or unknown uid leaves mDeviceWrapper null, and the activity finishes before
        // any player exists, which is why the lifecycle methods check mLivePlayer for null.
        String uid = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);

        if (mDeviceWrapper == null) {
            finish();
            return;
        }
        // initBase must run first because initView uses mRenderPipe and mDeviceOption, which it
        // creates.
        initBase();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // On first launch the surface callback starts the player instead; this branch covers
        // returning from the background.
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
        if (mLivePlayer != null) {
            mLivePlayer.release(true);
        }
        if (mHandler != null){
            // Clears every pending post, including the guide auto-hide and the delayed grid-ready
            // runnable, so none touches views after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same empty-check and save path as the title back
        // button.
        onBack();
    }

    private void initBase() {
        mDevice = mDeviceWrapper.getDevice();

        mDeviceOption = mDevice.getOptions();
        // Edits are collected in this session, separate from the values read through
        // mDeviceOption.
        mSetSession = mDeviceOption.restoreSession();

        // The player is keyed by the display view's hash code and then bound to that same view,
        // which yields the render pipe.
        mLivePlayer = (DevicePlayer) mDevice.createLivePlayer(mBinding.displayView.hashCode());
        mRenderPipe = mLivePlayer.bindSurfaceView(mBinding.displayView);
        //Surface的回调监听（主要是SurfaceCreate和SurfaceDestroy）
        mRenderPipe.setSurfaceCallback(this);
        //首帧渲染监听
        mLivePlayer.setOnRenderedFirstFrameListener(this);
        mLivePlayer.setOnPlayErrorListener(this);
        // The property chain is applied by commit(); both maps are anonymous HashMap subclasses
        // filled in instance initializers.
        mLivePlayer.getProperty().put("PROP_STREAM_STATE", new HashMap<Integer, Object>(){{put(0, true);}})
                .put("PROP_STREAM_MODE", new HashMap<String, Object>(){{
                    put("PROP_CHANNEL", 0);
                    put("PROP_STREAM_MODE", 0);
                }})
                .commit();
        String type = mDeviceOption.getMotionType(true);

        // Only the line type switches both modes to line; any other value, null included, keeps
        // rect, since equals is called on the constant.
        if (LINE_MODE.equals(type)) {
            mCurrentMode = CORDON_MODE_LINE;
            mOriginMode = CORDON_MODE_LINE;
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_mode));
        mBinding.settingCordonMotionAreaTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_motion_area_set));
        mBinding.settingCordonNoMotionAreaTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_no_motion_detection_area));
        mBinding.cordonHelpTv.setText(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));
        mBinding.cordonResetRegionTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_onclick_clearance));
        mBinding.cordonSelectAllRegionTv.setText(getSourceString(SrcStringManager.SRC_selectAll));


        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onBack());
        mBinding.changeRectModeLl.setOnClickListener(this::onChangeMode);
        mBinding.changeLineModeLl.setOnClickListener(this::onChangeMode);
        mBinding.cordonHelpTv.setOnClickListener(v -> onHelp());
        mBinding.cordonResetRegionTv.setOnClickListener(v -> onReset());
        mBinding.cordonSelectAllRegionTv.setOnClickListener(v -> onSelectAll());
        mBinding.contentViewGuideRl.setOnClickListener(v -> onClickGuide());

        // The clear button stays disabled until the grid is loaded and its contents are known.
        setButtonEnable(false);
        //设置为不响应手指触摸
        mBinding.displayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //设置播放器不缩放 原始比例展示
        mRenderPipe.enableScroll(false);

        // The handler is created before the early returns below, so guide and grid-ready posts
        // work even when the resolution is unknown.
        mHandler = new Handler(Looper.getMainLooper());
        //动态调整播放框大小
        Integer[] resolution = mDeviceOption.getVideoResolution();
        // Returning early skips everything below, including the grid callback and updateView.
        if (null == resolution) {
            return;
        }

        mVideoWidth = resolution[0];
        mVideoHeight = resolution[1];
        // A zero or negative dimension also leaves the video box at its layout size and skips the
        // grid setup.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Float division keeps the ratio before truncation: a 1080 px wide screen with 1920x1080
        // video gives 1080 / 1920 * 1080 = 607.5, stored as 607.
        int height = (int) ((float) width / mVideoWidth * mVideoHeight);
        // The cast requires the video box's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.contentViewFl.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mBinding.contentViewFl.setLayoutParams(layoutParams);
        mBinding.displayView.setViewAspect(1.0f);
        mRenderPipe.enableScroll(false);
        // 隐藏分屏，只显示一个
        mRenderPipe.setSplit(0);

        mBinding.changeRectModeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_motion_area_set));
        mBinding.changeLineModeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_warn_line));

        // Registered only on this path, so without a valid resolution the grid reports no line
        // limits, deletions or cell changes.
        mBinding.gridView.setCallback(mGridViewCallback);
        updateView();
        if (mCurrentMode == CORDON_MODE_RECT){
            mBinding.gridView.syncGridItemStatus();
        }
    }

    /**
     * Saves the screen's state into mSetSession; it is called only just before finishing.
     */
    private void updateData() {
        // The motion type is written before the size check, so it is saved even when the grid was
        // never measured.
        String type = mCurrentMode == CORDON_MODE_LINE ? LINE_MODE : REGION_MODE;
        mSetSession.setMotionType(type);
        // An unmeasured grid writes neither cells nor lines, because the line scaling below
        // divides by its size.
        if (mBinding.gridView.getMeasuredHeight() == 0 || mBinding.gridView.getMeasuredWidth() == 0) {
            return;
        }

        //处理禁止区域设置
        //row
        Integer[] motionAreaRect = mDeviceOption.getMotionAreaRect();
        List<Long> motionArrayGrid = new ArrayList<>();
        List<JAGridView.GridItem> itemList = mBinding.gridView.getGridItem();
        int currentIndex = 0;
        // Index 0 of motionAreaRect is the row count and index 1 the column count; items are read
        // row by row, so the grid must hold at least rows × cols items.
        for (int i = 0; i < motionAreaRect[0]; i++) {
            //col
            long motionAreaValue = 0;
            for (int j = 0; j < motionAreaRect[1]; j++) {
                // 11: 选中状态
                if (itemList.get(currentIndex).getStatus() == 11) {
                    // Each selected cell sets one bit, with the leftmost column highest. With 4
                    // columns and cells 0 and 2 selected, this gives 8 + 2 = 10. The column count
                    // must not exceed 64, since Java masks long shift distances to six bits.
                    motionAreaValue = motionAreaValue + (1L << motionAreaRect[1] - 1 - j);
                }
                currentIndex++;
            }
            motionArrayGrid.add(motionAreaValue);
        }
        // Serialized as a JSON array with one long per row, for example [10,0,0].
        String motionGridStr = JAGson.getInstance().toJson(motionArrayGrid);
        //保存区域配置
        mSetSession.setMotionAreaGrid(motionGridStr);
        //绊线设置
        List<RemoteInfo.LineClass> lines = new ArrayList<>();
        if (mCurrentMode == CORDON_MODE_LINE) {
            List<JAGridView.LineItem> lineItemList = mBinding.gridView.getLineItem();
            RemoteInfo.LineClass line;
            for (JAGridView.LineItem lineItem : lineItemList) {
                line = new RemoteInfo.LineClass();
                // Points are stored as percentages of the grid size: x = 540 on a 1080 px wide
                // grid becomes 540 * 100 / 1080 = 50.
                line.setBeginX(lineItem.getStartPoint().x * 100 / mBinding.gridView.getMeasuredWidth());
                line.setBeginY(lineItem.getStartPoint().y * 100 / mBinding.gridView.getMeasuredHeight());
                line.setEndX(lineItem.getEndPoint().x * 100 / mBinding.gridView.getMeasuredWidth());
                line.setEndY(lineItem.getEndPoint().y * 100 / mBinding.gridView.getMeasuredHeight());
                lines.add(line);
            }
        }
        String linesStr = JAGson.getInstance().toJson(lines);
        mSetSession.setMotionAreaLine(linesStr);
    }

    private void initData() {
        // Cells load at once; lines must wait for layout because their positions scale with the
        // measured grid size.
        initMotionArea();
        //方便计算位置
        mBinding.gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered until a pass reports a positive size.
                if (mBinding.gridView.getMeasuredWidth() <= 0 || mBinding.gridView.getMeasuredHeight() <= 0) {
                    return;
                }
                List<JAGridView.LineItem> lineItemList = mBinding.gridView.getLineItem();

                // If parsing yields null, the method returns before the listener is removed, so
                // the next layout pass tries again.
                String linesStr = mDeviceOption.getMotionAreaLine(true);
                List<RemoteInfo.LineClass> lines = JAGson.getInstance().fromJson(linesStr, new TypeToken<List<RemoteInfo.LineClass>>() {
                }.getType());
                if (lines == null) {
                    return;
                }
                for (int i = 0; i < lines.size(); i++) {
                    JAGridView.LineItem lineItem = new JAGridView.LineItem();
                    RemoteInfo.LineClass remoteLine = lines.get(i);
                    // Inverse of the scaling in updateData: 50 becomes 50 / 100f * 1080 = 540 px.
                    lineItem.setStartPoint(new PointF(remoteLine.getBeginX() / 100f * mBinding.gridView.getMeasuredWidth(), remoteLine.getBeginY() / 100f * mBinding.gridView.getMeasuredHeight()));
                    lineItem.setEndPoint(new PointF(remoteLine.getEndX() / 100f * mBinding.gridView.getMeasuredWidth(), remoteLine.getEndY() / 100f * mBinding.gridView.getMeasuredHeight()));
                    // Parsed lines are appended to the list returned by getLineItem, which is what
                    // the grid draws and what updateData later reads.
                    lineItemList.add(lineItem);
                }
                // Line mode is enabled again after loading, so the grid applies it with the loaded
                // lines.
                if (mCurrentMode == CORDON_MODE_LINE) {
                    mBinding.gridView.enableCordonMode(true);
                }
                // Removed after one successful load so later layout passes do not add the same
                // lines again.
                mBinding.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The grid is shown from the start, so a layout is asked for to run the listener above.
        mBinding.gridView.requestLayout();
    }

    private void initMotionArea() {
        List<JAGridView.GridItem> itemList = mBinding.gridView.getGridItem();
        // An empty item list means the grid has not built its cells yet; nothing is loaded.
        if (itemList.size() == 0) {
            return;
        }
        Integer[] motionAreaRect = mDeviceOption.getMotionAreaRect();
        //row x col 行x列
        List<Long> motionArrayGrid = mDeviceOption.getMotionAreaGrid(true);
        int currentIndex = 0;
        for (int i = 0; i < motionAreaRect[0]; i++) {
            long motionRow = motionArrayGrid.get(i);
            //col
            for (int j = 0; j < motionAreaRect[1]; j++) {
                // Decodes the bitmask from updateData. With 4 columns and row value 10, j=0 gives
                // 10>>3&1 = 1 (selected), j=1 gives 0, j=2 gives 1 and j=3 gives 0.
                boolean isSelect = (((motionRow) >> (motionAreaRect[1] - 1 - j)) & 1) == 1;
                JAGridView.GridItem gridItem = itemList.get(currentIndex);

                // 11: 选中状态, 10: 未选中状态
                if (isSelect) {
                    gridItem.setStatus(11);
                } else {
                    gridItem.setStatus(10);
                }
                currentIndex++;
            }
        }
        // Forces a redraw, since only item statuses were changed.
        mBinding.gridView.invalidate();
    }

    private void updateView() {
        // Rect mode shows the rect check mark and the select-all control and turns cordon drawing
        // off; line mode shows the help link and turns cordon drawing on.
        if (mCurrentMode == CORDON_MODE_RECT) {
            mBinding.changeRectModeIv.setVisibility(View.VISIBLE);
            mBinding.changeLineModeIv.setVisibility(View.GONE);

            mBinding.gridView.enableCordonMode(false);
            mBinding.cordonHelpTv.setVisibility(View.GONE);
            mBinding.cordonSelectAllRegionFl.setVisibility(View.VISIBLE);
        } else {
            mBinding.changeRectModeIv.setVisibility(View.GONE);
            mBinding.changeLineModeIv.setVisibility(View.VISIBLE);

            mBinding.gridView.enableCordonMode(true);
            mBinding.cordonHelpTv.setVisibility(View.VISIBLE);
            mBinding.cordonSelectAllRegionFl.setVisibility(View.GONE);
        }
    }

    private void setButtonEnable(boolean enable){
        // Half alpha marks the disabled state; the enabled flag also serves as the "has content"
        // signal that onBack reads.
        mBinding.cordonResetRegionTv.setAlpha(enable ? 1 : 0.5f);
        mBinding.cordonResetRegionTv.setEnabled(enable);
    }

    void onBack() {
        // 判断进行清空操作
        if (mInitGridView && !mBinding.cordonResetRegionTv.isEnabled()) {
            if (mCurrentMode == CORDON_MODE_RECT) {
                showMonitorBackDialog(getSourceString(SrcStringManager.SRC_cloud_tips_cozy), getSourceString(SrcStringManager.SRC_devicesetting_motion_detection_area_empty_prompt));
            } else {
                showMonitorBackDialog(getSourceString(SrcStringManager.SRC_cloud_tips_cozy), getSourceString(SrcStringManager.SRC_devicesetting_cordon_empty_prompt));
            }
        } else {
            updateData();
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onChangeMode(View v) {
        // Tapping the mode that is already active does nothing.
        if (v.getId() == R.id.change_rect_mode_ll) {
            if (mCurrentMode == CORDON_MODE_LINE) {
                mCurrentMode = CORDON_MODE_RECT;
                updateView();
                showGuide(false);
                // The clear button is re-evaluated for the content of the mode just entered.
                setButtonEnable(isRectNotEmpty());
            }
        } else {
            if (mCurrentMode == CORDON_MODE_RECT){
                // The grid syncs its cell statuses while still in rect mode, before the mode
                // switches.
                mBinding.gridView.syncGridItemStatus();
                mCurrentMode = CORDON_MODE_LINE;
                // The first entry into line mode may show the guide; updateView then turns on line
                // drawing.
                checkGuide();
                updateView();
                setButtonEnable(isLineNotEmpty());
            }
        }
    }

    public void onHelp() {
        // Passes the device's maximum line count to the help screen as "max_line".
        RouterUtil.build("/ModuleMain/CordonHelpActivity")
                .withInt("max_line", mDeviceOption.getMotionAreaMaxLine())
                .navigation(this);
    }

    public void onReset() {
        showConfirmDialog();
    }

    public void onSelectAll() {
        if (mBinding.gridView.getGridItem().size() == 0) {
            return;
        }
        // Needs built grid items; afterwards there is content, so the clear button is enabled.
        mBinding.gridView.selectAllRect();
        setButtonEnable(true);
    }

    private boolean isRectNotEmpty() {
        List<JAGridView.GridItem> itemList = mBinding.gridView.getGridItem();
        if (itemList.size() == 0) {
            return false;
        }

        Integer[] motionAreaRect = mDeviceOption.getMotionAreaRect();
        int currentIndex = 0;
        // Same row-major walk as updateData; returns at the first selected cell.
        for (int i = 0; i < motionAreaRect[0]; i++) {
            //col
            for (int j = 0; j < motionAreaRect[1]; j++) {
                JAGridView.GridItem gridItem = itemList.get(currentIndex);
                // 11: 选中状态
                if (gridItem.getStatus() == 11) {
                    return true;
                }
                currentIndex++;
            }
        }
        return false;
    }

    private boolean isLineNotEmpty() {
        // A null list counts as empty.
        return mBinding.gridView.getLineItem() != null && mBinding.gridView.getLineItem().size() != 0;
    }

    /**
     * The grid reports edits here; the handlers cap the line count and keep the clear button in
     * step with the content.
     */
    private final JAGridView.JAGridViewCallback mGridViewCallback = new JAGridView.JAGridViewCallback() {
        @Override
        public boolean onLineWillChange(int size) {
            // With a maximum of 4, a size of 4 returns false and shows a toast that formats the
            // maximum into its message.
            if (size >= mDeviceOption.getMotionAreaMaxLine()) {
                Toast.makeText(CordonSettingActivity.this,
                        String.format(getSourceString(SrcStringManager.SRC_devicesetting_up_to_4_warn_line),
                                mDeviceOption.getMotionAreaMaxLine()),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        @Override
        public void onDeleteLine(JAGridView.LineItem lineItem) {
            if (mDeleteTipDialog == null) {
                mDeleteTipDialog = new DeleteLineTipDialog(CordonSettingActivity.this);
            }
            // The listener is replaced on every delete request so it acts on the line just passed
            // in.
            mDeleteTipDialog.setListener(new DeleteLineTipDialog.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Only position -1 deletes the line; other positions are ignored here.
                    if (position == -1) {
                        mDeleteTipDialog.dismiss();
                        mBinding.gridView.deleteLine(lineItem);
                        setButtonEnable(isLineNotEmpty());
                    }
                }
            });
            mDeleteTipDialog.show();
        }

        @Override
        public void onAddLine() {
            // Only adding the first line changes the button; later additions find it already
            // enabled.
            if (mBinding.gridView.getLineItem().size() == 1) {
                setButtonEnable(true);
            }
        }

        @Override
        public void onGirdStateChange(boolean hasStates) {
            // The grid reports whether any cell is selected.
            setButtonEnable(hasStates);
        }

        @Override
        public void onGridStatusChange(JAGridView.GridItem gridItem, boolean anim) {

        }
    };

    private void showConfirmDialog() {
        // The first call builds the dialog, shows it, then styles it; later calls re-show it and
        // refresh only the message for the current mode.
        if (mCheckAlertDialog == null) {
            mCheckAlertDialog = new CommonTipDialog(this);
            mCheckAlertDialog.show();

            mCheckAlertDialog.mContentTv.setText(mCurrentMode == CORDON_MODE_RECT ? getSourceString(SrcStringManager.SRC_devicesetting_clear_all_detection_area) : getSourceString(SrcStringManager.SRC_devicesetting_clear_all_cordon));
            mCheckAlertDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_setting_preview_Clear));
            mCheckAlertDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c34));
            mCheckAlertDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mCheckAlertDialog.setContentMargins(-1f, 40f, -1f, 46f);

            mCheckAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // In rect mode the session's grid is cleared at once and the view reset; in
                    // line mode only the view's lines are removed, and the session is updated by
                    // updateData on exit.
                    if (mCurrentMode == CORDON_MODE_RECT) {
                        mSetSession.setMotionAreaGrid("[]");
                        mBinding.gridView.reset();
                    } else {
                        mBinding.gridView.deleteAllLine();
                    }
                    // With the button disabled, leaving the screen now triggers the empty warning.
                    setButtonEnable(false);
                }

                @Override
                public void cancel(View v) {
                    mCheckAlertDialog.dismiss();
                }

                @Override
                public void dismiss(boolean fromClick) {

                }
            });
        } else {
            mCheckAlertDialog.show();
            mCheckAlertDialog.mContentTv.setText(mCurrentMode == CORDON_MODE_RECT ? getSourceString(SrcStringManager.SRC_devicesetting_clear_all_detection_area) : getSourceString(SrcStringManager.SRC_devicesetting_clear_all_cordon));
        }
    }

    public void onClickGuide(){
        showGuide(false);
    }

    private boolean checkGuide() {
        // The flag is set to false on every call, so the guide appears at most once for this
        // preferences store.
        SharedPreferences sharedPreferences = getSharedPreferences("cordon_setting", Context.MODE_PRIVATE);
        boolean isFirst = sharedPreferences.getBoolean("isFirst", true);
        sharedPreferences.edit().putBoolean("isFirst", false).apply();
        if (isFirst) {
            showGuide(true);
        }
        return isFirst;
    }

    private void showGuide(boolean isShow) {
        if (!isShow) {
            mBinding.contentViewGuideRl.setVisibility(View.GONE);
            // Only the pending auto-hide is removed; the delayed runnable posted in
            // onRenderedFirstFrame, which sets mInitGridView, still runs.
            mHandler.removeCallbacks(mHideGuideRunnable);
            return;
        }
        mBinding.contentViewGuideRl.setVisibility(View.VISIBLE);
        mBinding.cordonGuideTipIv.setText(getSourceString(SrcStringManager.SRC_devicesetting_draw_warn_line));
        // Returning false from both callbacks lets Glide place the drawable into guideIv as usual.
        Glide.with(this).load(R.mipmap.icon_warn_line_guide).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only an animated GIF gets three loops and the 9000 ms auto-hide; any other
                // drawable stays until the guide is tapped.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(3);
                    mHandler.postDelayed(mHideGuideRunnable, 9000);
                }
                return false;
            }
        }).into(mBinding.guideIv);
    }

    //region SurfaceCallback

    @Override
    public void onSurfaceCreated(int surfaceCount, int showCount) {
        // Read by onResume, which restarts playback only after this point.
        mSurfaceCreated = true;
        //设置等比显示
        mRenderPipe.enableKeepAspect(true, 0);
        //设置渲染器显示Loading
        mRenderPipe.showLoading(0);
        //设置渲染器不使用边框
        mRenderPipe.setBorderColor(0);

        // Channel 0 is connected only when it is neither connected nor connecting, which avoids a
        // second connect attempt.
        mLivePlayer.start();
        if (!mDevice.isConnected(0) && !mDevice.isConnecting(0)) {
            mDevice.connect(0);
        }
    }

    //endregion

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int streamMode) {
        // Grid setup repeats on each frame callback until the delayed runnable sets mInitGridView.
        if (!mInitGridView) {
            Integer[] motionAreaRect = mDeviceOption.getMotionAreaRect();
            // X takes the column count (index 1) and Y the row count (index 0), matching the
            // row-major bitmask.
            mBinding.gridView.setGridNumX(motionAreaRect[1]);
            mBinding.gridView.setGridNumY(motionAreaRect[0]);
            if (mCurrentMode == CORDON_MODE_LINE){
                checkGuide();
            }
            // The grid is sized before initData so its cell list exists when the saved bitmask is
            // applied.
            initData();
            mBinding.gridView.setVisibility(View.VISIBLE);
            // After 500 ms the clear button reflects the loaded content, and the grid counts as
            // ready for the exit check.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentMode == CORDON_MODE_RECT) {
                        setButtonEnable(isRectNotEmpty());
                    }else{
                        setButtonEnable(isLineNotEmpty());
                    }
                    mInitGridView = true;
                }
            }, 500);
        }
    }
    //region OnPlayErrorListener

    @Override
    public void onPlayError(MonitorDevice device, int errorCode, int channel) {
        // 10: 播放成功, 6: 加载中
        if (errorCode == 10) {
            mRenderPipe.dismissLoading(channel);
        }else if (errorCode == 6) {
            // Any other code leaves the loading indicator unchanged.
            mRenderPipe.showLoading(channel);
        }
    }

    //endregion

    private void showMonitorBackDialog(String title, String content) {
        // Title and styling are set only when the dialog is created, so later calls keep the first
        // title and update only the content.
        if (mTipsDialog == null) {
            mTipsDialog = new CommonTipDialog(this);
            mTipsDialog.show();
            mTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipsDialog.mTitleTv.setText(title);
            mTipsDialog.mTitleTv.setTextSize(16);
            mTipsDialog.mTitleTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_text_c12));
            mTipsDialog.setTitleTopMargin(14);
            // Outside taps do not close it; the user must choose to cancel or leave.
            mTipsDialog.setCanceledOnTouchOutside(false);
            mTipsDialog.mContentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_text_c12));
            mTipsDialog.mContentTv.setTextSize(16);
            mTipsDialog.setContentMargins(10, 15, 10, 15);
            mTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.share_dialog_text2));
            mTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_still_to_quit);
            mTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c34));
        }
        mTipsDialog.mContentTv.setText(content);
        // Replaced on every call; confirm saves and finishes the same way onBack does when the
        // selection is not empty.
        mTipsDialog.mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check stops a second tap from saving and finishing twice.
                if (mTipsDialog.isShowing()) {
                    mTipsDialog.dismiss();
                    updateData();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        if (!mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }

}
