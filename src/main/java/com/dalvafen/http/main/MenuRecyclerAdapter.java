/*
 * Shows a RecyclerView list that mixes title rows and clickable menu rows built from MenuInfo
 * items. getItemViewType gives titles type 1 and menu rows type 0, and onCreateViewHolder and
 * onBindViewHolder use that to pick and cast the holder. A tap on a menu row reports its position
 * and item to the listener. When selection is enabled, the tap also moves the yellow highlight and
 * rebinds every row. setData itself makes no notify call.
 */
package com.dalvafen.http.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.juanhttp.R;
import com.dalvafen.juanhttp.databinding.HttpItemMenuBinding;
import com.dalvafen.juanhttp.databinding.HttpItemTitleBinding;

import java.util.ArrayList;
import java.util.List;

public class MenuRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MenuInfo> mData;
    private OnMenuClickedListener mOnMenuClickedListener;
    /**
     * -1 means no row is highlighted, since positions start at 0.
     */
    private int mSelectIndex= -1;
    private boolean mIsEnableSelect;

    public MenuRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder treats any type other than 0 as a title row.
        return mData.get(position).isTitle() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MenuHolder(HttpItemMenuBinding.inflate(LayoutInflater.from(mContext)));
        } else {
            return new TitleHolder(HttpItemTitleBinding.inflate(LayoutInflater.from(mContext)));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuInfo info = mData.get(position);
        // The cast holds only while this item's title flag matches the one used when the holder
        // was created.
        if (info.isTitle()) {
            ((TitleHolder) holder).mBinding.titleTv.setText(info.getContent());
        } else {
            MenuHolder menuHolder = (MenuHolder) holder;
            menuHolder.mBinding.contentTv.setText(info.getContent());
            menuHolder.mBinding.tagTv.setText(info.getTag());
            // Each menu row that is not selected is reset to the selector drawable, which clears a
            // highlight left over on a recycled view.
            if (position == mSelectIndex) {
                menuHolder.mBinding.itemRl.setBackgroundColor(Color.YELLOW);
            } else {
                menuHolder.mBinding.itemRl.setBackground(mContext.getResources().getDrawable(R.drawable.http_selector_item_white_bg));
            }
        }
    }

    public void setData(List<MenuInfo> data) {
        // A null list is ignored and the current items stay. Otherwise the items are copied, so
        // later edits to the caller's list do not reach the adapter.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
        }
    }

    /**
     * The index is highlighted even when enable is false: enableSelect(false, 2) highlights row 2,
     * but clicks never move the highlight.
     */
    public void enableSelect(boolean enable, int defaultSelectIndex) {
        mIsEnableSelect = enable;
        mSelectIndex = defaultSelectIndex;
    }

    public OnMenuClickedListener getOnMenuClickedListener() {
        return mOnMenuClickedListener;
    }

    public void setOnMenuClickedListener(OnMenuClickedListener onMenuClickedListener) {
        mOnMenuClickedListener = onMenuClickedListener;
    }

    public class MenuHolder extends RecyclerView.ViewHolder {

        private HttpItemMenuBinding mBinding;

        public MenuHolder(HttpItemMenuBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            binding.itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked();
                }
            });
        }

        public void onItemClicked() {
            int position = getAdapterPosition();
            // getAdapterPosition gives -1 while the holder has no current adapter position, so
            // this check drops such clicks.
            if (position < 0 || position >= mData.size()) return;
            if (mOnMenuClickedListener != null) {
                mOnMenuClickedListener.onMenuClicked(position, mData.get(position));
            }
            // The listener runs first, so during its callback mSelectIndex still holds the
            // previous selection.
            if (mIsEnableSelect) {
                mSelectIndex = position;
                notifyDataSetChanged();
            }
        }
    }

    public static class MenuInfo {
        private String content; //title为标题，此时tag为null
        private String tag;
        private boolean isTitle; //是否为标题

        /**
         * Title items keep tag null. The two-argument constructor leaves isTitle false.
         */
        public MenuInfo(String title) {
            this.content = title;
            this.isTitle = true;
        }

        public MenuInfo(String content, String tag) {
            this.content = content;
            this.tag = tag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }
    }

    /**
     * Only menu rows have a click handler, so title items are never passed here.
     */
    public interface OnMenuClickedListener {
        void onMenuClicked(int position, MenuInfo menu);
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        private HttpItemTitleBinding mBinding;

        public TitleHolder(HttpItemTitleBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
