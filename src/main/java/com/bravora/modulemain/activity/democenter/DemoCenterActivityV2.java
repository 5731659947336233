/*
 * Shows demo entries in a two-column grid and opens the one the user taps. getData asks
 * DeviceListManager's demo list to refresh. On completion it hands the list to the adapter on the
 * UI thread, and pull-to-refresh runs it again. A tap either sends the entry's URL to an outside
 * video player or routes to the display screen; both are started for result with
 * REQUEST_PLAY_DEMO, and mIsPlaying holds off further taps until onResume. On that result the
 * tapped entry, kept in mOperateDemo, gets its play count raised locally and reported to the
 * server, and the detect interceptor flag raised before leaving is lowered again.
 */
package com.bravora.modulemain.activity.democenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.DemoDeviceRecyclerAdapter;
import com.bravora.modulemain.databinding.MainActivityDemoCenterBinding;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class DemoCenterActivityV2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DemoDeviceRecyclerAdapter.OnItemClickListener {

    private static final String TAG = DemoCenterActivityV2.class.getSimpleName();

    /**
     * Inflated in onCreate before setContentView; every later view access goes through it.
     */
    private MainActivityDemoCenterBinding mBinding;

    /**
     * Request code shared by both launch paths in onItemClick; onActivityResult only counts a play
     * when the returning code equals it.
     */
    private static final int REQUEST_PLAY_DEMO = 1234;//回放

    /**
     * 播放视频使用的activity
     */
    private static final String DISPLAY_ACTIVITY_PATH = "/ModuleMain/CommonDisplayActivityV3";

    /**
     * Created in initView with this activity as its click listener, filled by getData, and told
     * about single-entry changes in onActivityResult.
     */
    private DemoDeviceRecyclerAdapter mAdapter;
    private boolean mIsPlaying;//表明有拉起状态

    /** 选中操作的设备对象 */
    private DemosInfo mOperateDemo;

    /** 移动网络提示 */
    private CheckAlertDialog mMobileAlertDialog;

    /** sd读写提示对话框 */
    private AlertDialog mSDWriteDialog;

    /**
     * Taken from ProcessDetectHelper in initView and may be null, so each use checks it first. It
     * is set to true at PRIORITY_LOW before leaving for an outside screen, and set back to false
     * in onResume or onActivityResult.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityDemoCenterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_square));
        // The first load runs on creation; later loads come only from pull-to-refresh through
        // onRefresh.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the tap lock each time the screen returns to the front, so taps work again after
        // a player or display screen closes.
        mIsPlaying = false;

        // Lowers a flag still raised from any trip out of the screen, such as the permission page
        // opened from the SD dialog, when onActivityResult has not already lowered it.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }


    private void initView() {
        mBinding.swipeRefreshLayout.setColorSchemeColors(themeColorId);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new DemoDeviceRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mBinding.recyclerView.addItemDecoration(new DemoDeviceDecoration(this));
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(mAdapter);

        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
    }

    private void getData() {
        // The spinner shows at once for both the first load and pull-to-refresh, and is hidden
        // only in onRefreshCompleted.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        DeviceListManager.getDefault().getDemo().refresh(new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int code, boolean hasNextPage) {
                // The callback may arrive after the user has left. The check is repeated inside
                // the Runnable because the activity can start finishing between the two points.
                if (DemoCenterActivityV2.this.isFinishing()) { return; }
                // The list is read from the manager, not from the callback, and is shown whatever
                // the result code, so after a failed refresh the grid shows what the manager
                // currently holds.
                List<DemosInfo> demosInfos = DeviceListManager.getDefault().getDemo().getList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DemoCenterActivityV2.this.isFinishing()) { return; }
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        mAdapter.setData(demosInfos);
                    }
                });
            }

            // The remaining listener callbacks are not used by this screen and are left empty.
            @Override
            public void onCommandResult(int code) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceWrapper device) {

            }

            @Override
            public void onCameraCountChanged(DeviceWrapper device, int oldCount, int newCount) {

            }

            @Override
            public void onDeviceAdded(DeviceWrapper device) {

            }

            @Override
            public void onDeviceRemoved(DeviceWrapper device) {

            }

        }, this);
    }

    @Override
    public void onItemClick(View view, final DemosInfo demosInfo, int position) {
        // Once a launch has started, later taps are ignored until onResume resets the flag, so a
        // quick double tap opens one screen, not two.
        if(mIsPlaying) {
            // 连续播放，只响应第一次回调
            return;
        }

        // The outside player needs ddns_mode 2, a non-null URL, and "teach" anywhere in the URL in
        // any case. For example, ".../Teach_01.mp4" lowercases to ".../teach_01.mp4" and matches,
        // while the same entry with ddns_mode 1 goes to the display screen.
        if (demosInfo.getDdns_mode() == 2 && demosInfo.getUrl() != null && demosInfo.getUrl().toLowerCase().contains("teach")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(demosInfo.getUrl()), "video/*");
            // If no installed app can handle the URI, nothing starts and neither mIsPlaying nor
            // mOperateDemo changes.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_PLAY_DEMO);
                if (mDetectInterceptor != null) {
                    // Raised before control leaves for the outside player; lowered again in
                    // onActivityResult or onResume.
                    mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                }
                mIsPlaying = true;
                mOperateDemo = demosInfo;
            }
        } else {
            startDisplayActivity(demosInfo);
            // The mobile data toast shows after every display-path tap, even when
            // startDisplayActivity returned without routing.
            if (NetworkUtil.isMobile(this)) {
                JAToast.show(DemoCenterActivityV2.this, getSourceString(SrcStringManager.SRC_preview_data_consumption));
            }
        }
    }

    private void startDisplayActivity(DemosInfo demosInfo) {
        // If the front activity's class name ends in "V3", this returns before routing, so
        // mIsPlaying and mOperateDemo stay as they were.
        Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            Class<? extends Activity> aClass = currentActivity.getClass();
            if (aClass != null) {
                if (aClass.getSimpleName().endsWith("V3")) { return; }
            }
        }

        // Recorded before routing so onActivityResult knows which entry to count.
        mOperateDemo = demosInfo;

        Bundle bundle = new Bundle();
        // The display screen receives the entry's UID and channel with return_pre_page set to
        // true; the "from" value is passed as is.
        bundle.putInt("from", 11);
        bundle.putString("uid_key", demosInfo.getUID());
        bundle.putInt("channel", demosInfo.getChannelid());
        bundle.putBoolean("return_pre_page", true);

        // Started for result with the shared request code, so closing the display screen leads
        // back to onActivityResult.
        RouterUtil.build(DISPLAY_ACTIVITY_PATH).with(bundle).navigation(this, REQUEST_PLAY_DEMO);

        mIsPlaying = true;
    }

    /** 显示提示写入读SD卡权限弹窗 */
    private void showSDWriteDialog() {
        // Built and styled only once, then cached; later calls only show it again if it is hidden.
        // The dialog is shown before its text views are filled in.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.contentTv.setTextColor(getResources().getColor(R.color.common_utils_black_40_transparent));
            mSDWriteDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.bravora.modulemain.R.dimen.src_font_13));
            mSDWriteDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(com.bravora.modulemain.R.color.src_c1));
            mSDWriteDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mSDWriteDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    // Only the confirm button acts here: it opens the app's permission page and
                    // raises the detect flag for the trip out, which onResume lowers on return.
                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                        PermissionUtil.gotoPermissionPage(DemoCenterActivityV2.this);
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                        }
                    }
                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    /**
     * 显示是否可继续进行拉流提示弹窗
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener clickListener) {
        // Styled only on first use, with the check box starting unchecked.
        if (mMobileAlertDialog == null) {
            mMobileAlertDialog = new CheckAlertDialog(this);
            mMobileAlertDialog.show();
            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mMobileAlertDialog.setChecked(false, com.bravora.modulemain.R.mipmap.icon_add_pitch_on, com.bravora.modulemain.R.mipmap.icon_add_pitch);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(com.bravora.modulemain.R.color.src_c1));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
        }
        // The listener is replaced on every call, so when the cached dialog is reused, the latest
        // caller's listener handles its buttons.
        mMobileAlertDialog.setOnAlertDialogClickListener(clickListener);
        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code, so backing out of the player still counts as a play.
        if (requestCode == REQUEST_PLAY_DEMO) {
            if (mDetectInterceptor != null) {
                mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
            }
            if (mOperateDemo != null) {
                // For example, a play count of 7 becomes 8 in the grid at once, and the share id
                // is sent through getShareIdToPlayCount. The null callback means its reply is not
                // handled here, and mOperateDemo is not cleared afterward.
                mOperateDemo.setPlaycount(mOperateDemo.getPlaycount() + 1);
                mAdapter.notifyItem(mOperateDemo);
                OpenAPIManager.getInstance().getDeviceController().getShareIdToPlayCount(mOperateDemo.getShareid(), BaseInfo.class, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so no dialog window outlives the activity, then the
        // references are dropped.
        if (mMobileAlertDialog != null) {
            if (mMobileAlertDialog.isShowing()) {
                mMobileAlertDialog.dismiss();
            }
            mMobileAlertDialog = null;
        }
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        mOperateDemo = null;
    }

}
