/*
 * Shows a queue of video recordings being downloaded, with a thumbnail, start time, duration,
 * selection tick and progress bar per row. Only the row at position 0 is treated as the active
 * download: it shows progress, speed or failure, and every later row shows the waiting text.
 * Frequent updates arrive as payloads: UPDATE_CHECK redraws only the tick, any other payload
 * redraws progress and speed for row 0, and an empty payload list falls back to a full bind.
 * Tapping a row flips its checked flag, refreshes it with UPDATE_CHECK and then tells the
 * registered listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainActivityVideoDownloadProgressItemBinding;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.widget.DownloadProgressBar;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class VideoDownloadProgressAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<RecordItemInfoV3> mResourceList;
    /**
     * Tick icon for a checked row; MIP_CHECK_NOR is the empty circle for an unchecked one.
     */
    private static final int MIP_CHECK = R.mipmap.tick_check_icon;
    private static final int MIP_CHECK_NOR = R.mipmap.circle_icon;

    private OnItemClickListener mOnItemClickListener;

    public VideoDownloadProgressAdapter(Context context) {
        this.mContext = context;
        mResourceList = new ArrayList<>();
    }

    @NonNull
    @Override
    public VideoDownloadProgressItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoDownloadProgressItemHolder(MainActivityVideoDownloadProgressItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoDownloadProgressItemHolder itemHolder = (VideoDownloadProgressItemHolder) holder;
        RecordItemInfoV3 info = mResourceList.get(position);
        itemHolder.progressItemTitle.setText(SrcStringManager.SRC_preview_download_video_to_content);
        if (position == 0) {
            // Download result 1 shows the in-progress state and 3 shows the failure text; record
            // type 1 starts with a zero speed, which a progress payload later replaces.
            if (info.getDownloadResult() == 1) {
                if (info.getRecordType() == 1) {
                    itemHolder.progressItemStatus.setText("0KB/S");
                } else {
                    itemHolder.progressItemStatus.setText(SrcStringManager.SRC_preview_downloading);
                }
                itemHolder.progressItemStatus.setTextColor(mContext.getResources().getColor(R.color.src_text_c8));
            } else if (info.getDownloadResult() == 3) {
                itemHolder.progressItemStatus.setText(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed);
                itemHolder.progressItemStatus.setTextColor(mContext.getResources().getColor(R.color.src_c11));
            }
        } else {
            itemHolder.progressItemStatus.setText(SrcStringManager.SRC_preview_wait_download);
            // Restores the colour the layout gave the status text, since a recycled row may still
            // carry the in-progress or failure colour.
            itemHolder.progressItemStatus.setTextColor(itemHolder.defaultStatusColors);
        }

        int duration = 0;
        // Record type 0 takes its duration from the item and loads its thumbnail value with Glide,
        // or shows a plain colour when there is none. Type 1 is a cached recording whose duration
        // is end minus start and whose picture comes from the local path.
        if (info.getRecordType() == 0) {
            duration = info.getDuration();
            if (!TextUtils.isEmpty(info.getThumbnail())) {
                Glide.with(mContext)
                        .load(info.getThumbnail())
                        .apply(new RequestOptions()
                                .placeholder(new ColorDrawable(mContext.getResources().getColor(R.color.src_c54))))
                        .into(itemHolder.mThumIv);
            } else {
                itemHolder.mThumIv.setImageResource(R.color.src_c54);
            }
        } else if (info.getRecordType() == 1) {
            //缓存录像
            itemHolder.mTimeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
            itemHolder.mDurationTv.setTextColor(mContext.getResources().getColor(R.color.src_c83));

            duration = info.getEndTime() - info.getStartTime();
            Glide.with(mContext)
                    .load(info.getLocalPath())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.download_img_bg)
                            .centerCrop())
                    .into(itemHolder.mThumIv);
        }

        //0 移动侦测缩略图 1 手动录像缩略图
        itemHolder.motionDetectionIv.setImageResource(info.getType() == 1 ? R.mipmap.download_type_ic_record : R.mipmap.download_type_ic_motion);

        itemHolder.mDurationTv.setText(getDurationStr(duration));

        // The start time is in seconds; the long literal keeps the multiplication in long
        // arithmetic.
        itemHolder.mTimeTv.setText(formatTimeGMT(info.getStartTime() * 1000L));

        itemHolder.itemSelectIv.setImageResource(info.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);

        itemHolder.horizontalView.setProgressValue(info.getDownloadProcess());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        VideoDownloadProgressItemHolder itemHolder = (VideoDownloadProgressItemHolder) holder;

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            RecordItemInfoV3 info = mResourceList.get(position);
            boolean hasProgress = false;
            for (Object payload : payloads) {
                // Any payload that isn't UPDATE_CHECK, such as UPDATE_PROGRESS, counts as a
                // progress update.
                if (!UPDATE_CHECK.equals(payload)) {
                    hasProgress = true;
                }
            }
            if (payloads.contains(UPDATE_CHECK)) {
                itemHolder.itemSelectIv.setImageResource(info.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);
            }
            if (hasProgress && position == 0) {
                itemHolder.horizontalView.setProgressValue(info.getDownloadProcess());

                if (info.getRecordType() == 1) {
                    //缓存文件，最大值m/s，显示k/s
                    long speed = info.getDownloadSpeed();
                    // Shows whole MB per second if there is at least one, otherwise whole KB per
                    // second, both by integer division: 3,500,000 gives "3MB/S" and 500,000 gives
                    // "488KB/S".
                    long downloadSpeed = speed / MB;
                    if (downloadSpeed >= 1) {
                        itemHolder.progressItemStatus.setText(downloadSpeed + "MB/S");
                    } else {
                        downloadSpeed = speed / KB;
                        itemHolder.progressItemStatus.setText(downloadSpeed + "KB/S");
                    }
                } else {
                    if (position == 0) {
                        itemHolder.progressItemStatus.setText(SrcStringManager.SRC_preview_downloading);
                    }
                }
            }
        }

    }

    private static final String UPDATE_CHECK = "update_check";
    public static final String UPDATE_PROGRESS = "update_progress";

    /**
     * Formats seconds as minutes marked with ' and seconds marked with ": 45 gives 45", 120 gives
     * 2', and 125 gives 2'5". Each branch appends to the empty buffer exactly once, so the format
     * string carries nothing left over.
     */
    private String getDurationStr(int duration) {
        StringBuffer buffer = new StringBuffer();
        int minute = duration / 60;
        int seconds = duration % 60;
        return minute == 0 ? String.format(buffer.append("%1$d\"").toString(), seconds) : ((seconds == 0) ? String.format(buffer.append("%1$d'").toString(), minute) : String.format(buffer.append("%1$d'%2$d\"").toString(), minute, seconds));
    }

    private static final int KB = 1024;
    private static final int MB = 1048576;

    /**
     * Formats in GMT so the device time zone doesn't shift the clock time shown: 3661 seconds
     * after the epoch (3,661,000 ms) shows 01:01:01.
     */
    private String formatTimeGMT(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notify calls.
     */
    public List<RecordItemInfoV3> getResourceList() {
        return mResourceList;
    }

    public void remove(List<RecordItemInfoV3> deleteList) {
        for (RecordItemInfoV3 info : deleteList) {
            // The index is looked up before each removal, because removing one item shifts the
            // positions of the items after it.
            int position = mResourceList.indexOf(info);
            mResourceList.remove(info);
            notifyItemRemoved(position);
        }
    }

    public void remove(int position) {
        mResourceList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mResourceList.size();
    }

    /**
     * Copies the given items into the adapter's own list but sends no notify, so the caller must
     * refresh the view afterwards; null or empty input leaves the list empty.
     */
    public void setData(List<RecordItemInfoV3> list) {
        mResourceList.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        mResourceList.addAll(list);
    }

    public class VideoDownloadProgressItemHolder extends RecyclerView.ViewHolder {

        ImageView mThumIv;
        ImageView motionDetectionIv;
        TextView mTimeTv;
        TextView mDurationTv;
        TextView progressItemTitle;
        TextView progressItemStatus;
        DownloadProgressBar horizontalView;
        ImageView itemSelectIv;
        ColorStateList defaultStatusColors;

        public VideoDownloadProgressItemHolder(MainActivityVideoDownloadProgressItemBinding binding) {
            super(binding.getRoot());
            mThumIv = binding.itemVideoDownloadThumbnailIv;
            motionDetectionIv = binding.itemVideoDownloadMotionDetection;
            mTimeTv = binding.itemVideoDownloadTimeTv;
            mDurationTv = binding.itemVideoDownloadDurationTv;

            progressItemTitle = binding.progressItemTitle;
            progressItemStatus = binding.progressItemStatus;
            // Captured before any bind recolours the text, so waiting rows can return to the
            // layout's original colour.
            defaultStatusColors = progressItemStatus.getTextColors();
            horizontalView = binding.horizontalView;
            itemSelectIv = binding.itemSelectIv;

            binding.itemLayout.setOnClickListener(this::onClickSelect);
        }

        void onClickSelect(View view) {
            // Taps on a row that has no adapter position (-1) are ignored.
            int position = getAdapterPosition();
            if (position >= 0) {
                boolean select = mResourceList.get(position).isChecked();
                mResourceList.get(position).setChecked(!select);
                // The payload limits the rebind to the tick icon, leaving progress and thumbnail
                // untouched.
                notifyItemChanged(position, UPDATE_CHECK);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
