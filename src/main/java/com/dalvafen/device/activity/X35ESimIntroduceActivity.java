/*
 * Shows a static introduction to the eSIM cloud card: a title, eight paragraphs of text and a
 * button that closes the screen. The layout comes from view binding. initView pairs each text view
 * with a string resource by position, then wires the complete button.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.X35DeviceActivityEsimIntroduceBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35ESimIntroduceActivity extends BaseActivity {

    private final static String TAG = "X35ESimIntroActivity";

    private X35DeviceActivityEsimIntroduceBinding mBinding;

    /**
     * The text views in display order, so index i receives the i-th paragraph string.
     */
    List<TextView> mTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = X35DeviceActivityEsimIntroduceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Learn_about_cloud_card));
        bindBack();
        mTexts = new ArrayList<>();
        mTexts.add(mBinding.text1);
        mTexts.add(mBinding.text2);
        mTexts.add(mBinding.text3);
        mTexts.add(mBinding.text4);
        mTexts.add(mBinding.text5);
        mTexts.add(mBinding.text6);
        mTexts.add(mBinding.text7);
        mTexts.add(mBinding.text8);


        // These IDs go straight to TextView.setText(int) as resource IDs, unlike the title, which
        // goes through getSourceString.
        int[] values = {SrcStringManager.SRC_add_Learn_about_cloud_card_1,
                SrcStringManager.SRC_add_Learn_about_cloud_card_2,
                SrcStringManager.SRC_add_Learn_about_cloud_card_3,
                SrcStringManager.SRC_add_Learn_about_cloud_card_4,
                SrcStringManager.SRC_add_Learn_about_cloud_card_5,
                SrcStringManager.SRC_add_Learn_about_cloud_card_6,
                SrcStringManager.SRC_add_Learn_about_cloud_card_7,
                SrcStringManager.SRC_add_Learn_about_cloud_card_8};

        // Text views and IDs are paired by index, and the size check skips any ID that has no
        // matching view. With eight of each, every view receives text.
        for (int i = 0; i < values.length; i++) {
            if (i < mTexts.size()) {
                mTexts.get(i).setText(values[i]);
            }
        }

        mBinding.completeTv.setOnClickListener(this::clickComplete);
    }

    /**
     * Closing is the only action this screen offers, and nothing is returned to the caller.
     */
    public void clickComplete(View v) {
        finish();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }
}
