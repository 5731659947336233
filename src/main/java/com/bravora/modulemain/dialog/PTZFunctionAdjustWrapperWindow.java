/*
 * Wraps a PopupWindow that holds a decrease button and an increase button and pops up horizontally
 * centered on an anchor view. The popup width is measured once at construction so show can center
 * the popup before it is displayed. show stores a key naming the control that opened it. Each
 * touch on either button swaps the button between its pressed and normal icon. The touch is then
 * handed to OnClickListener.onButtonTouch with that key, the direction and the raw event. The
 * listener's return value decides whether the touch is consumed.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainPopupWindowPtzAdjustLayoutBinding;

public class PTZFunctionAdjustWrapperWindow {

    /**
     * 当前点击的按钮 用于传递下去处理
     */
    private int mKey;

    /**
     * 弹出显示的window
     */
    private PopupWindow mPopupWindow;

    /**
     * window宽度
     */
    private int mWindowWidth;

    /**
     * 按钮的监听器
     */
    private OnClickListener mOnClickListener;

    /**
     * 控件ViewHolder
     */
    private ViewHolder mViewHolder;

    public PTZFunctionAdjustWrapperWindow(Context context) {
        init(context);
    }

    /**
     * 初始化相关东西
     * @param context
     */
    private void init(Context context) {
        MainPopupWindowPtzAdjustLayoutBinding binding = MainPopupWindowPtzAdjustLayoutBinding.inflate(LayoutInflater.from(context));
        View view = binding.getRoot();
        // Measures the content with no size limit, so mWindowWidth is known before the popup has
        // ever been laid out on screen.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        mWindowWidth = view.getMeasuredWidth();
        mViewHolder = new ViewHolder(context, binding);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Focusable and outside-touchable together with a background drawable let a tap outside
        // the popup dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Uses window coordinates from getLocationInWindow, so the anchor must already be measured.
     * For example, an anchor at x 300 that is 100 wide, with a popup 200 wide, gives x = 300 -
     * (200 - 100) / 2 = 250, which centers the popup. The top of the popup sits at the anchor's
     * vertical middle, plus the offsets.
     */
    public void show(int key, View view, int xOffset, int yOffset) {
        mKey = key;

        int[] location = new int[2];
        view.getLocationInWindow(location);

        location[0] = location[0] - (mWindowWidth - view.getMeasuredWidth()) / 2 + xOffset;
        location[1] = location[1] + view.getMeasuredHeight() / 2 + yOffset;

        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    /**
     * 按钮的回调
     */
    public interface OnClickListener {

        /**
         * 点击之后的回调
         * @param key 按钮的 key
         * @param increase 用于区分那个按钮
         */
        void onButtonClicked(int key, boolean increase);

        /**
         * 触摸之后的回调。
         * @param key 按钮的 key
         * @param increase 是否是增加操作。用于区分那个按钮
         * @param view 触摸的view
         * @param event 触摸事件
         */
        boolean onButtonTouch(int key, boolean increase, View view, MotionEvent event);

    }

    /**
     * An inner class, so its touch handler reads the window's current mKey and mOnClickListener.
     */
    public class ViewHolder {

        ImageView decIv;
        ImageView subIv;

        public ViewHolder(Context context, MainPopupWindowPtzAdjustLayoutBinding binding) {
            decIv = binding.ptzAdjustDecIv;
            subIv = binding.ptzAdjustSubIv;

            decIv.setImageResource(R.mipmap.reduce_focallength_icon);
            subIv.setImageResource(R.mipmap.increase_focallength_table_icon);

            binding.ptzAdjustDecIv.setOnTouchListener(this::onBtnTouch);
            binding.ptzAdjustSubIv.setOnTouchListener(this::onBtnTouch);
        }

        public boolean onBtnTouch(View view, MotionEvent event) {
            // With no listener the touch is not consumed and the icons stay unchanged.
            if (mOnClickListener == null) return false;

            // Any view other than the decrease button counts as the increase button.
            boolean increase = view.getId() != R.id.ptz_adjust_dec_iv;
            // ACTION_DOWN shows the pressed icon and ACTION_UP restores the normal one for the
            // same button.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (increase)
                        ((ImageView)view).setImageResource(R.mipmap.increase_focallength_table_icon);
                    else
                        ((ImageView)view).setImageResource(R.mipmap.reduce_focallength_icon);
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (increase)
                        ((ImageView)view).setImageResource(R.mipmap.increase_focallength_icon);
                    else
                        ((ImageView)view).setImageResource(R.mipmap.reduce_focallength_table_icon);
                    break;
            }

            return mOnClickListener.onButtonTouch(mKey, increase, view, event);
        }
    }
}
