/*
 * Shows a row of icon-only buttons, one per ItemInfo, each tagged with an ItemKey so the listener
 * can tell what was tapped. setData replaces the list and redraws everything, and binding sets the
 * icon and an optional tint. Each holder reports taps on items not marked unCheck, and also
 * reports layout passes of its button so the listener receives the laid-out view.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.databinding.MainItemBaseDisplayInfoLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DisplayInfoRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ItemInfo> mData;
    /**
     * Optional; both holder callbacks check it for null before use.
     */
    public OnInfoItemClickListener mOnInfoItemClickListener;

    public enum ItemKey {
        Channel,
        Calendar,
        FullScreen,
        Sound,
        Definition,
        Cruise,
        WallMode,
        Capture,
        Record,
        RealTime,
        DisplayMode,
        Light,
        Talking,
        PresetPosition,
        PTZSpeed,
        DisplayAspect
    }

    public List<ItemInfo> getData() {
        return mData;
    }

    /**
     * Stores the list reference as given and redraws every row.
     */
    public void setData(List<ItemInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Describes one button: icon resource, the ItemKey it stands for, whether taps are ignored,
     * and a tint color where 0 means no tint.
     */
    public static class ItemInfo {

        @Override
        public String toString() {
            return "ItemInfo{" +
                    "thumbID=" + thumbID +
                    ", key=" + key +
                    ", unCheck=" + unCheck +
                    ", backgroundColor=" + backgroundColor +
                    '}';
        }

        private int thumbID;

        private ItemKey key;
        private boolean unCheck;
        private int backgroundColor;

        public ItemKey getKey() {
            return key;
        }

        public void setKey(ItemKey key) {
            this.key = key;
        }

        public int getThumbID() {
            return thumbID;
        }

        public void setThumbID(int thumbID) {
            this.thumbID = thumbID;
        }

        public boolean isUnCheck() {
            return unCheck;
        }

        public void setUnCheck(boolean unCheck) {
            this.unCheck = unCheck;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }

    public DisplayInfoRecyclerView(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(MainItemBaseDisplayInfoLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemInfo item = mData.get(position);

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        itemViewHolder.itemThumbIv.setImageResource(item.getThumbID());
        // The filter is cleared when the color is 0 because holders are recycled and may still
        // carry an earlier item's tint.
        if (item.getBackgroundColor() != 0) {
            itemViewHolder.itemThumbIv.setColorFilter(item.getBackgroundColor());
        } else {
            itemViewHolder.itemThumbIv.clearColorFilter();
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnInfoItemClickListener(OnInfoItemClickListener onInfoItemClickListener) {
        mOnInfoItemClickListener = onInfoItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;
        ImageView itemThumbIv;

        public ItemViewHolder(MainItemBaseDisplayInfoLayoutBinding binding) {
            super(binding.getRoot());
            itemBgLl = binding.itemBgLl;
            itemThumbIv = binding.itemThumbIv;

            itemBgLl.setOnClickListener(this::onClickBg);
            // Runs after layout passes of the button, so onInfoItemInit can be called more than
            // once for the same item.
            itemBgLl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int position = getAdapterPosition();
                    // Skips holders with no bound position or a position past the end of the
                    // current list.
                    if (position >= 0 && position < mData.size()) {
                        if (mOnInfoItemClickListener != null) {
                            mOnInfoItemClickListener.onInfoItemInit(itemBgLl, mData.get(position), position);
                        }
                    }
                }
            });
        }

        /**
         * Only a position below 0 is rejected here; items marked unCheck swallow the tap without
         * calling the listener.
         */
        void onClickBg(View view) {

            int position = getAdapterPosition();

            if (position < 0) return;

            ItemInfo itemInfo = mData.get(position);
            if (itemInfo.isUnCheck()) return;

            if (mOnInfoItemClickListener != null) {
                mOnInfoItemClickListener.onInfoItemClick(view, mData.get(position), position);
            }
        }
    }

    /**
     * onInfoItemInit passes the button container after layout and onInfoItemClick passes the
     * clicked view; both also pass the item and its position.
     */
    public interface OnInfoItemClickListener {
        void onInfoItemClick(View view, ItemInfo itemInfo, int position);

        void onInfoItemInit(View view, ItemInfo itemInfo, int position);
    }
}
