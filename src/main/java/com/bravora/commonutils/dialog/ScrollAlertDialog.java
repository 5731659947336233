/*
 * Shows a dialog with a title, a scrolling text area and cancel and confirm buttons, built on the
 * package's AlertDialog. onCreate sets the layout, and initView finds the views and makes both
 * buttons dismiss the dialog. The public view fields are null until onCreate has run.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;

public class ScrollAlertDialog extends AlertDialog{
    
    public TextView titleTv;
    public Button cancelBtn;
    public Button confirmBtn;
    public ScrollView scrollView;
    public TextView scrollTv;


    public ScrollAlertDialog(@NonNull Context context) {
        super(context);
    }

    public ScrollAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_scroll_alert_layout);

        initView();
    }

    private void initView(){
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
        confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);
        scrollView = (ScrollView) findViewById(R.id.dialog_scroll_view);
        scrollTv = (TextView) findViewById(R.id.dialog_scroll_text);

        // Both buttons only dismiss; any other reaction needs a new listener set on the public
        // button field, which replaces this one.
        cancelBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ScrollAlertDialog.this.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                ScrollAlertDialog.this.dismiss();
            }
        });
    }

}
