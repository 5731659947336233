/*
 * Shown once a device has been added, this screen lets the user name it and then starts the
 * server-side setup task inherited from Add2ServerActivity. init reads the DeviceSetupInfo from
 * the intent, clears its nickname and builds a default one, then builds the view and calls
 * initTask. The typed name, or the hint when the field is empty, is stored in mSetupInfo when
 * Complete or the keyboard's Done action is pressed, and doFirstTask then runs. Error results come
 * back through the handleError overrides, which close the loading indicator and, for some error
 * codes, show a blocking dialog. The back key and the title back button are both disabled, so the
 * user can only leave through Complete or a dialog.
 */
package com.dalvafen.device.activity.server;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.X35DeviceActivityAddDevSuccessBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35AddDeviceSuccessActivity extends Add2ServerActivity<X35DeviceActivityAddDevSuccessBinding> {

    private static final String TAG = "X35AddDevSuccessAct";

    /**
     * Each entry becomes one tappable label, in this order, in usualFl, and tapping it copies its
     * text into the name field.
     */
    private static final int[] COMMON_NICK_LIST = new int[]{
            SrcStringManager.SRC_addDevice_nameExample_parlor, SrcStringManager.SRC_addDevice_nameExample_study,
            SrcStringManager.SRC_addDevice_nameExample_masterBedRoom, SrcStringManager.SRC_addDevice_nameExample_office,
            SrcStringManager.SRC_adddevice_the_store};

    /**
     * Passed as the limit to LimitStringTool.limitByteCount each time the name text changes.
     */
    private static final int LIMIT_NAME_LENGTH = 25;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
        initTask(DeviceSetupType.SERVER);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        if (mSetupInfo == null) {
            finish();
            return;
        }
        // The name is cleared before genDefaultNick runs, so that a nickname carried in the intent
        // is not kept as the user's choice.
        mSetupInfo.setDeviceNick("");
        genDefaultNick(mSetupInfo);
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // Hiding the back button, together with onKeyDown consuming the back key, leaves no way
        // back to earlier setup steps.
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);

        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configure_device));
        mBinding.titleTv.setText(SrcStringManager.SRC_add_device_added_successfully_name);
        mBinding.nickEdt.setHint(DeviceSetupInfo.defaultNick);
        mBinding.closeIv.setOnClickListener(this::clickClose);
        mBinding.completeTv.setOnClickListener(this::clickComplete);
        // Three labels share the screen width minus 36.8dp. Each label's minimum width then drops
        // 25.2dp, which is its 12.6dp left margin plus its 12.6dp right margin. For example,
        // 1080px at density 3 gives (1080 - 110.4) / 3 = 323 and a label width of 323 - 75.6, cast
        // to 247.
        int singleWidth = (int) ((DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dip2px(this, 36.8f)) / 3);
        int labelWidth = (int) (singleWidth - DisplayUtil.dip2px(this, 25.2f));
        int margin = (int) DisplayUtil.dip2px(this, 8.4f);
        int horizontalMargin = (int) DisplayUtil.dip2px(this, 12.6f);
        int minHeight = (int) DisplayUtil.dip2px(this, 29.3f);
        // A single params object is passed to every addView call, so all labels share the same
        // margins object.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;
        for (int nickRes : COMMON_NICK_LIST) {
            TextView label = new TextView(this);
            label.setText(nickRes);
            label.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
            label.setMinHeight(minHeight);
            label.setMinWidth(labelWidth);
            label.setTextColor(getResources().getColor(R.color.src_text_c1));
            label.setTextSize(13.6f);
            label.setGravity(Gravity.CENTER);
            // Setting the text fires the TextWatcher below, so the length limit and the close icon
            // apply to preset names too. The cursor is then moved to the end.
            label.setOnClickListener(v -> {
                TextView tv = (TextView) v;
                CharSequence content = tv.getText();
                mBinding.nickEdt.setText(content);
                mBinding.nickEdt.setSelection(mBinding.nickEdt.getText().length());
            });
            mBinding.usualFl.addView(label, params);
        }
        // The listener waits for the first layout pass that gives usualFl a nonzero width, then
        // removes itself so it runs only once. It then sets the container height to the value from
        // getMaxHeightOfWrapContent.
        mBinding.usualFl.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mBinding.usualFl.getMeasuredWidth() > 0) {
                            mBinding.usualFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int morePlaceHeight = mBinding.usualFl.getMaxHeightOfWrapContent();
                            ViewGroup.LayoutParams params = mBinding.usualFl.getLayoutParams();
                            if (params != null) {
                                params.height = morePlaceHeight;
                                mBinding.usualFl.setLayoutParams(params);
                            }
                        }
                    }
                });
        mBinding.nickEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // A non-null result means the text must be replaced. The replacement text and
                // cursor are applied, and setText fires this watcher again with the new text.
                LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(content, start, before, count, LIMIT_NAME_LENGTH);
                if (limitString != null) {
                    content = limitString.toString();
                    mBinding.nickEdt.setText(content);
                    mBinding.nickEdt.setSelection(limitString.getSelectPosition());
                }
                mBinding.closeIv.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's Done action behaves like tapping Complete and consumes the event. Other
        // actions keep their default handling.
        mBinding.nickEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clickComplete(v);
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    protected X35DeviceActivityAddDevSuccessBinding bindView() {
        return X35DeviceActivityAddDevSuccessBinding.inflate(getLayoutInflater());
    }

    /**
     * Both dialogs are created on first use, reused after that, and dismissed in onDestroy.
     */
    private CommonTipDialog mErrDialog;
    private CommonTipDialog mMonopolyDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mErrDialog != null) {
            if (mErrDialog.isShowing()) {
                mErrDialog.dismiss();
            }
            mErrDialog = null;
        }
        if (mMonopolyDialog != null) {
            if (mMonopolyDialog.isShowing()) {
                mMonopolyDialog.dismiss();
            }
            mMonopolyDialog = null;
        }
    }

    @Override
    protected void onDefaultNickSet(String eseeId, String defaultNick) {
        super.onDefaultNickSet(eseeId, defaultNick);
        if (isFinishing()) {
            return;
        }
        // The hint is what clickComplete uses when the field is left empty, so this makes the
        // generated default nickname the fallback name.
        mBinding.nickEdt.setHint(defaultNick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity is not closed. Other keys pass
        // through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void clickClose(View view) {
        // Clearing the text also runs the TextWatcher, which hides the close icon. It is also
        // hidden directly here.
        mBinding.nickEdt.setText("");
        view.setVisibility(View.GONE);
    }

    protected void clickComplete(View view) {
        String conName = mBinding.nickEdt.getText().toString();
        // An empty field falls back to the hint, which is DeviceSetupInfo.defaultNick until
        // onDefaultNickSet replaces it.
        if (TextUtils.isEmpty(conName)) {
            conName = mBinding.nickEdt.getHint().toString();
        }
        mSetupInfo.setDeviceNick(conName);
        hideInputMethod();
        // mIsFinish comes from the base class. The loading indicator and the first task start only
        // while it is false, but the name is stored either way.
        if (!mIsFinish) {
            showLoading(false);
            doFirstTask();
        }
    }

    @Override
    protected void onIPCWifiConnected() {
        super.onIPCWifiConnected();
        handleError();
    }

    @Override
    protected void handleError() {
        super.handleError();
        dismissLoading();
    }

    @Override
    protected boolean handleError(int errorCode, BaseInfo deviceInfo) {
        switch (errorCode) {
            case 3001:
            case 3303:
                handleUploadLog(errorCode);
                unbindThirdDeviceIfBound();
                dismissLoading();
                showErrDialog();
                return true;
            case 3803:
                dismissLoading();
                showDeviceMonopolizeTip();
                return true;
            default:
                return super.handleError(errorCode, deviceInfo);
        }
    }

    private void showDeviceMonopolizeTip() {
        // show() is called before the dialog is configured, so its button and content text are set
        // while it is already on screen. It cannot be cancelled and has no cancel button.
        if (mMonopolyDialog == null) {
            mMonopolyDialog = new CommonTipDialog(this);
            mMonopolyDialog.show();
            mMonopolyDialog.setCanceledOnTouchOutside(false);
            mMonopolyDialog.setCancelable(false);
            mMonopolyDialog.hideCancelBtn();
            mMonopolyDialog.setContentMargins(24, 50, 24, 38);
            mMonopolyDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mMonopolyDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(1000)");
        }
        // Unlike mErrDialog's, this listener is replaced on every call. Confirm calls
        // backToMain(1, false, 0).
        mMonopolyDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                backToMain(1, false, 0);
            }

            @Override
            public void cancel(View v) {
            }

            @Override
            public void dismiss(boolean clicked) {

            }
        });
        if (!mMonopolyDialog.isShowing()) {
            mMonopolyDialog.show();
        }
    }

    private void showErrDialog() {
        if (mErrDialog == null) {
            mErrDialog = new CommonTipDialog(this);
            mErrDialog.show();
            mErrDialog.setCanceledOnTouchOutside(false);
            mErrDialog.setCancelable(false);
            mErrDialog.hideCancelBtn();
            mErrDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mErrDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mErrDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_Isolation_equipment);
            mErrDialog.setContentMargins(10, 44, 10, 28);
            // Set only once, when the dialog is built. Confirm is the only way out because the
            // dialog cannot be cancelled, and it calls backToFirstActivity(true).
            mErrDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    backToFirstActivity(true);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }

        // A dialog that was created earlier but is now hidden is shown again.
        if (!mErrDialog.isShowing()) {
            mErrDialog.show();
        }
    }

    private void hideInputMethod() {
        View v = getWindow().getCurrentFocus();
        if (v != null) {
            InputMethodManager inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the focused view has a window token and the input
            // method is active for that view.
            if (v.getWindowToken() != null && inputManger.isActive(v)) {
                inputManger.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
