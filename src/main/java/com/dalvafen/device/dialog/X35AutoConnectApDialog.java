/*
 * Shows a bottom-sheet prompt that names the app and asks to use a temporary Wi-Fi network, with
 * that network's name set through setApNameTv. The constructor stores the context and wires both
 * buttons. Each button closes the sheet first and then reports to the optional ClickListener.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvafen.device.databinding.X35AutoConnectApPopBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 自动连接AP对话框。
 *
 */
public class X35AutoConnectApDialog extends X35BottomSheetDialog {

    private Context context;

    private X35AutoConnectApPopBinding mBinding;
    private ClickListener mListener;

    public X35AutoConnectApDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        // mBinding is assigned here, and init dereferences it right after super(context) returns,
        // so this view must already be built by then.
        mBinding = X35AutoConnectApPopBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();

        String appName = AppVersionUtil.getAppName(context);
        // The app name from AppVersionUtil fills the placeholder in the string resource.
        String add_wants_use_temporary_WiFi = context.getResources().getString(SrcStringManager.SRC_add_wants_use_temporary_WiFi, appName);
        mBinding.contentTv.setText(add_wants_use_temporary_WiFi);

        return mRootView;
    }

    public void init() {
        // A tap outside the sheet does not close it.
        setCanceledOnTouchOutside(false);
        mBinding.cancelBtn.setOnClickListener(this::onCancelClicked);
        mBinding.confirmBtn.setOnClickListener(this::onConfirmClicked);
    }

    public void setApNameTv(String temporaryWifiName) {
        mBinding.apNameTv.setText(temporaryWifiName);
    }

    public final void onCancelClicked(View v){
        // The sheet is dismissed before the callback runs. With no listener set, the button only
        // closes the sheet.
        dismiss();
        if (null != mListener) {
            mListener.cancel(v);
        }
    }

    public final void onConfirmClicked(View v){
        dismiss();
        if (null != mListener) {
            mListener.confirm(v);
        }
    }


    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener{
        void cancel(View v);
        void confirm(View v);
    }
}
