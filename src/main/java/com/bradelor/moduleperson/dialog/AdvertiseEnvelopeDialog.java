/*
 * Shows a non-cancelable dialog holding a thank-you letter, an underlined link text and buttons.
 * Each of its four clickable views is reported to an OnDialogClickListener without the dialog
 * closing itself, so the caller decides when to dismiss it. The content view is inflated in the
 * constructor and bound and filled with localized strings in onCreate. show sizes the window to
 * the shorter screen side, and dismiss scrolls the letter back to its top for the next showing.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class AdvertiseEnvelopeDialog extends Dialog {

    private final View view;

    private TextView mClickView;

    private TextView mTextView;

    ImageButton closeView;

    private Button mBtnClose;

    private Button mBtnKeep;

    private TextView mEnvelopeView;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private OnDialogClickListener mListener;

    private Context mAppContext;

    private ScrollView mScrollView;

    private String mTitle;

    private String mContent;

    public AdvertiseEnvelopeDialog(Context context) {
        super(context);
        mAppContext = context.getApplicationContext();
        // Inflated once here, so the same view is reused on every show; with no parent passed, the
        // root's own layout params are ignored.
        view = LayoutInflater.from(context).inflate(R.layout.person_setting_advertise_click_envelope_read, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Back presses and outside touches do not close the dialog; only the caller, reacting to
        // the listener, can dismiss it.
        setCancelable(false);

        mClickView = view.findViewById(R.id.tv_advertise_text_click);
        mBtnClose = view.findViewById(R.id.btn_advertise_close);
        mBtnKeep = view.findViewById(R.id.btn_advertise_keep);
        closeView = view.findViewById(R.id.iv_advertise_close);
        mTextView = view.findViewById(R.id.tv_advertise_text);
        mScrollView = view.findViewById(R.id.scrollview_item);
        mBtnClose.setText(SrcStringManager.SRC_person_set_Turn_offads);
        mBtnKeep.setText(SrcStringManager.SRC_person_set_Keep_it_on);
        mClickView.setText(SrcStringManager.SRC_person_set_Activate_cloud_free_ads);
        // ORs in the underline flag so the existing paint flags are kept.
        mClickView.setPaintFlags(mClickView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        String string = getContext().getString(SrcStringManager.SRC_person_set_Thank_letter);
        String string1 = getContext().getString(SrcStringManager.SRC_person_set_Thank_letter_content);
        String string2 = getContext().getString(SrcStringManager.SRC_person_set_Grateful);
        // Joins title, body and closing into one text, one per line.
        mTextView.setText(String.format("%1$s\n%2$s\n%3$s", string, string1, string2));
        mTextView.setTypeface(Typeface.SANS_SERIF);

        mClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored; the same holds for the three
                // handlers below.
                if (mListener != null) {
                    mListener.onViewClick();
                }
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickClose();
                }
            }
        });

        mBtnKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickKeep();
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickImageButton();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (window == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // An empty ColorDrawable is transparent, replacing the theme's window background so only
        // the layout's own shape shows.
        window.setBackgroundDrawable(new ColorDrawable());
        int width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        int height = DisplayUtil.getDisplayMetrics(getContext()).heightPixels;
        // Uses the shorter screen side, so the dialog keeps its portrait width in landscape; for
        // example, 2400 by 1080 gives 1080.
        width = width > height ? height : width;
        // Scale factor on that width; 1 keeps the full shorter side.
        float multiple = 1;
        window.setLayout((int) (width * multiple), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the scroll after closing makes the letter start from its top when the dialog
        // is shown again.
        mScrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * The field is read at click time, so the listener can be replaced or cleared with null at any
     * moment.
     */
    public void setDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogClickListener {
        void onClickClose();

        void onClickKeep();

        void onClickImageButton();

        void onViewClick();

    }
}
