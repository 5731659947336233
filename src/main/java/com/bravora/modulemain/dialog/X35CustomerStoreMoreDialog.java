/*
 * Bottom-sheet menu for a store web page offering copy-link, refresh and cancel, titled with the
 * page's host. Refresh and copy first call the OnMoreClickCallBack, when one is set, then close
 * the sheet. The constructor wires the labels and click handlers in init right after the base
 * constructor, so it relies on createDialogView having set mBinding by then.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.databinding.CustomerStoreMoreDialogBinding;
import com.bravora.modulesrc.SrcStringManager;

public class X35CustomerStoreMoreDialog extends X35BottomSheetDialog {

    private CustomerStoreMoreDialogBinding mBinding;

    private OnMoreClickCallBack moreClickCallBack;

    public X35CustomerStoreMoreDialog(Context context) {
        super(context);
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        // The root view is kept in mRootView as well as returned.
        mBinding = CustomerStoreMoreDialogBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    private void init() {
        if (mBinding.customerStoreMoreDialogCopyTv != null) {
            mBinding.customerStoreMoreDialogCopyTv.setText(SrcStringManager.SRC_devicelist_firmware_fail_copy);
        }

        if (mBinding.customerStoreMoreDialogRefreshTv != null) {
            mBinding.customerStoreMoreDialogRefreshTv.setText(SrcStringManager.SRC_devicesetting_refresh);
        }

        mBinding.customerStoreMoreDialogCancel.setOnClickListener(view -> onCancelClick());
        mBinding.customerStoreMoreDialogImageView2.setOnClickListener(view -> onRefreshClick());
        mBinding.customerStoreMoreDialogImageView1.setOnClickListener(view -> onCopyLickClick());
    }

    /**
     * The title string resource receives the shortened address as its format argument.
     */
    public void setUrl(String url) {
        if (mBinding.customerStoreMoreDialogTitle != null) {
            mBinding.customerStoreMoreDialogTitle.setText(getContext().getString(SrcStringManager.SRC_mall_Web_page_provided, cutUrlString(url)));
        }
    }

    private String cutUrlString(String string) {
        try {
            Uri uri = Uri.parse(string);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                return host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String head_https = "https://";
        String head_http = "http://";

        int i_https = string.indexOf(head_https);
        int i_http = string.indexOf(head_http);

        if (i_https != -1) {
            return string.substring(8);
        } else if (i_http != -1) {
            return string.substring(7);
        } else {
            return string;
        }
    }

    /**
     * Dismisses only while showing, so calling it again after close does nothing.
     */
    public void onCancelClick() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * The callback runs before dismissing, so it sees the sheet still open.
     */
    public void onRefreshClick() {
        if (moreClickCallBack != null) {
            moreClickCallBack.onRefreshClick();
        }
        onCancelClick();
    }

    public void onCopyLickClick() {
        if (moreClickCallBack != null) {
            moreClickCallBack.onCopyLinkClick();
        }
        onCancelClick();
    }

    public void setMoreClickCallBack(OnMoreClickCallBack moreClickCallBack) {
        this.moreClickCallBack = moreClickCallBack;
    }

    /**
     * Both callbacks run before the sheet is dismissed; neither is called when no callback was
     * set.
     */
    public interface OnMoreClickCallBack {
        void onRefreshClick();
        void onCopyLinkClick();
    }
}
