/*
 * Shows locally saved photos and recordings in a three-column grid grouped under date headers, and
 * lets the user select and delete them. Once storage permission is granted, getResourceList scans
 * the image, video and backup folders under two download roots on an IO thread. It keeps files
 * that match the optional device filter, sorts them newest first and records the last index of
 * each day in mLastPosList. That list is shared state: the span lookup, the header decoration
 * callbacks and both deleteFile methods read it, so every adapter removal must shift it too. Edit
 * mode is driven by mEditStatus through the title's right button and shows a bottom delete popup
 * whose appearance shrinks the list container.
 */
package com.bradelor.moduleperson.activity.resource;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import static com.bravora.modulesrc.SrcStringManager.SRC_cancel;
import static com.bravora.modulesrc.SrcStringManager.SRC_chosen_number;
import static com.bravora.modulesrc.SrcStringManager.SRC_confirm_to_delete_selected_files;
import static com.bravora.modulesrc.SrcStringManager.SRC_delete;
import static com.bravora.modulesrc.SrcStringManager.SRC_edit;
import static com.bravora.modulesrc.SrcStringManager.SRC_me_nothing;
import static com.bravora.modulesrc.SrcStringManager.SRC_person_picture_video;
import static com.bravora.modulesrc.SrcStringManager.SRC_photos;
import static com.bravora.modulesrc.SrcStringManager.SRC_record;
import static com.bravora.modulesrc.SrcStringManager.SRC_selectAll;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.LocalResourcesRecycleAdapter03;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityNativeResourcesBinding;
import com.bradelor.moduleperson.databinding.PersonPopupBottomDialogBinding;
import com.bradelor.moduleperson.decoration.StickyHeaderItemDecoration;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Receives grid item clicks, the confirm dialog's button clicks and single-item deletions posted
 * through ResourceRefreshEvent; mEditStatus decides whether a tap opens the gallery or changes the
 * selection.
 */
@Route(path = RouterPath.ModulePerson.NativeResourcesActivity02)
public class NativeResourcesActivity02 extends BaseActivity implements LocalResourcesRecycleAdapter03.OnItemClickListener,
        AlertDialog.OnAlertDialogClickListener, ResourceRefreshEvent.OnResourceRefreshListener {

    private static final String TAG = "NativeResourcesActivity";

    public static final String INTENT_DEVICE_ID = "intent_device_id";

    /**
     * STATUS_EDIT is normal browsing, with the right title button reading Edit. STATUS_CHECK_ALL
     * is edit mode with the button offering select-all. STATUS_CHECK_NOR means every item is
     * selected and the button offers cancel.
     */
    private static final int STATUS_EDIT = 1;
    private static final int STATUS_CHECK_ALL = 2;
    private static final int STATUS_CHECK_NOR = 3;

    private PersonActivityNativeResourcesBinding mBinding;
    /**
     * Grid column count, fixed at 3 in initData; the span lookup, the header callbacks and the
     * adapter all use it, so it must be set before initView runs.
     */
    private int spanCount;

    private int mEditStatus;
    private Handler mHandler;

    private ValueAnimator mVpAnimDeleteWindowShow, mVpAnimDeleteWindowDismiss;

    /**
     * Device id from the "uid_key" extra. Null lists files from every device; otherwise a file's
     * name must carry this id.
     */
    private String mIDFilter;
    private AlertDialog mAlertDialog;
    /**
     * isHasDelete is set after any confirmed or event-driven delete so that leaving through back
     * returns RESULT_OK. mInitResource turns true once a scan starts, which stops onResume from
     * scheduling another load.
     */
    private boolean isHasDelete, mInitResource;
    private PersonPopupBottomDialogBinding mPopupBottomDialogBinding;



    /**
     * Created together with the popup in initWindow, so it stays null until edit mode is first
     * entered; code that can run outside edit mode null-checks it.
     */
    private DeleteHolder mDeleteHolder;


    private PopupWindow mDeleteWindow;

    private LocalResourcesRecycleAdapter03 mAdapter;
    private StickyHeaderItemDecoration mHeaderDecoration;
    private List<LocalResourceInfo> mResourceList;
    /**
     * Ascending adapter indexes of the last item of each day, e.g. [2, 4] for three items of one
     * day followed by two of the day before. Group sizes are the differences between consecutive
     * entries, and the first group's size is its entry + 1.
     */
    private List<Integer> mLastPosList;
    /**
     * Image and video totals shown in the header text; backup files count as videos. They are
     * incremented during the scan and decremented by path substring on delete.
     */
    private int imageSize;
    private int videoSize;

    private CommonTipDialog mSDWriteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityNativeResourcesBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        View iv = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        // The back button reports RESULT_OK only when something was deleted, so the caller can
        // tell whether to refresh.
        iv.setOnClickListener(v -> {
            if(isHasDelete)
                setResult(RESULT_OK);
            finish();
        });

        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onClickMode);
        mCommonIncludeBinding.commonTitleLeftCancleFl.setOnClickListener(this::OnClickCancel);

        // Mirrors the back arrow in right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            iv.setRotation(180);
        }

        setThemeTitle(getSourceString(SRC_photos)+"/"+getSourceString(SRC_record));
        // Main-looper handler that carries the delayed first load from onResume; its pending
        // callbacks are dropped on configuration change and on destroy.
        mHandler = new Handler(Looper.getMainLooper());
        // initData only prepares the lists, the span count and the filter; the grid is built and
        // the scan started from onResume.
        initData();
    }

    @Override
    public void setODMColor(View container) {
        // ODM and X35 styles use the base colouring. Otherwise the title gets white text, a
        // visible bottom line and the src_c1 background.
        if (ListConstants.ODM_STYLE || ListConstants.X35_STYLE_ENABLED) {
            super.setODMColor(container);
        } else {
            ((TextView) container.findViewById(R.id.common_title_tv)).setTextColor(getResources().getColor(R.color.src_white));
            findViewById(R.id.common_title_bottom_line).setVisibility(View.VISIBLE);
            container.setBackgroundColor(getResources().getColor(R.color.src_c1));
            // Status bar styling is applied only when the helper reports that the status bar can
            // be styled.
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                return;
            }
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c1));
            StatusBarUtils.setStatusBarDarkTheme(this, false);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drops a pending delayed load so it cannot run on top of this rebuild.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Rebuilds the grid and rescans from scratch. The lists and counters are reset first
        // because the scan only appends to them and increments the counts.
        initView();
        mResourceList = new ArrayList<>();
        mLastPosList = new ArrayList<>();
        imageSize = 0;
        videoSize = 0;
        getResourceList();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Schedules a load on every resume until a scan has actually started, so returning from
        // the permission request tries again. The load runs 500 ms later and is skipped if the
        // activity is finishing by then.
        if (!mInitResource && mHandler != null) {
            mHandler.postDelayed(() -> {
                if (isFinishing()) return;
                initView();
                getResourceList();
                addListener();
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener registered in addListener and hides the right title button.
        ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(null);
        if(mCommonIncludeBinding.commonTitleRightFl !=null)
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Dismisses the storage dialog if it is open and drops the reference.
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // A visible cancel button means edit mode, so back leaves edit mode instead of the
            // screen. Outside edit mode, back after a deletion finishes with RESULT_OK; otherwise
            // the default handling runs.
            if(mCommonIncludeBinding.commonTitleLeftCancleFl.getVisibility() == View.VISIBLE){
                setNormalMode();
                return true;
            }else if(isHasDelete){
                setResult(RESULT_OK);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        mResourceList = new ArrayList<>();
        mLastPosList = new ArrayList<>();
        spanCount = 3;
        mEditStatus = STATUS_EDIT;
        mIDFilter = getIntent().getStringExtra("uid_key");
    }

    private void initView() {
        // Puts the title bar in its non-edit look: Edit on the right, cancel hidden, with ODM or
        // X35 styling of the cancel icon.
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);

        if (ListConstants.ODM_STYLE) {
            mCommonIncludeBinding.commonTitleRightTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
            mCommonIncludeBinding.commonTitleCancelIv.setImageResource(R.mipmap.icon_cancel_edit);
        } else if (ListConstants.X35_STYLE_ENABLED) {
            mCommonIncludeBinding.commonTitleCancelIv.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
            mCommonIncludeBinding.commonTitleCancelIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }

        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_edit));
        mCommonIncludeBinding.commonTitleLeftCancleFl.setVisibility(View.GONE);
        mBinding.emptyTv.setText(getSourceString(SRC_me_nothing));

        mAlertDialog = new AlertDialog(this);
        mAlertDialog.setOnAlertDialogClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        // The last item of each date group stretches to fill the rest of its row so the next date
        // starts on a fresh row; every other item takes one span.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = mLastPosList.indexOf(position);
                if (index == -1) return 1;
                // In the first group the size is position + 1, so the columns left are spanCount -
                // position % spanCount. With spanCount 3 and last index 4, item 4 sits in column 1
                // and gets span 2.
                if (index == 0) {
                    if (position == 0) return spanCount;
                    return spanCount - position % spanCount;
                } else {
                    // In later groups targetSpan is the group size. Size 4 gives 3 - 1 + 1 = 3, a
                    // lone item filling a row. Size 2 gives 2. Size 3 gives 4, which exceeds
                    // spanCount and becomes 1 because the row is already full.
                    int targetSpan = mLastPosList.get(index) - mLastPosList.get(index - 1);
                    int sizeSpan = spanCount - targetSpan % spanCount + 1;
                    return sizeSpan > spanCount ? 1 : sizeSpan;
                }
            }
        });

        mAdapter = new LocalResourcesRecycleAdapter03(this, spanCount);
        mAdapter.setOnItemClickListener(this);
        mBinding.resourceRecyclerView.setLayoutManager(manager);
        mBinding.resourceRecyclerView.setAdapter(mAdapter);
        mBinding.resourceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads are paused during a fling and resumed when scrolling stops.
                // Glide.with throws IllegalArgumentException for a destroyed activity, and that
                // exception is caught so a late scroll event cannot crash.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滑动停止
                        try {
                            Glide.with(NativeResourcesActivity02.this).resumeRequests();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滑动
                        try {
                            Glide.with(NativeResourcesActivity02.this).pauseRequests();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void addListener() {
        // Registers for single-item deletions, which arrive in onResourceRefresh.
        ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(this);
    }

    private void getResourceList() {
        // Without storage permission it only requests it and returns. mInitResource stays false,
        // so the next onResume tries again.
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            XXPermissionManagerUtil.checkStoragePermissionAndRequest(this);
            mFirstRequestPermission = false;
            return;
        }
        mBinding.promptLl.setVisibility(View.GONE);
        mBinding.resourceRecyclerView.setVisibility(View.VISIBLE);
        showLoading();
        // Set before the scan so that onResume does not start a second one.
        mInitResource = true;
        // Dates are formatted in GMT, so day groups split at GMT midnight. The same formatter is
        // captured by the header callback below.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String filePath = FileUtil.getDownloadDir(null);
        String filePath2 = FileUtil.getExternalDownloadDir(null);
        // If the external root does not exist yet or FileUtil has not set it up, FileUtil is
        // initialised and the path is read again.
        if(!new File(filePath2).exists() || !FileUtil.isExternalDownloadFilesPathInit()){
            FileUtil.initialize(this);
            filePath2 = FileUtil.getExternalDownloadDir(null);
        }

        String[] dirList = new File(filePath).list();
        String[] dirList2 = new File(filePath2).list();
        // The empty prompt is shown without scanning only when both roots are empty or unreadable;
        // File.list returns null for a missing directory.
        if ((dirList == null || dirList.length == 0)&&(dirList2 == null || dirList2.length == 0)) {
            Log.d(TAG, "dirList is null");
            mBinding.promptLl.setVisibility(View.VISIBLE);
            mBinding.resourceRecyclerView.setVisibility(View.GONE);
            dismissLoading();
            return;
        }
        // Effectively final copy of filePath2 so the Runnable can use it.
        String externalPath = filePath2;
        ThreadUtils.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // Only the image, video and backup subfolders are read. Backup folders are
                // flattened one level and device-filtered by getBackupDirFiles; the other folders
                // rely on getFileTimestamp for filtering.
                if (dirList != null && dirList.length > 0) {
                    for (String dir : dirList) {
                        Log.d(TAG, "run: dir-->" + dir);
                        if (dir.equals("image") || dir.equals("video") || dir.equals("backup")) {
                            File[] files = new File(filePath + "/" + dir).listFiles();
                            if (files != null) {
                                boolean isBackup = dir.equals("backup");
                                if (isBackup) files = getBackupDirFiles(mIDFilter, files);

                                for (File file : files) {
                                    // Files smaller than 1024 bytes are skipped.
                                    if (file.length() < 1024) {
                                        continue;
                                    }

                                    long timestamp;
                                    if (isBackup) {
                                        timestamp = getBackupFileTimestamp(mIDFilter, file);
                                    } else {
                                        timestamp = getFileTimestamp(mIDFilter, file.getName());
                                    }
                                    // -1 marks a file from another device or one whose name gives
                                    // no time. Such a file is left out of both the list and the
                                    // counts.
                                    if (timestamp == -1) continue;
                                    LocalResourceInfo info = new LocalResourceInfo();
                                    info.setFilePath(file.getAbsolutePath());
                                    info.setTimeMillis(timestamp);
                                    // Anything not from the image folder, backups included, is
                                    // counted as a video and has its track duration read.
                                    if (dir.equals("image")) {
                                        imageSize++;
                                        info.setImage(true);
                                    } else {
                                        videoSize++;
                                        long duration = MediaUtil.getVideoTrackDuration(info.getFilePath());
                                        info.setImage(false);
                                        info.setVideoDuration(duration);
                                    }
                                    mResourceList.add(info);
                                }
                            }
                        }
                    }
                }

                // Same scan for the external root. Its items are appended to the same list, and
                // the combined list is sorted afterwards.
                if (dirList2 != null && dirList2.length > 0) {
                    for (String dir : dirList2) {
                        Log.d(TAG, "run: sahedir-->" + dir);
                        if (dir.equals("image") || dir.equals("video") || dir.equals("backup")) {
                            File[] files = new File(externalPath + "/" + dir).listFiles();
                            if (files != null) {
                                boolean isBackup = dir.equals("backup");
                                if (isBackup) files = getBackupDirFiles(mIDFilter, files);

                                for (File file : files) {
                                    if (file.length() < 1024) {
                                        continue;
                                    }

                                    long timestamp;
                                    if (isBackup) {
                                        timestamp = getBackupFileTimestamp(mIDFilter, file);
                                    } else {
                                        timestamp = getFileTimestamp(mIDFilter, file.getName());
                                    }
                                    if (timestamp == -1) continue;
                                    LocalResourceInfo info = new LocalResourceInfo();
                                    info.setFilePath(file.getAbsolutePath());
                                    info.setTimeMillis(timestamp);
                                    if (dir.equals("image")) {
                                        imageSize++;
                                        info.setImage(true);
                                    } else {
                                        videoSize++;
                                        long duration = MediaUtil.getVideoTrackDuration(info.getFilePath());
                                        info.setImage(false);
                                        info.setVideoDuration(duration);
                                    }
                                    mResourceList.add(info);
                                }
                            }
                        }
                    }
                }

                // Newest first, so each day's items are contiguous before the group ends are
                // worked out.
                sortList(mResourceList);
                //计算出每个日期的最后一张图的位置: 1.当前日期不是等于上一个日期时 2.当前遍历下标为最后一个下标, 默认最后一个下标为最后一个位置
                for (int i = 0; i < mResourceList.size() - 1; i++) {
                    if (!mDateFormat.format(mResourceList.get(i).getTimeMillis()).equals(
                            mDateFormat.format(mResourceList.get(i + 1).getTimeMillis()))) {
                        mLastPosList.add(i);
                    }
                }
                mLastPosList.add(mResourceList.size() - 1);
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result can be empty even with non-empty roots, when every file was
                        // filtered out or skipped.
                        if (mResourceList.size() == 0){
                            mBinding.resourceRecyclerView.setVisibility(View.GONE);
                            mBinding.promptLl.setVisibility(View.VISIBLE);
                        }else{
                            mAdapter.setData(mResourceList);
                            // The callbacks read mAdapter.getData() and mLastPosList each time
                            // they run, so later deletions are reflected in the headers.
                            StickyHeaderItemDecoration.Callback headerCallback = new StickyHeaderItemDecoration.Callback() {
                                @Override
                                public String getDate(final int position) {
                                    return position != RecyclerView.NO_POSITION ?(mDateFormat.format(mAdapter.getData().get(position).getTimeMillis()))  : "";

                                }

                                @Override
                                public int getPosCode(final int position) {
                                    // Returns a position code for the decoration: 0 for a group's
                                    // first item, 11 + column for the rest of its first row, 2 for
                                    // column 0 of later rows and 31 + column elsewhere. With
                                    // spanCount 3 and the first group ending at 4, positions 0 to
                                    // 4 give 0, 12, 13, 2, 32.
                                    if (position <= mLastPosList.get(0)) {
                                        return position == 0 ? 0 : position < spanCount ? 11 + position % spanCount : (position % spanCount == 0 ? 2 : 31 + position % spanCount);
                                    }
                                    // Later groups measure from the previous group end. With ends
                                    // [4, 9], position 5 gives 0, position 7 gives 13 and position
                                    // 8 gives 2. A position past the last end returns 3.
                                    for (int i = 0; i < mLastPosList.size() - 1; i++) {
                                        if (position > mLastPosList.get(i) && position <= mLastPosList.get(i + 1)) {
                                            return position == mLastPosList.get(i) + 1 ? 0 : position <= mLastPosList.get(i) + spanCount ? 11 + (position - mLastPosList.get(i) - 1) % spanCount : (
                                                    (position - mLastPosList.get(i) - 1) % spanCount == 0 ? 2 : 31 + (position - mLastPosList.get(i) - 1) % spanCount);
                                        }
                                    }
                                    return 3;
                                }

                                @Override
                                public boolean isLastRow(final int position) {
                                    // True for items in the final row of their date group. For the
                                    // first group sum is its size, and add becomes the index of
                                    // its last row after the decrement for an exact multiple. Size
                                    // 5 gives add 1, so positions 3 and 4 qualify; size 6 also
                                    // gives add 1, so positions 3 to 5.
                                    if (position <= mLastPosList.get(0)) {
                                        int sum = mLastPosList.get(0) + 1;
                                        int add = sum / spanCount;
                                        int mod = sum % spanCount;
                                        if (mod == 0) {
                                            add--;
                                        }
                                        return position >= add * spanCount;
                                    }
                                    // Later groups take their size from the previous end. Ends [4,
                                    // 8] give sum 4 and add 1, so only position 8 (greater than 4
                                    // + 3) is in the last row.
                                    for (int i = 1; i < mLastPosList.size(); i++) {
                                        if (position <= mLastPosList.get(i)) {
                                            int sum = mLastPosList.get(i) - mLastPosList.get(i - 1);
                                            int add = sum / spanCount;
                                            int mod = sum % spanCount;
                                            if (mod == 0) {
                                                add--;
                                            }
                                            return position > mLastPosList.get(i - 1) + add * spanCount;
                                        }
                                    } return false; }

                                @Override
                                public String getResourseSize(int position) {
                                    // Every valid position gets the same text with the total image
                                    // and video counts; a format that rejects two ints falls back
                                    // to an empty string.
                                    if (position != RecyclerView.NO_POSITION) {
                                        try {
                                            return String.format(getSourceString(SRC_person_picture_video), imageSize, videoSize);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return "";

                                }
                            };
                            // The old decoration is removed first so a rescan does not stack a
                            // second header layer.
                            if (mHeaderDecoration != null) {
                                mBinding.resourceRecyclerView.removeItemDecoration(mHeaderDecoration);
                            }
                            mHeaderDecoration = new StickyHeaderItemDecoration(
                                            NativeResourcesActivity02.this,
                                            getResources().getColor(R.color.src_c4),
                                            spanCount, headerCallback);
                            mBinding.resourceRecyclerView.addItemDecoration(mHeaderDecoration);
                        }

                    }
                });
        }});
    }

    private void sortList(List<LocalResourceInfo> list) {
        //降序排序
        try {
            Collections.sort(list, new Comparator<LocalResourceInfo>() {
                @Override
                public int compare(LocalResourceInfo o1, LocalResourceInfo o2) {
                    // Orders by time from newest to oldest. Equal times compare as 0, and
                    // Collections.sort is stable, so equal items keep their scan order.
                    return o1.getTimeMillis()> o2.getTimeMillis() ? -1 :
                            (o1.getTimeMillis()== o2.getTimeMillis() ? 0 : 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a time from names shaped "<id>_<time>.<ext>" or "<id>_<x>_<time>.<ext>". Two
     * underscore parts give id and time; three give id and the third part; any other count keeps
     * the whole name with no id. A null filter accepts every name, otherwise the id must equal the
     * filter, so names without an id are rejected. "cam1_12345.jpg" with filter "cam1" gives
     * 12345. A parse failure gives -1.
     */
    private long getFileTimestamp(String filter, String fileName) {
        if (TextUtils.isEmpty(fileName)) return -1;
        try {
            String did = null;
            if (fileName.contains("_")) {
                String[] strings = fileName.split("_");
                if (strings.length == 2) {
                    did = strings[0];
                    fileName = strings[1];
                } else if (strings.length == 3) {
                    did = strings[0];
                    fileName = strings[2];
                }
            }
            boolean isCurrentDevice = filter == null || did != null && did.equals(filter);
            if (isCurrentDevice) {
                int index = fileName.lastIndexOf('.');
                if (index > -1 && index < fileName.length()) {
                    return Long.parseLong(fileName.substring(0, index));
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The number of underscore parts picks the rule. Names with 2 or 4 parts use the file's
     * modification time and ignore the filter. Names with 5 parts take the time from part 0 and
     * match part 2, cut at its first dot, against the filter. Any other shape gives -1.
     * "12345_a_cam1.x_b_c" with filter "cam1" gives 12345.
     */
    private long getBackupFileTimestamp(String filter, File file) {
        String fileName = file.getName();
        String[] strings = fileName.split("_");
        if (strings.length == 2 || strings.length == 4) {
            return file.lastModified();
        }
        if (strings.length == 5) {
            boolean isCurrentDevice = true;
            if (filter != null) {
                String uid = strings[2];
                int index = uid.indexOf('.');
                if (index != -1) uid = uid.substring(0, index);
                isCurrentDevice = uid.equals(filter);
            }
            if (isCurrentDevice) {
                try {
                    return Long.parseLong(strings[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * 获取backup目录下的所有文件
     */
    private File[] getBackupDirFiles(String filter, File[] files) {
        // Subdirectories are expanded one level. With a filter, only those whose name before the
        // first "_" equals the filter are kept, and an empty subdirectory is deleted and skipped.
        // Plain files pass through unfiltered; their timestamp lookup applies the filter later.
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                if (filter != null) {
                    String fileName = file.getName();
                    String[] strings = fileName.split("_");
                    if (strings.length > 0) {
                        if (!filter.equals(strings[0])) continue;
                    }
                }
                File[] dirFiles = file.listFiles();
                if (dirFiles.length == 0){
                    file.delete();
                    continue;
                }
                for (File dirFile : dirFiles) {
                    list.add(dirFile);
                }
            } else {
                list.add(file);
            }
        }
        // Copied into an array so the caller can loop over it like the result of listFiles.
        int size = list.size();
        File[] results = new File[size];
        for (int i = 0; i < size; i++) {
            results[i] = list.get(i);
        }
        return results;
    }

    /**
     * Enters edit mode: the right button offers select-all, cancel replaces the back button, the
     * title shows zero chosen, and the delete popup appears with its action disabled.
     */
    private void setEditMode() {
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_selectAll));
        mEditStatus = STATUS_CHECK_ALL;

        mCommonIncludeBinding.commonTitleBackIv.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleLeftCancleFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);

        String format = getSourceString(SRC_chosen_number);
        String num = "0";
        try {
            // num keeps "0" if the localized pattern cannot take an int.
            num = String.format(format, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setThemeTitle(num);
        showDeleteWindow(mCommonIncludeBinding.commonTitleRightTv);
        // mDeleteHolder exists by now because showDeleteWindow builds the popup on first use.
        if (mDeleteHolder != null) {
            mDeleteHolder.updateDeleteView(false);
        }

        mAdapter.setMode(true);
    }

    /**
     * Restores the title bar and title text, dismisses the popup and sets STATUS_EDIT so that taps
     * open the gallery again.
     */
    private void setNormalMode() {
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_edit));
        mEditStatus = STATUS_EDIT;

        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.VISIBLE);
        if (!ListConstants.ODM_STYLE)
            mCommonIncludeBinding.commonTitleBackIv.setImageResource(R.drawable.common_utils_selector_title_back);
        mCommonIncludeBinding.commonTitleLeftFl.setVisibility(View.GONE);
        mCommonIncludeBinding.commonTitleLeftCancleFl.setVisibility(View.GONE);

        setThemeTitle(getSourceString(SRC_photos)+"/"+getSourceString(SRC_record));
        // Dismissing the popup also starts the animation that gives the list container its height
        // back.
        dismissDeleteWindow();

        mAdapter.setMode(false);
    }

    /**
     * True selects every item and flips the button to cancel (STATUS_CHECK_NOR); false clears all
     * and goes back to select-all. The title shows the count returned by setAllCheck, and if
     * formatting fails setAllCheck is called again and its count appended as plain text. The
     * delete action is enabled only after select-all.
     */
    private void setCheckChange(boolean isCheckAll) {
        if (isCheckAll) {
            mEditStatus = STATUS_CHECK_NOR;
            mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_cancel));

            String format = getSourceString(SRC_chosen_number);
            String num = "";
            try {
                num = String.format(format, mAdapter.setAllCheck(true));
            } catch (Exception e) {
                e.printStackTrace();
                num += mAdapter.setAllCheck(true);
            }
            setThemeTitle(num);
        } else {
            mEditStatus = STATUS_CHECK_ALL;
            mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_selectAll));

            String format = getSourceString(SRC_chosen_number);
            String num = "";
            try {
                num = String.format(format, mAdapter.setAllCheck(false));
            } catch (Exception e) {
                e.printStackTrace();
                num += mAdapter.setAllCheck(false);
            }
            setThemeTitle(num);
        }
        if (mDeleteHolder != null) {
            mDeleteHolder.updateDeleteView(isCheckAll);
        }
    }

    /**
     * Used after a partial deletion: stays in edit mode with nothing selected and the delete
     * action disabled.
     */
    private void resetEdit() {
        mAdapter.resetEdit();
        mEditStatus = STATUS_CHECK_ALL;
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_selectAll));

        String format = getSourceString(SRC_chosen_number);
        String num = "";
        try {
            num = String.format(format, mAdapter.setAllCheck(false));
        } catch (Exception e) {
            e.printStackTrace();
            num += mAdapter.setAllCheck(false);
        }
        setThemeTitle(num);
        if (mDeleteHolder != null) {
            mDeleteHolder.updateDeleteView(false);
        }
    }

    @Override
    public void onItemClick(View view, int pos, int count) {
        if (mEditStatus == STATUS_EDIT) {
            NativeGalleryActivity.photoList = mAdapter.getData();
            Bundle bundle = new Bundle();
            bundle.putInt("INTENT_FILE_INDEX", pos);
            RouterUtil.navigation("/ModulePerson/NativeGalleryActivity", bundle);
        } else {
            String format = getSourceString(SRC_chosen_number);
            String num = "";
            try {
                num = String.format(format, count);
            } catch (Exception e) {
                e.printStackTrace();
                num += count;
            }

            setThemeTitle(num);
            // mDeleteHolder is non-null here because edit mode is only reached through
            // setEditMode, which creates the popup.
            mDeleteHolder.updateDeleteView(count != 0);

            // Selecting the last unselected item flips the button to cancel, and deselecting from
            // the all-selected state brings back select-all. With 5 items, count 5 gives
            // STATUS_CHECK_NOR, and a following count of 4 gives STATUS_CHECK_ALL.
            if (count == mAdapter.getData().size()) {
                mEditStatus = STATUS_CHECK_NOR;
                mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_cancel));
            } else if (mEditStatus != STATUS_CHECK_ALL) {
                mEditStatus = STATUS_CHECK_ALL;
                mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SRC_selectAll));
            }
        }
    }

    private void showDeleteWindow(View view) {
        // Shows the popup at the bottom only when it is not already visible, creating it on first
        // use, and starts the animation that shrinks the list container.
        if (mDeleteWindow == null || !mDeleteWindow.isShowing()) {
            if (mDeleteWindow == null) {
                initWindow();
            }

            mDeleteWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            mVpAnimDeleteWindowShow.start();
        }
    }

    private void dismissDeleteWindow() {
        if (mDeleteWindow != null && mDeleteWindow.isShowing()) {
            mDeleteWindow.dismiss();
        }
    }

    /**
     * Red and grey colour the confirm dialog's delete and cancel buttons, both at the src_font_14
     * size.
     */
    private static final int COL_RED = R.color.src_text_c5;
    private static final int COL_GREY = R.color.src_text_c3;
    private static final int DIMEN_TEXT_SIZE = R.dimen.src_font_14;
    /**
     * In both arrays index 0 styles the enabled delete action and index 1 the disabled one.
     */
    private static final int[] colorIds = {R.color.common_utils_black_80_transparent, R.color.common_utils_black_20_transparent};
    private static final int[] mipmapIds = {R.mipmap.person_icon_profile_delete, R.mipmap.person_icon_profile_delete_gray};

    private View.OnTouchListener mWindowTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 拦截窗口外的触摸事件，窗口保持显示
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                return true;
            }

            // Every other touch is left to the popup's normal handling.
            return false;
        }
    };

    private void initWindow() {
        //加载布局得到视图
        PersonPopupBottomDialogBinding inflate = PersonPopupBottomDialogBinding.inflate(getLayoutInflater());
        View view = inflate.getRoot();

        mPopupBottomDialogBinding = inflate;
        mDeleteHolder = new DeleteHolder(inflate);

        //手动调用onMeasure测量组件尺寸
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with unspecified specs gives the popup's natural height before it is attached
        // to a window.
        view.measure(widthSpec, heightSpec);
        //获取view的高
        int viewHeight = view.getMeasuredHeight();

        // The list container's current height. The show animation shrinks it by the popup height,
        // so a 1600 px container with a 160 px popup animates from 1600 to 1440.
        int height = mBinding.resourceLl.getHeight();
        Log.d(TAG, "height is " + height + ", and view height is " + viewHeight);

        initAnim(height, height - viewHeight);

        mDeleteWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touches enabled, the interceptor receives ACTION_OUTSIDE and consumes it,
        // so a tap outside the popup leaves it open.
        mDeleteWindow.setBackgroundDrawable(new BitmapDrawable());
        mDeleteWindow.setOutsideTouchable(true);
        mDeleteWindow.setTouchable(true);
        mDeleteWindow.setAnimationStyle(R.style.common_dialog_fragment_bottom_default);
        mDeleteWindow.setTouchInterceptor(mWindowTouchListener);

        // Every dismissal, including the one from setNormalMode, restores the container height.
        mDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mVpAnimDeleteWindowDismiss.start();
            }
        });
    }

    private void initAnim(int height, int height1) {
        // The animators are built only once, so the heights captured when the popup was first
        // created are reused for every later show and dismiss.
        if (mVpAnimDeleteWindowShow != null) return;

        // Both animators run for 200 ms on resourceLl's height, in opposite directions.
        mVpAnimDeleteWindowShow = AnimatorUtil.getHeightTransactionAni(height, height1, 200, mBinding.resourceLl);
        mVpAnimDeleteWindowDismiss = AnimatorUtil.getHeightTransactionAni(height1, height, 200, mBinding.resourceLl);
    }

    /**
     * Holds the popup binding in the activity's mPopupBottomDialogBinding field and wires the
     * delete row to the confirm dialog.
     */
    public class DeleteHolder {
        DeleteHolder(PersonPopupBottomDialogBinding inflate) {
            mPopupBottomDialogBinding = inflate;
            mPopupBottomDialogBinding.deleteTv.setText(getSourceString(SRC_delete));
            mPopupBottomDialogBinding.deleteLl.setOnClickListener(this::onClickDelete);
        }

        public void onClickDelete(View view) {
            showConfirmDialog();
        }

        /**
         * Also enables or disables the row, so tapping it with nothing selected does nothing.
         */
        public void updateDeleteView(boolean isShow) {
            if (isShow) {
                mPopupBottomDialogBinding.deleteIv.setImageResource(mipmapIds[0]);
                mPopupBottomDialogBinding.deleteTv.setTextColor(getResources().getColor(colorIds[0]));

            } else {
                mPopupBottomDialogBinding.deleteIv.setImageResource(mipmapIds[1]);
                mPopupBottomDialogBinding.deleteTv.setTextColor(getResources().getColor(colorIds[1]));
            }
            mPopupBottomDialogBinding.deleteLl.setEnabled(isShow);
        }

        public boolean getDeleteViewStatus() {
            return mPopupBottomDialogBinding.deleteLl.isEnabled();
        }
    }

    @Override
    public void onAlertDialogClick(View view) {
        if (view.getId() == R.id.dialog_confirm_btn) {
            showLoading();
            if (deleteFile() == 0) {
                mBinding.promptLl.setVisibility(View.VISIBLE);
                mBinding.resourceRecyclerView.setVisibility(View.GONE);
                setNormalMode();
            } else {
                resetEdit();
            }
            dismissLoading();
            isHasDelete = true;
        }
    }

    @Override
    public void onResourceRefresh(int position) {
        if (deleteFile(position) == 0) {
            mBinding.promptLl.setVisibility(View.VISIBLE);
            mBinding.resourceRecyclerView.setVisibility(View.GONE);
        }
        isHasDelete = true;
    }

    private void showConfirmDialog() {
        // The dialog is recreated only if missing; its texts, sizes and colours are applied each
        // time it opens, after show().
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
            mAlertDialog.setOnAlertDialogClickListener(this);
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();

            mAlertDialog.contentTv.setText(getSourceString(SRC_confirm_to_delete_selected_files));

            mAlertDialog.cancelBtn.setText(getSourceString(SRC_cancel));
            mAlertDialog.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.cancelBtn.setTextColor(getResources().getColor(COL_GREY));

            mAlertDialog.confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(DIMEN_TEXT_SIZE));
            mAlertDialog.confirmBtn.setTextColor(getResources().getColor(COL_RED));
            mAlertDialog.confirmBtn.setText(getSourceString(SRC_delete));
        }
    }

    /**
     * Deletes every checked item and returns how many remain. Because items are removed while
     * iterating, i is stepped back after each removal so the item that slid into slot i is
     * examined next.
     */
    private int deleteFile() {
        int size = mAdapter.getData().size();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            LocalResourceInfo info = mAdapter.getData().get(i);
            if (info.isChecked()) {
                String path = info.getFilePath();
                if (TextUtils.isEmpty(path)) continue;
                File file = new File(path);
                boolean exists = file.exists();
                // A failed delete still counts as success if the file is gone afterwards. An item
                // whose file was already missing stays in the list.
                boolean success = exists && file.delete();
                if (exists && !success) {
                    success = !file.exists();
                }
                if (exists && success) {
                    //重新计算每个日期的最后一张图的位置
                    if (i <= mLastPosList.get(0)) {
                        for (int j = 0; j < mLastPosList.size(); j++) {
                            mLastPosList.set(j, mLastPosList.get(j) - 1);
                        }
                    } else {
                        for (int j = 1; j < mLastPosList.size(); j++) {
                            if (i <= mLastPosList.get(j)) {
                                mLastPosList.set(j, mLastPosList.get(j) - 1);
                                if (mLastPosList.get(j).compareTo(mLastPosList.get(j - 1)) == 0) {
                                    mLastPosList.remove(j);
                                    j--;
                                }
                            }
                        }
                    }

                    // Counters are adjusted by path substring, matching the image, video and
                    // backup folder names; backups count as videos, as in the scan.
                    if (info.getFilePath().contains("image")) imageSize--;
                    if (info.getFilePath().contains("video") || info.getFilePath().contains("backup")
                            ) videoSize--;
                    mAdapter.getData().remove(i);
                    mAdapter.notifyItemRemoved(i);
                    --i;
                    --size;
                    clearSystemGalleryImg(file);
                }
            }
        }
        return size;
    }

    /**
     * Single-item form used by onResourceRefresh. It returns the remaining count, which is
     * unchanged when the path is empty, the file was missing, or the file could not be removed.
     */
    private int deleteFile(int position) {
        int size = mAdapter.getData().size();

        String path = mAdapter.getData().get(position).getFilePath();
        if (TextUtils.isEmpty(path)) return size;
        File file = new File(path);
        boolean exists = file.exists();
        boolean success = exists && file.delete();
        if (exists && !success) {
            success = !file.exists();
        }
        if (exists && success) {
            Log.d(TAG, "testDelete: "+"删除成功");
            // Each group end at or after position drops by one. index reads the first end as it
            // stands in that iteration, and an emptied group is dropped only when position lies
            // past it, which also keeps j - 1 from reaching -1 when j is 0. Ends [2, 3, 6] with
            // position 3 become [2, 5].
            for (int j = 0; j < mLastPosList.size(); j++) {
                if(position == -1) return 0;
                if (position <= mLastPosList.get(j)) {
                    int index = mLastPosList.get(0);
                    mLastPosList.set(j, mLastPosList.get(j) - 1);
                    if (position > index && mLastPosList.get(j).compareTo(mLastPosList.get(j - 1)) == 0) {
                        mLastPosList.remove(j);
                        j--;
                    }
                }
            }
            if (path.contains("image")) imageSize--;
            if (path.contains("video") || path.contains("backup"))
                videoSize--;
            mAdapter.getData().remove(position);
            mAdapter.notifyItemRemoved(position);
            --size;
            clearSystemGalleryImg(file);
        }
        return size;
    }

    private void clearSystemGalleryImg(File file) {
        // Runs only when ODM_USE_APP_PRIVATE_STORAGE_DIR is set and the file does not end in .mp4.
        // It looks up MediaStore images by display name and deletes the row of the first match
        // only.
        if (CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR && file != null && !file.getName().toLowerCase().endsWith(".mp4")) {
            ContentResolver resolver = getContentResolver();
            //设置过滤条件，这里主要是通过照片名字来过滤，一般照片名字是唯一的。
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{file.getName()}, null);
            if (cursor != null) {
                //如果moveToFirst返回true，表示Cursor的结果集第一行有记录，也就是说此文件在图库中有索引，是一个有效URL。这个时候我们就要删除这条记录。
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));//获取资源ID
                    Uri deleteUri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), id + "");
                    resolver.delete(deleteUri, null, null);//删除这条记录。
                }
                cursor.close();//关闭指针。
            }
        }
    }

    void onClickMode(View view) {
        // Ignored while the grid is empty. The first tap enters edit mode; later taps go to
        // setCheckChange, where STATUS_CHECK_ALL means the next tap selects everything.
        if (mAdapter.getData().size() == 0) return;

        if (mEditStatus == STATUS_EDIT) {
            setEditMode();
        } else {
            setCheckChange(mEditStatus == STATUS_CHECK_ALL);
        }
    }
    void OnClickCancel(View view){
        setNormalMode();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    public void notifyDelete(int position) {}

    private boolean mFirstRequestPermission = true;


}
