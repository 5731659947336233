/*
 * Dialog that lists channels and reports the one picked when the user confirms. The caller fills
 * it with setData, may preselect with setPosition and opens it with show(tag); the tag is handed
 * back unchanged to the listener. Tapping a row records its position in mCurrentPosition and
 * recolors every ItemInfo so only that row is highlighted, and the adapter reads those colors when
 * binding. Confirm sends the item at mCurrentPosition to the listener when one is set and the
 * position is in range, then dismisses in every case.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonDialogSelectChannelLayoutBinding;
import com.bradelor.moduleperson.databinding.PersonItemSelectChannelLayoutBinding;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelDialog extends CommonDialog {

    private Context mContext;
    private PersonDialogSelectChannelLayoutBinding mBinding;

    /**
     * Caller-chosen value from show(int), passed back as the type argument of onItemChannel.
     */
    private int mTag;
    /**
     * Index of the chosen row. It starts at 0, and setPosition changes it without recoloring any
     * row.
     */
    private int mCurrentPosition;
    private ItemRecyclerAdapter mAdapter;
    private List<ItemInfo> mData;

    private int unCheckItemColor;
    public SelectChannelDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonDialogSelectChannelLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        init();
    }

    /**
     * Nothing is reported when the position is out of range, for example -1 or any index at or
     * past the list size. The dialog still dismisses.
     */
    void onClickConfirm(View view){
        if (null != mOnItemChannelListener) {
            ItemInfo info = null;
            if(mCurrentPosition > -1 && mCurrentPosition < mData.size()){
                info = mData.get(mCurrentPosition);
            }
            if(info != null){
                mOnItemChannelListener.onItemChannel(view, mTag, info, mCurrentPosition);
            }
        }
        dismiss();
    }

    /**
     * mData and mAdapter are created here, during onCreate, so setData and onScrollItem work only
     * once the dialog has been created.
     */
    private void init() {
        mBinding.selectChannelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mBinding.dialogConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mData = new ArrayList<>();
        mBinding.recyclerView.setAdapter(mAdapter);

        // This default replaces any color given to setUnClickItemColor before the dialog was
        // created.
        unCheckItemColor = mContext.getResources().getColor(R.color.src_text_c1);

        mBinding.dialogConfirmTv.setOnClickListener(this::onClickConfirm);
    }

    /**
     * Puts the given row at the top edge with zero offset, then makes the layout stack from the
     * end.
     */
    public void onScrollItem(int position){
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        linearLayoutManager.setStackFromEnd(true);
    }

    public void setUnClickItemColor(int color){
        unCheckItemColor = color;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced by the
     * same ItemInfo objects, so the color changes made on tap also show up on the caller's
     * objects.
     */
    public void setData(List<ItemInfo> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setPosition(int position){
        mCurrentPosition = position;
    }

    public void  show(int tag) {
        mTag = tag;
        this.show();
    }

    public void setOnItemChannelListener(OnItemChannelListener listener) {
        mOnItemChannelListener = listener;
    }

    public OnItemChannelListener mOnItemChannelListener;

    public interface OnItemChannelListener {
        void onItemChannel(View view, int type, ItemInfo info, int position);
    }

    public static class ItemInfo {
        private String title;
        private int value;
        private int backColor;
        private int titleColor;

        /**
         * A back color of 0 is a fully transparent color int.
         */
        public ItemInfo() {
            backColor = 0;
        }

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

        private int mLastPosition;


        public ItemRecyclerAdapter() {
            mLastPosition = -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PersonItemSelectChannelLayoutBinding binding = PersonItemSelectChannelLayoutBinding.inflate(
                    LayoutInflater.from(mContext));
            return new ItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Row colors come only from the ItemInfo, so a highlight appears only after onClickBg
            // or the caller has set those colors.
            ItemInfo info = mData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mItemBinding.itemBgLl.setBackgroundColor(info.getBackColor());
            itemViewHolder.mItemBinding.itemTitleTv.setText(info.getTitle());
            itemViewHolder.mItemBinding.itemTitleTv.setTextColor(info.getTitleColor());
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            private PersonItemSelectChannelLayoutBinding mItemBinding;

            public ItemViewHolder(PersonItemSelectChannelLayoutBinding binding) {
                super(binding.getRoot());
                mItemBinding = binding;
                binding.itemBgLl.setOnClickListener(this::onClickBg);
            }

            /**
             * Each tap rewrites the colors of every item and then rebinds the whole list. For
             * example, with three items and a tap on row 1, row 1 gets src_c5 and src_c1, while
             * rows 0 and 2 get src_trans and unCheckItemColor.
             */
            void onClickBg(View view){
                mCurrentPosition = getAdapterPosition();

                for (int i = 0; i < mData.size(); i++) {
                    ItemInfo info = mData.get(i);
                    if (i == mCurrentPosition) {
                        info.setBackColor(mContext.getResources().getColor(R.color.src_c5));
                        info.setTitleColor(mContext.getResources().getColor(R.color.src_c1));
                    } else {
                        info.setBackColor(mContext.getResources().getColor(R.color.src_trans));
                        info.setTitleColor(unCheckItemColor);
                    }
                }

                ItemRecyclerAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
