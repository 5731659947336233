/*
 * A drop-down popup that offers two selectable modes, a wifi mode and a local mode, plus a third
 * help row. The caller builds it once, wires an onPopItemClickListener, and calls show with the
 * current mode; show highlights that mode and dims the host window. Clicks on the three rows are
 * forwarded to the listener without dismissing the popup, so the caller decides whether to call
 * dissmiss. The dismiss listener set in init restores full window opacity however the popup
 * closes. The context must be an Activity, because the dimming casts it to one.
 */
package com.dalvafen.device.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvafen.device.R;

public class AddNetworkChangeModePopupWindow implements View.OnClickListener {

    /**
     * Created once in init; every public method null-checks it before use.
     */
    private PopupWindow pop;
    private Context context;
    private View rootView;

    private LinearLayout wifiModeLl;
    private LinearLayout localModeLl;
    private LinearLayout modeQuestionLl;
    private ImageView wifiModeIv;
    private ImageView localModeIv;
    private TextView wifiModeTv;
    private TextView localModeTv;

    /**
     * Receives every row click; when null, clicks are ignored.
     */
    private onPopItemClickListener onPopItemClickListener;


    public AddNetworkChangeModePopupWindow(Context context) {
        this.context = context;
        init();
    }

    public void setOnPopItemClickListener(AddNetworkChangeModePopupWindow.onPopItemClickListener onPopItemClickListener) {
        this.onPopItemClickListener = onPopItemClickListener;
    }

    /**
     * Runs from the constructor, so the views and the popup exist before any show call. Focusable
     * plus outside-touchable lets a touch outside the popup or the back key close it, and that
     * close then runs the dismiss listener below.
     */
    public void init() {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.add_network_change_mode_pop, null);
        pop = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.setFocusable(true);

        wifiModeLl = rootView.findViewById(R.id.wifi_mode_ll);
        localModeLl = rootView.findViewById(R.id.local_mode_ll);
        modeQuestionLl = rootView.findViewById(R.id.mode_question_ll);

        wifiModeIv = rootView.findViewById(R.id.wifi_mode_iv);
        wifiModeTv = rootView.findViewById(R.id.wifi_mode_tv);
        localModeIv = rootView.findViewById(R.id.local_mode_iv);
        localModeTv = rootView.findViewById(R.id.local_mode_tv);


        // All three rows share this object as their click handler, so onClick receives the row
        // view and the listener must tell the rows apart by its id.
        wifiModeLl.setOnClickListener(this);
        localModeLl.setOnClickListener(this);
        modeQuestionLl.setOnClickListener(this);

        //popWindow消失监听方法
        pop.setOnDismissListener(() -> backgroundAlpha(1.0f));
    }


    /**
     * Does nothing if the popup is already showing, so the highlight is not refreshed on a second
     * call.
     */
    public void show(View view, boolean isLocalMode) {
        if (pop != null && !pop.isShowing()) {
            // The content view has not been laid out yet, so it is measured unbounded to learn its
            // natural width before placing it.
            pop.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int dialogWidth = pop.getContentView().getMeasuredWidth();
            // The x offset of view width minus popup width lines up the popup's right edge with
            // the anchor's right edge. For example, a 300px popup under a 100px anchor gets an
            // offset of -200.
            pop.showAsDropDown(view, -dialogWidth + view.getWidth(), 0);
            backgroundAlpha(0.6f);

            // Exactly one mode gets its selected icon and the src_c1 text colour, and the other
            // gets the plain icon and the src_text_c1 colour.
            if (!isLocalMode) {
                wifiModeIv.setImageResource(R.mipmap.add_wifi_ic_router_sel);
                wifiModeTv.setTextColor(context.getResources().getColor(R.color.src_c1));

                localModeIv.setImageResource(R.mipmap.add_wifi_ic_phone);
                localModeTv.setTextColor(context.getResources().getColor(R.color.src_text_c1));
            }else{
                wifiModeIv.setImageResource(R.mipmap.add_wifi_ic_router);
                wifiModeTv.setTextColor(context.getResources().getColor(R.color.src_text_c1));

                localModeIv.setImageResource(R.mipmap.add_wifi_ic_phone_sel);
                localModeTv.setTextColor(context.getResources().getColor(R.color.src_c1));

            }
        }
    }


    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Casts the context to Activity; any other context type throws ClassCastException. An
        // alpha of 0.6 dims the whole host window while the popup is open, and 1.0 restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }


    public View getView() {
        return rootView;
    }

    /**
     * Safe to call when the popup is not showing; in that case nothing happens.
     */
    public void dissmiss() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        if (pop != null && pop.isShowing()) {
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        if (onPopItemClickListener != null) {
            onPopItemClickListener.onPopItemClick(view);
        }
    }

    public interface onPopItemClickListener {
        void onPopItemClick(View view);
    }


}
