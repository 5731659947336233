/*
 * Draws a check icon on one selected address row and no icon on the others. The selection is a
 * single index, changed through changeSelected, which redraws the list.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemPoiAddressBinding;

public class AddressSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * Index of the row showing the check icon; it starts at 0, so the first row is marked until
     * the index is changed.
     */
    private int selectedPosition = 0;

    public AddressSelectAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Ignores the index already selected. Otherwise it rebinds every row, since both the old and
     * the new row change their icon.
     */
    public void changeSelected(int positon) {
        if (positon != selectedPosition) {
            selectedPosition = positon;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(MainItemPoiAddressBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        if (selectedPosition == i) {
            holder.checkImageIv.setImageResource(R.mipmap.icon_select_address);
        } else {
            // Resource id 0 clears the image, so a recycled holder does not keep the icon from an
            // earlier row.
            holder.checkImageIv.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Caches the row's views from its binding once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView checkImageIv;
        TextView nameTv;
        TextView addressTv;

        public MyViewHolder(MainItemPoiAddressBinding binding) {
            super(binding.getRoot());
            this.checkImageIv = binding.checkImageIv;
            this.nameTv = binding.nameTv;
            this.addressTv = binding.addressTv;

            binding.addressSelectItemLl.setOnClickListener(this::onClickItemAddressSelect);
        }

        void onClickItemAddressSelect(View v) {

        }
    }
}
