/*
 * Lists package records from PackageListInfo as either a title row or a content row, chosen by
 * each record's own type field. updateList copies a new list into the adapter and redraws.
 * onBindViewHolder fills a content row with the package name, a purchase-date line and a coloured
 * status label, and hides the text of title rows. A tap on a content row passes that record to the
 * optional ItemClickListener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.device.PackageListInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemPackageContentBinding;
import com.bravora.modulemain.databinding.MainItemPackageTitleBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter {

    /**
     * Formats purchase dates as year-month-day in the device's default time zone.
     */
    private SimpleDateFormat dateFormat;
    /**
     * These values are compared with each record's getType; only TYPE_TITLE gives a title row.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_TITLE = 1;

    private Context mContext;
    //数据
    private List<PackageListInfo.DataBean> mInfos;

    /**
     * Optional; with none set, taps on content rows do nothing.
     */
    private ItemClickListener mListener;

    public PackageAdapter(Context context){
        mContext = context;
        mInfos = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_TITLE, including unknown values, gets a content row.
        if (viewType == TYPE_TITLE){
            return new TitleVH(MainItemPackageTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new PackageVH(MainItemPackageContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackageListInfo.DataBean dataBean = mInfos.get(position);
        if (holder instanceof TitleVH){
            TitleVH titleVH = (TitleVH) holder;
            // Title rows currently show nothing; the record's data is not read for them.
            titleVH.mTitle.setVisibility(View.GONE);
        }else {
            PackageVH packageVH = (PackageVH) holder;
            packageVH.mPackage.setText(dataBean.getPackageName());
            String.format(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_remaining), "0G");
            // Buy time is in seconds; zero or a negative value shows the purchase-failed text
            // instead of a date.
            if (dataBean.getBuyTime() <= 0){
                packageVH.mFlow.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_purchase_time_fail));
            }else{
                // Multiplying by 1000L converts seconds to milliseconds in long arithmetic, so
                // 86400 becomes 86400000 ms, one day after the epoch, before formatting.
                packageVH.mFlow.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_4G_card_management_purchase_time) + dateFormat.format(new Date(dataBean.getBuyTime() * 1000L)));
            }
            // Statuses other than 0, 1 and 2 set nothing, so a recycled row keeps the status text
            // and colour from the record it showed before.
            switch (dataBean.getStatus()){
                case 1://使用中
                    packageVH.mStatus.setText(SrcStringManager.SRC_devicesetting_4G_card_package_using);
                    packageVH.mStatus.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                    break;
                case 2://已使用
                    packageVH.mStatus.setText(mContext.getResources().getString(SrcStringManager.SRC_adddevice_used));
                    packageVH.mStatus.setTextColor(mContext.getResources().getColor(R.color.src_tab_c1));
                    break;
                case 0://未使用
                    packageVH.mStatus.setText(SrcStringManager.SRC_devicesetting_4G_card_package_unused);
                    packageVH.mStatus.setTextColor(mContext.getResources().getColor(R.color.src_c46));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The record's type field drives the row kind directly.
        return mInfos.get(position).getType();
    }

    /**
     * 更新list
     * @param l 新数据，为null时不更新
     */
    public void updateList(List<PackageListInfo.DataBean> l){
        // A null list leaves the current rows unchanged; pass an empty list to clear them.
        if (l == null){
            return;
        }
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show until updateList is called again.
        mInfos.clear();
        mInfos.addAll(l);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }

    public class PackageVH extends RecyclerView.ViewHolder{

        TextView mPackage;
        TextView mFlow;
        TextView mStatus;

        public PackageVH(MainItemPackageContentBinding binding) {
            super(binding.getRoot());
            mPackage = binding.packageTv;
            mFlow = binding.flowTv;
            mStatus = binding.statusTv;

            binding.contentRl.setOnClickListener(this::clickItem);
        }

        /**
         * Guards against a position of -1 while an update is pending, or one beyond a list that
         * has since shrunk.
         */
        public void clickItem(View view){
            if(mInfos == null){
                return;
            }
            int pos = getAdapterPosition();
            if(pos < 0 || pos >= mInfos.size()){
                return;
            }

            if(mListener != null){
                mListener.clickedItem(mInfos.get(pos));
            }
        }
    }

    /**
     * Only created for records whose type is TYPE_TITLE; it has no click handling.
     */
    public class TitleVH extends RecyclerView.ViewHolder{

        TextView mTitle;

        public TitleVH(MainItemPackageTitleBinding binding) {
            super(binding.getRoot());
            mTitle = binding.titleTv;
        }
    }

    /**
     * Receives the record behind the tapped content row.
     */
    public interface ItemClickListener{
        void clickedItem(PackageListInfo.DataBean dataBean);
    }
}
