/*
 * Builds a popup menu for a device entry from a bound layout, places it beside an anchor view and
 * reports taps through a listener. The constructor inflates the layout, hooks row clicks through
 * MenuHolder, measures the content and computes both the on-screen position and the anchor's
 * rectangle relative to the popup; initWindow then sets the row texts and installs a touch
 * interceptor that swallows outside touches on the anchor. show and dismiss do nothing when
 * already in the wanted state, and updateRelativeView repeats the placement for a new anchor.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.databinding.DevicePopupMenuLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class MenuDeviceWindow {

    /**
     * Ids passed to the listener; the photo, edit, delete and optional head rows map to 0, 1, 2
     * and 3.
     */
    public static final int ITEM_PHOTO = 0;
    public static final int ITEM_EDITE = 1;
    public static final int ITEM_DEL = 2;
    public static final int ITEM_HEAD = 3;

    private View mRelativeView;
    private Context mContext;
    private PopupWindow mWindow;
    private DevicePopupMenuLayoutBinding mBinding;

    /**
     * Top-left point for showAtLocation, set by calcLocation and reused by every later show.
     */
    private Point mDisplayLocation;

    private MenuHolder mHolder;

    private View mRootView;

    private OnMenuClickListener mOnMenuClickListener;

    public MenuDeviceWindow(Context context, View relativeView) {
        mContext = context;
        mRelativeView = relativeView;
        init();
    }

    /**
     * Ignores a null anchor; otherwise recomputes position and border against the new anchor and
     * replaces the interceptor so the new border is the one checked. A popup already showing is
     * not moved, because show returns early while it is visible.
     */
    public void updateRelativeView(View relativeView) {
        if(relativeView == null || mRootView == null) {
            return;
        }
        mRelativeView = relativeView;
        int[] border = calcLocation(mRootView);

        if(mWindow == null) {
            return;
        }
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

    private void init() {
        mBinding = DevicePopupMenuLayoutBinding.inflate(LayoutInflater.from(mContext));
        mRootView = mBinding.getRoot();
        mRootView.setFocusable(true);
        mHolder = new MenuHolder(mBinding);
        int[] border = calcLocation(mRootView);
        initWindow(mRootView, border);
    }

    private void initWindow(View rootView, int[] border) {
        mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row joins the photo and record strings with a slash; the rows bound as scan
        // and smart link carry the edit and delete labels.
        mBinding.addDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_photos)
            + "/" + mContext.getResources().getString(SrcStringManager.SRC_record));
        mBinding.scanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_edit));
        mBinding.smartLinkTv.setText(mContext.getResources().getString(SrcStringManager.SRC_delete));

        // The photo/record row is shown only when the general ODM settings report screenshot
        // support.
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportScreenshots()) {
            mBinding.addDeviceLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.addDeviceLl.setVisibility(View.GONE);
        }

        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it; focusable lets it take key input such as back.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);

        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

    public void enableEditMode(boolean enable) {
        if(mBinding.scanLl != null) {
            mBinding.scanLl.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing when the text is null or empty, the icon id is not positive, or the head row is
     * absent; otherwise makes the row visible and fills it. Nothing here hides the row again.
     */
    public void setItemHead(String headTxt, @DrawableRes int iconRes) {
        if(!TextUtils.isEmpty(headTxt) && iconRes > 0 && mBinding.extendHeadLl != null) {
            // 保证这个布局是显示的
            if(mBinding.extendHeadLl.getVisibility() == View.GONE) {
                mBinding.extendHeadLl.setVisibility(View.VISIBLE);
            }
            mBinding.extendHeadTv.setText(headTxt);
            mBinding.extendHeadIv.setImageResource(iconRes);
        }
    }

    /**
     * Uses the anchor's layout at the time of the call, so the anchor should already be laid out.
     * The content is measured with no size limit and offsetX ends as anchor height minus menu
     * width. Example: anchor at (900, 100), height 48, menu width 300 gives offsetX = 48 - 300 =
     * -252, display point (648, 148) and border {252, 300, -48, 0}, the 48 by 48 square at the
     * anchor's top-left seen from the popup's origin.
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

        offsetX = -(measureWidth - Math.abs(offsetX));

        mDisplayLocation = new Point(location[0] + offsetX, location[1] + offsetY + mRelativeView.getHeight());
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

    public interface OnMenuClickListener {
        void onMenuClicked(int menuItem);

        void onClickedMenuItem(View v, String itemName, int menuItem);
    }

    /**
     * Each handler dismisses first, then, if a listener is set, calls onMenuClicked with the item
     * id and onClickedMenuItem with the view and the row text read at click time.
     */
    public class MenuHolder {

        private MenuHolder(DevicePopupMenuLayoutBinding binding) {
            binding.extendHeadLl.setOnClickListener(this::onHeadClicked);
            binding.addDeviceLl.setOnClickListener(this::onMenuClicked);
            binding.scanLl.setOnClickListener(this::onScanClicked);
            binding.smartLinkLl.setOnClickListener(this::onSmartLinkClick);
        }

        public void onHeadClicked(View v) {
            dismiss();
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_HEAD);
                mOnMenuClickListener.onClickedMenuItem(v, mBinding.extendHeadTv.getText().toString(), ITEM_HEAD);
            }
        }

        public void onMenuClicked(View v) {
            dismiss();
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_PHOTO);
                mOnMenuClickListener.onClickedMenuItem(v, mBinding.addDeviceTv.getText().toString(), ITEM_PHOTO);
            }
        }

        public void onScanClicked(View v) {
            dismiss();
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_EDITE);
                mOnMenuClickListener.onClickedMenuItem(v, mBinding.scanTv.getText().toString(), ITEM_EDITE);
            }
        }

        public void onSmartLinkClick(View v) {
            dismiss();
            if(mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_DEL);
                mOnMenuClickListener.onClickedMenuItem(v, mBinding.smartLinkTv.getText().toString(), ITEM_DEL);
            }
        }
    }

}
