/*
 * Shows a bottom-anchored dialog with a text box, a record area and two text buttons, and passes
 * each touch on those three controls, with the box's current text, to one registered listener.
 * onCreateView inflates the layout and stores the hosting activity as the context that initView
 * uses for strings and colors. onStart then stretches the window to full width with a transparent
 * background. The dialog itself only recolors buttons, clears text and dismisses; what a touch
 * means is left to the listener, and dismissal is relayed to an optional external listener.
 */
package com.bravora.modulemain.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogVoiceSettingLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class DeviceVoiceSettingDialog extends DialogFragment {

    EditText dialogEdt;
    public TextView dialogTitleTv;
    TextView dialogLeftTv;
    TextView dialogRightTv;
    FrameLayout dialogVoiceRecordFl;
    public Chronometer dialogCountTimeTv;
    /**
     * Receives the touch events from the left, right and record controls; when null, those touches
     * are still consumed but go nowhere.
     */
    private OnTouchVoiceDialogListener mListener;

    /**
     * Assigned the hosting activity in onCreateView just before initView runs, so the string and
     * color lookups in initView and the touch handlers depend on that order.
     */
    private Context mContext;

    private MainDialogVoiceSettingLayoutBinding mBinding;

    private DialogInterface.OnDismissListener mOnDismissListener;


    public DeviceVoiceSettingDialog() {
        super();
    }

    /**
     * Sets the bottom dialog animation style on the window, inflates the binding and wires the
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mBinding = MainDialogVoiceSettingLayoutBinding.inflate(LayoutInflater.from(mContext = getActivity()));
        View view = mBinding.getRoot();
        initView();
        return view;
    }

    /**
     * Runs once the dialog window exists, replacing its defaults with bottom gravity, match-parent
     * width and a fully transparent ColorDrawable(0) background each time the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        dialogEdt           = mBinding.dialogVoiceEdit;
        dialogTitleTv       = mBinding.dialogVoiceTitleTv;
        dialogLeftTv        = mBinding.dialogVoiceLeftTv;
        dialogRightTv       = mBinding.dialogVoiceRightTv;
        dialogVoiceRecordFl = mBinding.dialogVoiceRecordFl;
        dialogCountTimeTv   = mBinding.dialogChronometerTv;

        dialogTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_custom_tone_set));
        dialogLeftTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play));
        dialogRightTv.setText(mContext.getResources().getString(SrcStringManager.SRC_completion));

        mBinding.dialogVoiceBackFl.setOnClickListener(this::onClickBackFl);
        mBinding.dialogVoiceDeleteContentFl.setOnClickListener(this::onClickDeleteContent);

        // Highlights on ACTION_DOWN, restores the color on ACTION_UP, then forwards the same
        // event. Returning true consumes the gesture so later MOVE and UP events also arrive here;
        // a press and release gives two listener calls, ACTION_DOWN then ACTION_UP, each with the
        // text at that moment.
        dialogLeftTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                if (mListener != null) {
                    mListener.onTouchVoiceButton(view, motionEvent, dialogEdt.getText().toString());
                }
                return true;
            }
        });

        // Same highlight-and-forward handling as the left button; the listener tells them apart by
        // the view argument.
        dialogRightTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                if (mListener != null) {
                    mListener.onTouchVoiceButton(view, motionEvent, dialogEdt.getText().toString());
                }
                return true;
            }
        });

        // No highlight here; every event is forwarded and consumed, so the listener sees both
        // press and release.
        dialogVoiceRecordFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mListener != null) {
                    mListener.onTouchVoiceButton(view, motionEvent, dialogEdt.getText().toString());
                }
                return true;
            }
        });

    }

    void onClickBackFl(View v) {
        dismiss();
    }

    /**
     * Clears only the edit box; the listener gets an empty string on its next touch event.
     */
    void onClickDeleteContent(View v) {
        dialogEdt.setText("");
    }

    /**
     * Lets the framework finish the fragment's dismissal first, then notifies the optional
     * listener with the same DialogInterface.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Removes this fragment in a separately committed transaction before showing it under the
     * given tag; any exception from either step is printed and swallowed, so the dialog may then
     * not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener; null stops forwarding, though touches are still consumed.
     */
    public void setOnTouchVoiceDialogListener(OnTouchVoiceDialogListener listener) {
        this.mListener = listener;
    }

    public interface OnTouchVoiceDialogListener {
        /**
         * @param view        the touched button
         * @param motionEvent the touch event
         * @param content     current text of the edit box
         */
        void onTouchVoiceButton(View view, MotionEvent motionEvent, String content);
    }
}
