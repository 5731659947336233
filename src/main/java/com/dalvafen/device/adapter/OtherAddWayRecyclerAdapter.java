/*
 * Lists other ways to add a device, each row showing an icon, a title, a subtitle and an arrow. A
 * tap on a row's card is reported to the ClickListener given to the constructor. The list is the
 * caller's own and isn't copied, and no method replaces it after construction.
 */
package com.dalvafen.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.databinding.DeviceItemOtherAddWayBinding;
import com.dalvafen.device.pojo.DevAddWayInfo;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;

@SuppressLint("NotifyDataSetChanged")
public class OtherAddWayRecyclerAdapter extends RecyclerView.Adapter<OtherAddWayRecyclerAdapter.Holder>
{
    private Context mContext;
    private List<DevAddWayInfo> mList;
    private ClickListener mListener;
    /**
     * Set once from the default locale when the adapter is created. Each bind turns the arrow 180
     * degrees in right-to-left locales, and a later locale change isn't picked up.
     */
    private final boolean rtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(
            Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    /**
     * Holds the binding of the row inflated last. The holder constructor reads its views right
     * after onCreateViewHolder inflates it.
     */
    private DeviceItemOtherAddWayBinding mBinding;

    public interface ClickListener{
        void onItemClick(DevAddWayInfo info);
    }

    public OtherAddWayRecyclerAdapter(Context context, List<DevAddWayInfo> list, ClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @NonNull
    @NotNull
    @Override
    public Holder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mBinding = DeviceItemOtherAddWayBinding.inflate(LayoutInflater.from(
                mContext), parent, false);
        return new Holder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Holder holder, int position) {
        DevAddWayInfo devAddWayInfo = mList.get(position);
        holder.iconIv.setImageResource(devAddWayInfo.getIconResId());
        holder.titleTv.setText(devAddWayInfo.getTitle());
        holder.subTitleTv.setText(devAddWayInfo.getSubTitle());
        holder.arrowIv.setRotation(rtlDirection ? 180f : 0f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        ImageView iconIv;
        TextView titleTv;
        TextView subTitleTv;
        ImageView arrowIv;

        public Holder(@NonNull @NotNull View itemView) {
            super(itemView);
            iconIv = mBinding.iconIv;
            titleTv = mBinding.titleTv;
            subTitleTv = mBinding.subTitleTv;
            arrowIv = mBinding.arrowIv;

            mBinding.rootCv.setOnClickListener(this::OnClick);
        }

        public void OnClick(View view){
            // Looks up the item by its position within this adapter and hands it to the listener.
            if (mListener != null)
                mListener.onItemClick(mList.get(getBindingAdapterPosition()));
        }
    }
}
