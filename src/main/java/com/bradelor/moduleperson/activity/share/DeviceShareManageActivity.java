/*
 * Shows the devices the signed-in user has shared and revokes shares for devices the user picks,
 * or for users of one device when the adapter shows its second stage. onCreate builds the list and
 * getShareDeviceList fills it. The title's right button then steps through mEditStatus: enter edit
 * mode, select all, deselect all. Entering edit mode slides up a bottom PopupWindow whose
 * DeleteHolder drives the delete button, and the delete button opens a confirm dialog. confirm
 * sends devices whose wrapper reports isLvDevice through a third-party unbinding
 * (getBindingDevInfo, then deleteDevOfShareOut) before deleteShareList, and stops some
 * multi-selections with a reminder or warning dialog instead; UI work from callbacks is posted
 * through mHandler.
 */
package com.bradelor.moduleperson.activity.share;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.DeviceShareRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityDeviceShareManageBinding;
import com.bradelor.moduleperson.databinding.PersonPopupBottomDialogBinding;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bradelor.moduleperson.pojo.LvShareInfo;
import com.bradelor.moduleperson.pojo.LvShareListInfo;
import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.share.ShareRemoveInfo;
import com.dalvafen.http.pojo.share.ShareUserInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Listens to the adapter through onAllClickChange, and is the click listener only of mTipDialog,
 * so confirm, cancel and dismiss react to that dialog alone.
 */
public class DeviceShareManageActivity extends BaseActivity implements DeviceShareRecycleAdapter.OnClickChooseListener, CommonTipDialog.ClickListener {

    private static final String TAG = "DeviceShareManageActivity";
    private PersonActivityDeviceShareManageBinding mBinding;
    private PopupWindow mDeleteWindow;
    private PersonPopupBottomDialogBinding mDialogBinding;
    /**
     * Stays null until initWindow runs, which happens on the first entry into edit mode.
     */
    private DeleteHolder mDeleteHolder;
    private DeviceShareRecycleAdapter mAdapter;
    private List<DeviceInfo> mShareDeviceList;
    private CommonTipDialog mRemindDialog;
    private CommonTipDialog mWarningDialog;
    private CommonTipDialog mTipDialog;
    private Handler mHandler;

    /*
     * 标记列表状态，1普通模式，2未全选，3全选
     * */
    private int mEditStatus = 1;
    /**
     * mEditStatus holds one of these and tells what the next tap on the right title button does:
     * STATUS_EDIT enters edit mode, STATUS_CHECK_ALL selects every item, STATUS_CHECK_ALL_NOT
     * clears the selection.
     */
    private static final int STATUS_EDIT = 1;
    private static final int STATUS_CHECK_ALL = 2;
    private static final int STATUS_CHECK_ALL_NOT = 3;

    /**
     * Both are built together, once, by initAnim. They animate the list's height, shrinking it
     * while the delete bar shows and restoring it when the bar is dismissed.
     */
    private ValueAnimator mVpAnimDeleteWindowShow;
    private ValueAnimator mVpAnimDeleteWindowDismiss;
    /**
     * In updateDeleteView, index 0 of each array is used when something is selected and index 1
     * when nothing is; the share array serves the second stage.
     */
    private static final int[] colorIds = {R.color.common_utils_black_80_transparent, R.color.common_utils_black_20_transparent};
    private static final int[] mipmapIds = {R.mipmap.person_icon_profile_delete, R.mipmap.person_icon_profile_delete_gray};
    private static final int[] shareMipmapIds = {R.mipmap.icon_share_cancel, R.mipmap.icon_share_cancel_no};

    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.padding_0;

    /**
     * Tag of the request in flight, or 0 when none. Each request callback resets it, and onDestroy
     * uses it to cancel a call that is still pending.
     */
    private long mHttpTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initData creates mAdapter before initView attaches it, and the fetch
        // starts last because its callback touches the title binding set up in initView.
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityDeviceShareManageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_me_device_share));
        // Created on the thread that runs onCreate, so runnables posted from network callbacks run
        // there.
        mHandler = new Handler();

        initData();
        initView();
        getShareDeviceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending request is cancelled and open dialogs and the delete bar are closed, so none
        // of them outlives the activity.
        if (mDeleteWindow != null) {
            // The listener is cleared first so that dismissing here does not start the restore
            // animation on a destroyed activity.
            mDeleteWindow.setOnDismissListener(null);
            mDeleteWindow.dismiss();
            mDeleteWindow = null;
        }
        // Only the show animator is checked because initAnim always creates the two together.
        if (mVpAnimDeleteWindowShow != null) {
            mVpAnimDeleteWindowShow.cancel();
            mVpAnimDeleteWindowDismiss.cancel();
        }
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
        if (mRemindDialog != null) {
            if (mRemindDialog.isShowing()) {
                mRemindDialog.dismiss();
            }
            mRemindDialog = null;
        }
        if (mWarningDialog != null) {
            if (mWarningDialog.isShowing()) {
                mWarningDialog.dismiss();
            }
            mWarningDialog = null;
        }
    }

    private void initData() {
        mShareDeviceList = new ArrayList<>();
        mAdapter = new DeviceShareRecycleAdapter(this);
        mAdapter.setOnClickChooseListener(this);
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // In right-to-left locales the back arrow is turned around so it points the right way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mCommonIncludeBinding.commonTitleBackFl.setRotation(180f);
        }
        mCommonIncludeBinding.commonTitleLeftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        if (ListConstants.ODM_STYLE) {
            mCommonIncludeBinding.commonTitleLeftTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        }
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_edit));
        mBinding.emptyTv.setText(getSourceString(SrcStringManager.SRC_me_nothing));
        mBinding.shareDeviceRecyclerview.setAdapter(mAdapter);
        mBinding.shareDeviceRecyclerview.addItemDecoration(new CommonItemDecoration(this, COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_NULL));
        mBinding.shareDeviceRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The list starts visible and the empty prompt hidden; the fetch result decides which
        // stays. The cancel button on the left is shown only in edit mode.
        mBinding.shareDeviceRecyclerview.setVisibility(View.VISIBLE);
        mBinding.promptLl.setVisibility(View.GONE);
        mCommonIncludeBinding.commonTitleLeftFl.setOnClickListener(this::OnClickCancel);
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(this::onClickEdit);
    }


    /**
     * Fetches the shared devices, normalises each target user's name, and then either fills the
     * adapter or shows the empty prompt.
     */
    private void getShareDeviceList() {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getShareController().getDeviceList(UserCache.getInstance().getAccessToken(), DeviceListInfo.class,
                new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final DeviceListInfo list, IOException e) {
                        // The request is finished, so onDestroy no longer has anything to cancel.
                        mHttpTag = 0;
                        // When result is not 1, the short-circuit skips the list checks. When it
                        // is 1, an empty list or a count of zero still ends in the empty prompt.
                        if (result != 1 || list.getList() == null || list.getCount() <= 0) {
                            mHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                // Only result -1 shows a failure toast; any other failure, or no
                                // data, just shows the empty prompt.
                                if (result == -1) {
                                    Toast.makeText(DeviceShareManageActivity.this, getSourceString(SrcStringManager.SRC_device_share_for_failure), Toast.LENGTH_SHORT).show();
                                }
                                dismissLoading();
                                mBinding.promptLl.setVisibility(View.VISIBLE);
                                mBinding.shareDeviceRecyclerview.setVisibility(View.GONE);
                            });
                        } else {
                            // Names are fixed in place before posting: a null name becomes the
                            // localized unknown label, and a name that passes the Base64 check is
                            // replaced with its decoded text. getBindingDevInfo later matches
                            // against these stored names.
                            for (DeviceInfo deviceInfo : list.getList()) {
                                for (ShareUserInfo user : deviceInfo.getTarget_user()) {
                                    if (user.getUsername() == null) {
                                        user.setUsername(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_unknown));
                                    } else if (RegularUtil.isBase64(user.getUsername())) {
                                        user.setUsername(EncryptionUtil.decodeBase64(user.getUsername()));
                                    }
                                }
                            }
                            mHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                // The edit button appears only after data arrives, so an empty
                                // account never offers edit mode.
                                mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
                                mAdapter.setData(list.getList());
                                dismissLoading();
                            });
                        }
                    }
                });

    }

    /**
     * Revokes the shares whose ids are in shareIdStr, a JSON array string such as ["12","15"]. On
     * success the checked rows are removed from the adapter.
     */
    private void deleteShareList(String shareIdStr) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getShareController().deleteDevice(UserCache.getInstance().getAccessToken(), shareIdStr, 1,
                ShareRemoveInfo.class, new JAResultListener<Integer, ShareRemoveInfo>() {
                    @Override
                    public void onResultBack(final Integer result, ShareRemoveInfo baseInfo, IOException e) {
                        mHttpTag = 0;
                        // Checked before posting, so a result that arrives while the activity is
                        // finishing changes nothing.
                        if (isFinishing()) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                if (result == 1) {
                                    // 删除成功
                                    int remainCount = mAdapter.deleteCheckedDevice();
                                    // After a successful delete nothing is checked, so the delete
                                    // button goes back to disabled.
                                    if (mDeleteHolder != null) {
                                        // 重置删除按钮状态
                                        mDeleteHolder.updateDeleteView(false);
                                    }
                                    if (remainCount == 0) {
                                        // 返回 0 时直接切换到普通模式
                                        setNormalMode();
                                    }
                                    // Once the last share is gone, the list, prompt and edit
                                    // button switch to the same state as an empty fetch result.
                                    if (mAdapter.isEmpty()) {
                                        mBinding.shareDeviceRecyclerview.setVisibility(View.GONE);
                                        mBinding.promptLl.setVisibility(View.VISIBLE);
                                        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
                                    }
                                } else {
                                    // On failure the selection and edit mode are kept, so the user
                                    // can retry.
                                    Toast.makeText(DeviceShareManageActivity.this, getSourceString(SrcStringManager.SRC_device_share_delete_failure), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The title back arrow works like the system back key in onBackPressed: it leaves edit mode
     * first, then the second stage, and only then closes the activity.
     */
    @Override
    public void bindBack() {
        findViewById(R.id.common_title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap undoes one level; a tap in edit mode does not also leave the second
                // stage.
                if (mAdapter.isEditMode()) {
                    // 此时点的是返回键，要求：返回的同时，切换到普通模式
                    setNormalMode();
                } else if (mAdapter.isShowingSecondStage()) {
                    // 处于二级页面时，返回上一级
                    mAdapter.showSecondStage(false);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Same three-step order as the title back arrow, so both ways back behave alike.
     */
    @Override
    public void onBackPressed() {
        if (mAdapter.isEditMode()) {
            setNormalMode();
        } else if (mAdapter.isShowingSecondStage()) {
            mAdapter.showSecondStage(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaves edit mode and resets the title. It needs mDeleteHolder, which exists once edit mode
     * has been entered through onClickEdit, and every caller reaches it from edit mode.
     */
    private void setNormalMode() {
        mDeleteHolder.updateDeleteView(false);
        // Dismissing the bar runs its OnDismissListener, which starts the animation that restores
        // the list height.
        dismissDeleteWindow();
        mAdapter.setEditMode(false);

        mCommonIncludeBinding.commonTitleLeftFl.setVisibility(View.INVISIBLE);
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.VISIBLE);

        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_edit));
        mEditStatus = STATUS_EDIT;
    }

    @Override
    public void onAllClickChange(View view, boolean isAllChoose, int checkedCount) {
        if (isAllChoose) {
            mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_selectAll_cancel));
            mEditStatus = STATUS_CHECK_ALL_NOT;
        } else {
            mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
            mEditStatus = STATUS_CHECK_ALL;
        }
        if (mDeleteHolder != null) {
            mDeleteHolder.updateDeleteView(checkedCount > 0);
        }
    }

    /**
     * Right title button handler; what it does depends on mEditStatus, and each case sets the
     * status for the next tap.
     */
    void onClickEdit(View view) {
        // 列表不可见时，点击编辑不响应
        if(mBinding.shareDeviceRecyclerview.getVisibility() == View.GONE){
            return;
        }
        switch (mEditStatus) {
            case STATUS_EDIT:
                // 进入编辑模式
                mAdapter.setEditMode(true);
                showDeleteWindow(mCommonIncludeBinding.commonTitleRightTv);
                mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.INVISIBLE);
                mCommonIncludeBinding.commonTitleLeftFl.setVisibility(View.VISIBLE);
                mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
                // 下次点击时执行全选
                mEditStatus = STATUS_CHECK_ALL;
                break;
            case STATUS_CHECK_ALL:
                // 执行全选
                if (mAdapter.setAllChecked(true)) {
                    // Reached only when setAllChecked(true) returns true; otherwise the status
                    // stays STATUS_CHECK_ALL and the next tap tries again.
                    mDeleteHolder.updateDeleteView(true);
                    mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_selectAll_cancel));
                    mEditStatus = STATUS_CHECK_ALL_NOT;
                }
                break;
            case STATUS_CHECK_ALL_NOT:
                // 取消全选
                mAdapter.setAllChecked(false);
                // Deselecting everything leaves nothing to delete, so the button is disabled.
                mDeleteHolder.updateDeleteView(false);
                mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
                mEditStatus = STATUS_CHECK_ALL;
                break;
            default:
                break;
        }
    }

    /**
     * The left button is visible only in edit mode, and the status check makes taps outside edit
     * mode do nothing.
     */
    void OnClickCancel(View view) {
        if (mEditStatus != STATUS_EDIT) {
            // 切换到普通模式
            setNormalMode();
        }
    }


    ///////////// 设备编辑


    private void showDeleteWindow(View v) {
        // Already showing: returning here keeps the shrink animation from starting again.
        if (mDeleteWindow != null && mDeleteWindow.isShowing()) {
            return;
        }
        if (mDeleteWindow == null) {
            initWindow();
        }
        // The anchor only gives the window a token; Gravity.BOTTOM with zero offsets places the
        // bar at the bottom edge.
        mDeleteWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // 重置删除按钮状态
        mDeleteHolder.updateDeleteView(false);
        // Shrinks the list so its last rows are not hidden behind the bar.
        mVpAnimDeleteWindowShow.start();
    }

    private void dismissDeleteWindow() {
        if (mDeleteWindow != null && mDeleteWindow.isShowing()) {
            mDeleteWindow.dismiss();
        }
    }

    /**
     * Builds the bar once, reading the sizes it needs for the height animation first.
     */
    private void initWindow() {
        mDialogBinding = PersonPopupBottomDialogBinding.inflate(getLayoutInflater());
        View contentView = mDialogBinding.getRoot();
        mDeleteHolder = new DeleteHolder(mDialogBinding);

        // UNSPECIFIED specs let the content report its natural height before the window has ever
        // been shown.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 测量弹窗内容的尺寸
        contentView.measure(w, h);
        // Example: a list 1200 px tall and a bar 150 px tall give a show animation from 1200 to
        // 1050 and a restore from 1050 back to 1200.
        int contentHeight = contentView.getMeasuredHeight();
        // startY 为列表当前高度
        int startY = mBinding.shareDeviceRecyclerview.getHeight();
        // 列表高度减去弹窗高度，即弹窗显示后列表的高度
        initAnim(startY, startY - contentHeight);

        mDeleteWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the window take part in the platform's outside-touch
        // handling.
        mDeleteWindow.setBackgroundDrawable(new BitmapDrawable());

        mDeleteWindow.setOutsideTouchable(true);
        mDeleteWindow.setTouchable(true);
        mDeleteWindow.setAnimationStyle(R.style.common_dialog_fragment_bottom_default);
        // Returning true for ACTION_OUTSIDE consumes the event before PopupWindow's own handling,
        // so a tap outside does not dismiss the bar; it closes through dismissDeleteWindow.
        mDeleteWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 当点击窗口时候，若MotionEvent处于外部，返回true
                return motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });

        // 弹窗关闭时恢复列表高度
        mDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The restore takes 200 ms, against 500 ms for the show animation.
                mVpAnimDeleteWindowDismiss.start();
            }
        });
    }


    /**
     * Runs only once, so the heights measured on the first initWindow call are used for every
     * later show and dismiss.
     */
    private void initAnim(int bigHeight, int normalHeight) {
        if (mVpAnimDeleteWindowShow != null) {
            return;
        }
        mVpAnimDeleteWindowShow = AnimatorUtil.getHeightTransactionAni(bigHeight, normalHeight, 500, mBinding.shareDeviceRecyclerview);
        mVpAnimDeleteWindowDismiss = AnimatorUtil.getHeightTransactionAni(normalHeight, bigHeight, 200, mBinding.shareDeviceRecyclerview);
    }

    /**
     * Wraps the bar's views; its constructor also stores the binding in the activity's
     * mDialogBinding field, which updateDeleteView and getDeleteViewStatus read.
     */
    public class DeleteHolder {
        DeleteHolder(PersonPopupBottomDialogBinding binding) {
            mDialogBinding = binding;
            mDialogBinding.deleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
            mDialogBinding.deleteLl.setOnClickListener(this::onClickDelete);
        }

        // 点击删除按钮进行删除
        public void onClickDelete(View v) {
            showConfirmDialog();
        }

        /**
         * @param haveSelect 是否有选中(根据状态改变字体背景颜色)
         */
        public void updateDeleteView(boolean haveSelect) {
            // The icon and label depend on the adapter's stage: the second stage offers cancelling
            // a share, the first stage offers delete. haveSelect picks the enabled or greyed
            // variant.
            if(haveSelect){
                if (mAdapter.isShowingSecondStage()){
                    mDialogBinding.deleteIv.setImageResource(shareMipmapIds[0]);
                    mDialogBinding.deleteTv.setText(getSourceString(SrcStringManager.SRC_me_device_share_cancel));
                }else {
                    mDialogBinding.deleteIv.setImageResource(mipmapIds[0]);
                    mDialogBinding.deleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
                }
                mDialogBinding.deleteTv.setTextColor(getResources().getColor(colorIds[0]));
            }else {
                if (mAdapter.isShowingSecondStage()){
                    mDialogBinding.deleteIv.setImageResource(shareMipmapIds[1]);
                    mDialogBinding.deleteTv.setText(getSourceString(SrcStringManager.SRC_me_device_share_cancel));
                }else {
                    mDialogBinding.deleteIv.setImageResource(mipmapIds[1]);
                    mDialogBinding.deleteTv.setText(getSourceString(SrcStringManager.SRC_delete));
                }
                mDialogBinding.deleteTv.setTextColor(getResources().getColor(colorIds[1]));
            }
            // The button is clickable only while something is selected, so onClickDelete never
            // runs with an empty selection.
            mDialogBinding.deleteLl.setEnabled(haveSelect);
        }

        /**
         * Reports the enabled flag that updateDeleteView last set.
         */
        public boolean getDeleteViewStatus() {
            return mDialogBinding.deleteLl.isEnabled();
        }
    }

    /**
     * Handles one user of a device whose wrapper reports isLvDevice. It lists the third-party
     * bindings for the device's iotId; if one has an identity alias equal to the user's name, that
     * binding is removed first, and then the server share is deleted.
     */
    private void getBindingDevInfo(final DeviceWrapper deviceWrapper, final ShareUserInfo user) {
        showLoading();
        ThirdServiceManager.getInstance().listBindingByDev((String) deviceWrapper.getDevice().getProperty().getThirdProperty().get("iotId"), new BindDeviceCallback() {
            @Override
            public void onFailure() {
                // Both failure paths only hide the loading view; no share is deleted and no
                // message is shown.
                dismissLoading();
            }

            @Override
            public void onResponseSuccess(int code, String data) {
                // Wraps the single share id in a JSON array so it matches the format
                // deleteShareList gets from the adapter.
                JSONArray array = new JSONArray();
                array.put(user.getShare_id());
                String shareIds = array.toString();
                // The response is parsed with Gson; a null data list skips the search and goes
                // straight to the server delete.
                LvShareListInfo info = JAGson.getInstance().fromJson(data, LvShareListInfo.class);
                List<LvShareInfo> list = info.getData();
                if (list != null) {
                    for (LvShareInfo share : list) {
                        // Compares against the name as stored after getShareDeviceList, that is,
                        // Base64-decoded or replaced by the unknown label.
                        if (user.getUsername().equals(share.getIdentityAlias())) {
                            deleteDevOfShareOut((String) deviceWrapper.getDevice().getProperty().getThirdProperty().get("iotId"), share.getIdentityId(), shareIds);
                            return;
                        }
                    }
                }
                // No matching third-party binding: only the server share is removed.
                deleteShareList(shareIds);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Removes one third-party binding and, only if that succeeds, deletes the server share.
     */
    private void deleteDevOfShareOut(String iotID, String id, final String shareIds) {
        showLoading();
        ThirdServiceManager.getInstance().deleteDevOfShareOut(iotID, id, new BindDeviceCallback() {
            @Override
            public void onFailure() {
                dismissLoading();
            }

            @Override
            public void onResponseSuccess(int code, String data) {
                // Chained here so the server share is deleted only after the third-party binding
                // is gone.
                deleteShareList(shareIds);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                dismissLoading();
            }
        });
    }

    /**
     * Creates the confirm dialog once and reuses it after that.
     */
    private void showConfirmDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            // The texts and margins are set after the first show() call. The check below keeps an
            // already visible dialog from being shown twice.
            mTipDialog.show();
            mTipDialog.setClickListener(this);
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_me_share_tips);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_me_device_share_cancel);
            mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c32));
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c33));
            mTipDialog.setContentMargins(18.0f, 27.0f, 18.0f, 21.0f);
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }


    /**
     * Nothing extra happens on cancel; the selection and edit mode are kept.
     */
    @Override
    public void cancel(View v) {
    }

    /**
     * Runs when the confirm dialog is accepted and decides how the checked items are removed.
     */
    @Override
    public void confirm(View v) {
        // In the second stage the first entry is treated as the one device whose users are listed.
        List<DeviceInfo> deviceInfoList = mAdapter.getCheckedDevice();
        if (mAdapter.isShowingSecondStage()) {
            // 二级页面的逻辑判断
            DeviceInfo deviceInfo = deviceInfoList.get(0);
            DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(deviceInfo.getEseeid());
            // For an isLvDevice device, more than one checked user only opens the reminder with
            // the count; with one user it goes through the third-party unbinding. Other devices
            // fall through to the plain delete below.
            if(deviceWrapper.isLvDevice()){
                List<ShareUserInfo> userInfoList = mAdapter.getCheckedUser();
                // 选中用户超过1个
                if (userInfoList.size() > 1) {
                    showRemindDialog(userInfoList.size());
                } else {
                    getBindingDevInfo(deviceWrapper, userInfoList.get(0));
                }
                return;
            }
        } else {
            // 一级页面的逻辑判断
            int checkSize = deviceInfoList.size();
            // Stops at the first checked isLvDevice device. Example: three devices checked with
            // the second one such a device: the warning names it and nothing is deleted.
            for (DeviceInfo deviceInfo : deviceInfoList) {
                DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(deviceInfo.getEseeid());
                if (deviceWrapper.isLvDevice()) {
                    // With that device checked alone, a device with more than one target user gets
                    // the reminder; a device with one user goes through the third-party unbinding
                    // of that user.
                    if (checkSize > 1) {
                        showWarningDialog(deviceWrapper.getInfo().getNickname());
                    } else {
                        List<ShareUserInfo> users = deviceInfo.getTarget_user();
                        if (users.size() > 1) {
                            showRemindDialog(users.size());
                        } else {
                            getBindingDevInfo(deviceWrapper, users.get(0));
                        }
                    }
                    return;
                }
            }
            // else 移除一级设备
        }

        // Reached when no checked device reports isLvDevice; every checked share id is revoked in
        // one request.
        deleteShareList(mAdapter.getCheckedDeviceShareIdsStr().toString());
    }


    /**
     * 显示分享用户数量
     *
     * @param sharedPersonCount 解绑选中的设备，该设备包含的分享人数量
     */
    private void showRemindDialog(int sharedPersonCount) {
        // The text is formatted on every call, so the count shown is the current one.
        if (mRemindDialog == null) {
            // An information-only dialog: the cancel button is hidden and the confirm text is set
            // once, at creation.
            mRemindDialog = new CommonTipDialog(this);
            mRemindDialog.show();
            mRemindDialog.hideCancelBtn();
            mRemindDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mRemindDialog.setContentMargins(14.0f, 27.0f, 14.0f, 21.0f);
        }

        String content = getString(SrcStringManager.SRC_person_linkvisual_share_prompt);
        // If formatting fails, the exception is caught and the unformatted template is shown
        // instead.
        try {
            content = String.format(content, sharedPersonCount + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRemindDialog.mContentTv.setText(content);
        if (!mRemindDialog.isShowing()) {
            mRemindDialog.show();
        }
    }

    /**
     * Warns that the named device cannot be deleted together with other devices; it is built once
     * and reused like the reminder.
     */
    private void showWarningDialog(String nickName) {
        if (mWarningDialog == null) {
            mWarningDialog = new CommonTipDialog(this);
            mWarningDialog.show();
            mWarningDialog.hideCancelBtn();
            mWarningDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mWarningDialog.setContentMargins(25.0f, 36.0f, 25.0f, 33.0f);
        }


        String content = getString(SrcStringManager.SRC_person_share_device_delete);
        try {
            // Filled in with the nickname on every call, so reuse always shows the current device.
            content = String.format(content, nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWarningDialog.mContentTv.setText(content);
        if (!mWarningDialog.isShowing()) {
            mWarningDialog.show();
        }
    }

    /**
     * Nothing extra is done when the confirm dialog closes.
     */
    @Override
    public void dismiss(boolean userTriggered) {
    }

    /**
     * Overrides the base activity's status bar color with this screen's own color resource.
     */
    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
