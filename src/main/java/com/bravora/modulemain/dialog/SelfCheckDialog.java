package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Shown while the PTZ of a camera runs its self check (it turns to its limits and back); the
 * caller dismisses it when the device reports the check done. It cannot be cancelled meanwhile.
 */
public class SelfCheckDialog extends CommonDialog {

    public SelfCheckDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(getContext()));
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(SrcStringManager.SRC_devicesetting_ptz_self_check);
        textView.setPadding(0, padding / 2, 0, 0);
        root.addView(textView);
        setContentView(root);
    }
}
