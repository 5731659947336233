/*
 * Shows a help page for warning lines by filling six text views, in order, with six localized
 * strings. The last string is a format that gets the maximum line count passed in the intent.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivityCordonHelpLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleMain.CordonHelpActivity)
public class CordonHelpActivity extends BaseActivity {
    public static final String EXTRA_MAX_LINE = "max_line";

    private MainActivityCordonHelpLayoutBinding mBinding;

    private TextView[] mHelpText;
    private String[] mHelpString;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = MainActivityCordonHelpLayoutBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        Intent intent = getIntent();
        // A missing extra gives 0, and that 0 then appears in the last help line.
        int maxLine = intent.getIntExtra(EXTRA_MAX_LINE, 0);

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_warn_line_help));

        // Order matters, because each view gets the string at the same index.
        mHelpText = new TextView[]{ mBinding.cordonHelpText1, mBinding.cordonHelpText2, mBinding.cordonHelpText3
                , mBinding.cordonHelpText4, mBinding.cordonHelpText5, mBinding.cordonHelpText6};

        String temp = getSourceString(SrcStringManager.SRC_devicesetting_warn_line_number_detail);
        // The localized detail string is used as a format with maxLine as its argument; for
        // example, a maximum of 4 lines puts 4 into the text.
        temp = String.format(temp, maxLine);

        mHelpString = new String[]{
                getSourceString(SrcStringManager.SRC_devicesetting_add_warn_line),
                getSourceString(SrcStringManager.SRC_devicesetting_add_warn_line_detail),
                getSourceString(SrcStringManager.SRC_devicesetting_delete_warn_line),
                getSourceString(SrcStringManager.SRC_devicesetting_delete_warn_line_detail),
                getSourceString(SrcStringManager.SRC_devicesetting_warn_line_number),
                temp
        };

        // The loop runs over the view count, so mHelpString needs at least six entries; both
        // arrays hold exactly six.
        for(int index = 0; index < mHelpText.length; index++) {
            mHelpText[index].setText(mHelpString[index]);
        }

        // The back button in the title bar just closes the page.
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(view -> onClickBack());
    }
    

    public void onClickBack() {
        finish();
    }
}
