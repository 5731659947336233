/*
 * Shows a flat grid of local resources, each a thumbnail sized from the available width and span,
 * with a duration badge for non-images and a check icon in edit mode. Edit state and checked flags
 * live on each LocalResourceInfo. mCount holds the checked total and is passed to
 * OnItemClickListener on every click. Selection changes use a non-empty payload, so the
 * three-argument onBindViewHolder only updates the check icon instead of reloading the thumbnail.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemLocalResourceBinding;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LocalResourcesRecycleAdapter03 extends RecyclerView.Adapter{

    //ItemPadding dimen
    private static final int DIMEN_ITEM_PADDING = R.dimen.resource_item_padding;

    //选中时的图片
    private static final int MIP_CHECK = R.mipmap.tick_check_icon;
    //未选中时的图片
    private static final int MIP_CHECK_NOR = R.mipmap.person_choose_nor;

    private Context context;

    private List<LocalResourceInfo> mResourceList;

    private int mItemPadding;   //Item之间的间隔边距

    /**
     * Cell width in pixels; ResourceHolder makes the cell height three quarters of it.
     */
    private int itemWidth;      //Item 的宽度

    private boolean mIsEditMode;    //是否需要多选

    private OnItemClickListener mOnItemClickListener;
    /**
     * Checked total, maintained by onItemClick, setAllCheck, setMode and resetEdit.
     */
    private int mCount;

    public LocalResourcesRecycleAdapter03(Context context, int span){
        this.context = context;
        mResourceList = new ArrayList<>();
        mIsEditMode = false;
        mCount = 0;

        mItemPadding = context.getResources().getDimensionPixelSize(DIMEN_ITEM_PADDING);

        // Screen width minus span + 1 paddings, split evenly with integer division. Example: 1080
        // px, padding 10 and span 4 give (1080 - 50) / 4 = 257. A span of 0 throws
        // ArithmeticException.
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels - (span + 1) * mItemPadding) / span;

    }

    public LocalResourcesRecycleAdapter03(Context context, int span, int viewWidth){
        this.context = context;
        mResourceList = new ArrayList<>();
        mIsEditMode = false;
        mCount = 0;

        mItemPadding = context.getResources().getDimensionPixelSize(DIMEN_ITEM_PADDING);

        // Same formula, but uses the given view width instead of the screen width.
        itemWidth = (viewWidth - (span + 1) * mItemPadding) / span;

    }


    /**
     * 获取当前列表
     */
    public List<LocalResourceInfo> getData(){
        return mResourceList;
    }

    /**
     * 设置当前列表
     */
    public void setData(List<LocalResourceInfo> data){
        // A null list keeps the current items. No notify is issued here, so the caller must
        // refresh the view.
        if (data != null) {
            mResourceList.clear();
            mResourceList.addAll(data);
        }
    }

    /**
     * 设置模式
     */
    public void setMode(boolean isSelectMode){
        // Entering edit mode clears every checked flag; leaving it keeps the flags but hides the
        // icon. mCount resets either way.
        mIsEditMode = isSelectMode;
        mCount = 0;
        for (int i=0; i<mResourceList.size(); i++) {
            LocalResourceInfo info = mResourceList.get(i);
            info.setSelectMode(mIsEditMode);
            if (mIsEditMode) {
                info.setChecked(false);
            }
            // The payload routes this to the partial bind, which only touches the check icon.
            notifyItemChanged(i, "tahlia");
        }
    }

    public int setAllCheck(boolean isAllCheck){
        // Outside edit mode it returns 0 and changes nothing; otherwise it returns the new checked
        // total, either the list size or 0.
        if (!mIsEditMode)
            return 0;
        for (int i=0; i<mResourceList.size(); i++) {
            LocalResourceInfo info = mResourceList.get(i);
            info.setSelectMode(mIsEditMode);
            info.setChecked(isAllCheck);
            notifyItemChanged(i, "tahlia");
        }

        mCount = isAllCheck ? mResourceList.size() : 0;

        return mCount;
    }

    public void resetEdit(){

        // Resets only the counter; item flags and icons are left as they are.
        mCount = 0;
    }


    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ResourceHolder(PersonItemLocalResourceBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResourceHolder resourceHolder = (ResourceHolder) viewHolder;
        LocalResourceInfo info = mResourceList.get(position);

        //封面
        Glide.with(context)
                .load(info.getFilePath())
                .apply(new RequestOptions()
                        .error(R.color.person_color_gray)
                        .placeholder(R.color.person_color_gray)
                        .centerCrop())
                .into(resourceHolder.mBinding.itemResourceIv);

        // The check icon shows only in edit mode, and its image follows the item's checked flag.
        resourceHolder.mBinding.itemEditIv.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
        resourceHolder.mBinding.itemEditIv.setImageResource(info.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);

        //视频显示时长
        if (info.isImage()) {
            resourceHolder.mBinding.itemVideoMsgLl.setVisibility(View.GONE);
        } else {
            resourceHolder.mBinding.itemVideoMsgLl.setVisibility(View.VISIBLE);
            resourceHolder.mBinding.itemVideoDurationTv.setText(duration2String(info.getVideoDuration()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // An empty payload list means a full bind; any payload refreshes only the check icon.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {

            ResourceHolder resourceHolder = (ResourceHolder) viewHolder;
            LocalResourceInfo info = mResourceList.get(position);

            // The partial path and the full bind both use mIsEditMode.
            if (mIsEditMode) {
                resourceHolder.mBinding.itemEditIv.setVisibility(View.VISIBLE);
                resourceHolder.mBinding.itemEditIv.setImageResource(info.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);
            } else {
                resourceHolder.mBinding.itemEditIv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mResourceList.size();
    }

    public class ResourceHolder extends RecyclerView.ViewHolder{

        public PersonItemLocalResourceBinding mBinding;

        public ResourceHolder(PersonItemLocalResourceBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;

            // Sizes the cell frame to itemWidth by itemWidth * 3 / 4, for example 257 by 192. New
            // params are created when the view has none.
            ViewGroup.LayoutParams params = binding.itemResourceFl.getLayoutParams();

            if (params != null) {
                params.width = itemWidth;
                params.height = itemWidth * 3 / 4;
            } else {
                params = new ViewGroup.LayoutParams(itemWidth, itemWidth * 3 / 4);
            }

            mBinding.itemResourceFl.setLayoutParams(params);

            mBinding.itemResourceFl.setOnClickListener(this::onItemClick);

        }

        void onItemClick(View view){
            // The position is NO_POSITION when the item was removed or the layout has not caught
            // up, and the click is then ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (mIsEditMode) {
                boolean isChecked = mResourceList.get(getAdapterPosition()).isChecked();
                mResourceList.get(getAdapterPosition()).setChecked(!isChecked);
                notifyItemChanged(getAdapterPosition(), "tahlia");

                // The counter moves by one according to the state before the toggle.
                mCount = isChecked ? mCount - 1 : mCount + 1;

            }

            // The listener fires in both modes; outside edit mode it receives the current mCount
            // unchanged.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view, getAdapterPosition(), mCount);

        }
    }

    /***
     * 设置接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int pos, int checkedNum);
    }

    /**
     * 设置接口
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Converts milliseconds to HH:MM:SS, dropping leftover milliseconds. Example: 3725000 ms gives
     * 3725 s, then 62 min 5 s, then 1 h 2 min, so "01:02:05". The "00" pattern pads to two digits
     * but does not cap, so 100 hours prints three digits.
     */
    private String duration2String(long duration){
        DecimalFormat myformat = new DecimalFormat("00");
        duration = duration / 1000;
        long minute = duration / 60;
        long second = duration % 60;
        long hour = minute / 60;
        minute = minute % 60;

        String mHour = myformat.format(hour);
        String mMinute = myformat.format(minute);
        String mSecond = myformat.format(second);

        return mHour + ":" + mMinute + ":" + mSecond;
    }

}
