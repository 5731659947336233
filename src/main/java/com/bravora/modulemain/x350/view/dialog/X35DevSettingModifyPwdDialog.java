/*
 * Bottom-anchored dialog that changes a device password from three masked fields, sending it first
 * to the device and, only when the device reports result 0, to the server. On confirm, the three
 * field contents are read from the adapter by tag and validated locally. The dialog then locks
 * into a loading state and sends the device command. Replies that touch the UI are posted through
 * mHandler and end in modifyPwdResult, which on success routes back to the main activity. A
 * connectivity receiver, registered when the view is created and unregistered in onDestroyView,
 * schedules a delayed check that fails an in-flight change when the network is gone; mModifying is
 * the flag shared between that check and the request path.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.adapter.X35DeviceEditItemAdapter;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * @Description: 设备密码修改页
 */
public class X35DevSettingModifyPwdDialog extends DialogFragment implements DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {
    public static final String TAG = "X35DevSettingModifyPwdDialog";

    /**
     * Row keys for the adapter; handleModifyPwd looks rows up by these same strings, so they must
     * match the tags passed to DeviceAddItemInfo in initList.
     */
    private static final String TAG_ORIGIN_PWD = "pwd_origin";
    private static final String TAG_NEW_PWD = "pwd_new";
    private static final String TAG_CONFIRM_PWD = "pwd_confirm";

    /* 密码最大长度 */
    private static final int MAX_PASSWORD_LENGTH = 20;

    /* 设备列表数据转换器 */
    private DeviceAddItemRecyclerAdapter mAdapter;
    /* 设备列表 */
    private JARecyclerView mListRv;
    /* 加载动画 */
    private ProgressBar mLoadingPb;

    /* 设备包装类 */
    private DeviceWrapper mDeviceWrapper;
    /* 当前选中通道 */
    private int mCurrentChannel;

    /* 原密码 */
    private String mOriginPwd;
    /* 新密码 */
    private String mNewPwd;
    /* 确认密码 */
    private String mConfirmPwd;

    /* 是否正在修改密码 */
    private boolean mModifying;

    /**
     * Created in initData with the no-argument constructor, so it is bound to the looper of the
     * thread that runs onCreateView. onDestroyView clears its queue and sets it to null, and the
     * posting callbacks check for null before posting.
     */
    private Handler mHandler;
    private NetworkChangeReceiver mNetworkReceiver;
    /**
     * Created once and reused, so every connectivity broadcast posts this same runnable again.
     */
    private NetworkRunnable mNetworkRunnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_fragment_x35_bottom_default);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_x35_edit, container, false);

        // initData must run first: initView attaches mAdapter to the list, and bindInfo then fills
        // it.
        initData();
        initView(view);

        return view;
    }

    private void initData() {
        mAdapter = new X35DeviceEditItemAdapter(getContext());
        mAdapter.setListener(this);

        mHandler = new Handler();

        if (getContext() != null) {
            mNetworkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on each view creation and unregistered in onDestroyView, so the two stay
            // paired over the view's lifetime.
            getContext().registerReceiver(mNetworkReceiver, filter);
        }
    }

    private void initView(View view) {
        mListRv = view.findViewById(R.id.list_rv);

        // The keyboard is hidden before dismissing so the soft input does not stay open after the
        // dialog window goes away.
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            hideInputMethod();
            dismiss();
        });

        view.findViewById(R.id.confirm_tv).setOnClickListener(v -> handleModifyPwd());

        mLoadingPb = view.findViewById(R.id.loading_pb);

        if (getContext() != null) {
            mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mListRv.setAdapter(mAdapter);

            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.dialog_edit_x35_divider_shape, null);
            if (drawable != null) {
                decoration.setDrawable(drawable);
            }
            mListRv.addItemDecoration(decoration);
        }

        // Without arguments there is no device uid to look up, so the dialog closes; bindInfo also
        // closes it when the uid matches no device.
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismiss();
            return;
        }

        bindInfo(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // Bottom gravity, full width and wrap-content height make the window sit along the
            // bottom edge; this is done in onStart because the dialog window exists by then.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in initData and drops queued handler work, so a
        // pending NetworkRunnable or result post does not run after the view is gone; with
        // mHandler null, later replies skip posting.
        if (getContext() != null && mNetworkReceiver != null) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }

        super.onDestroyView();

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Removes this instance from the manager before showing it. Any exception thrown by
            // the transaction or by show is printed and swallowed, so show then does nothing.
            manager.beginTransaction()
                    .remove(this)
                    .commit();

            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindInfo(Bundle bundle) {
        // Arguments use the keys "uid_key" and "channel"; the channel falls back to 0 when absent.
        String uid = bundle.getString("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);

        if (null == mDeviceWrapper) {
            dismiss();
            return;
        }

        mCurrentChannel = bundle.getInt("channel", 0);

        initList();
    }

    private void initList() {
        if (mAdapter == null) {
            return;
        }

        mAdapter.setData(null);

        // Rows are added in display order (original, new, confirm); each starts with empty content
        // and is forced focusable.
        DeviceAddItemInfo editItemInfo = new DeviceAddItemInfo(TAG_ORIGIN_PWD, SrcStringManager.SRC_userInfo_password_original, "", SrcStringManager.SRC_deviceSetting_Enter_original_password, true, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
        editItemInfo.setForceFocusable(true);
        mAdapter.addData(editItemInfo);

        editItemInfo = new DeviceAddItemInfo(TAG_NEW_PWD, SrcStringManager.SRC_userInfo_password_new, "", SrcStringManager.SRC_deviceSetting_Enter_new_password, true, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
        editItemInfo.setForceFocusable(true);
        mAdapter.addData(editItemInfo);

        editItemInfo = new DeviceAddItemInfo(TAG_CONFIRM_PWD, SrcStringManager.SRC_enter_password_confirm, "", SrcStringManager.SRC_deviceSetting_Enter_new_password_again, true, true, R.mipmap.setup_icon_hide, R.mipmap.setup_icon_show);
        editItemInfo.setForceFocusable(true);
        mAdapter.addData(editItemInfo);

        // One full refresh after all three rows are added.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextChanged(DeviceAddItemInfo itemInfo) {

    }

    @Override
    public void onCheckChanged(DeviceAddItemInfo itemInfo) {

    }

    @Override
    public boolean onImageClicked(DeviceAddItemInfo itemInfo) {
        // Flips the tapped row between masked and visible text.
        itemInfo.setContentHided(!itemInfo.isContentHided());
        return true;
    }

    @Override
    public void onItemClicked(DeviceAddItemInfo itemInfo) {

    }

    private void hideInputMethod() {
        try {
            if (getDialog() == null || getContext() == null) {
                return;
            }

            // Only a focused view with a window token gives the keyboard something to hide from;
            // otherwise nothing happens. Any exception is printed and ignored.
            View view = getDialog().getWindow().getCurrentFocus();
            if (null != view && null != view.getWindowToken()) {
                InputMethodManager systemManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != systemManager) {
                    systemManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理密码修改
     */
    private void handleModifyPwd() {
        DeviceAddItemInfo itemInfo;
        // Contents are read fresh on every confirm tap and kept in fields, so checkPwdValidity and
        // modifyPwdToDevice both see the same values.
        itemInfo = mAdapter.getData(TAG_ORIGIN_PWD);
        mOriginPwd = itemInfo.getContent();

        itemInfo = mAdapter.getData(TAG_NEW_PWD);
        mNewPwd = itemInfo.getContent();

        itemInfo = mAdapter.getData(TAG_CONFIRM_PWD);
        mConfirmPwd = itemInfo.getContent();

        // Only when every check passes is the keyboard hidden, the dialog locked and the device
        // command sent.
        if (checkPwdValidity()) {
            hideInputMethod();
            showLoading();
            modifyPwdToDevice();
        }
    }

    /**
     * 检查密码合理性
     */
    private boolean checkPwdValidity() {
        //原密码是否正确
        if (!mOriginPwd.equals(mDeviceWrapper.getInfo().getDevice_password())) {
            // Checks run in a fixed order, and the first failure shows its message and returns
            // false. The original password is compared with the password stored in the device
            // info, so a wrong original fails before any format check. Example: original correct,
            // new "abc1", confirm "abd1" passes the format checks and fails only at the mismatch
            // step.
            JAToast.show(getContext(), SrcStringManager.SRC_password_old_error_tips);

            return false;
        }

        //密码长度
        if (mOriginPwd.length() > MAX_PASSWORD_LENGTH || mNewPwd.length() > MAX_PASSWORD_LENGTH || mConfirmPwd.length() > MAX_PASSWORD_LENGTH) {
            // Limit is 20 characters on each of the three values: 20 passes, 21 fails. Empty
            // strings are not rejected here.
            JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
            return false;
        }

        //不能包含汉字
        if (RegularUtil.isContainChinese(mOriginPwd) || RegularUtil.isContainChinese(mNewPwd) || RegularUtil.isContainChinese(mConfirmPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
            return false;
        }

        //不能包含<>
        if (RegularUtil.isContainAngle(mOriginPwd) || RegularUtil.isContainAngle(mNewPwd) || RegularUtil.isContainAngle(mConfirmPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        //不能包含特殊字符
        if (RegularUtil.isContainUnsupportedSpecialChar(mOriginPwd) || RegularUtil.isContainUnsupportedSpecialChar(mNewPwd) || RegularUtil.isContainUnsupportedSpecialChar(mConfirmPwd)) {
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_without_special_charcters);
            return false;
        }

        // 检测密码是否符合设备密码规则
        if (!RegularUtil.isDevPwdMatchCorrect(mOriginPwd) || !RegularUtil.isDevPwdMatchCorrect(mNewPwd) || !RegularUtil.isDevPwdMatchCorrect(mConfirmPwd)) {
            // The device-rule failure shows the same message as the angle-bracket failure and the
            // URL-encode failure below, so these three causes look alike to the user.
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        // 检测密码是否可以被 URL Encode
        if(!RegularUtil.isURLEncodeSupport(mOriginPwd) || !RegularUtil.isURLEncodeSupport(mNewPwd)|| !RegularUtil.isURLEncodeSupport(mConfirmPwd)){
            JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        //新密码不能与确认密码不同
        if (!mNewPwd.equals(mConfirmPwd)) {
            // New and confirm must be identical strings, so case and spaces count.
            JAToast.show(getContext(), SrcStringManager.SRC_password_not_agree);
            return false;
        }

        if (mOriginPwd.equals(mNewPwd)) {
            // Checked after the match, so original "a1" with new and confirm both "a1" reaches
            // this step and fails.
            JAToast.show(getContext(), SrcStringManager.SRC_person_password_not_same);
            return false;
        }

        return true;
    }

    /**
     * 修改设备密码
     */
    private void modifyPwdToDevice() {
        // Set before the request so NetworkRunnable can report a lost connection while the change
        // is in flight; modifyPwdResult clears it.
        mModifying = true;
        // Sends the device user name with mConfirmPwd, which validation has made equal to mNewPwd.
        // The session closes after finishing. A result of 0 goes on to the server update; any
        // other value posts the change-failure message to the handler thread.
        mDeviceWrapper.getDevice().getOptions()
                .newSetSession()
                .closeAfterFinish()
                .usePassword()
                .modifyPassword(mDeviceWrapper.getInfo().getDevice_user(), mConfirmPwd)
                .addListener((device, result, requestType, responseType) -> {
                    if (result == 0) {
                        // 修改密码成功
                        modifyPwdToServer();
                    } else {
                        if (null != mHandler) {
                            mHandler.post(() -> {
                                // Skips the result once the fragment is being removed or is
                                // detached, so no toast or navigation happens after it closes.
                                if (!isRemoving() && !isDetached()) {
                                    modifyPwdResult(false, SrcStringManager.SRC_password_change_failure);
                                }
                            });
                        }
                    }
                })
                .commit();
    }

    /**
     * 修改服务器密码
     */
    private void modifyPwdToServer() {
        // Updates the server record with the access token, the device id, the confirmed password
        // and the device's temp flag; the remaining arguments are passed as null, -1 or 0.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(UserCache.getInstance().getAccessToken(), mDeviceWrapper.getInfo().getDevice_id(), null, null,
                mConfirmPwd, null, -1, 0, null, mDeviceWrapper.getInfo().isTemp(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer errorCode, BaseInfo baseInfo, IOException e) {

                        if (null != mHandler) {
                            mHandler.post(() -> {
                                if (!isRemoving() && !isDetached()) {
                                    // Reply code 1 means success and -2 shows the change-failure
                                    // message; any other code shows the network-anomaly message.
                                    if (errorCode == 1) {
                                        modifyPwdResult(true, SrcStringManager.SRC_password_reset_success);
                                    } else if (errorCode == -2) {
                                        modifyPwdResult(false, SrcStringManager.SRC_password_change_failure);
                                    } else {
                                        modifyPwdResult(false, SrcStringManager.SRC_network_anomalies);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void modifyPwdResult(boolean success, int resId) {
        // Ends the loading state and re-enables cancelling before the toast. On success the app
        // navigates to the main activity with from=2 and action=0, and FLAG_ACTIVITY_CLEAR_TOP
        // finishes the activities above it if it is already in the task.
        mModifying = false;
        hideLoading();

        JAToast.show(getContext(), resId);
        if (success) {
            RouterUtil.build("/ModuleMain/X35MainActivity")
                    .withInt("from", 2)
                    .withInt("action", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(getContext());

        }
    }

    /**
     * While loading, back and outside taps cannot cancel the dialog; hideLoading restores both.
     */
    private void showLoading() {
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.VISIBLE);
        }

        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void hideLoading() {
        if (mLoadingPb != null) {
            mLoadingPb.setVisibility(View.GONE);
        }

        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * On each connectivity broadcast it schedules NetworkRunnable to run 2000 ms (2 * 1000) later
     * instead of checking at once.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (mNetworkRunnable == null) {
                    mNetworkRunnable = new NetworkRunnable();
                }

                mHandler.postDelayed(mNetworkRunnable, 2 * 1000);
            }
        }
    }

    private class NetworkRunnable implements Runnable {

        @Override
        public void run() {
            // No context means the fragment is detached, so there is nothing to check or show.
            if (getContext() == null) {
                return;
            }
            // Reports only when a change is in flight and no network is connected. Example: the
            // connection drops during a change, and 2 s later this shows the network alert, clears
            // mModifying and unlocks the dialog.
            if (mModifying
                    && !NetworkUtil.isNetworkConnected(getContext())) {

                // 弹出网络异常 提示
                modifyPwdResult(false, SrcStringManager.SRC_myDevice_networkAlert);
            }
        }
    }
}
