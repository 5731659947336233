/*
 * Shows a bottom sheet that lists six fixed report reasons for closing an ad. createDialogView
 * inflates the binding and calls initView, which fills a vertical RecyclerView through an adapter
 * with one row layout. Tapping a reason passes its text to the CloseADListener shared from
 * CloseAdDialog, shows a thanks toast and dismisses the sheet. The cancel view only dismisses it.
 */
package com.dalvafen.modulelogin.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.databinding.DialogAdReportLayoutBinding;
import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.commonutils.adapter.quick.OnItemClickListener;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.weight.JAToast2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择关闭原因-举报底部弹窗
 */
public class AdReportContentBottomDialog extends X35BottomSheetDialog {

    /**
     * Holds the inflated views. It is set in createDialogView, so initView must run after that.
     */
    private DialogAdReportLayoutBinding mBinding;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private CloseAdDialog.CloseADListener mCloseADListener;

    public AdReportContentBottomDialog(Context context) {
        super(context);
    }

    public void setCloseADListener(CloseAdDialog.CloseADListener closeADListener) {
        this.mCloseADListener = closeADListener;
    }

    @Override
    protected View createDialogView(Context context) {
        // Inflated without a parent. The root is also stored in the inherited mRootView and
        // returned.
        mBinding = DialogAdReportLayoutBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();

        initView();

        return mRootView;
    }

    private void initView() {
        // Each row binds only one string, the reason text, into tv_title.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report_rv_layout) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String reason) {
                TextView textView = (TextView) baseViewHolder.getView(R.id.tv_title);
                textView.setText(reason);
            }

        };
        List<String> strings = new ArrayList<>();
        strings.add("诱导点击");
        strings.add("内容质量差");
        strings.add("内容重复");
        strings.add("诈骗造谣");
        strings.add("涉及侵权");
        strings.add("色情暴力");
        // The order of this list fixes each row's position, and the click handler maps that
        // position back to its reason.
        mAdapter.setList(strings);
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if(mCloseADListener != null){
                    // The reason is read from the adapter's own data by position. For example,
                    // position 1 gives the second entry added above.
                    String reason = mAdapter.getData().get(position);
                    mCloseADListener.closeAd(reason);
                }

                // Runs whether or not a listener is set, so the toast and the dismissal happen on
                // every tap.
                JAToast2.makeText(getContext(), "感谢你的反馈", 0).show();
                AdReportContentBottomDialog.this.dismiss();
            }
        });

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportContentBottomDialog.this.dismiss();
            }
        });
    }
}
