/*
 * Builds the add-device popup menu beside an anchor view, with rows for adding, scanning and smart
 * link, and reports taps by item id. Construction inflates the layout, binds row clicks through
 * MenuHolder, measures the content to get the screen position and the anchor's rectangle relative
 * to the popup, sets the labels, applies the ODM switches that choose which rows are visible and
 * installs a touch interceptor that swallows outside touches on the anchor. show and dismiss do
 * nothing when the popup is already in the wanted state, and each row tap dismisses before
 * notifying the listener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulemain.databinding.MainPopupMenuLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class MenuPopupWindow {

    /**
     * Ids passed to onMenuClicked for the add, scan and smart link rows.
     */
    public static final int ITEM_ADD = 0;
    public static final int ITEM_SCAN = 1;
    public static final int ITEM_SMART_LINK = 2;

    private View mRelativeView;
    private Context mContext;
    private PopupWindow mWindow;
    private MainPopupMenuLayoutBinding mBinding;

    /**
     * Computed once during construction and reused by every show.
     */
    private Point mDisplayLocation;

    private MenuHolder mHolder;
    private OnMenuClickListener mOnMenuClickListener;

    public MenuPopupWindow(Context context, View relativeView) {
        mContext = context;
        mRelativeView = relativeView;
        init();
    }

    private void init() {
        mBinding = MainPopupMenuLayoutBinding.inflate(LayoutInflater.from(mContext));
        View rootView = mBinding.getRoot();
        rootView.setFocusable(true);
        mHolder = new MenuHolder(mBinding);
        int[] border = calcLocation(rootView);
        initWindow(rootView, border);
    }

    private void initWindow(View rootView, int[] border) {
        mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.addDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_add));
        mBinding.scanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_addDevice_scan_once));
        mBinding.smartLinkTv.setText(mContext.getResources().getString(SrcStringManager.SRC_adddevice_smartlink));

        // Runs after the labels are set and before the window flags; it changes only row
        // visibility.
        initODM();

        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);

        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside-touch coordinates are relative to the popup; a touch inside the anchor
                // rectangle is consumed so the popup does not dismiss itself on it, and any other
                // touch gets normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    float tx = event.getX();
                    float ty = event.getY();
                    if(tx >= border[0] && tx <= border[1] && ty >= border[2] && ty <= border[3]) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A value of 0 means no ODM setting: add and scan are shown and smart link hidden. Any other
     * value goes to RegularUtil.binaryValue with index 0, 1 and 2 for the add, scan and smart link
     * rows, and each result sets that row visible or gone.
     */
    private void initODM() {
        int right = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().getNavRightItem();
        boolean addDeviceSwitch, scanSwitch, smartLinkSwitch;

        if(right == 0) {
            addDeviceSwitch = true;
            scanSwitch = true;
            smartLinkSwitch = false;
        } else {
            addDeviceSwitch = RegularUtil.binaryValue(right, 0);
            scanSwitch = RegularUtil.binaryValue(right, 1);
            smartLinkSwitch = RegularUtil.binaryValue(right, 2);
        }

        mBinding.addDeviceLl.setVisibility(addDeviceSwitch ? View.VISIBLE : View.GONE);
        mBinding.scanLl.setVisibility(scanSwitch ? View.VISIBLE : View.GONE);
        mBinding.smartLinkLl.setVisibility(smartLinkSwitch ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: anchor at (600, 40), height 56, menu width 400 gives offsetX = 56 - 400 = -344,
     * display point (256, 96) and border {344, 400, -56, 0}, the anchor's 56 by 56 top-left square
     * seen from the popup's origin.
     */
    private int[] calcLocation(View contentView) {
        int offsetX = -mRelativeView.getHeight();
        int offsetY = 0;

        // 获取锚点view在屏幕中的位置
        int[] location = new int[2];
        mRelativeView.getLocationOnScreen(location);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(w, h);
        int measureWidth = contentView.getMeasuredWidth();

        // offsetX is still minus the anchor height here, so Math.abs yields that height and
        // offsetX becomes height minus menu width.
        offsetX = -(measureWidth - Math.abs(offsetX));

        mDisplayLocation = new Point(location[0] + offsetX, location[1] + offsetY + mRelativeView.getHeight());
        // Left, right, top and bottom of the anchor square relative to the popup's top-left.
        int[] border = new int[] {
                -offsetX,
                -offsetX + mRelativeView.getHeight(),
                0 - mRelativeView.getHeight() - offsetY,
                offsetY
        };
        return border;
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void show() {
        if(mWindow == null || mWindow.isShowing()) {
            return;
        }
        mWindow.showAtLocation(mRelativeView, Gravity.NO_GRAVITY, mDisplayLocation.x, mDisplayLocation.y);
    }

    public void dismiss() {
        if(mWindow == null || !mWindow.isShowing()) {
            return;
        }
        mWindow.dismiss();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Only the item id is reported; this listener gets no view or label.
     */
    public interface OnMenuClickListener {
        void onMenuClicked(int menuItem);
    }

    public class MenuHolder {

        private MenuHolder(MainPopupMenuLayoutBinding binding) {
            binding.addDeviceLl.setOnClickListener(view -> {
                onMenuClicked();
            });
            binding.scanLl.setOnClickListener(view -> {
                onScanClicked();
            });
            binding.smartLinkLl.setOnClickListener(view -> {
                onSmartLinkClick();
            });
        }

        public void onMenuClicked() {
            dismiss();
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_ADD);
            }
        }

        public void onScanClicked() {
            dismiss();
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_SCAN);
            }
        }

        public void onSmartLinkClick() {
            dismiss();
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_SMART_LINK);
            }
        }
    }

}
