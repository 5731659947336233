/*
 * Shows a loading dialog with a progress bar and a text view, set up in onCreate; the public
 * fields stay null until then.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;

public class UpdateLoadingDialog extends CommonDialog {

    public ProgressBar updateIv;
    public TextView contentTv;


    public UpdateLoadingDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_update_loading_layout);

        initView();

        // Set after the layout so that a touch outside cannot close the dialog; only outside
        // touches are blocked here.
        setCanceledOnTouchOutside(false);
    }

    private void initView(){
        updateIv = (ProgressBar)findViewById(R.id.dialog_update_probar);
        contentTv = (TextView)findViewById(R.id.dialog_content_tv);
    }

}
