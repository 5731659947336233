/*
 * Wraps a PopupWindow around a RecyclerView list of MultiItemData, using a plain or shadowed
 * layout chosen at construction and a grid in land mode. The constructors store mHasShadow and
 * mReverse before calling init, because init and the inner ViewHolder read them to pick the layout
 * and the list direction. ViewHolder owns the adapter and receives its item clicks, dismissing the
 * window and forwarding each click to the caller's listener with this window's tag. show and
 * showLeft first display the window at the anchor's window coordinates, then wait for a layout
 * pass that gives a measured size and move the window relative to the anchor.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.CommonUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.databinding.MainPopupWindowHasShdowRecyclerLayoutBinding;
import com.bravora.modulemain.databinding.MainPopupWindowRecyclerLayoutBinding;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;

/**
 * @Description : 多item选择弹窗 集合PopupWindow和RecyclerView
 */
public class MultiItemWrapperWindow {

    private PopupWindow mPopupWindow;
    private Context mContext;

    /**
     * Passed as reverseLayout to each vertical LinearLayoutManager this class creates.
     */
    private boolean mReverse;
    /**
     * Selects the shadowed layout, in which the list is sized smaller than the window by
     * DisplayUtil.dip2px(…, 10) and no window background is set.
     */
    private boolean mHasShadow;

    private ViewHolder mViewHolder;

    private OnMultiItemClickListener mOnMultiItemClickListener;

    private int mTag;
    private View mAnchor;
    /**
     * Set by setLandMode; it makes show place the popup's bottom edge at the anchor's top rather
     * than at the anchor's vertical middle.
     */
    private boolean mIsLand;

    /**
     * Immersive full-screen system UI flags, applied to the popup content when show runs in
     * landscape orientation.
     */
    private static final int FULL_SCREEN_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Extra pixels added to the measured content size in show and showLeft; addHeight and addWidth
     * replace these values rather than add to them.
     */
    private int addHeight = 0;
    private int addWidth = 0;

    public MultiItemWrapperWindow(Context context, int tag) {
        mContext = context;
        mTag = tag;
        init(context);
    }

    public MultiItemWrapperWindow(Context context, int tag, boolean reverse) {
        mContext = context;
        mTag = tag;
        this.mReverse = reverse;
        init(context);
    }

    public MultiItemWrapperWindow(Context context, int tag, boolean hasShadow, boolean reverse) {
        mContext = context;
        mTag = tag;
        mHasShadow = hasShadow;
        this.mReverse = reverse;
        init(context);
    }

    private void init(Context context) {
        View view;
        MainPopupWindowHasShdowRecyclerLayoutBinding hasShdowBinding = null;
        MainPopupWindowRecyclerLayoutBinding binding = null;
        if (mHasShadow) {
            hasShdowBinding = MainPopupWindowHasShdowRecyclerLayoutBinding.inflate(
                    LayoutInflater.from(context)
            );
            view = hasShdowBinding.getRoot();
        } else {
            binding = MainPopupWindowRecyclerLayoutBinding.inflate(
                    LayoutInflater.from(context)
            );
            view = binding.getRoot();
        }
        view.setFocusable(true);
        mViewHolder = new ViewHolder(context, mHasShadow, hasShdowBinding, binding);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Without this, a shadowed window has no background until setBackground is called, so
        // getBackground can return null, which show checks before changing alpha.
        if (!mHasShadow) {
            mPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.main_shape_multi_popup_window_bg));
        }
        // Clipping is disabled so the coordinates computed in show and showLeft can put the window
        // partly past the screen edges instead of having it pushed back inside.
        mPopupWindow.setClippingEnabled(false);
    }

    /**
     * Sets both the window width and the list width: the two match in the plain layout, and in the
     * shadowed layout the list gets width minus dip2px(mContext, 10). For example, if that call
     * returns 20, a width of 300 leaves 280 for the list. show later resets the window to
     * WRAP_CONTENT, but the list width set here stays.
     */
    public void setWidth(int width) {
        mPopupWindow.setWidth(width);
        ViewGroup.LayoutParams layoutParams = mViewHolder.recyclerView.getLayoutParams();
        if (!mHasShadow) {
            layoutParams.width = width;
        } else {
            layoutParams.width = (int) (width - DisplayUtil.dip2px(mContext, 10));
        }
        mViewHolder.recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same shadow reduction as setWidth, but only to the list's minimum width, and
     * leaves the window size alone.
     */
    public void setMinWidth(int width) {
        if (mViewHolder != null) {
            if (mHasShadow) {
                mViewHolder.recyclerView.setMinimumWidth((int) (width - DisplayUtil.dip2px(CommonUtils.getContext(), 10)));
            } else {
                mViewHolder.recyclerView.setMinimumWidth(width);
            }
        }
    }

    /**
     * Height counterpart of setWidth, with the same dip2px reduction for the shadowed layout.
     */
    public void setHeight(int height) {
        mPopupWindow.setHeight(height);
        ViewGroup.LayoutParams layoutParams = mViewHolder.recyclerView.getLayoutParams();
        if (mHasShadow) {
            layoutParams.height = (int) (height - DisplayUtil.dip2px(CommonUtils.getContext(), 10));
        } else {
            layoutParams.height = height;
        }
        mViewHolder.recyclerView.setLayoutParams(layoutParams);
    }

    public int getWidth() {
        return mPopupWindow.getWidth();
    }

    public int getHeight() {
        return mPopupWindow.getHeight();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mViewHolder.recyclerView.setPadding(left, top, right, bottom);
    }

    public void setBackground(Drawable backgroundDrawable) {
        mPopupWindow.setBackgroundDrawable(backgroundDrawable);
    }

    public void setViewBackground(final int drawable) {
        mViewHolder.recyclerView.setBackgroundResource(drawable);
    }

    public void setViewBackground(Drawable drawable) {
        mViewHolder.recyclerView.setBackground(drawable);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        mViewHolder.recyclerView.setPadding(left, top, right, bottom);
    }

    public void addHeight(int res) {
        addHeight = res;
    }

    public void addWidth(int res) {
        addWidth = res;
    }

    /**
     * Replaces the layout manager with a GridLayoutManager of spanCount columns in land mode, or
     * otherwise a vertical list that follows mReverse.
     */
    public void setLandMode(boolean isLand, int spanCount) {
        mIsLand = isLand;
        if (isLand) {
            mViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        } else {
            mViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, mReverse));
        }
    }

    /**
     * Works in two steps: an initial showAtLocation at the anchor's window coordinates, then a
     * reposition once a layout pass gives the content a size.
     */
    public void show(View anchor, int xOffset, int yOffset) {
        mAnchor = anchor;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // The content stays hidden and the background transparent until the layout listener
        // applies the final position.
        mViewHolder.rootView.setVisibility(View.INVISIBLE);
        if (mPopupWindow.getBackground() != null) {
            mPopupWindow.getBackground().setAlpha(0);
        }

        mViewHolder.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured size plus the addWidth/addHeight extras; layout passes that still
                // report a zero size are skipped, and the listener stays attached for the next
                // one.
                int popupWidth = mViewHolder.rootView.getMeasuredWidth() + addWidth;
                int popupHeight = mViewHolder.rootView.getMeasuredHeight() + addHeight;
                if (popupWidth > 0 && popupHeight > 0) {
                    // Centers the popup horizontally on the anchor; land mode puts its bottom at
                    // the anchor's top plus yOffset, and otherwise at the anchor's vertical
                    // middle. Example: anchor at (100, 500) sized 80×40, popup 200×300, offsets 0:
                    // x = 100 − 100 + 40 = 40, and y = 500 − 300 + 20 = 220, or 200 in land mode.
                    if (mIsLand) {
                        location[1] += -popupHeight + yOffset;
                        location[0] += xOffset - popupWidth / 2 + anchor.getMeasuredWidth() / 2;
                    } else {
                        location[1] += -popupHeight + anchor.getMeasuredHeight() / 2 + yOffset;
                        location[0] += xOffset - popupWidth / 2 + anchor.getMeasuredWidth() / 2;
                    }

                    mPopupWindow.update(location[0], location[1], popupWidth, popupHeight);

                    mViewHolder.rootView.post(new Runnable() {  // 解决PopupWindow 事先闪一下左上角
                        @Override
                        public void run() {
                            mViewHolder.rootView.setVisibility(View.VISIBLE);
                            if (mPopupWindow.getBackground() != null) {
                                mPopupWindow.getBackground().setAlpha(255);
                            }
                        }
                    });

                    // The listener must be removed because location is changed in place with +=,
                    // so a second run would shift the popup again.
                    mViewHolder.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Clears any window size set through setWidth or setHeight, so the window wraps the
        // content that the listener then measures.
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // In landscape the window is shown without focus and gets FULL_SCREEN_FLAG on its content;
        // only after that is focusability restored and applied through update().
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPopupWindow.setFocusable(false);
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
            mPopupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
            mPopupWindow.setFocusable(true);
            mPopupWindow.update();
        } else {
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
        }
        mViewHolder.adapter.notifyDataSetChanged();
    }

    /**
     * Places the popup beside the anchor. Unlike show, it does not hide the content first and does
     * not record mAnchor, so update and updateLocation keep acting on an earlier anchor, or do
     * nothing if there is none.
     */
    public void showLeft(View anchor, int xOffset, int yOffset, boolean isPanorama, boolean isLeftMode) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        mViewHolder.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int popupWidth = mViewHolder.rootView.getMeasuredWidth() + addWidth;
                int popupHeight = mViewHolder.rootView.getMeasuredHeight() + addHeight;
                if (popupWidth > 0 && popupHeight > 0) {
                    // isLeftMode puts the popup's top at the anchor's vertical middle; otherwise
                    // the popup is centered vertically on the anchor.
                    if (isLeftMode) {
                        location[1] += anchor.getMeasuredHeight() / 2 + yOffset;
                    } else {
                        location[1] += -popupHeight / 2 + anchor.getMeasuredHeight() / 2 + yOffset;
                    }

                    // Example: anchor x 600, popup width 200, xOffset 10 gives 790 with isPanorama
                    // and 390 without it, where the popup's right edge lands 10 left of the
                    // anchor's left edge.
                    if (isPanorama) {
                        location[0] += popupWidth - xOffset;
                    } else {
                        location[0] += -popupWidth - xOffset;
                    }

                    mPopupWindow.update(location[0], location[1], popupWidth, popupHeight);

                    mViewHolder.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
        mViewHolder.adapter.notifyDataSetChanged();
    }

    /**
     * Shows the window at raw coordinates with no measuring or repositioning, but still records
     * parent as the anchor for update and updateLocation.
     */
    public void showAtLocation(View parent, int x, int y) {
        mAnchor = parent;
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    public void setWrapTextType() {
        mViewHolder.adapter.setViewType(2);
    }

    public void setTextType() {
        mViewHolder.adapter.setViewType(0);
    }

    public void setImageType() {
        mViewHolder.adapter.setViewType(1);
    }

    public void setTextImageType() {
        mViewHolder.adapter.setViewType(3);
    }

    public void setTextImageRightType() {
        mViewHolder.adapter.setViewType(4);
    }

    public void setTitle(String title, int color) {
        mViewHolder.titleTv.setVisibility(View.VISIBLE);
        mViewHolder.titleTv.setTextColor(color);
        mViewHolder.titleTv.setText(title);
    }

    public void showSelectLine(boolean visible) {
        mViewHolder.adapter.showSelectLine(visible);
    }

    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        mViewHolder.adapter.setSelectedBackgroundColor(selectedBackgroundColor);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mViewHolder.adapter.setSelectedTextColor(selectedTextColor);
    }

    public void setUnselectedBackgroundColor(int unselectedBackgroundColor) {
        mViewHolder.adapter.setUnselectedBackgroundColor(unselectedBackgroundColor);
    }

    public void setTextSize(float textSize) {
        mViewHolder.adapter.setTextSize(textSize);
    }

    public void setTextBold() {
        mViewHolder.adapter.setTextBoldStyle();
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        mViewHolder.adapter.setUnselectedTextColor(unselectedTextColor);
    }

    public int getItemCount() {
        return mViewHolder.adapter.getItemCount();
    }

    public void setData(List<MultiItemData> data) {
        mViewHolder.adapter.setData(data);
    }

    public void setPositionViaValue(int value) {
        mViewHolder.adapter.setSelectIndexViaValue(value);
    }

    public void setPosition(int position) {
        mViewHolder.adapter.setSelectIndex(position);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener listener) {
        mOnMultiItemClickListener = listener;
    }

    /**
     * Looks up the framework's navigation_bar_height dimension by name; getIdentifier returns 0
     * when that resource does not exist, and the method then returns 0.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Works only while showing and with an anchor recorded by show or showAtLocation. Offsets are
     * measured from the anchor's bottom-left: x centers a w-wide popup on the anchor, and y lifts
     * it by the anchor's height plus h, so its bottom meets the anchor's top. Example: anchor
     * 80×40, w 200, h 300 gives offsets (−60, −340).
     */
    public void update(int w, int h) {
        if (isShowing() && mAnchor != null) {
            mPopupWindow.update(mAnchor, (mAnchor.getWidth() - w) / 2, -(mAnchor.getHeight() + h), w, h);
        }
    }

    /**
     * Same placement as update, using the window's current getWidth and getHeight; the −1
     * arguments leave the window size unchanged.
     */
    public void updateLocation() {
        if (isShowing() && mAnchor != null) {
            mPopupWindow.update(mAnchor, (mAnchor.getWidth() - getWidth()) / 2, -(getHeight() + mAnchor.getHeight()), -1, -1);
        }
    }

    /**
     * Takes its views from whichever binding was inflated (the other argument is null) and acts as
     * the adapter's click listener.
     */
    public class ViewHolder implements OnMultiItemClickListener {

        public MultiItemRecyclerAdapter adapter;
        TextView titleTv;
        JARecyclerView recyclerView;
        View rootView;

        public ViewHolder(Context context, boolean hasShadow, MainPopupWindowHasShdowRecyclerLayoutBinding hasShdowBinding, MainPopupWindowRecyclerLayoutBinding binding) {
            rootView = hasShadow ? hasShdowBinding.getRoot() : binding.getRoot();
            recyclerView = hasShadow ? hasShdowBinding.popupRecyclerView : binding.popupRecyclerView;
            titleTv = hasShadow ? hasShdowBinding.popupTitleTv : binding.popupTitleTv;

            adapter = new MultiItemRecyclerAdapter(context);
            adapter.setOnMultiItemClickListener(this);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, mReverse));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public boolean onMultiItemClicked(int tag, MultiItemData info, int position) {
            mPopupWindow.dismiss();

            if (mOnMultiItemClickListener != null) {
                return mOnMultiItemClickListener.onMultiItemClicked(mTag, info, position);
            }

            return false;
        }
    }

}
