/*
 * Lists the demo entries of one section, named by the BUNDLE_TYPE extra, in a two-column grid and
 * opens the one tapped. The list is taken once from DeviceListManager in initView and is never
 * refreshed. Taps follow the same two paths as the other demo center screen, except that the
 * outside player is chosen by the section name and there is no tap lock. Each return with
 * REQUEST_PLAY_DEMO raises the tapped entry's play count and reports it. Leaving by either back
 * route then sets RESULT_OK if an entry was launched, and the detect interceptor flag is raised
 * before outside trips and lowered on return.
 */
package com.bravora.modulemain.activity.democenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DemoDeviceRecyclerAdapter;
import com.bravora.modulemain.databinding.ActivityShowDemoCenterBinding;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * 展示某一“小节”下面的视频列表
 */
@Route(path = RouterPath.ModuleMain.ShowDemoCenterActivity)
public class ShowDemoCenterActivity extends BaseActivity implements DemoDeviceRecyclerAdapter.OnItemClickListener {

    /**
     * Intent extra key for the section name. The name is both the title and the filter passed to
     * getVideoDemoBySection, and it is null if the caller did not set it.
     */
    public static final String BUNDLE_TYPE = "video_type";

    private ActivityShowDemoCenterBinding mBinding;

    /**
     * Request code for both launch paths; onActivityResult only counts plays that come back with
     * it.
     */
    private static final int REQUEST_PLAY_DEMO = 1234;//回放

    private DemoDeviceRecyclerAdapter mAdapter;

    /** 选中操作的设备对象 */
    private DemosInfo mOperateDemo;

    /** 移动网络提示 */
    private CheckAlertDialog mMobileAlertDialog;

    /** sd读写提示对话框 */
    private AlertDialog mSDWriteDialog;

    /**
     * Taken in initView and may be null, so every use checks it before setting the flag.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    /**
     * Read from the intent in initView; onItemClick tests its text to choose the outside player.
     */
    private String mSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityShowDemoCenterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // This calls the override below, which also sets the activity result on the way out.
        bindBack();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Lowers a detect flag still raised from a trip out, such as to the permission page, when
        // onActivityResult has not done so.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }


    private void initView() {
        mAdapter = new DemoDeviceRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mBinding.recyclerView.addItemDecoration(new DemoDeviceDecoration(this));
        mBinding.recyclerView.setLayoutManager(manager);

        // Read before the title and the data so both use the same section; a missing extra gives a
        // null title and a null section.
        mSection = getIntent().getStringExtra(BUNDLE_TYPE);
        setThemeTitle(mSection);
        // Filled synchronously from what the manager already holds. With no refresh on this
        // screen, only play counts change while it is open.
        mAdapter.setData(DeviceListManager.getDefault().getDemo().getVideoDemoBySection(mSection));
        mBinding.recyclerView.setAdapter(mAdapter);

        // Assigned before the X35 block so that block's early return cannot skip it; any code
        // added after the block would be skipped when the status bar is disabled.
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();

        // In X35 style the title bar gets a transparent background, text in src_text_c1 and a
        // black back arrow, with each view lookup null-checked.
        if (ListConstants.X35_STYLE_ENABLED) {
            View bgView = findViewById(R.id.common_title_bg_fl);
            if (null != bgView) {
                bgView.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView titleTv = findViewById(R.id.common_title_tv);
            if (null != titleTv) {
                titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
            ImageView backIv = findViewById(R.id.common_title_back_iv);
            if (null != backIv) {
                backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }

            // Without status bar support the window keeps its default bar. Otherwise the root fits
            // system windows and the bar is made translucent, transparent and dark-themed.
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                return;
            }
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this,Color.TRANSPARENT);
            StatusBarUtils.setStatusBarDarkTheme(this,true);
        }
    }

    @Override
    public void onItemClick(View view, final DemosInfo demosInfo, int position) {
        // The outside player needs ddns_mode 2, a non-null URL, and a section containing "教学" or
        // "Teach". The match is case-sensitive and ignores the URL, so the section "Teaching"
        // matches while "teaching" does not.
        if (demosInfo.getDdns_mode() == 2 && demosInfo.getUrl() != null && !TextUtils.isEmpty(mSection)
                && (mSection.contains("教学") || mSection.contains("Teach"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(demosInfo.getUrl()), "video/*");
            // If no app can handle the URI, nothing starts and mOperateDemo keeps its previous
            // value.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_PLAY_DEMO);
                if (mDetectInterceptor != null) {
                    // Raised before control leaves for the outside player; lowered again in
                    // onActivityResult or onResume.
                    mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
                }
                mOperateDemo = demosInfo;
            }
        } else {
            // Every tap is handled, and the only guard against a second launch is the V3 check in
            // startDisplayActivity. The toast shows even when that check stops the route.
            startDisplayActivity(demosInfo);
            if (NetworkUtil.isMobile(this)) {
                JAToast.show(ShowDemoCenterActivity.this, getSourceString(SrcStringManager.SRC_preview_data_consumption));
            }
        }
    }

    private void startDisplayActivity(DemosInfo demosInfo) {
        // Returns without routing when the front activity's class name ends in "V3".
        Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            Class<? extends Activity> aClass = currentActivity.getClass();
            if (aClass != null) {
                if (aClass.getSimpleName().endsWith("V3")) { return; }
            }
        }

        Bundle bundle = new Bundle();
        // The display screen receives the entry's UID and channel with return_pre_page set to
        // true; the "from" value is passed as is.
        bundle.putInt("from", 11);
        bundle.putString("uid_key", demosInfo.getUID());
        bundle.putInt("channel", demosInfo.getChannelid());
        bundle.putBoolean("return_pre_page", true);

        RouterUtil.build("/ModuleMain/CommonDisplayActivityV3").with(bundle).navigation(this, REQUEST_PLAY_DEMO);

        // Set only after the route call, so an early return above records nothing.
        // onActivityResult and both back handlers read it.
        mOperateDemo = demosInfo;
    }

    /** 显示提示写入读SD卡权限弹窗 */
    private void showSDWriteDialog() {
        // Built and styled only once, then cached; it is shown before its views are styled, and
        // later calls only show it again if it is hidden.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.contentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
            mSDWriteDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));
            mSDWriteDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSDWriteDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
            mSDWriteDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View v) {
                    // Only confirm acts: it opens the permission page and raises the detect flag,
                    // which onResume lowers on return.
                    if (v.getId() == CommonDialog.POSITIVE_ID) {
                        PermissionUtil.gotoPermissionPage(ShowDemoCenterActivity.this);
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
            mMobileAlertDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);
            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
        }
        // Replaced on every call, so a reused dialog answers to the latest caller's listener.
        mMobileAlertDialog.setOnAlertDialogClickListener(clickListener);
        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Counts for any result code. For example, a count of 3 shows 4 at once and the share id
        // goes to getShareIdToPlayCount, whose reply is not handled. mOperateDemo stays set, so a
        // later back returns RESULT_OK.
        if (requestCode == REQUEST_PLAY_DEMO) {
            if (mDetectInterceptor != null) {
                mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
            }
            if (mOperateDemo != null) {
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

    /**
     * Replaces the base back wiring so the title arrow reports RESULT_OK after any launch. If
     * nothing was launched, the result stays at the platform default, RESULT_CANCELED.
     */
    @Override
    public void bindBack() {
        View backView = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateDemo != null) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // In right-to-left locales the arrow is turned 180 degrees so it points toward the reading
        // start.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            backView.setRotation(180);
        }
    }

    @Override
    public void onBackPressed() {
        // Same result rule for the system back key; the result must be set before super finishes
        // the activity.
        if (mOperateDemo != null) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
