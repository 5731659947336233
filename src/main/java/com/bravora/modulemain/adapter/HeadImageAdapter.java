/*
 * Shows a list of image resource ids in a RecyclerView, one MultiShapeView per row, and opens the
 * head gallery screen at the tapped index. Callers append ids with addData or empty the list with
 * clear. Before routing, the tapped holder assigns this adapter's own list to
 * AlertMessageHeadGalleryActivity's static photoList field, so the gallery reads the same list
 * object rather than a copy.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.alertmessage.AlertMessageHeadGalleryActivity;
import com.bravora.modulemain.databinding.MainItemHeadImageBinding;

import java.util.ArrayList;
import java.util.List;

public class HeadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "HeadImageAdapter";

    private Context mContext;
    private List<Integer> mImageList;

    public HeadImageAdapter(Context context) {
        mContext = context;
        mImageList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces; null or empty input is ignored and triggers no refresh.
     */
    public void addData(List<Integer> data) {
        if (data != null && !data.isEmpty()) {
            mImageList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<Integer> getImageList() {
        return mImageList;
    }

    public void clear(){
            mImageList.clear();
            notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        MainItemHeadImageBinding binding = MainItemHeadImageBinding.inflate(inflater, parent, false);
        return new PersonImagetHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonImagetHolder personImagetHolder = (PersonImagetHolder) holder;
        int pic = mImageList.get(position);
        // Every row loads the fixed string "headUrl" and uses the entry's resource id only as the
        // placeholder drawable.
        Glide.with(mContext).load("headUrl").apply(new RequestOptions().placeholder(pic)).into(personImagetHolder.mPersonHeadSv);
    }

    /**
     * Gives the index of the first entry equal to this resource id, or -1 if there is none; the
     * int is boxed, so indexOf compares by value.
     */
    public int getPosition(int image) {
        return mImageList.indexOf(image);
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    public class PersonImagetHolder extends RecyclerView.ViewHolder {
        MultiShapeView mPersonHeadSv;
        public PersonImagetHolder(MainItemHeadImageBinding binding) {
            super(binding.getRoot());
            mPersonHeadSv=binding.personHeadSv;
            mPersonHeadSv.setOnClickListener(v -> {
                onClickHead();
            });
        }

        /**
         * The tapped index is read at tap time and passed as INTENT_FILE_INDEX along with the
         * route path.
         */
        void onClickHead(){
            AlertMessageHeadGalleryActivity.photoList= mImageList;
            Bundle bundle=new Bundle();
            bundle.putInt("INTENT_FILE_INDEX",getAdapterPosition());
            RouterUtil.navigation("/ModuleMain/AlertMessageHeadGalleryActivity",bundle);
        }
    }
}
