/*
 * Shows help entries as RecyclerView rows, one row per bean in mHelpBeanList, with each title
 * resolved from the bean's name through ResFormatUtil. setData replaces the list and redraws it.
 * setSelectIndex gives one position a solid colour background, and every other row gets the white
 * selector drawable. A tap on a row goes to the registered OnClickItemHelpListener with the bean
 * and its current adapter position, but only after a check on the help type and the resolved name.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemLlBinding;
import com.bradelor.moduleperson.pojo.UsingHelpInfo;
import com.bradelor.moduleperson.utils.ResFormatUtil;
import com.bravora.commonutils.odm.JAHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
* <p>文件名称：com.bradelor.moduleperson.adapter.UsingHelpRecycleAdapter.java</p>
* <p>功能描述：使用帮助</p>
*/

public class UsingHelpRecycleAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnClickItemHelpListener mOnClickItemHelpListener;
    private List<JAHelp.HelpsBean> mHelpBeanList;
    private List<String> mUsingHelpList;
    private List<UsingHelpInfo> mHelpInfoList;

    /**
     * -1 highlights no row, because adapter positions start at 0.
     */
    private int selectIndex = -1;

    public UsingHelpRecycleAdapter(Context ctx) {
        this.context = ctx;
        mHelpBeanList = new ArrayList<>();
        mUsingHelpList = new ArrayList<>();
        mHelpInfoList = new ArrayList<>();
    }

    /**
     * Redraws only when the index actually changes. The full refresh also repaints the row that
     * was highlighted before, so it loses its colour.
     */
    public void setSelectIndex(int _selectIndex) {
        if (selectIndex != _selectIndex) {
            selectIndex = _selectIndex;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public HelpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpHolder(PersonItemLlBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HelpHolder instances.
        HelpHolder helpHolder = (HelpHolder) holder;
        helpHolder.mBinding.helpTitleTv.setText(ResFormatUtil.getResString(context, mHelpBeanList.get(position).getName()));
        // Both branches set a background because a recycled holder keeps whatever background its
        // previous position gave it.
        if (selectIndex == position) {
            helpHolder.mBinding.helpItemLl.setBackgroundColor(context.getResources().getColor(R.color.src_c5));
        } else {
            helpHolder.mBinding.helpItemLl.setBackground(context.getResources().getDrawable(R.drawable.src_selector_item_white_bg));
        }
    }

    @Override
    public int getItemCount() {
        return mHelpBeanList.size();
    }

    public List<JAHelp.HelpsBean> getData() {
        return mHelpBeanList;
    }

    /**
     * Copies the elements into the adapter's own list rather than keeping the caller's list. A
     * null or empty argument leaves the adapter empty, and the adapter still notifies so old rows
     * disappear.
     */
    public void setData(List<JAHelp.HelpsBean> helpsBeanList) {
        mHelpBeanList.clear();
        if (helpsBeanList != null && helpsBeanList.size() > 0) {
            mHelpBeanList.addAll(helpsBeanList);
        }
        notifyDataSetChanged();
    }

    public List<String> getData(int type) {
        return mUsingHelpList;
    }

    public void setOnClickItemHelpListener(OnClickItemHelpListener listener) {
        mOnClickItemHelpListener = listener;
    }

    /**
     * <p>功能描述：使用帮助Holder</p>
     */
    public class HelpHolder extends RecyclerView.ViewHolder {
        private PersonItemLlBinding mBinding;

        public HelpHolder(PersonItemLlBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // In right-to-left locales the arrow image is turned 180 degrees so it faces the
            // opposite way.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                binding.helpArrowIv.setRotation(180f);
            }
            mBinding.helpItemLl.setOnClickListener(this::onClickHelpItem);
        }

        void onClickHelpItem(View view) {
            // getAdapterPosition returns NO_POSITION while a row is being removed or laid out, so
            // such taps are dropped instead of indexing the list with -1.
            if (mOnClickItemHelpListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Help type 1 is always forwarded. Any other type is forwarded only when its
                // resolved title is not "-", so a row whose title resolves to "-" ignores taps.
                if (mHelpBeanList.get(getAdapterPosition()).getHelpType() == 1) {
                    mOnClickItemHelpListener.onClickItemHelp(view, mHelpBeanList.get(getAdapterPosition()), getAdapterPosition());
                } else if (!ResFormatUtil.getResString(context, mHelpBeanList.get(getAdapterPosition()).getName()).equals("-")) {
                    mOnClickItemHelpListener.onClickItemHelp(view, mHelpBeanList.get(getAdapterPosition()), getAdapterPosition());
                }
            }
        }
    }

    /**
     * <p>功能描述：使用帮助点击事件</p>
     */
    public interface OnClickItemHelpListener {
        void onClickItemHelp(View view, JAHelp.HelpsBean helpsBean, int position);
    }
}
