/*
 * Shows a dialog with a title, a column of help paragraphs and a confirm button for one of two
 * cases, offline or unpaired. setType chooses the case. initView fills the title and rebuilds the
 * paragraph column from the matching string id array. setType runs initView again when the type
 * changes after the layout was inflated. The confirm button only dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogPirHintLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class PIRHintDialog extends CommonDialog {

    public static final int TYPE_OFFLINE = 0;
    public static final int TYPE_UNPAIR = 1;

    private MainDialogPirHintLayoutBinding mBinding;

    /**
     * The default is 0, which is TYPE_OFFLINE, so a dialog shown without setType uses the offline
     * texts.
     */
    private int mType;

    private static final int[] OFFLINE_LIST = new int[] {
            SrcStringManager.SRC_devicelist_defense_offline_help_1,
            SrcStringManager.SRC_devicelist_defense_offline_help_2
    };

    private static final int[] UNPAIR_LIST = new int[] {
            SrcStringManager.SRC_devicelist_defense_add_to_code_help_1,
            SrcStringManager.SRC_devicelist_defense_add_to_code_help_2
    };

    public PIRHintDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogPirHintLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // A type set before onCreate was only stored, and it is applied here once the binding
        // exists.
        initView();
    }

    private void initView() {
        switch (mType) {
            case TYPE_OFFLINE:
                mBinding.titleTv.setText(SrcStringManager.SRC_person_offline_help_title);
                showText(OFFLINE_LIST);
                break;
            case TYPE_UNPAIR:
                mBinding.titleTv.setText(SrcStringManager.SRC_devicelist_defense_add_to_code);
                showText(UNPAIR_LIST);
                break;
            default:
                break;
        }

        mBinding.confirmBtn.setText(SrcStringManager.SRC_confirm);
        mBinding.confirmBtn.setOnClickListener(view -> onViewClicked());
    }

    public void onViewClicked() {
        dismiss();
    }

    /**
     * Clears the container first, so a type change replaces the paragraphs instead of appending to
     * them. Each id becomes a full-width 15sp TextView, and every paragraph after the first gets a
     * 13dp top margin. A null or empty array leaves the earlier content in place.
     */
    private void showText(int[] IDs) {
        if (IDs == null || IDs.length == 0) return;

        mBinding.contentLl.removeAllViews();
        for (int i = 0; i < IDs.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(getContext().getResources().getColor(R.color.src_text_c12));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setText(IDs[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0)
                layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), 13);
            mBinding.contentLl.addView(textView, layoutParams);
        }
    }

    /**
     * Any value other than TYPE_OFFLINE becomes TYPE_UNPAIR, e.g. 5 becomes 1. The view is rebuilt
     * only when the type really changes and the binding already exists.
     */
    public void setType(int type) {
        if (type != TYPE_OFFLINE) {
            type = TYPE_UNPAIR;
        }

        if (mType != type) {
            mType = type;
            if (mBinding != null) {
                initView();
            }
        }
    }

}
