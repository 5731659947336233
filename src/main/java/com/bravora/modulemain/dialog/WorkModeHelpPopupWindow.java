/*
 * Builds a full-screen help popup that explains the device's power-management work modes, with
 * each section's title and body text taken from SrcStringManager string resources. The constructor
 * inflates the layout and fills every text view once, so callers only call show(anchor) and
 * dismiss(). Later calls to setTransformNormalMode and setAdaptive2NormalModeDescription change
 * what was filled in, and they can be made before or after the popup is shown. A tap on the
 * layout's help button, or a touch outside the content, closes the popup.
 */
package com.bravora.modulemain.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 帮助按钮popupwindow
 */

public class WorkModeHelpPopupWindow implements View.OnClickListener {

    /**
     * Kept so init() can inflate the layout; it is only read during construction.
     */
    private Context context;
    private PopupWindow pop;
    private View view;
    private Button mHelpBtn;


    private TextView wkTitleTv;
    private TextView wkNomalTitleTv;
    private TextView wkNomalContentTv;
    private TextView wkTitle2Tv;
    private TextView wkTitle2ContentTv;
    private TextView wkTitle3Tv;
    private TextView wkTitle3ContentTv;
    private LinearLayout wkTitle6Ll;
    private TextView wkTitle6Tv;
    private TextView wkTitle6ContentTv;
    private TextView wkTitle4Tv;
    private TextView wkTitle4Content1Tv;
    private TextView wkTitle4Content2Tv;
    private TextView wkTitle5Tv;
    private TextView wkTitle5Content1Tv;
    private TextView wkTitle5Content2Tv;
    private TextView wkTitle5Content3Tv;
    /**
     * Only written by setTransformNormalMode; nothing in this class reads it back.
     */
    private boolean mIsTransformNormalMode = false;


    public WorkModeHelpPopupWindow(Context context) {
        this.context = context;
        init();
    }

    @SuppressLint("InflateParams")
    public void init() {
        // Inflated without a parent, so the layout's root layout params are dropped and the
        // PopupWindow's MATCH_PARENT size below decides the size.
        this.view = LayoutInflater.from(context).inflate(R.layout.workmode_help_select_pop,null);

        this.pop = new PopupWindow(this.view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A PopupWindow needs a background drawable for outside touches and the back key to
        // dismiss it on older platform versions, so a transparent ColorDrawable is set even though
        // nothing is drawn.
        this.pop.setBackgroundDrawable(new ColorDrawable());
        this.pop.setOutsideTouchable(true);


        this.wkTitleTv = (TextView) this.view.findViewById(R.id.title);
        this.wkNomalTitleTv = (TextView) this.view.findViewById(R.id.wk_title1);
        this.wkNomalContentTv = (TextView) this.view.findViewById(R.id.wk_title1_content);
        this.wkTitle2Tv = (TextView) this.view.findViewById(R.id.wk_title2);
        this.wkTitle2ContentTv = (TextView) this.view.findViewById(R.id.wk_title2_content);
        this.wkTitle3Tv = (TextView) this.view.findViewById(R.id.wk_title3);
        this.wkTitle3ContentTv = (TextView) this.view.findViewById(R.id.wk_title3_content);
        this.wkTitle6Ll = (LinearLayout) this.view.findViewById(R.id.wk_title_ll_6);
        this.wkTitle6Tv = (TextView) this.view.findViewById(R.id.wk_title6);
        this.wkTitle6ContentTv = (TextView) this.view.findViewById(R.id.wk_title6_content);
        this.wkTitle4Tv = (TextView) this.view.findViewById(R.id.wk_title4);
        this.wkTitle4Content1Tv = (TextView) this.view.findViewById(R.id.wk_title4_content1);
        this.wkTitle4Content2Tv = (TextView) this.view.findViewById(R.id.wk_title4_content2);
        this.wkTitle5Tv = (TextView) this.view.findViewById(R.id.wk_title5);
        this.wkTitle5Content1Tv = (TextView) this.view.findViewById(R.id.wk_title5_content1);
        this.wkTitle5Content2Tv = (TextView) this.view.findViewById(R.id.wk_title5_content2);
        this.wkTitle5Content3Tv = (TextView) this.view.findViewById(R.id.wk_title5_content3);
        this.mHelpBtn = (Button)this.view.findViewById(R.id.play_back_help_btn);

        // Every section gets its text here, so a popup that is never configured further still
        // shows all sections, including section 6 (adaptive mode).
        wkTitleTv.setText(SrcStringManager.SRC_devicesetting_About_power_management);
        wkNomalTitleTv.setText(SrcStringManager.SRC_devicesetting_Longest_battery_life);
        wkNomalContentTv.setText(SrcStringManager.SRC_devicesetting_working_mode_Description_3);
        wkTitle2Tv.setText(SrcStringManager.SRC_devicesetting_Best_video);
        wkTitle2ContentTv.setText(SrcStringManager.SRC_devicesetting_working_mode_Description_2);
        wkTitle6Tv.setText(SrcStringManager.SRC_devicesetting_Adaptive_mode);
        wkTitle6ContentTv.setText(SrcStringManager.SRC_devicesetting_Adaptive_mode_description);
        wkTitle3Tv.setText(SrcStringManager.SRC_devicesetting_Plug_in);
        wkTitle3ContentTv.setText(SrcStringManager.SRC_devicesetting_working_mode_Description_1);
        wkTitle4Tv.setText(SrcStringManager.SRC_devicesetting_Effective_trigger_condition);
        wkTitle4Content1Tv.setText(SrcStringManager.SRC_devicesetting_working_mode_Description_4);
        wkTitle4Content2Tv.setText(SrcStringManager.SRC_devicesetting_working_mode_Description_5);
        wkTitle5Tv.setText(SrcStringManager.SRC_devicesetting_working_mode_Description_6);
        wkTitle5Content1Tv.setText(SrcStringManager.SRC_devicesetting_Longest_battery_life_Description_);
        wkTitle5Content2Tv.setText(SrcStringManager.SRC_devicesetting_Best_recording_Description);
        wkTitle5Content3Tv.setText(SrcStringManager.SRC_devicesetting_Plug_in_no_effect);

        mHelpBtn.setOnClickListener(this);
    }


    /**
     * Does nothing if the popup is already showing, so repeated taps cannot stack windows. Returns
     * this so the call can be chained from the constructor. Because the popup is full-screen, the
     * bottom gravity with zero offsets only anchors it to the anchor view's window.
     */
    public WorkModeHelpPopupWindow show(View rlMain) {

        if (this.pop != null && !pop.isShowing()) {
            pop.showAtLocation(rlMain, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * Safe to call when the popup is already hidden; the isShowing check makes the call a no-op
     * then.
     */
    public void dismiss(){
        if(this.pop != null && this.pop.isShowing()){
            this.pop.dismiss();
        }
    }

    public boolean isShowing(){
        return this.pop != null && this.pop.isShowing();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Only a true value changes the layout: it hides the section 3 body and the whole section 6
     * row. Passing false records the flag but does not make those views visible again.
     */
    public void setTransformNormalMode(boolean transformNormalMode) {
        this.mIsTransformNormalMode = transformNormalMode;
        if (transformNormalMode) {
            wkTitle3ContentTv.setVisibility(View.GONE);
            wkTitle6Ll.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the section 6 body set in init; it has no visible effect once
     * setTransformNormalMode(true) has hidden that row.
     */
    public void setAdaptive2NormalModeDescription(CharSequence adaptive2NormalModeDescription) {
        this.wkTitle6ContentTv.setText(adaptive2NormalModeDescription);
    }
}
