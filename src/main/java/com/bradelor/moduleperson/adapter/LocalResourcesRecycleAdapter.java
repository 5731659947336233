/*
 * Shows local resources as a sectioned list: each entry of the date list is a header, followed by
 * the resources whose date string equals it. Section sizes and adapter positions both come from
 * matching each resource's date against the date list, so resources are expected to follow the
 * same date order as the headers. Checked state lives on each ResourceInfo, and mCheckedCount
 * tracks the total through setChecked, setAllChecked, setEditMode and deleteFile. notifyDelete can
 * fall back to the position recorded by the last item bind to remove one resource.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemDateBinding;
import com.bradelor.moduleperson.databinding.PersonItemNativeResourcesBinding;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地资源
 */
public class LocalResourcesRecycleAdapter extends SectionedRecyclerViewAdapter<LocalResourcesRecycleAdapter.DateItemHolder, LocalResourcesRecycleAdapter.ResourceItemHolder, LocalResourcesRecycleAdapter.FootItemHolder> {

    private final static String TAG = "RecycleAdapter";

    private Context mContext;

    /**
     * Held by reference, so setData and deleteFile clear, refill and remove from the very list
     * passed to the constructor.
     */
    private List<ResourceInfo> mResourceInfoList;   //数据源

    /**
     * Also held by reference; setDateData clears and refills it, so it must be mutable. When it is
     * null there are no sections, and adapter positions equal resource indices.
     */
    private List<String> mDateInfoList;     //日期

    private boolean mIsEditMode;    //是否需要多选

    private OnResourceItemStatusListener mOnResourceItemStatusListener; //接口回调

    private static final int DEFAULT_TEXT_COLOR = R.color.person_text_default;

    /**
     * Kept in step by setChecked (plus or minus one), setAllChecked (list size or 0),
     * setEditMode(false) and deleteFile (both reset to 0); hasChecked reads it.
     */
    private int mCheckedCount;      //选中数

    /**
     * Resource index of the item row bound most recently, or -1; notifyDelete falls back to it and
     * sets it back to -1 after a removal.
     */
    private int mCurrentPosition;   //当前的Position

    /**
     * 初始化构造，构造函数里需要传递context以及数据源
     * @param context       上下文
     * @param mData         数据源
     */
    public LocalResourcesRecycleAdapter(Context context, List<ResourceInfo> mData, List<String> dateInfoList){
        mContext = context;
        mIsEditMode = false;
        mCurrentPosition = -1;
        mResourceInfoList = mData;
        mDateInfoList = new ArrayList<>();

        mDateInfoList = dateInfoList;

        Log.d(TAG, "3");

        notifyDataSetChanged();
    }

    @Override
    protected DateItemHolder onCreateSectionHeaderViewHolder(ViewGroup viewGroup, int i) {
        return new DateItemHolder(PersonItemDateBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    /**
     * No footer holder is built, and hasFooterInSection below returns false for every section.
     */
    @Override
    protected FootItemHolder onCreateSectionFooterViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    protected ResourceItemHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        return new ResourceItemHolder(PersonItemNativeResourcesBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    protected boolean hasFooterInSection(int i) {
        return false;
    }

    @Override
    protected void onBindItemViewHolder(final ResourceItemHolder viewHolder, final int section, int posiition) {
        // Turns the adapter position back into a resource index by subtracting the headers up to
        // and including this section. Example: dates [A, B] and resources [a1, a2, b1] give b1
        // adapter position 4 in section 1, so 4 - 1 - 1 = 2.
        mCurrentPosition = viewHolder.getAdapterPosition() - section - 1;
        Log.d(TAG,"section is " + section + " position is " + posiition);
        ResourceInfo info = mResourceInfoList.get(mCurrentPosition);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(DateItemHolder viewHolder, int section) {
        // Header text is the date string at this section index.
        viewHolder.mBinding.dateTv.setText(mDateInfoList.get(section));

    }

    @Override
    protected void onBindSectionFooterViewHolder(FootItemHolder viewHolder, int section) {
    }

    @Override
    protected int getSectionCount() {
        if (mDateInfoList == null)
            return 0;
        return mDateInfoList.size();
    }

    @Override
    public int getItemCount() {
        // One row per resource plus one header row per date; no footer rows exist. Without a date
        // list only resources are counted.
        if (mDateInfoList == null)
            return mResourceInfoList.size();
        return mResourceInfoList.size() + mDateInfoList.size();
    }


    @Override
    protected int getItemCountForSection(int section) {

        return getCountInSection(section);
    }

    /**
     * 获取当前栏目下的资源数目
     */
    private int getCountInSection(int section) {
        // Counts the resources whose date equals this section's date in a full scan, so each call
        // is linear in the number of resources. A resource whose date is absent from the date list
        // falls in no section.
        List<LocalResourcesRecycleAdapter.ResourceInfo> list = new ArrayList<>();

        for (int i=0; i<mResourceInfoList.size(); i++) {
            if (mDateInfoList.get(section).equals(mResourceInfoList.get(i).getDate())) {
                list.add(mResourceInfoList.get(i));
            }
        }

        return list.size();
    }

    /**
     * 资源列表下标转换为适配器位置（加上当前及之前栏目的标题数）
     */
    private int toAdapterPosition(int index) {
        // Inverse of the mapping in onBindItemViewHolder: adds the headers up to and including the
        // item's own section. With dates [A, B] and resources [a1, a2, b1], index 2 gives 2 + 1 +
        // 1 = 4. This holds only while resources follow the same date order as the date list.
        if (mDateInfoList == null)
            return index;
        return index + mDateInfoList.indexOf(mResourceInfoList.get(index).getDate()) + 1;
    }

    public class ResourceItemHolder extends RecyclerView.ViewHolder{

        public PersonItemNativeResourcesBinding mNativeBinding;

        public ResourceItemHolder(PersonItemNativeResourcesBinding binding) {
            super(binding.getRoot());
            mNativeBinding = binding;
        }
    }

    public class DateItemHolder extends RecyclerView.ViewHolder {

        public PersonItemDateBinding mBinding;


        public DateItemHolder(PersonItemDateBinding binding) {
            super(binding.getRoot());
            mBinding= binding;
        }
    }

    /**
     * Fills the footer type parameter; this class never creates an instance of it.
     */
    public class FootItemHolder extends RecyclerView.ViewHolder{
        public FootItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 列表数据
     */
    public List<ResourceInfo> getData(){
        return mResourceInfoList;
    }

    /**
     * 更新列表数据
     */
    public void setData(List<ResourceInfo> data){
        // Clears and refills the list supplied at construction in place rather than replacing it.
        mResourceInfoList.clear();

        mResourceInfoList.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * 列表日期数据
     */
    public List<String> getDateData(){
        return mDateInfoList;
    }

    /**
     * 更新列表日期数据
     */
    public void setDateData(List<String> data){
        Log.d(TAG, "2");

        // Mutates the date list in place, so the list handed to the constructor must be mutable
        // and non-null.
        mDateInfoList.clear();

        mDateInfoList.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * 判断是否是多选模式
     */
    public boolean isEditMode(){
        return mIsEditMode;
    }

    /**
     * 是否需要多选
     */
    public void setEditMode(boolean isEdit){
        mIsEditMode = isEdit;
        // Leaving edit mode zeroes the counter but does not clear each item's checked flag.
        if (!isEdit){
            mCheckedCount = 0;
        }
        notifyDataSetChanged();
    }


    /**
     * 删除文件
     */
    public int deleteFile() {

        // Walks by index because items are removed mid-loop. The i-- after a removal makes the
        // next pass read the element that shifted into slot i.
        for (int i = 0; i < mResourceInfoList.size(); i++) {

            ResourceInfo info = mResourceInfoList.get(i);

            if (info.isChecked()) {

                String fileUrl = info.getFilePath();

                // Checked items with an empty path are left in the list.
                if (!TextUtils.isEmpty(fileUrl)) {

                    File file = new File(fileUrl);

                    // The entry is removed from the list whether or not the file existed.
                    if (file.exists()) {

                        file.delete();

                    }

                    // Computed before remove because toAdapterPosition reads the item's date from
                    // index i.
                    int adapterPosition = toAdapterPosition(i);

                    mResourceInfoList.remove(i);

                    notifyItemRemoved(adapterPosition);

                    i--;

                }
            }


        }

        // The counter resets once the loop ends, and the method returns how many resources remain.
        mCheckedCount = 0;

        return mResourceInfoList.size();
    }

    /**
     * 点击之后变成选中或者非选中
     */
    public void setChecked(int position) {
        // Indices at or past the end are ignored.
        if (position >= mResourceInfoList.size()){
            return;
        }
        ResourceInfo info = mResourceInfoList.get(position);
        info.setChecked(!info.isChecked());
        // The counter follows the new state: plus one when the item is now checked, minus one when
        // it is not.
        mCheckedCount += info.isChecked() ? 1 : -1;
        notifyItemChanged(toAdapterPosition(position));
    }

    /***
     * 全选
     */
    public boolean setAllChecked(boolean isAllChecked) {

        for (ResourceInfo info : mResourceInfoList) {
            info.setChecked(isAllChecked);
        }


        mCheckedCount = isAllChecked ? mResourceInfoList.size() : 0;

        notifyDataSetChanged();

        // True only when selecting all on a non-empty list.
        return mCheckedCount > 0;
    }

    public boolean hasChecked(){
        return mCheckedCount > 0;
    }

    /***
     * 通知删除的是哪一个文件
     */
    public void notifyDelete(int position) {

        // -1 means the resource last bound by onBindItemViewHolder.
        if (position == -1) {

            position = mCurrentPosition;
        }

        // Returns without change if no item was bound since the last removal, or if the index is
        // past the end.
        if (position == -1 || position >= mResourceInfoList.size())
            return;

        // Mapped before the removal, while the item and its date are still in the list.
        int adapterPosition = toAdapterPosition(position);

        mResourceInfoList.remove(position);

        notifyItemRemoved(adapterPosition);

        mCurrentPosition = -1;
    }

    public OnResourceItemStatusListener getOnResourceItemStatusListener() {
        return mOnResourceItemStatusListener;
    }

    public void setOnResourceItemStatusListener(OnResourceItemStatusListener onResourceItemStatusListener) {
        mOnResourceItemStatusListener = onResourceItemStatusListener;
    }

    public interface OnResourceItemStatusListener {
        //当资源点击的时候
        void OnResourceItemClick(View view, ResourceInfo data, int position);

        //当资源点击而改变状态的时候
        void OnResourceItemAllCheckedChanged(boolean isAllChecked, int checkedCount);
    }

    /**
     * Data holder for one resource row. Its date string is what ties it to a section header, and
     * it implements Serializable so it can be written with Java object serialization.
     */
    public static class ResourceInfo implements Serializable{
        private String date; //日期
        private String title;   //标题
        private String videoDuration;       //视频时长
        private String filePath;        //源地址
        private boolean isChecked;  //是否是选中状态
        private boolean isBroken;
        private boolean isPicture;
        private long timeMillis;

        public boolean isPicture() {
            return isPicture;
        }

        public void setPicture(boolean picture) {
            isPicture = picture;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public long getTimeMillis() {
            return timeMillis;
        }

        public void setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
        }

        public boolean isBroken() {
            return isBroken;
        }

        public void setBroken(boolean broken) {
            isBroken = broken;
        }
    }
}
