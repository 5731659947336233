/*
 * Keeps a list of text rows and reports taps on them. addHelpItem and removeItem change the
 * backing list without notifying the RecyclerView, so callers must notify after using them.
 * clearItemList empties the list and refreshes it. Each holder binds the row text, flips the arrow
 * in right-to-left locales, and passes a tapped item with its adapter position to the listener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemLlBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CloudInfoRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<HelpItemInfo> mHelpItemInfoList;

    private onItemClickListener mOnItemClickListener;

    public CloudInfoRecyclerAdapter(Context context) {
        mContext = context;
        mHelpItemInfoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CloudInfoHolder(PersonItemLlBinding.inflate(LayoutInflater.from(mContext),parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpItemInfo info = mHelpItemInfoList.get(position);
        CloudInfoHolder mHolder = (CloudInfoHolder) holder;
        mHolder.mBinding.helpTitleTv.setText(info.getText());
    }

    @Override
    public int getItemCount() {
        return mHelpItemInfoList.size();
    }

    public class CloudInfoHolder extends RecyclerView.ViewHolder {

        private PersonItemLlBinding mBinding;

        public CloudInfoHolder(PersonItemLlBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The arrow view is looked up and null-checked, so a layout without it simply skips
            // the rotation.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                View rotationView = binding.getRoot().findViewById(R.id.help_arrow_iv);
                if (rotationView != null) {
                    rotationView.setRotation(180);
                }
            }

            mBinding.helpItemLl.setOnClickListener(this::onClickItem);
        }

        void onClickItem(View view) {
            int adapterPos = getAdapterPosition();
            // The range check drops NO_POSITION (-1) and any position left beyond the list after a
            // removal that was not yet notified.
            if (adapterPos >= 0 && adapterPos < mHelpItemInfoList.size()) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view,mHelpItemInfoList.get(adapterPos),adapterPos);
                }
            }
        }
    }

    /**
     * Appends to the end without notifying, so the new row appears only after the caller triggers
     * a refresh.
     */
    public void addHelpItem(String text) {
        HelpItemInfo info = new HelpItemInfo();
        info.setText(text);
        mHelpItemInfoList.add(info);
    }

    /**
     * Removes only the first item whose text equals the argument; later duplicates stay. Nothing
     * is notified.
     */
    public void removeItem(String text) {
        for (int i = 0; i < mHelpItemInfoList.size(); i++) {
            if (mHelpItemInfoList.get(i).getText().equals(text)) {
                mHelpItemInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Unlike adding and removing, clearing refreshes the whole list at once.
     */
    public void clearItemList(){
        mHelpItemInfoList.clear();
        notifyDataSetChanged();
    }

    public static class HelpItemInfo {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The callback receives the tapped view, the item object itself and its adapter position at
     * the moment of the tap.
     */
    public interface onItemClickListener {

        void onItemClick(View view, HelpItemInfo info, int position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
