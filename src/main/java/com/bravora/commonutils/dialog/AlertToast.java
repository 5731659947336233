/*
 * Toast that shows a custom view, an image and a text from common_utils_dialog_toast_layout,
 * centred on screen. The constructor inflates that view, keeps its image and text views, and
 * installs the view with centre gravity. makeText then fills in the text and duration the way
 * Toast.makeText does.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravora.commonutils.R;

public class AlertToast extends Toast {

    private View mView;

    private ImageView mIv;
    private TextView mTv;

    public AlertToast(Context context) {
        super(context);
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        mView = LayoutInflater.from(context).inflate(R.layout.common_utils_dialog_toast_layout, null);
        mIv = (ImageView) mView.findViewById(R.id.img_iv);
        mTv = (TextView) mView.findViewById(R.id.text_iv);

        super.setView(mView);
        super.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * A centred toast with the text (a string resource id) and the duration given.
     */
    public static AlertToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    public static AlertToast makeText(Context context, CharSequence text, int duration) {
        AlertToast toast = new AlertToast(context);
        toast.setImageText(text);
        toast.setDuration(duration);
        return toast;
    }

    public void setBackground(Drawable background) {
        mView.setBackground(background);
    }

    public void setImageResource(int resId)
    {
        mIv.setImageResource(resId);
    }

    /**
     * Both setImageText overloads set the text, not an image; this one takes a string resource id.
     */
    public void setImageText(int s)
    {
        mTv.setText(s);
    }
    public void setImageText(CharSequence s)
    {
        mTv.setText(s);
    }
    public void setTextColor(int color)
    {
        mTv.setTextColor(color);
    }

    public ImageView getImageView()
    {
        return mIv;
    }
}
