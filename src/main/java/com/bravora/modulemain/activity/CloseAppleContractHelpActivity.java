package com.bravora.modulemain.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Tells the user how to cancel an automatic renewal bought through an iPhone: such a renewal can
 * only be cancelled in the phone's own subscription settings, not in the app.
 */
public class CloseAppleContractHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        ScrollView scrollView = new ScrollView(this);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getSourceString(SrcStringManager.SRC_devicelist_iPhone_purchase_cloud_delete)
                + "\n\n" + getSourceString(SrcStringManager.SRC_devicelist_view_auto_renewal_cancel));
        scrollView.addView(textView);
        setContentView(scrollView);
        setTitle(getSourceString(SrcStringManager.SRC_devicelist_view_auto_renewal_cancel_1));
    }
}
