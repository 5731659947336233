/*
 * Lists recorded video clips, each cell showing a thumbnail, a GMT start time and a duration. Each
 * cell also shows one of three things: a downloaded tag, a selection icon, or the selection order
 * with download progress. A full bind styles the cell by recordType, where 0 and 1 take different
 * looks, and then applies the download and selection state. A bind with any payload reapplies only
 * that state, so progress can change without reloading the thumbnail. Taps reach the listener only
 * while edit mode is on. setData replaces the list without notifying, so callers refresh the view
 * themselves.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemVideoDownloadBinding;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.widget.DownloadProgressImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ItemVideoDownloadRecycleAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private boolean mIsEditMode;
    private List<RecordItemInfoV3> mResourceList;
    private OnClickItemSelectListener mOnClickItemListener;

    public ItemVideoDownloadRecycleAdapter(Context context) {
        mContext = context;
        mResourceList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemVideoDownloadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MainItemVideoDownloadBinding binding = MainItemVideoDownloadBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemVideoDownloadHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemVideoDownloadHolder realHolder = (ItemVideoDownloadHolder) holder;
        RecordItemInfoV3 item = mResourceList.get(position);
        // The start time is multiplied by 1000, so it is treated as seconds: 3661 shows as
        // 01:01:01.
        realHolder.mTimeTv.setText(formatTimeGMT(item.getStartTime() * 1000l));
        // Type 1 picks the record icon, and every other value picks the motion icon.
        realHolder.motionDetectionIv.setImageResource(item.getType() == 1 ? R.mipmap.download_type_ic_record : R.mipmap.download_type_ic_motion);
        // Other recordType values skip both stylings, so the views keep whatever styling the
        // recycled holder last had.
        if (item.getRecordType() == 0) {
            showCloudView(item, realHolder);
        } else if (item.getRecordType() == 1) {
            showTFCardView(item, realHolder);
        }
        // This runs after the type styling because downloaded recordType 1 items override its grey
        // text and cleared backgrounds.
        showTagOrSelectView(item,realHolder);
    }

    /**
     * Greys the select icon and clears the text backgrounds. Each value is set explicitly because
     * a recycled holder may still carry the other styling.
     */
    private void showTFCardView(RecordItemInfoV3 item, ItemVideoDownloadHolder holder) {
        int color = Color.parseColor("#999999");
        PorterDuffColorFilter mPorterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.mSelectIv.setColorFilter(mPorterDuffColorFilter);
        holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
        // Here the duration comes from end time minus start time rather than from a stored
        // duration.
        int duration = item.getEndTime() - item.getStartTime();
        holder.mDurationTv.setText(getDurationStr(duration));
        holder.mDurationTv.setTextColor(mContext.getResources().getColor(R.color.src_c83));
        holder.mDurationTv.setBackground(null);
        holder.mTimeTv.setBackground(null);
        Glide.with(mContext).load(item.getLocalPath())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.download_img_bg)
                        .centerCrop())
                .into(holder.mThumIv);
    }

    /**
     * Undoes what the other styling sets (colour filter, backgrounds, text colours) and loads the
     * thumbnail over a solid colour placeholder.
     */
    private void showCloudView(RecordItemInfoV3 item, ItemVideoDownloadHolder holder) {
        int duration = item.getDuration();
        holder.mDurationTv.setText(getDurationStr(duration));
        holder.mDurationTv.setBackgroundResource(R.drawable.person_shape_time_bg);
        holder.mTimeTv.setBackgroundResource(R.drawable.person_shape_time_bg);
        holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.src_white));
        holder.mDurationTv.setTextColor(mContext.getResources().getColor(R.color.src_white));
        holder.mSelectIv.clearColorFilter();
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            Glide.with(mContext).load(item.getThumbnail())
                    .apply(new RequestOptions()
                            .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.src_c54))))
                    .into(holder.mThumIv);
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so a
            // late result cannot replace the fallback colour.
            Glide.with(mContext).clear(holder.mThumIv);
            holder.mThumIv.setImageResource(R.color.src_c54);
        }
    }

    /**
     * Formats seconds as minutes and seconds: 45 gives 45", 60 gives 1', and 75 gives 1'15".
     */
    private String getDurationStr(int duration) {
        StringBuffer sb = new StringBuffer();
        int minite = duration / 60;
        int second = duration % 60;
        if (minite == 0) {
            return String.format(sb.append("%1$d\"").toString(), second);
        } else {
            if (second == 0) {
                return String.format(sb.append("%1$d'").toString(), minite);
            } else {
                return String.format(sb.append("%1$d\'%2$d\"").toString(), minite, second);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ItemVideoDownloadHolder realHolder = (ItemVideoDownloadHolder) holder;
        // An empty payload list means a full rebind. Any payload refreshes only the tag, selection
        // and progress views.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            RecordItemInfoV3 item = mResourceList.get(position);
            showTagOrSelectView(item, realHolder);
        }
    }

    /**
     * Three states: a downloaded item shows only the tag, a selected item shows its download index
     * and progress, and any other item shows only the select icon.
     */
    public void showTagOrSelectView(RecordItemInfoV3 item, ItemVideoDownloadHolder holder) {
        if (item.isDownloaded()) {
            holder.mTagIv.setVisibility(View.VISIBLE);
            holder.mSelectIv.setVisibility(View.GONE);
            holder.mSelectTv.setVisibility(View.GONE);
            holder.mProgressIv.setVisibility(View.GONE);
            if (item.getRecordType() == 1) {
                holder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.src_white));
                holder.mDurationTv.setTextColor(mContext.getResources().getColor(R.color.src_white));
                holder.mDurationTv.setBackgroundResource(R.drawable.person_shape_time_bg);
                holder.mTimeTv.setBackgroundResource(R.drawable.person_shape_time_bg);
            }
        } else {
            holder.mTagIv.setVisibility(View.GONE);
            if (item.isSelected()) {
                holder.mSelectTv.setVisibility(View.VISIBLE);
                holder.mSelectTv.setText(item.getDownloadIndex() + "");
                holder.mSelectIv.setVisibility(View.GONE);
                holder.mProgressIv.setVisibility(View.VISIBLE);
                // A progress of 0 or less shows as empty progress.
                if (item.getDownloadProcess() > 0) {
                    holder.mProgressIv.setProgressValue(item.getDownloadProcess());
                } else {
                    holder.mProgressIv.setProgressValue(0);
                }
            } else {
                holder.mSelectTv.setVisibility(View.GONE);
                holder.mSelectIv.setVisibility(View.VISIBLE);
                holder.mProgressIv.setVisibility(View.GONE);
            }
        }
    }

    private String formatTimeGMT(long time) {
        // A new formatter is made on each call. Formatting in GMT keeps the device time zone from
        // shifting the shown time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(new Date(time));
    }

    @Override
    public int getItemCount() {
        return mResourceList.size();
    }

    /**
     * The current list is emptied first, so null or an empty list leaves the adapter with no
     * items.
     */
    public void setData(List<RecordItemInfoV3> list) {
        mResourceList.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        mResourceList.addAll(list);
    }

    public class ItemVideoDownloadHolder extends RecyclerView.ViewHolder{
        ImageView mThumIv;
        DownloadProgressImageView mProgressIv;
        ImageView mSelectIv;
        TextView mSelectTv;
        ImageView mTagIv;
        ImageView motionDetectionIv;
        TextView mTimeTv;
        TextView mDurationTv;
        FrameLayout mItemLayout;
        public ItemVideoDownloadHolder(MainItemVideoDownloadBinding binding) {
            super(binding.getRoot());
            mThumIv = binding.itemVideoDownloadThumbnailIv;
            mProgressIv = binding.itemVideoDownloadProgressIv;
            mSelectIv = binding.itemVideoDownloadSelectIv;
            mSelectTv = binding.itemVideoDownloadSelectTv;
            mTagIv = binding.itemVideoDownloadTagIv;
            motionDetectionIv = binding.itemVideoDownloadMotionDetection;
            mTimeTv = binding.itemVideoDownloadTimeTv;
            mDurationTv = binding.itemVideoDownloadDurationTv;
            mItemLayout = binding.itemLayout;
            mItemLayout.setOnClickListener(this::onClickSelect);
        }

        void onClickSelect(View view) {
            // Outside edit mode, taps are ignored.
            if (mIsEditMode) {
                int position = getAdapterPosition();
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClickItem(view, position);
                }
            }
        }
    }

    public interface OnClickItemSelectListener {
        void onClickItem(View view,int position);
    }

    public void setOnClickItemListener(OnClickItemSelectListener itemListener) {
        mOnClickItemListener = itemListener;
    }

    /**
     * Changes only the flag checked on tap and triggers no rebind.
     */
    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }
}
