/*
 * Lists local resources grouped by date: each outer row shows a group's date above a nested
 * four-column grid, backed by a new ItemLocalResourceRecycleAdapter created at every bind. A click
 * on a grid item is forwarded through OnClickGroupListener as a group position and an item
 * position. Edit mode and checked flags are written onto every LocalResourceInfo in all groups.
 * mAmount caches the total item count and is recomputed by setData and deleteFileGroup.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.databinding.PersonItemNativeResourcesListBinding;
import com.bradelor.moduleperson.decoration.GridItemDecoration;
import com.bradelor.moduleperson.pojo.LocalResourceGroupInfo;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 按照日期划分每个GroupItem的资源列表。
 */
public class LocalResourcesRecycleAdapter02 extends RecyclerView.Adapter {

    private static final String TAG = "LocalResourcesRecycleAd";
    private static final int UPDATE_DATALIST = 0;

    /**
     * setData copies the group references in, but the groups and their item lists stay the
     * caller's objects, and deleteFileGroup removes from them.
     */
    private List<LocalResourceGroupInfo> mResourceGroupList;

    private Context mContext;
    private boolean mIsEditMode = false;

    /**
     * Sum of the item-list sizes over all groups, recomputed by calAmount.
     */
    private int mAmount = 0;    //资源条目总数

    /**
     * Built with the no-argument constructor, so posted work runs on the Looper of the thread that
     * creates the adapter.
     */
    private Handler mHandler = new Handler();

    private OnClickGroupListener mOnClickGroupListener;

    public LocalResourcesRecycleAdapter02(Context context) {
        mContext = context;

        mResourceGroupList = new ArrayList<>();
    }

    @Override
    public ResourceItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ResourceItemHolder(PersonItemNativeResourcesListBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ResourceItemHolder resourceItemHolder = (ResourceItemHolder) viewHolder;

        LocalResourceGroupInfo groupItemInfo = mResourceGroupList.get(position);   //拿到每个分组数据

        //日期
        resourceItemHolder.mBinding.itemResourceDateTv.setText(groupItemInfo.getGroupDate());

        //资源列表
        ItemLocalResourceRecycleAdapter resourceRecycleAdapter = new ItemLocalResourceRecycleAdapter(mContext);
        // Each bind builds a new inner adapter carrying the outer edit mode, so a grid reflects
        // mIsEditMode as it was at that bind.
        resourceRecycleAdapter.setEditMode(mIsEditMode);

        resourceRecycleAdapter.setOnClickItemListener(new ItemLocalResourceRecycleAdapter.OnClickItemSelectListener() {
            @Override
            public void onClickItem(View view, int itempos) {


                //设置点击监听
                if (mOnClickGroupListener != null) {
                    // position is the group position captured at bind time and is only refreshed by the
                    // next bind.
                    mOnClickGroupListener.onClickGroupItem(view, position, itempos);
                }
            }

        });

        resourceItemHolder.mBinding.itemResourceRecyclerview.setAdapter(resourceRecycleAdapter);


        resourceRecycleAdapter.setData(mResourceGroupList.get(position).getListInfo());

    }

    @Override
    public int getItemCount() {
        return mResourceGroupList.size();
    }

    public class ResourceItemHolder extends RecyclerView.ViewHolder {

        public PersonItemNativeResourcesListBinding mBinding;

        GridLayoutManager gridLayoutManager;

        GridItemDecoration decoration;

        /**
         * The layout manager and decoration are attached once per holder here, not at bind time,
         * so rebinding a recycled row does not stack decorations.
         */
        public ResourceItemHolder(PersonItemNativeResourcesListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;


            gridLayoutManager = new GridLayoutManager(mContext, 4);

            decoration = new GridItemDecoration(mContext);

            mBinding.itemResourceRecyclerview.setLayoutManager(gridLayoutManager);

            mBinding.itemResourceRecyclerview.addItemDecoration(decoration);
        }
    }

    /**
     * 设置资源列表
     */
    public void setData(List<LocalResourceGroupInfo> data){
        mResourceGroupList.clear();

        // A null or empty list leaves the adapter with no groups, and a total of 0.
        if (data != null && data.size() != 0) {
            mResourceGroupList.addAll(data);
        }

        // The total is recomputed before the refresh, so getTotalAmount already matches the new
        // groups.
        calAmount();

        notifyDataSetChanged();
    }

    public List<LocalResourceGroupInfo> getGroupData() {
        return mResourceGroupList;
    }

    public int getTotalAmount(){
        return mAmount;
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean isEditMode){
        mIsEditMode = isEditMode;

        // Leaving edit mode also clears every item's checked flag; entering it keeps existing
        // flags.
        for (LocalResourceGroupInfo groupInfo: mResourceGroupList) {
            for (LocalResourceInfo info: groupInfo.getListInfo()) {
                info.setSelectMode(isEditMode);

                if (!mIsEditMode) {
                    info.setChecked(false);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 设置全部选中
     */
    public void setAllChecked(boolean isAllChecked) {
        // Does nothing outside edit mode.
        if (!mIsEditMode)
            return;
        for (LocalResourceGroupInfo groupInfo: mResourceGroupList) {
            for (LocalResourceInfo info: groupInfo.getListInfo()) {
                info.setChecked(isAllChecked);
            }
        }
        notifyDataSetChanged();
    }

    private void calAmount(){
        mAmount = 0;
        for (LocalResourceGroupInfo groupInfo: mResourceGroupList) {
            mAmount += groupInfo.getListInfo().size();
        }
    }

    /**
     * 从列表中移除选中的条目
     */
    public void deleteFileGroup() {
        // Index loops step back with j-- and i-- after each removal, so the element that shifted
        // into the freed slot is checked next. Groups left empty are dropped.
        for (int i=0; i<mResourceGroupList.size(); i++){
            for (int j=0; j<mResourceGroupList.get(i).getListInfo().size(); j++){
                if (mResourceGroupList.get(i).getListInfo().get(j).isChecked()){
                    mResourceGroupList.get(i).getListInfo().remove(j);
                    j--;
                }
            }
            if (mResourceGroupList.get(i).getListInfo().size() == 0) {
                mResourceGroupList.remove(i);
                i--;
            }
        }

        // The refresh is posted to run on the handler's thread later, while calAmount below
        // updates the total at once.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

        calAmount();
    }

    /*** ---------------------------接口------------------------------ ***/
    public interface OnClickGroupListener {
        void onClickGroupItem(View view, int position, int itemPosition);
    }

    public void setOnClickGroupListener(OnClickGroupListener listener) {
        this.mOnClickGroupListener = listener;
    }
}
