/*
 * Shows the benefit entries for registering as one of two roles, each row pairing an icon with a
 * title and description from ProviderRegContentInfo. The role fixed at construction picks the icon
 * set: role 1 uses providerImages and role 2 uses maintainerImages, and the row position indexes
 * that array. Rows come only through setRegTypeContentList.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.networkmap.ProviderRegContentInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemServiceTypeContentBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceRegTypeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<ProviderRegContentInfo> mProviderRegContentList;

    /**
     * Set once in the constructor; roles 1 and 2 get icons, and any other value leaves the icon
     * view as it was inflated.
     */
    private int roleType;

    /**
     * Icons for role 1 by row position; only positions 0 to 3 have one.
     */
    private int[] providerImages = new int[]{
            R.mipmap.icon_agent,
            R.mipmap.icon_exposure_rate,
            R.mipmap.icon_more_income,
            R.mipmap.icon_new_info
    };

    /**
     * Icons for role 2 by row position; only positions 0 to 3 have one.
     */
    private int[] maintainerImages = new int[]{
            R.mipmap.icon_order_rate,
            R.mipmap.icon_more_income,
            R.mipmap.icon_low_price,
            R.mipmap.icon_training
    };

    public SelectServiceRegTypeContentAdapter(Context context, int roleType) {
        this.mContext = context;
        this.roleType = roleType;
        mProviderRegContentList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(MainItemServiceTypeContentBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        ProviderRegContentInfo providerRegContentInfo = mProviderRegContentList.get(position);
        //服务商
        if (1 == roleType){
            // The icon is chosen by position, so the content list's order has to follow the array
            // order for each icon to match its text.
            holder.contentIconIv.setImageResource(providerImages[position]);
        }

        //维修员
        if (2 == roleType){
            holder.contentIconIv.setImageResource(maintainerImages[position]);
        }

        holder.contentTitleTv.setText(providerRegContentInfo.getRegContentTitle());
        holder.contentDespTv.setText(providerRegContentInfo.getRegContentDesp());
    }

    @Override
    public int getItemCount() {
        return mProviderRegContentList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView contentIconIv;
        TextView contentTitleTv;
        TextView contentDespTv;

        public MyViewHolder(MainItemServiceTypeContentBinding viewBinding) {
            super(viewBinding.getRoot());
            contentIconIv = viewBinding.typeContentIconIv;
            contentTitleTv = viewBinding.typeContentTitleTv;
            contentDespTv = viewBinding.typeContentDespTv;
        }
    }

    public void setRegTypeContentList(List<ProviderRegContentInfo> list){
        // Null or empty input is ignored and the old entries stay. No change notification is sent
        // here, so rows already on screen are not redrawn by this call.
        if (null != list && list.size() > 0){
            mProviderRegContentList.clear();
            mProviderRegContentList.addAll(list);
        }
    }
}
