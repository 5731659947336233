/*
 * Shows a full-width tip popup below an anchor, and the popup closes when tapped or touched
 * outside. Each showAsDropDown call recomputes the horizontal padding from the anchor's current x,
 * so the content starts 15 dp left of the anchor.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ConvertUtils;
import com.bravora.modulemain.R;

public class TimezoneTipPopupWindow extends PopupWindow {

    private final View mView;

    public TimezoneTipPopupWindow(Context context) {
        super(context);

        mView = LayoutInflater.from(context).inflate(R.layout.popup_alert_message_timezone_tip, null);

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());

        mView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void showAsDropDown(View anchor) {
        int marginRight = ConvertUtils.dp2px(15);

        //左边距对齐锚点位置
        mView.setPadding((int) (anchor.getX() - marginRight), 0, marginRight, 0);

        super.showAsDropDown(anchor);
    }
}
