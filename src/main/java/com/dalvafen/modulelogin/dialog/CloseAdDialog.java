/*
 * Ad-close menu dialog with three choices: open the cloud store route, mark the ad as not
 * interesting, or report it. The not-interested choice sends a fixed reason to the
 * CloseADListener. The report choice hands the same listener to AdReportContentBottomDialog, so
 * the reason picked there reaches the same callback.
 */
package com.dalvafen.modulelogin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvafen.modulelogin.databinding.DialogAdCloseLayoutBinding;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.weight.JAToast2;

/**
 * 描述：支持关闭的桩帕弹窗
 */
public class CloseAdDialog extends CommonDialog {
    private DialogAdCloseLayoutBinding mBinding;
    private CloseADListener mCloseADListener;

    public CloseAdDialog(Context context) {
        super(context);
    }

    public void setCloseADListener(CloseADListener closeADListener) {
        this.mCloseADListener = closeADListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated with mContext. The binding's root becomes the whole content view.
        mBinding = DialogAdCloseLayoutBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.groupGoStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store screen by route, passing 10 as its source value.
                RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                        .withInt("from", 10) //埋点上报来源
                        .navigation();
                dismiss();
            }
        });
        mBinding.groupUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JAToast2.makeText(getContext(), "感谢你的反馈", 0).show();
                // The toast always shows, but the callback is optional. A null listener just skips
                // it.
                if(mCloseADListener != null){
                    mCloseADListener.closeAd("不感兴趣");
                }
                dismiss();
            }
        });
        mBinding.groupReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes before the report sheet opens, so only the sheet is shown.
                dismiss();
                AdReportContentBottomDialog adReportContentBottomDialog = new AdReportContentBottomDialog(mContext);
                adReportContentBottomDialog.setCloseADListener(mCloseADListener);
                adReportContentBottomDialog.show();
            }
        });
    }

    /**
     * One callback serves both this dialog and the report sheet, and it receives the close reason
     * text.
     */
    public interface CloseADListener{
        void closeAd(String reason);
    }
}
