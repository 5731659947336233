/*
 * Lists local images and videos as thumbnails with an optional selection box and, for videos, a
 * duration label. Each item's own select-mode flag decides whether the box shows. The adapter's
 * edit mode, set by setEditMode, decides whether a click toggles the check, so the caller has to
 * keep the two in step. In edit mode a click flips the item's checked flag and repaints only the
 * box through a payload bind, and every click is passed on to the listener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemNativeResourcesBinding;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ItemLocalResourceRecycleAdapter extends RecyclerView.Adapter {

    private static final int MIP_CHECK = R.mipmap.person_choose_checked ;
    private static final int MIP_CHECK_NOR = R.mipmap.person_choose_nor ;

    /**
     * Callers share these items through getResourceData, and clicks change their checked flags in
     * place.
     */
    private List<LocalResourceInfo> mResourceList;
    private OnClickItemSelectListener mOnClickItemListener;
    /**
     * 当前处于编辑模式
     */
    private boolean mIsEditMode;

    private Context mContext;

    public ItemLocalResourceRecycleAdapter(Context context) {
        this.mContext = context;
        mResourceList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ItemResourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemResourceHolder(PersonItemNativeResourcesBinding.inflate(LayoutInflater.from(mContext),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemResourceHolder viewHolder = (ItemResourceHolder)holder;
        LocalResourceInfo resourceInfo = mResourceList.get(position);
        if (resourceInfo.isSelectMode()){
            //处于选择模式时显示选择框
            viewHolder.mBinding.selectIv.setVisibility(View.VISIBLE);
            viewHolder.mBinding.selectIv.setImageResource(resourceInfo.isChecked()?MIP_CHECK:MIP_CHECK_NOR);
        }else{
            viewHolder.mBinding.selectIv.setVisibility(View.GONE);
        }
        if (resourceInfo.isImage()){
            viewHolder.mBinding.videoMsgLl.setVisibility(View.GONE);
        }else {
            viewHolder.mBinding.videoMsgLl.setVisibility(View.VISIBLE);
            // duration2String treats the video length as milliseconds.
            viewHolder.mBinding.videoTimeTv.setText(duration2String(resourceInfo.getVideoDuration()));
        }
        viewHolder.mBinding.videoMsgLl.setVisibility(resourceInfo.isImage() ? View.GONE : View.VISIBLE);

        // Loads the thumbnail from the file path, shows grey while loading or on error, and crops
        // the image to fill the view.
        Glide.with(mContext)
                .load(resourceInfo.getFilePath())
                .apply(new RequestOptions()
                        .error(R.color.person_color_gray)
                        .placeholder(R.color.person_color_gray)
                        .centerCrop())
                .into(viewHolder.mBinding.thumIv);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ItemResourceHolder viewHolder = (ItemResourceHolder)holder;
        // Any non-empty payload only swaps the box image, and its content is not read.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            viewHolder.mBinding.selectIv.setImageResource(mResourceList.get(position).isChecked()?MIP_CHECK:MIP_CHECK_NOR);
        }
    }

    @Override
    public int getItemCount() {
        return mResourceList.size();
    }


    public class ItemResourceHolder extends RecyclerView.ViewHolder {
        public PersonItemNativeResourcesBinding mBinding;
        public ItemResourceHolder(@NonNull PersonItemNativeResourcesBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            mBinding.itemFl.setOnClickListener(this::onClickSelect);
        }
        void onClickSelect(View view){
            // Skips clicks on a holder that no longer has an adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Outside edit mode a click only reaches the listener, and the item stays as it was.
            if (mIsEditMode){
                mResourceList.get(getAdapterPosition()).setChecked(!mResourceList.get(getAdapterPosition()).isChecked());
                notifyItemChanged(getAdapterPosition(),"tahlia");
            }
            if(mOnClickItemListener != null){
                mOnClickItemListener.onClickItem(view,getAdapterPosition());
            }
        }
    }

    /**
     * Replaces the items but does not notify the RecyclerView, so the caller must refresh it
     * afterwards. A null or empty list just clears the items.
     */
    public void setData(List<LocalResourceInfo> list){
        this.mResourceList.clear();
        if(list == null || list.size() == 0){
            return;
        }
        this.mResourceList.addAll(list);
    }

    public List<LocalResourceInfo> getResourceData(){
        return mResourceList;
    }

    public void setEditMode(boolean mode){
        this.mIsEditMode = mode;
    }
    /**
     * Converts milliseconds to "mm:ss" and adds an "hh:" part for long videos. For example, 125000
     * ms is 125 s and gives "02:05", while 3900000 ms is 65 minutes and gives "01:05:00". Any part
     * of a second below a full second is dropped.
     */
    private String duration2String(long duration){
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String tempStr = "";
        int second;
        int minute;
        int hour;

        duration = duration/1000;
        minute = (int)(duration/60);
        second = (int)(duration%60);
        if (minute>60){
            hour = minute/60;
            minute = minute%60;
            tempStr += decimalFormat.format(hour) + ":";
        }
        tempStr += decimalFormat.format(minute) + ":"
                + decimalFormat.format(second);
        return tempStr;
    }

    public interface OnClickItemSelectListener{
        void onClickItem(View view,int position);
    }

    public void setOnClickItemListener(OnClickItemSelectListener listener){
        this.mOnClickItemListener = listener;
    }
}
