/*
 * Bottom-anchored list dialog where the user picks one or several text rows and confirms. The
 * caller fills it with addItems, may set a title and a SelectedListener, then calls show with a
 * tag. onCreateView builds the header, the list and its divider, and onStart stretches the window
 * to full width at the screen bottom. The inner adapter keeps the chosen positions in its own list
 * and mirrors them into each ItemInfo. The bottom button hands that list and the tag to the
 * listener, then dismisses the dialog.
 */
package com.bravora.commonutils.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "BottomListDialog";

    /**
     * Selection modes: single replaces the choice on each new pick and will not clear the last
     * chosen row, while multi lets rows toggle down to none.
     */
    public static final int TYPE_SINGLE_SELECT = 0;
    public static final int TYPE_MUTILE_SELECT = TYPE_SINGLE_SELECT + 1;

    /**
     * Holds references to the caller's ItemInfo objects, not copies, so selection flags the
     * adapter writes are visible to the caller.
     */
    private List<ItemInfo> mItemInfos;
    private View mRootView;
    private TextView mHeadLeftTv;
    private TextView mHeadTitleTv;
    private TextView mHeadRightTv;
    private JARecyclerView mItemRv;
    private Button mBottomBtn;
    private ItemAdapter mAdapter;

    private int mType;
    private String mTitle;
    private SelectedListener mListener;
    private String mTag;

    public BottomListDialog() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mRootView = inflater.inflate(R.layout.common_utils_dialog_bottom_list, container, false);
        initData();
        initView();
        return mRootView;
    }

    private void initData() {
        // Keeps items that addItems stored before the view existed, and creates an empty list only
        // when none were added.
        if (mItemInfos == null) {
            mItemInfos = new ArrayList<>();
        }
    }

    private void initView() {
        mHeadTitleTv = (TextView) mRootView.findViewById(R.id.head_title_tv);
        mHeadLeftTv = (TextView) mRootView.findViewById(R.id.left_head_tv);
        mHeadRightTv = (TextView) mRootView.findViewById(R.id.right_head_tv);
        mItemRv = (JARecyclerView) mRootView.findViewById(R.id.item_rv);
        mBottomBtn = (Button) mRootView.findViewById(R.id.bottom_btn);

        // The left header gets the cancel text but no click listener; only the right header
        // dismisses the dialog.
        mHeadLeftTv.setText(SrcStringManager.SRC_cancel);
        mHeadRightTv.setText(SrcStringManager.SRC_cancel);
        mBottomBtn.setText(SrcStringManager.SRC_confirm);

        mHeadRightTv.setOnClickListener(this);
        mBottomBtn.setOnClickListener(this);

        if (!TextUtils.isEmpty(mTitle)) {
            mHeadTitleTv.setText(mTitle);
        }

        mItemRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ItemAdapter();
        mItemRv.setAdapter(mAdapter);

        mItemRv.addItemDecoration(new ItemDecoration());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Set in onStart, once the dialog window exists, to pin it to the bottom edge at full
        // width with a transparent background.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            mTag = tag;
            // Queues removal of this instance before super.show queues its add, so showing the
            // same object again goes through a remove and then an add. Any exception is printed
            // and swallowed, which leaves the dialog unshown while mTag already holds the new tag.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bottom_btn) {
            if (mListener != null && mAdapter != null) {
                // Passes the adapter's live position list, not a copy, so the listener should copy
                // it if it keeps the list after this call.
                mListener.onSelected(mTag, mAdapter.getSelected());
            }
            dismiss();
        } else if (id == R.id.right_head_tv) {
            dismiss();
        }
    }

    /**
     * A null or empty list is ignored, leaving the previous items and type in place. Otherwise the
     * contents and type are replaced. If the view already exists, the selection list is reset and
     * the rows rebound, which refills the selection from the new items' flags.
     */
    public void addItems(List<ItemInfo> itemInfos, int type) {
        if (itemInfos != null && !itemInfos.isEmpty()) {
            mType = type;
            if (mItemInfos == null) {
                mItemInfos = new ArrayList<>();
            } else {
                mItemInfos.clear();
            }
            mItemInfos.addAll(itemInfos);
            if (mAdapter != null) {
                mAdapter.mSelected = new ArrayList<>();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setSelectedListener(SelectedListener listener) {
        mListener = listener;
    }

    public void setHeadTitle(String title) {
        mTitle = title;
        if (mHeadTitleTv != null) {
            mHeadTitleTv.setText(title);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> implements View.OnClickListener {
        private List<Integer> mSelected;

        public ItemAdapter() {
            mSelected = new ArrayList<>();
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.common_item_bottom_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ItemInfo itemInfo = mItemInfos.get(position);
            // The position is stored as an Integer tag so onClick can find the row. It is set on
            // every bind because holders are reused for other positions.
            holder.mItemRoot.setTag(position);
            holder.mItemRoot.setOnClickListener(this);
            if (mType == TYPE_SINGLE_SELECT) {
                if (itemInfo.isSelected()) {
                    holder.mItemIcon.setImageResource(R.mipmap.icon_profile_elect);
                    holder.mItemIcon.setColorFilter(getContext().getResources().getColor(R.color.src_c1));
                } else {
                    holder.mItemIcon.setImageResource(R.mipmap.icon_uncheck);
                    // The tint is cleared for unselected rows because a recycled holder may still
                    // carry the tint of a selected row.
                    holder.mItemIcon.clearColorFilter();
                }
            } else {
                if (itemInfo.isSelected()) {
                    holder.mItemIcon.setImageResource(R.mipmap.icon_cloud_checking);
                    holder.mItemIcon.setColorFilter(getContext().getResources().getColor(R.color.src_c1));
                } else {
                    holder.mItemIcon.setImageResource(R.mipmap.icon_cloud_uncheck);
                    holder.mItemIcon.clearColorFilter();
                }
            }

            // Positions flagged selected in ItemInfo enter mSelected only when their row is bound,
            // and the contains check stops a rebind from adding a duplicate.
            if (itemInfo.isSelected() && !mSelected.contains(position)) {
                mSelected.add(position);
            }
            holder.mItemName.setText(itemInfo.getText());
        }

        @Override
        public int getItemCount() {
            return mItemInfos == null ? 0 : mItemInfos.size();
        }

        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (object != null) {
                boolean change = false;
                // In single mode with [2], clicking 4 gives [4], and clicking 4 again keeps [4].
                // In multi mode with [1, 3], clicking 3 gives [1], and clicking 1 gives []. A
                // selected row is removed only in multi mode or while other rows are also
                // selected.
                if (mSelected.contains(object)) {
                    if (mSelected.size() == 1) {
                        if (mType == TYPE_MUTILE_SELECT) {
                            // The Integer cast makes remove delete this position by value; an int
                            // argument would instead remove the element at that index.
                            mSelected.remove((Integer) object);
                            change = true;
                        }
                    } else {
                        mSelected.remove((Integer) object);
                        change = true;
                    }
                } else {
                    if (mType == TYPE_SINGLE_SELECT) {
                        mSelected.clear();
                    }
                    mSelected.add((Integer) object);
                    change = true;
                }

                if (change) {
                    // Every ItemInfo's flag is rewritten from mSelected, then all rows are rebound
                    // so the icons redraw.
                    for (int index = 0; index < mItemInfos.size(); index++) {
                        if (mSelected.contains(index)) {
                            mItemInfos.get(index).setSelected(true);
                        } else {
                            mItemInfos.get(index).setSelected(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }

        public List<Integer> getSelected() {
            return mSelected;
        }
    }

    private class ItemDecoration extends RecyclerView.ItemDecoration {
        private int mDividerHeight;
        private Paint mPaint;

        private ItemDecoration() {
            mDividerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(mDividerHeight);
            mPaint.setColor(getContext().getResources().getColor(R.color.src_line_c9));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int count = parent.getChildCount();
            int startX = parent.getPaddingLeft();
            int endX = parent.getMeasuredWidth();
            int startY ;
            int endY ;
            // Every attached row gets a line, the last one included. Each line starts at the row's
            // bottom, inside the gap that getItemOffsets reserves, and runs from the list's left
            // padding to its measured width.
            for (int index = 0; index < count; index++) {
                View child = parent.getChildAt(index);
                startY = child.getBottom() ;
                endY = startY + mDividerHeight ;

                c.drawLine(startX, startY, endX, endY, mPaint);
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = mDividerHeight;
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mItemRoot;
        private TextView mItemName;
        private ImageView mItemIcon;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mItemRoot = (ConstraintLayout) itemView.findViewById(R.id.item_root);
            mItemName = (TextView) itemView.findViewById(R.id.item_name);
            mItemIcon = (ImageView) itemView.findViewById(R.id.item_icon);
        }
    }

    /**
     * Called only from the bottom button, with the tag given to show and the selected adapter
     * positions in the order they were added.
     */
    public interface SelectedListener {
        void onSelected(String tag, List<Integer> selected);
    }

    /**
     * Row model: the adapter reads the selected flag and the text, and rewrites the flag after
     * every selection change; the dialog never reads the type.
     */
    public static class ItemInfo {
        /**
         * 是否选中了
         */
        private boolean mSelected;
        /**
         * 显示的文本
         */
        private String mText;
        /**
         * 自定义的类型
         */
        private int mType;

        public boolean isSelected() {
            return mSelected;
        }

        public void setSelected(boolean selected) {
            mSelected = selected;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        @Override
        public String toString() {
            return "ItemInfo{" +
                    "mSelected=" + mSelected +
                    ", mText='" + mText +
                    ", mType=" + mType +
                    '}';
        }
    }
}
