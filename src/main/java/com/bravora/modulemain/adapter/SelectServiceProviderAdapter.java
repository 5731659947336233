/*
 * Lists service providers in a RecyclerView, one row per ServiceProviderInfo, each showing a name,
 * an address and a role icon. setServiceProviderData copies the given providers into the backing
 * list and rebinds every row. While binding, onBindViewHolder adds an approximate distance to the
 * address only when location permission is granted and GPS is on. Row taps are passed, with the
 * provider and its position, to the OnServiceItemClickListener set through setOnItemClickListener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemSelcetServiceProviderBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectServiceProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context mContext;

    /**
     * The caller's elements are copied in with addAll, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<ServiceProviderInfo> mProviderList;

    private OnServiceItemClickListener mOnItemClickListener;

    public SelectServiceProviderAdapter(Context context) {
        this.mContext = context;
        mProviderList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(MainItemSelcetServiceProviderBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        ServiceProviderInfo serviceProviderInfo = mProviderList.get(position);
        holder.nameTv.setText(serviceProviderInfo.getName());
        //有定位权限且GPS开启时显示距离
        if (PermissionUtil.isHasLocationPermission(mContext) && GPSUtil.isEnabled(mContext)){

            // Distances whose floor is at least 1 are shown in km, and smaller ones are multiplied
            // by 1000 and shown in m; e.g. 2.5 gives 2.5km, while 0.5 becomes a value of 500 with
            // m.
            holder.addressTv.setText(serviceProviderInfo.getAddress() + "("
                    + mContext.getString(SrcStringManager.SRC_service_map_about) + " " +
                    //不足1km时以m为单位
                    ((Math.floor(serviceProviderInfo.getDistance()) >= 1)?serviceProviderInfo.getDistance() + "km" : (serviceProviderInfo.getDistance() * 1000) + "m") + ")");

        }else {
            holder.addressTv.setText(serviceProviderInfo.getAddress());
        }
        int role_type = serviceProviderInfo.getRole_type();
        // Only role types 1 and 2 set an icon. For any other value the icon is cleared.
        if (1 == role_type){
            holder.typeImageIv.setImageResource(R.mipmap.icon_merchant_list);
        } else if (2 == role_type){
            holder.typeImageIv.setImageResource(R.mipmap.icon_repairman_list);
        } else {
            // Rows are recycled, so without this step a row of another role type would keep the
            // previous row's icon.
            holder.typeImageIv.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mProviderList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        ImageView typeImageIv;
        TextView addressTv;
        ImageView arrowIv;
        LinearLayout serviceItremLl;
        public MyViewHolder(MainItemSelcetServiceProviderBinding viewBinding) {
            super(viewBinding.getRoot());
            nameTv = viewBinding.nameTv;
            typeImageIv = viewBinding.typeImageIv;
            addressTv = viewBinding.addressTv;
            arrowIv = viewBinding.arrowIv;
            serviceItremLl = viewBinding.serviceProviderItemLl;

            // The whole row is the tap target.
            serviceItremLl.setOnClickListener(this::onClickItemProvider);

            //RTL布局时箭头翻转
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                arrowIv.setRotation(180f);
            }
        }

        /**
         * 点击服务商Item
         */
        void onClickItemProvider(View v){
            if (null != mOnItemClickListener){
                int itemPos = getAdapterPosition();
                // A row that is being removed or is not yet laid out reports NO_POSITION, and
                // using that value as a list index would throw.
                if (itemPos == RecyclerView.NO_POSITION) {
                    return;
                }
                ServiceProviderInfo serviceProviderInfo = mProviderList.get(itemPos);
                mOnItemClickListener.onItemClick(serviceProviderInfo, itemPos);
            }
        }
    }

    public interface OnServiceItemClickListener{
        void onItemClick(ServiceProviderInfo serviceProviderInfo, int position);
    }

    public void setServiceProviderData(List<ServiceProviderInfo> providerList){
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (null != providerList){

            this.mProviderList.clear();

            this.mProviderList.addAll(providerList);

            notifyDataSetChanged();

        }
    }

    public void setOnItemClickListener(OnServiceItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
