/*
 * Lists guide steps, each with an optional title and an image that Glide loads from a resource id.
 * setGuideInfos keeps the caller's list itself and redraws every row. A tap on a row's root layout
 * reports the position and the item to the one OnItemClickListener.
 */
package com.dalvafen.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemGuideListBinding;
import com.dalvafen.device.pojo.GuideItemInfo;

import org.jetbrains.annotations.NotNull;

import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideHolder>
{
    private static final String TAG = "GuideAdapter";
    private Context mContext;
    private List<GuideItemInfo> mInfos;
    private OnItemClickListener mListener;

    /**
     * Holds the binding of the row inflated last. The holder constructor reads its views, so
     * inflating and building the holder must stay paired in onCreateViewHolder.
     */
    private DeviceItemGuideListBinding mBinding;

    public GuideAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @NotNull
    @Override
    public GuideHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mBinding = DeviceItemGuideListBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new GuideHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull GuideHolder holder, int position) {
        GuideItemInfo info = mInfos.get(position);
        // Visibility goes back to VISIBLE first because a recycled holder may still be GONE from
        // an earlier item. The title source then goes in order: a non-empty string, then a
        // spannable, then a nonzero resource id, and with none of these the title is hidden.
        holder.mTitleTv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getTextStr())) {
            holder.mTitleTv.setText(info.getTextStr());
        } else if (info.getSpannableString() != null){
            holder.mTitleTv.setText(info.getSpannableString());
        } else if (info.getTextId() != 0){
            holder.mTitleTv.setText(info.getTextId());
        } else{
            holder.mTitleTv.setVisibility(View.GONE);
        }
        holder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
        // Boxing to Integer makes Glide treat the value as a drawable resource id.
        Glide.with(mContext).load(Integer.valueOf(info.getImageId())).into(holder.mPicIv);
    }

    @Override
    public int getItemCount() {
        // Before setGuideInfos is called the list is null, and the adapter counts zero rows.
        return mInfos == null ? 0 : mInfos.size();
    }

    public class GuideHolder extends RecyclerView.ViewHolder{
        LinearLayout mRootLl;
        TextView mTitleTv;
        ImageView mPicIv;

        public GuideHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            mRootLl = mBinding.rootLl;
            mTitleTv = mBinding.titleTv;
            mPicIv = mBinding.picIv;

            mRootLl.setOnClickListener(v-> onClickedView(v));
        }

        public void onClickedView(View view){
            // Skips the click when there is no listener or no data, or when the position is -1 or
            // past the end during a layout change.
            if (mListener != null && mInfos != null) {
                int position = getAdapterPosition();
                if (position >= 0 && position < mInfos.size()) {
                    mListener.itemClicked(position, mInfos.get(position));
                }
            }
        }
    }

    public void setGuideInfos(List<GuideItemInfo> infos) {
        // Keeps the reference without copying, so any later change to the caller's list needs
        // another call or a notify to show.
        mInfos = infos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener
    {
        void itemClicked(int position, GuideItemInfo info);
    }
}
