/*
 * Full-screen popup explaining the playback timeline colours. It pairs the timed-record colour and
 * the motion-record colour from DisplayODMUtil, and a grey for no recording, with their labels.
 * The constructor builds and fills every view once. After that, show, dismiss and isShowing only
 * toggle the same PopupWindow, and the help button closes it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.utils.DisplayODMUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 回放界面帮助
 */
public class PlayBackHelpPopupWindow  implements View.OnClickListener{
    private Context context;
    private View view;

    private PopupWindow pop;

    TextView mTitle;

    Button playBackHelpBtn;
    TextView playBackHelpCommonvideoTx;
    ImageView playBackHelpCommonvideoIv;
    TextView playBackHelpMovevideoTx;
    ImageView playBackHelpMovevideoIv;
    TextView playBackHelpNovideoTx;
    ImageView playBackHelpNovideoIv;
    public PlayBackHelpPopupWindow(Context context) {
        this.context = context;
        init();
    }

    public void init() {
        view = LayoutInflater.from(context).inflate(R.layout.playback_help_select_pop, null);
        // Inflated without a parent and sized MATCH_PARENT in both directions, so the content
        // covers the whole window it is shown in.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with setOutsideTouchable so that touches outside
        // the content can dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(true);
        mTitle = view.findViewById(R.id.title);
        playBackHelpCommonvideoTx = view.findViewById(R.id.play_back_help_commonvideo_tx);
        playBackHelpCommonvideoIv = view.findViewById(R.id.play_back_help_commonvideo_iv);
        playBackHelpMovevideoTx = view.findViewById(R.id.play_back_help_movevideo_tx);
        playBackHelpMovevideoIv = view.findViewById(R.id.play_back_help_movevideo_iv);
        playBackHelpNovideoTx = view.findViewById(R.id.play_back_help_novideo_tx);
        playBackHelpNovideoIv = view.findViewById(R.id.play_back_help_novideo_iv);
        playBackHelpBtn = view.findViewById(R.id.play_back_help_btn);
        mTitle.setText(SrcStringManager.SRC_playback_timeline_color_meaning);
        playBackHelpCommonvideoTx.setText(SrcStringManager.SRC_playback_timed_record);
        playBackHelpCommonvideoIv.setBackgroundColor(DisplayODMUtil.getTimingRecordColor());
        playBackHelpMovevideoTx.setText(SrcStringManager.SRC_playback_motion_detection_record);
        playBackHelpMovevideoIv.setBackgroundColor(DisplayODMUtil.getMotionRecordColor());
        playBackHelpNovideoTx.setText(SrcStringManager.SRC_playback_no_record);
        playBackHelpNovideoIv.setBackgroundColor(context.getResources().getColor(R.color.src_gray_2));
        playBackHelpBtn.setOnClickListener(this);
    }

    /**
     * Shows the popup attached to the window of the given view, at the bottom. Calling it while
     * the popup is already showing does nothing. It returns this so calls can be chained.
     */
    public PlayBackHelpPopupWindow show(View rlMain) {
        if(pop != null && !pop.isShowing()) {
            pop.showAtLocation(rlMain, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * Safe to call repeatedly; it only dismisses when the popup is showing.
     */
    public void dismiss() {
        if(pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        if(pop != null && pop.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
