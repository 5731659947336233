/*
 * Shows a list of FilterTypeInfo entries in a RecyclerView, each row displaying the entry's
 * description next to a close icon. Callers fill the list through updateList, which copies the
 * given entries into the adapter's own list. Tapping a row's close icon removes that entry from
 * the same list, animates its removal and then reports the old position and the removed entry to
 * the registered listener. getList returns that live list, so it reflects removals made by taps.
 */
package com.bravora.modulemain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.databinding.MainItemX35FilterLayoutBinding;
import com.bravora.modulemain.pojo.FilterTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.ItemViewHolder> {

    private OnItemClickListener mListener;
    /**
     * Owned list that rows are read from; it stays null until the first updateList call, which is
     * why getItemCount checks for null.
     */
    private List<FilterTypeInfo> mList;

    @NonNull
    @Override
    public FilterTypeAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MainItemX35FilterLayoutBinding binding= MainItemX35FilterLayoutBinding.inflate(inflater,parent,false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterTypeAdapter.ItemViewHolder holder, int position) {
        FilterTypeInfo info = mList.get(position);
        holder.mFilterName.setText(info.getDesc());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces the contents with a copy of the given entries; a null or empty argument leaves an
     * empty list, and the whole list is redrawn.
     */
    public void updateList(List<FilterTypeInfo> list) {
        // If the caller passes the adapter's own list, such as the one from getList, it is copied
        // first, because the clear below would otherwise empty the source before addAll reads it.
        if (null != list && list == mList) {
            list = new ArrayList<>(list);
        }
        if (null == mList) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }

        if (null != list && !list.isEmpty()) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<FilterTypeInfo> getList(){
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mCloseIv;
        TextView mFilterName;


        public ItemViewHolder(MainItemX35FilterLayoutBinding binding) {
            super(binding.getRoot());
            mFilterName=binding.filterName;
            mCloseIv = binding.closeIv;
            mCloseIv.setOnClickListener(this::clickClose);
        }

        protected void clickClose(View view) {
            int position = getBindingAdapterPosition();
            // The holder reports -1 (RecyclerView.NO_POSITION) once it is no longer bound, so both
            // bounds are checked before removing.
            if (position >= 0 && mList.size() > position) {
                FilterTypeInfo info = mList.remove(position);
                if (null != info) {
                    // notifyItemRemoved keeps the other rows bound and animates only this one; the
                    // listener receives the position the entry had before removal.
                    notifyItemRemoved(position);
                    if (null != mListener) {
                        mListener.itemRemoved(position, info);
                    }
                }
            }
        }
    }

    /**
     * Called only for entries removed through the close icon, never for changes made by
     * updateList.
     */
    public interface OnItemClickListener {
        void itemRemoved(int position, FilterTypeInfo filterTypeInfo);
    }
}
