/*
 * Feeds a popup list whose rows are either a text title or an image thumbnail, chosen per row by
 * the type stored on each ItemInfo. The adapter owns one list: setData copies entries into it.
 * setItemTitleColor, setItemIconChange and image-row taps change the title color or selected flag
 * on those entries and then redraw every row. Binding reads those fields back, so a change shows
 * only after a notify call. Taps reach the registered listener with the entry and its adapter
 * position.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemImgPopupWindowLayoutBinding;
import com.bravora.modulemain.databinding.MainItemPopupWindowLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;

    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMG = 1;

    private OnPopupItemClickListener mListener;
    /**
     * Created once in the constructor and afterward only cleared or refilled, so getData returns
     * the very list the adapter binds from; editing it needs a notify call to show.
     */
    private List<ItemInfo> mData;

    public PopupWindowRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        mListener = listener;
    }

    public List<ItemInfo> getData() {
        return mData;
    }

    /**
     * Copies the entries instead of keeping the caller's list; a null argument leaves the adapter
     * empty.
     */
    public void setData(List<ItemInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on each entry's value field, not its position: matching entries get color and every
     * other entry is reset to the white color resource.
     */
    public void setItemTitleColor(int value, int color){
        for (int i=0;i<mData.size();i++){
            ItemInfo itemData = mData.get(i);
            if (itemData.getValue() == value){
                itemData.setTitleColor(color);
            }else {
                itemData.setTitleColor(mContext.getResources().getColor(R.color.common_utils_white));
            }
        }

        notifyDataSetChanged();
    }
    /**
     * Unlike setItemTitleColor, value is compared with the row index: with value 2 the third entry
     * becomes selected and all others are cleared, and a value outside 0..size-1 clears every
     * entry.
     */
    public void setItemIconChange(int value){
        for (int i=0;i<mData.size();i++){
            ItemInfo itemData = mData.get(i);
            if(i == value){
                itemData.setIsSelect(true);
            } else{
                itemData.setIsSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Any type other than the two constants falls through to an image holder, which
        // onBindViewHolder then leaves unbound because its switch has no case for that type.
        switch (itemViewType) {
            case TYPE_TXT:
                MainItemPopupWindowLayoutBinding txtBinding = MainItemPopupWindowLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
                return new ItemHolder(txtBinding);
            case TYPE_IMG:
                MainItemImgPopupWindowLayoutBinding imgBinding = MainItemImgPopupWindowLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
                return new ItemIMGHolder(imgBinding);
        }

        return new ItemIMGHolder(MainItemImgPopupWindowLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemInfo itemData = mData.get(i);
        switch (itemData.getType()) {
            case TYPE_TXT:
                ItemHolder ht = ((ItemHolder) viewHolder);
                ht.itemTitleTv.setText(itemData.getTitle());
                // titleColor starts at 0, which as an ARGB int is fully transparent, until
                // setTitleColor or setItemTitleColor gives it a value.
                ht.itemTitleTv.setTextColor(itemData.getTitleColor());
                break;
            case TYPE_IMG:
                ItemIMGHolder hi = ((ItemIMGHolder) viewHolder);
                // A selected entry shows thumbPreId, otherwise thumbId.
                hi.itemThumbIv.setImageResource(itemData.isSelect?itemData.getThumbPreId():itemData.getThumbId());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ItemInfo itemData = mData.get(position);
        return itemData.getType();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemTitleTv;
        public ItemHolder(MainItemPopupWindowLayoutBinding binding) {
            super(binding.getRoot());
            itemTitleTv = binding.itemTitleTv;
            binding.itemBgLl.setOnClickListener(this::onClickBg);
        }

        void onClickBg(View v) {
            // NO_POSITION comes back while the row is being removed or before layout has caught up
            // with a data change; the tap is ignored so no wrong index is read.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onPopupItemClick(v, mData.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public class ItemIMGHolder extends RecyclerView.ViewHolder {
        ImageView itemThumbIv;
        public ItemIMGHolder(MainItemImgPopupWindowLayoutBinding binding) {
            super(binding.getRoot());
            itemThumbIv = binding.itemThumbIv;
            binding.itemBgLl.setOnClickListener(this::onClickBg);
        }

        void onClickBg(View v) {
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The listener runs before the selection moves, so inside the callback the clicked
                // entry still carries its old isSelect value.
                mListener.onPopupItemClick(v, mData.get(getAdapterPosition()), getAdapterPosition());

                // Keeps selection to one row: the tapped row becomes selected, every other row is
                // cleared, and the full redraw switches each thumbnail between its two images.
                for (int i = 0;i<mData.size();i++){
                    if (i == getAdapterPosition()){
                        mData.get(getAdapterPosition()).setIsSelect(true);
                    }else {
                        mData.get(i).setIsSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Data for one row: type picks the layout, title and titleColor serve text rows, thumbId and
     * thumbPreId are the image resources for the unselected and selected states, and value is what
     * setItemTitleColor matches on.
     */
    public static class ItemInfo {
        private int type;
        private String title;
        private int thumbId;
        private int thumbPreId;
        private String key;
        private int value;
        private boolean isSelect;
        private int titleColor;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getThumbId() {
            return thumbId;
        }

        public void setThumbId(int thumbId) {
            this.thumbId = thumbId;
        }

        public int getThumbPreId(){
            return thumbPreId;
        }
        public void setThumbPreId(int thumbPreId){
            this.thumbPreId=thumbPreId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    public interface OnPopupItemClickListener {
        /**
         * Receives the tapped view, the entry behind it and its current adapter position.
         */
        void onPopupItemClick(View v, ItemInfo item, int position);
    }
}
