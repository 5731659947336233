/*
 * Shows a list of channels where the user may check at most mMaxCount of them. setData copies the
 * item references and sets the limit. A tap in ChannelHolder toggles that item's checked flag and
 * recounts the checked items. It then disables every unchecked item once the limit is met, or
 * re-enables all items below it, before redrawing every row and handing the whole list to the
 * listener. The ChannelInfo objects are the caller's own instances and are changed in place, so
 * the caller sees the new checked and enabled flags.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemGoodsListBinding;
import com.bradelor.moduleperson.pojo.ChannelInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter {

    /**
     * Row looks: checked background and colour, normal background with enabled colour, and normal
     * background with the disabled colour.
     */
    private static final int DRAW_BG_NORMAL = R.drawable.person_shape_good_list_normal;
    private static final int DRAW_BG_CHECKED = R.drawable.person_shape_good_list_checked;
    private static final int COL_UNABLE = R.color.src_text_c3;
    private static final int COL_ENABLE = R.color.common_utils_black;
    private static final int COL_CHECKED = R.color.src_c1;

    private List<ChannelInfo> mList;
    private Context context;
    //通道最多选择数量
    private  int mMaxCount;
    /**
     * Scratch counter rebuilt from mList on each click; it holds a valid count only right after
     * one of the counting loops.
     */
    private int checkedNums;

    private OnClickChannelListener mOnClickChannelListener;

    public ChannelListAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(PersonItemGoodsListBinding.inflate(LayoutInflater.from(context),parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelHolder channelHolder = (ChannelHolder) holder;
        ChannelInfo info = mList.get(position);
        // The id is zero-based, so an item with id 0 is labelled as channel 1.
        channelHolder.mBinding.ceilTv.setText(context.getResources().getString(SrcStringManager.SRC_channel) + (info.getId() + 1));
        // A disabled row always gets the normal background and disabled colour, whatever its
        // checked flag says.
        if(info.isEnabled()){
            if(info.isChecked()){
                channelHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_CHECKED));
                channelHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_CHECKED));
            }else {
                channelHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
                channelHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_ENABLE));
            }
        }else {
            channelHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
            channelHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_UNABLE));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind. Any payload repaints only the checked look
        // and treats the row as enabled.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            ChannelHolder channelHolder = (ChannelHolder) holder;
            if(mList.get(position).isChecked()){
                channelHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(R.drawable.person_shape_good_list_checked));
                channelHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(R.color.src_c1));
            }else {
                channelHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(R.drawable.person_shape_good_list_normal));
                channelHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_ENABLE));
            }
        }

    }

    /**
     * A null or empty list leaves the adapter empty. The list itself is copied, but its
     * ChannelInfo items are shared with the caller.
     */
    public void setData(List<ChannelInfo> list,int maxCount) {
        mList.clear();
        if(list != null && list.size() > 0){
            mList.addAll(list);
        }
        this.mMaxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ChannelHolder extends RecyclerView.ViewHolder {

        private PersonItemGoodsListBinding mBinding;

        public ChannelHolder(PersonItemGoodsListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            binding.goodsMsgLl.setOnClickListener(this::onClickBg);
        }

        /**
         * Example with a limit of 2, where A and B are checked and C is not: tapping C counts 2, C
         * is unchecked, so the method returns and nothing changes. Tapping A instead unchecks it,
         * the recount gives 1, and all items become enabled again.
         */
        void onClickBg(View view){
            // 位置需在notifyDataSetChanged之前获取，之后会变为NO_POSITION
            int position = getAdapterPosition();
            if(position == RecyclerView.NO_POSITION){
                return;
            }
            //遍历查看选择的通道数量是否已经满额
            checkedNums = 0;
            for (ChannelInfo info : mList){
                if(info.isChecked()){
                    checkedNums++;
                }
            }
            // At the limit, a tap may only uncheck an item. A tap on an unchecked item is ignored
            // before any redraw or callback.
            if(checkedNums == mMaxCount){
                //如果当前item已经被选中 则取消选中
                if(mList.get(position).isChecked()){
                    mList.get(position).setChecked(!mList.get(position).isChecked());
                }else {
                    return;
                }
            }else {
                mList.get(position).setChecked(!mList.get(position).isChecked());
            }

            checkedNums = 0;
            //遍历查看选择的通道数量是否已经满额
            for (ChannelInfo info : mList){
                if(info.isChecked()){
                    checkedNums++;
                }
            }
            //如果选择的数量达到最大值 则将其他未选择通道的可选择状态置为不可用
            if(checkedNums == mMaxCount){
                for (ChannelInfo info : mList){
                    if(!info.isChecked()){
                        info.setEnabled(false);
                    }
                }
            }else if(checkedNums < mMaxCount){
                //如果选择数量小于最大值 则将所有通道置为可用状态。
                for (ChannelInfo info : mList){
                    info.setEnabled(true);
                }
            }

            // A full refresh is used because a single tap can flip the enabled flag of every other
            // row.
            notifyDataSetChanged();
            if(mOnClickChannelListener != null){
                // Hands over the adapter's own live list, not a copy.
                mOnClickChannelListener.onSelectChannel(view,position,mList);
            }
        }
    }

    public interface OnClickChannelListener{

        void onSelectChannel(View view,int position,List<ChannelInfo> channels);
    }

    public void setOnClickChannelListener(OnClickChannelListener listener){
        this.mOnClickChannelListener = listener;
    }
}
