/*
 * Shows a single-choice list of channels in a dialog and reports the chosen item when the user
 * confirms. Callers call show(tag), which creates the views, then pass items with setData and may
 * set a starting index with setPosition. Tapping a row stores its index in mCurrentPosition, which
 * the inner adapter shares with the dialog, and recolors every item. The confirm button passes the
 * item at that index, together with the tag, to OnChannelItemListener and then dismisses the
 * dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogSelectChannelLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSelectChannelLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelDialog extends CommonDialog {

    private Context mContext;

    private MainDialogSelectChannelLayoutBinding mBinding;

    public JARecyclerView mRecyclerView;
    public TextView mSelectTv;
    public TextView mConfirmTv;
    public View mSelectLine;

    /**
     * Opaque value given to show(int) and handed back unchanged in onChannelItemSelected, so one
     * listener can tell apart the places that opened the dialog.
     */
    private int mTag;

    private int mCheckItemColor;
    private int unCheckItemColor;
    /**
     * Index of the selected row: it starts at 0 and is set by setPosition or by a row tap, and can
     * be -1 after a tap on a detached holder.
     */
    private int mCurrentPosition;

    private List<ItemInfo> mData;
    private ItemRecyclerAdapter mAdapter;

    public OnChannelItemListener mOnChannelItemListener;

    public SelectChannelDialog(Context context) {
        super(context);
        mContext = context;
        // The checked color is read here, but the unchecked color is read in init during onCreate,
        // so a call to setUnClickItemColor only lasts if it comes after the dialog has been
        // created.
        mCheckItemColor = mContext.getResources().getColor(R.color.src_c1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogSelectChannelLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        init();
    }

    /**
     * The listener fires only when one is set and mCurrentPosition indexes an existing item, so
     * index 3 with two items is dropped silently; the dialog is dismissed in every case.
     */
    void onClickConfirm(View view) {

        if (null != mOnChannelItemListener) {
            ItemInfo itemInfo = null;
            if (mCurrentPosition > -1 && mCurrentPosition < mData.size()) {
                itemInfo = mData.get(mCurrentPosition);
            }
            if (null != itemInfo) {
                mOnChannelItemListener.onChannelItemSelected(view, mTag, itemInfo, mCurrentPosition);
            }
        }
        dismiss();
    }

    private void init() {
        mRecyclerView = mBinding.recyclerView;
        mSelectTv = mBinding.selectChannelTv;
        mConfirmTv = mBinding.dialogConfirmTv;
        mSelectLine = mBinding.selectLine;

        mConfirmTv.setOnClickListener(this::onClickConfirm);

        mSelectTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        // mData and mAdapter exist only from here on, so setData and onScrollItem must be called
        // after onCreate has run, that is after the first show.
        mData = new ArrayList<>();

        mRecyclerView.setAdapter(mAdapter);

        unCheckItemColor = mContext.getResources().getColor(R.color.src_text_c1);
    }

    /**
     * Puts the row at position flush with the top of the list at offset 0, then sets the layout to
     * stack from the end.
     */
    public void onScrollItem(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    public void setUnClickItemColor(int unCheckItemColor) {
        this.unCheckItemColor = unCheckItemColor;
    }

    public void setClickItemColor(int mCheckItemColor) {
        this.mCheckItemColor = mCheckItemColor;
    }

    /**
     * Copies the caller's references into mData, so later row taps recolor the caller's own
     * ItemInfo objects; a null list is ignored and the current items stay.
     */
    public void setData(List<ItemInfo> data) {
        if (null != data) {
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置 当前选中的 的 索引位置
     *
     * @param position 通道的 索引
     */
    public void setPosition(int position) {
        // Only stores the index; nothing is rebound, so the first highlight comes from the colors
        // already set on each ItemInfo.
        mCurrentPosition = position;
    }

    public void show(int tag) {
        this.mTag = tag;
        show();
    }

    public void setOnChannelItemListener(OnChannelItemListener itemListener) {
        this.mOnChannelItemListener = itemListener;
    }

    /**
     * Row model with a caption, a caller-defined int value, and the title and background colors
     * that onBindViewHolder applies as they are; the background starts transparent.
     */
    public static class ItemInfo {
        private String title;
        private int value;
        private int titleColor;
        private int backColor = android.graphics.Color.TRANSPARENT;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getBackColor() {
            return backColor;
        }

        public void setBackColor(int backColor) {
            this.backColor = backColor;
        }
    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int mLastPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ItemViewHolder(MainItemSelectChannelLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemInfo itemInfo = mData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.itemBgLl.setBackgroundColor(itemInfo.getBackColor());
            itemViewHolder.itemTitleTv.setText(itemInfo.getTitle());
            itemViewHolder.itemTitleTv.setTextColor(itemInfo.getTitleColor());
        }

        @Override
        public int getItemCount() {
            // mData is null until init runs, so the count is 0 until then.
            return mData == null ? 0 : mData.size();
        }


        public class ItemViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemBgLl;
            TextView itemTitleTv;
            View itemLine;


            public ItemViewHolder(MainItemSelectChannelLayoutBinding binding) {
                super(binding.getRoot());

                itemBgLl = binding.itemBgLl;
                itemTitleTv = binding.itemTitleTv;
                itemLine = binding.itemLine;

                itemBgLl.setOnClickListener(this::onClickBg);
            }

            /**
             * Selects a row by rewriting the colors on every item and then rebinding the whole
             * list. For example, with 4 items and a tap on row 2, row 2 gets the src_c5 background
             * and the checked title color, while rows 0, 1 and 3 get src_trans and the unchecked
             * color.
             */
            void onClickBg(View view) {

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a detached holder;
                // then no row matches, every row is drawn unchecked, and confirm reports nothing.
                mCurrentPosition = getAdapterPosition();

                for (int i = 0; i < mData.size(); i++) {
                    ItemInfo itemInfo = mData.get(i);
                    if (i == mCurrentPosition) {
                        itemInfo.setBackColor(mContext.getResources().getColor(R.color.src_c5));
                        itemInfo.setTitleColor(mCheckItemColor);
                    } else {
                        itemInfo.setBackColor(mContext.getResources().getColor(R.color.src_trans));
                        itemInfo.setTitleColor(unCheckItemColor);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public interface OnChannelItemListener {
        void onChannelItemSelected(View view, int tag, ItemInfo itemInfo, int position);
    }
}
