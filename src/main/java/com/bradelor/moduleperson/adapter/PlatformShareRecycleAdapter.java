/*
 * Shows share targets, each as an icon and a name taken from a SharePlatformInfo. setData refills
 * the held items and redraws them. Taps on a row go to OnClickPlatformListener with the row's
 * adapter position, and callers map that position back to an item through getData.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.databinding.PersonItemShareBinding;

import java.util.ArrayList;
import java.util.List;

public class PlatformShareRecycleAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The same list object is kept for the adapter's lifetime; setData refills it in place.
     */
    private List<SharePlatformInfo> mList;
    private OnClickPlatformListener mOnClickPlatformListener;

    public PlatformShareRecycleAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlatformHolder(PersonItemShareBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlatformHolder platformHolder = (PlatformHolder) holder;
        SharePlatformInfo sharePlatformInfo = mList.get(position);
        platformHolder.mBinding.itemPlatformIv.setImageResource(sharePlatformInfo.getPlatformIvId());
        platformHolder.mBinding.itemPlatformTv.setText(sharePlatformInfo.getPlatformName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class PlatformHolder extends RecyclerView.ViewHolder {
        private PersonItemShareBinding mBinding;

        public PlatformHolder(PersonItemShareBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.itemPlatformLl.setOnClickListener(this::onClickSharePlatform);
        }

        void onClickSharePlatform(View view) {
            if (mOnClickPlatformListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's
                // position is not known, so the listener should check the value before indexing
                // getData().
                mOnClickPlatformListener.onClickPlatform(view, getAdapterPosition());
            }
        }
    }

    /**
     * Returns the live list; any change made through it needs a notify call to appear.
     */
    public List<SharePlatformInfo> getData() {
        return mList;
    }

    public void setData(List<SharePlatformInfo> list) {
        // The argument is copied first, so passing getData()'s own list still works. Without the
        // copy, clear() would empty the source before addAll. Null or empty input leaves no items.
        List<SharePlatformInfo> items = list != null ? new ArrayList<>(list) : null;
        mList.clear();
        if (items != null && items.size() > 0) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnClickPlatformListener(OnClickPlatformListener onClickPlatformListener) {
        mOnClickPlatformListener = onClickPlatformListener;
    }

    public interface OnClickPlatformListener {
        void onClickPlatform(View view, int position);
    }


    /**
     * One share target; the adapter draws only platformIvId as the icon and platformName as the
     * label.
     */
    public static class SharePlatformInfo {
        private int type;
        private int platformIvId;
        private String platformName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPlatformIvId() {
            return platformIvId;
        }

        public void setPlatformIvId(int platformIvId) {
            this.platformIvId = platformIvId;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }
    }
}
