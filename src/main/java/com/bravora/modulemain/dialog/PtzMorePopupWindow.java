/*
 * Builds a popup list of up to four items chosen by bit flags. Builder collects size, colors,
 * background, arrow options and the item mask. build() inflates the layout once, hides items that
 * were not added, binds clicks for the rest and keeps the window, so later build() calls return
 * the same instance. Found views are cached by id in the builder's SparseArray, which the popup's
 * getView also reads; this lets setItemState recolor an item after build. A click on an added item
 * reaches OnItemClickListener with the popup and the item flag.
 */
package com.bravora.modulemain.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PtzMorePopupWindow extends PopupWindow {
    /**
     * The builder that created this popup; it holds the colors and the view cache used by
     * setItemState and getView.
     */
    private Builder mBuilder;

    private PtzMorePopupWindow(@NonNull Context context, @NonNull Builder builder) {
        super(context);
        this.mBuilder = builder;
    }

    /**
     * An enabled item gets mPressColor on text and icon, and a disabled item gets mContentColor.
     */
    public void setItemState(@PtzMoreItemType int item, boolean enable, @DrawableRes int iconId) {
        if (enable) {
            setItemState(item, true, iconId, mBuilder.mPressColor);
        } else {
            setItemState(item, false, iconId, mBuilder.mContentColor);
        }
    }

    public void setItemState(@PtzMoreItemType int item, boolean enable, @DrawableRes int iconId, @ColorInt int color) {
        // Only ITEM_PTZ_GESTURE is handled; other item values leave the views unchanged.
        switch (item) {
            case Builder.ITEM_PTZ_GESTURE:
                if (enable) {
                    ((TextView) getView(R.id.tv_ptz_more_gesture)).setTextColor(color);
                    ((ImageView) getView(R.id.iv_ptz_more_gesture)).setImageResource(iconId);
                    ((ImageView) getView(R.id.iv_ptz_more_gesture)).setImageTintList(ColorStateList.valueOf(color));
                } else {
                    ((TextView) getView(R.id.tv_ptz_more_gesture)).setTextColor(color);
                    ((ImageView) getView(R.id.iv_ptz_more_gesture)).setImageResource(iconId);
                    ((ImageView) getView(R.id.iv_ptz_more_gesture)).setImageTintList(ColorStateList.valueOf(color));
                }
                break;
        }
    }

    public <T extends View> T getView(int viewId) {
        // Checks the builder's cache first and falls back to the content view, which exists only
        // after build(). The cast is unchecked, so a wrong T fails in the caller.
        T x = (T) mBuilder.mViews.get(viewId);
        if (null == x){
            x = mBuilder.getView(getContentView(), viewId);
        }
        return x;
    }

    public static class Builder {

        /**
         * Powers of two, so several items combine with OR into one int mask.
         */
        public static final int ITEM_PTZ_CRUISE = 0x1;
        public static final int ITEM_PTZ_SELF_CHECK = 0x2;
        public static final int ITEM_PTZ_SPEED = 0x4;
        public static final int ITEM_PTZ_GESTURE = 0x8;

        private final Context mContext;

        /**
         * Created by the first build() and returned by every later one, so options set after that
         * first call do not reach the popup.
         */
        private PtzMorePopupWindow mPopupWindow;
        private Drawable mBgDrawable;
        /**
         * Keyed only by view id; the parent passed to getView is searched only on a miss.
         */
        private SparseArray<View> mViews;

        /**
         * Bit mask of added items; 0 hides every item.
         */
        private int mItem = 0;
        private int mContentColor = 0xff999999;
        private int mPressColor = 0xff6392cf;

        /**
         * -1 means no arrow; updateArrow only lays out Gravity.BOTTOM.
         */
        private int mArrowGravity = -1;
        /**
         * WRAP_CONTENT is negative, which updateArrow treats as a request for the default arrow
         * size.
         */
        private int mArrowWidth = WRAP_CONTENT;
        private int mArrowHeight = WRAP_CONTENT;
        private int mArrowOffset = 0;
        private int mArrowColor = -1;
        private int mWidth = WRAP_CONTENT;
        private int mHeight = WRAP_CONTENT;

        private OnItemClickListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setBackground(Drawable bg) {
            this.mBgDrawable = bg;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public Builder setContentColor(@ColorInt int color) {
            this.mContentColor = color;
            return this;
        }

        public Builder setPressColor(@ColorInt int color) {
            this.mPressColor = color;
            return this;
        }

        public Builder addItem(@PtzMoreItemType int item) {
            // Example: addItem(ITEM_PTZ_CRUISE).addItem(ITEM_PTZ_SPEED) gives 0x1 | 0x4 = 0x5;
            // adding the same item twice leaves the mask unchanged.
            this.mItem = mItem | item;
            return this;
        }

        public Builder setArrowGravity(int gravity) {
            this.mArrowGravity = gravity;
            return this;
        }

        public Builder setArrowSize(int width, int height) {
            this.mArrowWidth = width;
            this.mArrowHeight = height;
            return this;
        }

        public Builder setArrowOffset(int offsetX) {
            this.mArrowOffset = offsetX;
            return this;
        }

        public Builder setArrowColor(@ColorInt int color) {
            this.mArrowColor = color;
            return this;
        }

        public Builder addItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public PtzMorePopupWindow build() {
            if (null == mPopupWindow) {
                initPopView();
            }
            return mPopupWindow;
        }

        private void initPopView() {
            mPopupWindow = new PtzMorePopupWindow(mContext, this);
            // The content view and the popup window both take the size from setSize.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, mHeight);

            View view = LayoutInflater.from(mContext).inflate(R.layout.main_live_ctrl_ptz_more_layout, null, false);
            view.setLayoutParams(layoutParams);
            LinearLayout listLayout = view.findViewById(R.id.ll_ptz_more);
            // The visible background goes on the list layout, while the window gets a plain
            // ColorDrawable.
            listLayout.setBackground(mBgDrawable);
            mPopupWindow.setContentView(view);
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());

            // These lookups fill mViews, so later getView calls, including those from
            // setItemState, reuse the found views.
            LinearLayout llCruise = getView(view, R.id.ll_ptz_more_cruise);
            LinearLayout llCheck = getView(view, R.id.ll_ptz_more_check);
            LinearLayout llSpeed = getView(view, R.id.ll_ptz_more_speed);
            LinearLayout llGesture = getView(view, R.id.ll_ptz_more_gesture);

            TextView tvCruise = getView(llCruise, R.id.tv_ptz_more_cruise);
            TextView tvCheck = getView(llCheck, R.id.tv_ptz_more_check);
            TextView tvSpeed = getView(llSpeed, R.id.tv_ptz_more_speed);
            TextView tvGesture = getView(llGesture, R.id.tv_ptz_more_gesture);

            ImageView ivCruise = getView(llCruise, R.id.iv_ptz_more_cruise);
            ImageView ivCheck = getView(llCheck, R.id.iv_ptz_more_check);
            ImageView ivSpeed = getView(llSpeed, R.id.iv_ptz_more_speed);
            ImageView ivGesture = getView(llGesture, R.id.iv_ptz_more_gesture);

            tvCheck.setText(SrcStringManager.SRC_devicesetting_ptz_self_check);
            tvCruise.setText(SrcStringManager.SRC_devicesetting_timing_cruise);
            tvSpeed.setText(SrcStringManager.SRC_preview_ptz_speed_grade);
            tvGesture.setText(SrcStringManager.SRC_preview_Screen_lock);

            // Every item starts in mContentColor, the same color setItemState uses for a disabled
            // item.
            tvCruise.setTextColor(mContentColor);
            tvCheck.setTextColor(mContentColor);
            tvSpeed.setTextColor(mContentColor);
            tvGesture.setTextColor(mContentColor);

            ivCruise.setImageTintList(ColorStateList.valueOf(mContentColor));
            ivCheck.setImageTintList(ColorStateList.valueOf(mContentColor));
            ivSpeed.setImageTintList(ColorStateList.valueOf(mContentColor));
            ivGesture.setImageTintList(ColorStateList.valueOf(mContentColor));

            // Each absent item is hidden together with a companion view (view_01, view_02,
            // view_04); the speed item hides only its own row.
            if (hasItem(ITEM_PTZ_CRUISE)) {
                bindItemClick(llCruise, ITEM_PTZ_CRUISE);
            } else {
                view.findViewById(R.id.view_01).setVisibility(View.GONE);
                llCruise.setVisibility(View.GONE);
            }

            if (hasItem(ITEM_PTZ_SELF_CHECK)) {
                bindItemClick(llCheck, ITEM_PTZ_SELF_CHECK);
            } else {
                view.findViewById(R.id.view_02).setVisibility(View.GONE);
                llCheck.setVisibility(View.GONE);
            }

            if (hasItem(ITEM_PTZ_SPEED)) {
                bindItemClick(llSpeed, ITEM_PTZ_SPEED);
            } else {
                llSpeed.setVisibility(View.GONE);
            }

            if (hasItem(ITEM_PTZ_GESTURE)) {
                bindItemClick(llGesture, ITEM_PTZ_GESTURE);
            } else {
                view.findViewById(R.id.view_04).setVisibility(View.GONE);
                llGesture.setVisibility(View.GONE);
            }

            updateArrow(view, listLayout);
        }

        private void bindItemClick(View itemView, @PtzMoreItemType int item) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postListener(item);
                }
            });
        }

        private void postListener(@PtzMoreItemType int item) {
            // hasItem is checked again, so only items in the mask ever reach the listener.
            if (hasItem(item) && null != mListener) {
                mListener.onItemClick(mPopupWindow, item);
            }
        }

        private boolean hasItem(@PtzMoreItemType int item) {
            // With mask 0x5: 0x5 & 0x4 = 0x4 gives true for speed, and 0x5 & 0x2 = 0 gives false
            // for self check.
            return (mItem & item) == item;
        }

        private void updateArrow(View view, View layout) {
            int width = mWidth;
            // The default arrow size of 24 x 14 dp replaces negative sizes only when a positive
            // gravity was set.
            if (mArrowGravity > 0) {
                if (mArrowWidth < 0) {
                    mArrowWidth = (int) DisplayUtil.dip2px(view.getContext(), 24.0F);
                }
                if (mArrowHeight < 0) {
                    mArrowHeight = (int) DisplayUtil.dip2px(view.getContext(), 14.0F);
                }
            }

            if (mArrowGravity == Gravity.BOTTOM) {
                ImageView ivBottom = view.findViewById(R.id.iv_ptz_more_arrow_bottom);
                // The list's height leaves room for the arrow. With a setSize height of 300 px and
                // a 14 dp arrow at density 3 (42 px), the list gets 258 px.
                int subTop = mHeight - mArrowHeight;
                ivBottom.setImageTintList(ColorStateList.valueOf(mArrowColor));
                // SRC_ATOP paints mArrowColor only over the arrow's opaque pixels.
                ivBottom.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                ivBottom.setVisibility(View.VISIBLE);

                ((FrameLayout.LayoutParams) ivBottom.getLayoutParams()).setMarginStart(mArrowOffset);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.height = subTop;
                layoutParams.width = width;
                layout.setLayoutParams(layoutParams);
            }
        }

        public <T extends View> T getView(View parent, int viewId) {

            if (mViews == null) {
                //缓存控件，避免多次getView导致多次findView
                mViews = new SparseArray<>();
            }
            View view = mViews.get(viewId);
            // An id not found before is stored as null, so each later miss runs findViewById on
            // the given parent again.
            if (view == null) {
                view = parent.findViewById(viewId);
                mViews.put(viewId, view);
            }

            return (T) view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PopupWindow window, @PtzMoreItemType int item);
    }

    /**
     * Source retention: the annotation serves lint checks on item arguments and is not present at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Builder.ITEM_PTZ_CRUISE, Builder.ITEM_PTZ_SELF_CHECK, Builder.ITEM_PTZ_SPEED, Builder.ITEM_PTZ_GESTURE})
    public @interface PtzMoreItemType {

    }
}
