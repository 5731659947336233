/*
 * Shows a dialog with a tappable check row whose icon flips between two image resources given by
 * the caller. The click handler and both setChecked overloads share mIsChecked and the stored
 * resource ids. The row's views are looked up after the parent's onCreate, so they must exist in
 * the content that call sets up. The setters may only be called once onCreate has bound checkIv.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

public class CheckAlertDialog extends AlertDialog {

    /**
     * Current state, toggled on each tap of checkLl and returned by getChecked.
     */
    private boolean mIsChecked;
    private int mCheckedResource;
    private int mUncheckedResource;

    public LinearLayout checkLl;
    public ImageView checkIv;
    public TextView checkTv;

    public CheckAlertDialog(Context context) {
        super(context);
    }

    public CheckAlertDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        checkLl = (LinearLayout) findViewById(R.id.dialog_check_ll);
        checkIv = (ImageView) findViewById(R.id.dialog_check_iv);
        checkTv = (TextView) findViewById(R.id.dialog_check_tv);

        checkLl.setVisibility(View.VISIBLE);
        checkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The state flips before the icon update, so an exception from
                    // setImageResource still leaves it toggled.
                    mIsChecked = !mIsChecked;
                    checkIv.setImageResource(mIsChecked ? mCheckedResource : mUncheckedResource);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Records both resources for later taps and for the one-argument overload, then shows the icon
     * that matches checked.
     */
    public void setChecked(boolean checked, int checkedId, int uncheckedId){
        mIsChecked = checked;
        mCheckedResource = checkedId;
        mUncheckedResource = uncheckedId;
        checkIv.setImageResource(checked ? checkedId : uncheckedId);
    }

    public boolean getChecked(){
        return mIsChecked;
    }

    /**
     * Reuses the resources from the three-argument overload; until that call both are 0.
     */
    public void setChecked(boolean checked){
        mIsChecked = checked;
        checkIv.setImageResource(mIsChecked ? mCheckedResource : mUncheckedResource);
    }

}
