/*
 * Shows service providers in a RecyclerView list, one row per ServiceProviderInfo with name,
 * address, phone, a role icon, description chips and an optional distance. setServiceProviderData
 * swaps in the whole list and redraws it. onBindViewHolder rebuilds the chip row on every bind
 * because holders are recycled. Row taps go through the holder to the listener registered with
 * setOnItemClickListener. getItemHight reports the natural height of a row, measured when a holder
 * is created.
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
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemServiceProviderBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServiceProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before any data arrives;
     * setServiceProviderData replaces this reference with the caller's list rather than copying
     * it.
     */
    private List<ServiceProviderInfo> mProviderList;

    private OnServiceItemClickListener mOnItemClickListener;

    public Context mContext;

    /**
     * Unconstrained measured height of the most recently created row; it stays 0 until the first
     * holder is created.
     */
    private int mItemHight;

    public ServiceProviderAdapter(Context context) {
        this.mContext = context;
        this.mProviderList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(MainItemServiceProviderBinding.inflate(LayoutInflater.from(mContext), parent, false));

        // Measuring with UNSPECIFIED lets the row take its wrap-content height without a parent
        // size, so getItemHight can report it before layout.
        holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mItemHight = holder.itemView.getMeasuredHeight();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        ServiceProviderInfo info = mProviderList.get(position);

        myHolder.nameTv.setText(info.getName());
        myHolder.addressTv.setText(info.getAddress());
        String description = info.getDescription();

        // Recycled holders still carry the previous row's chips, so the container is emptied
        // before new ones are added, also for a provider without a description.
        myHolder.descriptionLl.removeAllViews();
        try {
            // The description is split on the ideographic comma and each part becomes one chip; a
            // null description makes split throw, and the empty catch leaves the row with no
            // chips.
            String[] array = description.split("、");

            for (int i = 0; i < array.length; i++) {
                TextView textView = new TextView(mContext);
                textView.setText(array[i]);
                textView.setTextSize(15);
                textView.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.circle_item_bg));

                // Chip padding is 5dp left and right and 2dp top and bottom, converted to pixels
                // for this screen.
                int textViewLeft = (int) DisplayUtil.dip2px(mContext, 5);
                int textViewTop = (int) DisplayUtil.dip2px(mContext, 2);
                textView.setPadding(textViewLeft,textViewTop,textViewLeft,textViewTop);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int left = (int) DisplayUtil.dip2px(mContext, 8);
                int top = (int) DisplayUtil.dip2px(mContext, 4);
                // As passed here, the margins are 4dp on the sides and 8dp above and below each
                // chip.
                params.setMargins(top, left, top, left);
                textView.setLayoutParams(params);
                myHolder.descriptionLl.addView(textView);
            }

        }catch (Exception exception){

        }

        myHolder.mobileTv.setText(info.getMobile());

        // Role types 1 and 2 pick their icons; any other value clears the image so a recycled row
        // doesn't keep an old icon.
        int typeId = info.getRole_type();
        if (1 == typeId) {
            myHolder.typeImageIv.setImageResource(R.mipmap.icon_merchant_list);
        } else if (2 == typeId) {
            myHolder.typeImageIv.setImageResource(R.mipmap.icon_repairman_list);
        } else {
            myHolder.typeImageIv.setImageDrawable(null);
        }

        // Distance is shown only with location permission and GPS on. Values whose floor is at
        // least 1 print in km as given, and smaller ones are scaled by 1000 to metres: 2.5 gives
        // "2.5km", 0.5 gives "500.0m".
        if (PermissionUtil.isHasLocationPermission(mContext) && GPSUtil.isEnabled(mContext)) {
            myHolder.distanceTv.setText(mContext.getString(SrcStringManager.SRC_service_map_about) + " " + (Math.floor(info.getDistance()) >= 1 ? info.getDistance() + "km" : info.getDistance() * 1000 + "m"));
        }else{
            // Cleared explicitly so a recycled row doesn't show a stale distance.
            myHolder.distanceTv.setText("");
        }

    }


    @Override
    public int getItemCount() {
        return mProviderList.size();
    }


    public void setServiceProviderData(List<ServiceProviderInfo> infos) {
        mProviderList = infos;
        notifyDataSetChanged();
    }

    public interface OnServiceItemClickListener {

        void onItemClick(ServiceProviderInfo info, int position);
    }

    public void setOnItemClickListener(OnServiceItemClickListener serviceItemClickListener) {
        mOnItemClickListener = serviceItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        ImageView typeImageIv;
        TextView addressTv;
        TextView mobileTv;
        LinearLayout descriptionLl;
        LinearLayout serviceItremLl;
        TextView distanceTv;
        ImageView mNextIv;


        public MyViewHolder(MainItemServiceProviderBinding binding) {
            super(binding.getRoot());

            nameTv = binding.nameTv;
            typeImageIv = binding.typeImageIv;
            addressTv = binding.addressTv;
            mobileTv = binding.mobileTv;
            serviceItremLl = binding.serviceProviderItemLl;
            distanceTv = binding.distanceTv;
            descriptionLl = binding.descriptionLl;
            mNextIv = binding.nextIv;

            serviceItremLl.setOnClickListener(this::onClickItemProvider);
            // In right-to-left locales the forward arrow is turned around so it points in the
            // reading direction.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
                mNextIv.setRotation(180);
            }

        }

        void onClickItemProvider(View view){
            if(mOnItemClickListener!=null){
                // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed or is
                // not yet laid out; such taps are dropped instead of indexing the list.
                int position = getAdapterPosition();
                if(position > -1){
                    mOnItemClickListener.onItemClick(mProviderList.get(position),position);
                }
            }

        }



    }

    public int getItemHight() {
        return mItemHight;
    }
}
