/*
 * Shows a set of function buttons, each described by a FunctionViewInfo, and routes their touches
 * and clicks to a FunctionViewStateListener. The caller picks one layout for all items with
 * setViewType, hands in the list with setData and notifies the adapter. A data observer then
 * recounts the placeholder items, which the fit layout mode uses to share out spare width. Binding
 * sets icon, label, alpha and enabled state, and can resize the item per the mode set by
 * setAutoLayout or setSameMarginLayout. Touches give press-capable items a pressed look, and
 * clicks toggle switch items once the listener accepts them.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemDisplayFuncitionControlLandLayoutBinding;
import com.bravora.modulemain.databinding.MainItemDisplayFuncitionControlLandLayoutX35Binding;
import com.bravora.modulemain.databinding.MainItemDisplayFuncitionControlLayoutBinding;
import com.bravora.modulemain.databinding.MainItemDisplayMinorFuncitionControlLayoutBinding;
import com.bravora.modulemain.databinding.MainItemDisplayMoreFuncitionControlLayoutX35Binding;
import com.bravora.modulemain.databinding.MainItemDisplaySmallFuncitionControlLayoutBinding;
import com.bravora.modulemain.databinding.MainItemDisplayUaualFuncitionControlLayoutBinding;
import com.bravora.modulemain.databinding.MainItemDisplayUaualFuncitionControlLayoutX35Binding;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.pojo.FunctionViewInfo;

import java.util.List;

public class DisplayFunctionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FunctionViewInfo> mData;
    private Context mContext;
    /**
     * Layout choice shared by every holder and compared against the TYPE_ constants. It is
     * separate from the per-item view type, which is the item's key.
     */
    private int mViewType;
    private FunctionViewStateListener mFunctionViewStateListener;

    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_USUAL = 1;
    public final static int TYPE_MINOR = 2;
    public final static int TYPE_NORMAL_LAND = 3;
    public final static int TYPE_SMALL = 4;
    public final static int TYPE_USUAL_X35 = 5;
    public final static int TYPE_MORE_X35 = 6;
    public final static int TYPE_LAND_X35 = 7;

    /**
     * Values for mLayoutMode read by handleViewLayout; any other value behaves like
     * LAYOUT_FIT_ITEM.
     */
    public final static int LAYOUT_FIT_ITEM = 0;
    public final static int LAYOUT_AVERAGE_ITEM = 1;
    public final static int LAYOUT_SAME_MARGIN_ITEM = 2;

    private int mLayoutMode;

    /**
     * Natural size of the first item view laid out with auto layout on; measured once and then
     * reused for the adapter's lifetime.
     */
    private Size mDefaultItemSize;

    /**
     * Width that the layout modes divide up; while it is zero or negative, handleViewLayout only
     * measures and leaves the layout params alone.
     */
    private int mParentWidth;

    private int mEmptyCount;

    private boolean mEnableAutoLayout = true;

    public interface FunctionViewStateListener {
        void onFunctionViewLayout(View view, FunctionViewInfo viewInfo, int position);

        boolean onFunctionViewClicked(View view, FunctionViewInfo viewInfo, int position);

        boolean onFunctionViewTouch(View view, FunctionViewInfo viewInfo, int position, MotionEvent event);
    }

    public DisplayFunctionRecyclerAdapter(Context context) {
        this.mContext = context;

        // onChanged fires for notifyDataSetChanged but not for item or range notifications, so
        // mEmptyCount matches the data only after a full data-set change.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                mEmptyCount = 0;

                // Count the placeholder items (key 0)
                if (mData != null && !mData.isEmpty()) {
                    for (FunctionViewInfo functionViewInfo : mData) {
                        if (functionViewInfo.getKey() == DisplayFunctionViewHelper.FUNCTION_EMPTY) {
                            mEmptyCount++;
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View itemView = null;
        // Switches on the adapter-wide mViewType rather than the viewType argument, which is the
        // item key, so every holder gets the same layout.
        switch (mViewType) {
            case TYPE_USUAL:
                itemView = MainItemDisplayUaualFuncitionControlLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
            case TYPE_MINOR:
                itemView = MainItemDisplayMinorFuncitionControlLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
            case TYPE_SMALL:
                itemView = MainItemDisplaySmallFuncitionControlLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
            case TYPE_NORMAL_LAND:
                itemView = MainItemDisplayFuncitionControlLandLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
            case TYPE_USUAL_X35:
                itemView = MainItemDisplayUaualFuncitionControlLayoutX35Binding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
            case TYPE_MORE_X35:
                itemView = MainItemDisplayMoreFuncitionControlLayoutX35Binding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
            case TYPE_LAND_X35:
                itemView = MainItemDisplayFuncitionControlLandLayoutX35Binding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
            case TYPE_NORMAL:
            default:
                itemView = MainItemDisplayFuncitionControlLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false).getRoot();
                break;
        }
        return new FuncControlViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FuncControlViewHolder functionHolder = (FuncControlViewHolder) holder;

        // Runs before content binding and passes the holder's view type, which getItemViewType
        // sets to the item's key.
        if (mEnableAutoLayout) handleViewLayout(functionHolder.rootView, functionHolder.getItemViewType(), position);

        FunctionViewInfo funcInfo = mData.get(position);
        // Disabled items are dimmed to 30% opacity but keep their listeners; onItemTouch is what
        // blocks their clicks.
        functionHolder.itemFuncIv.setAlpha(funcInfo.isEnabled() ? 1f : 0.3f);
        functionHolder.itemFuncTv.setAlpha(funcInfo.isEnabled() ? 1f : 0.3f);
        // A limit of zero or less leaves the text view's line count and ellipsizing as they are.
        if (funcInfo.getMaxLines() > 0) {
            functionHolder.itemFuncTv.setMaxLines(funcInfo.getMaxLines());
            functionHolder.itemFuncTv.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (funcInfo.isTouchEnable()) {
            functionHolder.itemFuncLl.setEnabled(true);
        } else {
            functionHolder.itemFuncLl.setEnabled(false);
        }

        // The small layout ties the enabled state to isEnabled, replacing the touch-enable result
        // set just above.
        if (mViewType == TYPE_SMALL) {
            functionHolder.itemFuncLl.setEnabled(funcInfo.isEnabled());
        }

        // A missing icon turns INVISIBLE rather than GONE, so the item keeps its slot.
        if (funcInfo.getCurrentImageResId() == 0) {
            functionHolder.itemFuncIv.setVisibility(View.INVISIBLE);
        } else {
            functionHolder.itemFuncIv.setImageResource(funcInfo.getCurrentImageResId());
            // Items whose size is 1 get an 8dp top inset above the icon.
            functionHolder.itemFuncIv.setPadding(0, (funcInfo.getSize() == 1 ? (int) DisplayUtil.dip2px(mContext, 8) : 0), 0, 0);
        }

        if (funcInfo.getCurrentContentResId() == 0) {
            // Without a label, hideContent decides whether the label gives up its space (GONE) or
            // keeps it (INVISIBLE).
            functionHolder.itemFuncTv.setVisibility(funcInfo.isHideContent() ? View.GONE : View.INVISIBLE);
        } else {
            functionHolder.itemFuncTv.setVisibility(View.VISIBLE);
            // A runtime string, when present, takes priority over the label resource id.
            if (funcInfo.getCurrentContentStr() != null) {
                functionHolder.itemFuncTv.setText(funcInfo.getCurrentContentStr());
            } else {
                functionHolder.itemFuncTv.setText(funcInfo.getCurrentContentResId());
            }

            if (funcInfo.getCurrentContentColorResId() != 0) {
                functionHolder.itemFuncTv.setTextColor(mContext.getResources().getColor(funcInfo.getCurrentContentColorResId()));
            }
        }

        // Special-status items look disabled but stay clickable; this runs after the enable rules
        // above, so it overrides them.
        if(funcInfo.isSpecialStatus()){
            functionHolder.itemFuncIv.setAlpha(0.3f);
            functionHolder.itemFuncTv.setAlpha(0.3f);
            functionHolder.itemFuncLl.setEnabled(true);
            functionHolder.itemFuncLl.setOnClickListener(functionHolder::onItemClicked);
        }


        // An item with neither icon nor label loses its click listener.
        if (funcInfo.getCurrentContentResId() == 0 && funcInfo.getCurrentImageResId() == 0) {
            functionHolder.itemFuncLl.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's key becomes the view type, so RecyclerView pools holders per key even though
        // the inflated layout still comes from mViewType.
        return mData == null ? 0 : mData.get(position).getKey();
    }

    /**
     * Same margin mode sets start margin = (parent - 28dp x count) / (count + 1); for parent 1080
     * px, 28dp as 84 px and 4 items that is (1080 - 336) / 5 = 148. Average mode sets width =
     * parent / count, so 1080 / 4 = 270. Fit mode widens only items whose view type is 0, to
     * (parent - default width x non-placeholder count) / placeholder count; for default width 200,
     * 6 items and 2 placeholders that is (1080 - 800) / 2 = 140.
     */
    private void handleViewLayout(View menuView, int viewType, int position) {
        if (mDefaultItemSize == null) {
            // measure(0, 0) uses unspecified measure specs, giving the view's natural size.
            menuView.measure(0, 0);
            mDefaultItemSize = new Size(menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }

        if (mParentWidth <= 0) return;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) menuView.getLayoutParams();
        if (mLayoutMode == LAYOUT_SAME_MARGIN_ITEM) {
            layoutParams.setMarginStart((mParentWidth - (int) (DisplayUtil.dip2px(mContext, 28) * getItemCount())) / (getItemCount() + 1));
        } else if (mLayoutMode == LAYOUT_AVERAGE_ITEM) {
            layoutParams.width = mParentWidth / getItemCount();
        } else {
            if (viewType != DisplayFunctionRecyclerAdapter.TYPE_NORMAL) return;
            // With no placeholders the divisor is 1, so the division never divides by zero.
            layoutParams.width = (mParentWidth - mDefaultItemSize.getWidth() * (getItemCount() - mEmptyCount)) / (mEmptyCount == 0 ? 1 : mEmptyCount);
        }
        menuView.setLayoutParams(layoutParams);
    }

    /**
     * Sets mode and width without touching mEnableAutoLayout, so sizing applies only while auto
     * layout is on, which it is by default.
     */
    public void setSameMarginLayout(int key, int parentWidth) {
        mLayoutMode = key;
        mParentWidth = parentWidth;
    }

    /**
     * Like setSameMarginLayout, but also turns auto layout back on; the result shows at the next
     * bind.
     */
    public void setAutoLayout(int key, int parentWidth) {
        mLayoutMode = key;
        mParentWidth = parentWidth;
        mEnableAutoLayout = true;
    }

    public void enableAutoLayout(boolean enableLayout) {
        mEnableAutoLayout = enableLayout;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public List<FunctionViewInfo> getData() {
        return mData;
    }

    /**
     * Keeps the list reference and returns true only for a non-null list that differs by equals
     * from the current one, so passing the same list object again returns false. It does not
     * notify, so the caller decides when the rows refresh and when mEmptyCount is recounted.
     */
    public boolean setData(List<FunctionViewInfo> data) {
        if (data != null && (mData == null || !mData.equals(data))) {
            mData = data;
            return true;
        }

        return false;
    }

    public void setFunctionViewStateListener(FunctionViewStateListener functionViewStateListener) {
        mFunctionViewStateListener = functionViewStateListener;
    }

    public class FuncControlViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemFuncLl;
        ImageView itemFuncIv;
        TextView itemFuncTv;
        View rootView;

        public FuncControlViewHolder(View itemView) {
            super(itemView);
            itemFuncLl = itemView.findViewById(R.id.item_func_ll);
            itemFuncIv = itemView.findViewById(R.id.item_func_iv);
            itemFuncTv = itemView.findViewById(R.id.item_func_tv);

            itemFuncLl.setOnTouchListener(this::onItemTouch);
            itemFuncLl.setOnClickListener(this::onItemClicked);
            rootView = itemView;
        }

        boolean onItemTouch(View view, MotionEvent event) {
            // A holder without a current adapter position gets -1, and the event then passes on
            // unhandled.
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) return false;
            FunctionViewInfo viewInfo = mData.get(position);
            // Returning true consumes the gesture, so a disabled item without special status never
            // reaches its click listener.
            if (!viewInfo.isSpecialStatus() && !viewInfo.isEnabled()) {
                return true;
            }

            // && binds before ||, so the block runs for press-capable non-switch items, or for any
            // item that listens to touches.
            if (!viewInfo.isSswitch() && viewInfo.isSupportPressed() || viewInfo.isListenTouch()) {
                // Items that listen to touches leave their look to the listener; the adapter swaps
                // images only for the others.
                if (!viewInfo.isListenTouch()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The flag is set before the image and color ids are read again, so
                            // those getters see the new pressed state.
                            viewInfo.setPressed(true);
                            itemFuncIv.setImageResource(viewInfo.getCurrentImageResId());
                            if (viewInfo.getCurrentContentColorResId() != 0) {
                                itemFuncTv.setTextColor(mContext.getResources().getColor(viewInfo.getCurrentContentColorResId()));
                            }
                            // Keeps the parent from intercepting the rest of this gesture, so a
                            // scroll does not take the press away.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            viewInfo.setPressed(false);
                            itemFuncIv.setImageResource(viewInfo.getCurrentImageResId());
                            if (viewInfo.getCurrentContentColorResId() != 0) {
                                itemFuncTv.setTextColor(mContext.getResources().getColor(viewInfo.getCurrentContentColorResId()));
                            }
                            break;
                    }
                }
                // The listener's return decides whether the touch is consumed, and consuming it
                // keeps the click listener from firing.
                if (mFunctionViewStateListener != null) {
                    return mFunctionViewStateListener.onFunctionViewTouch(view, viewInfo, position, event);
                }
            }

            return false;
        }

        void onItemClicked(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                FunctionViewInfo viewInfo = mData.get(position);
                // A missing listener counts as approval; a listener returning false leaves a
                // switch item's state unchanged.
                if (mFunctionViewStateListener == null || mFunctionViewStateListener.onFunctionViewClicked(view, viewInfo, position)) {
                    if (viewInfo.isSswitch()) {
                        viewInfo.togglePressed();
                        notifyItemChanged(position);
                    }
                }
                // Vibrates for every in-range click in this layout, whatever the listener
                // returned.
                if (mViewType == TYPE_MORE_X35) {
                    VibrateUtils.getInstance().shortVibrate();
                }
            }
        }
    }
}
