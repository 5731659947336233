/*
 * A RecyclerView adapter that lists countries with their dialing values, one row per
 * CountryAreaBean. Each row shows the name from getDisplayCountry, using the language flag fixed
 * at construction. Row clicks go to an optional listener. setDataList swaps in a whole new list
 * and refreshes every row, which is how the dialog shows search results.
 */
package com.dalvafen.modulelogin.business.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.modulelogin.R;

import java.util.List;

public class CountryAreaAdapter extends RecyclerView.Adapter<CountryAreaAdapter.ItemHolder> {

    private List<CountryAreaBean> mDataList;
    private CountryAreaDialog.OnCountryItemClickListener mCountryItemClickListener;

    private final boolean isChinese;

    public CountryAreaAdapter(List<CountryAreaBean> dataList, boolean isChinese) {
        this.mDataList = dataList;
        this.isChinese = isChinese;
    }

    /**
     * The reference is replaced, not merged, and the full refresh redraws every row.
     */
    public void setDataList(List<CountryAreaBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setCountryItemClickListener(CountryAreaDialog.OnCountryItemClickListener countryItemClickListener) {
        mCountryItemClickListener = countryItemClickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_area, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        CountryAreaBean bean = mDataList.get(position);
        holder.mCountryTv.setText(bean.getDisplayCountry(isChinese));
        holder.mCountryValueTv.setText(bean.getValue());
        // The lambda captures this row's bean and reads the listener at click time, so a listener
        // set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            if (mCountryItemClickListener != null) {
                mCountryItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data exists.
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView mCountryTv;
        private final TextView mCountryValueTv;

        public ItemHolder(View itemView) {
            super(itemView);
            mCountryTv = itemView.findViewById(R.id.country_tv);
            mCountryValueTv = itemView.findViewById(R.id.country_value_tv);
        }
    }
}
