/*
 * RecyclerView adapter that shows one row per data package: a length text filled into the
 * SRC_add_day_plan string, a data total that is blank when the package is unlimited, and a
 * currency symbol with a price. updatePackageList replaces the shared list mList and redraws every
 * row, and getItemCount reads that same list. Each bind also posts a step that runs after layout
 * and caps the name text's width, so the name fits beside the price and detail texts measured for
 * that row.
 */
package com.dalvafen.device.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.X35DeviceItemPackageDetailBinding;
import com.dalvafen.http.pojo.device.PackageDetailInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35ESimPackageAdapter extends RecyclerView.Adapter<X35ESimPackageAdapter.ItemViewHolder> {
    /**
     * Stays null until the first updatePackageList call, and getItemCount reports 0 in that state,
     * so onBindViewHolder is not reached with a null list.
     */
    protected List<PackageDetailInfo> mList;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
     * inflated row and not to any particular holder.
     */
    private X35DeviceItemPackageDetailBinding mBinding;

    /**
     * Reuses the same list object: it is created once and then cleared and refilled. A null or
     * empty argument leaves the adapter with zero rows, and notifyDataSetChanged then redraws
     * everything.
     */
    public void updatePackageList(List<PackageDetailInfo> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        mBinding = X35DeviceItemPackageDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(mBinding.getRoot());
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PackageDetailInfo info = mList.get(position);
        Integer packageLength = info.getPackageLength();
        Integer packageShowLength = info.getPackageShowLength();
        // 优先取show length
        if (null != packageShowLength && packageShowLength > 0) {
            packageLength = packageShowLength;
        }
        // If both lengths are null the row shows 0. Example: length 30 with show length 0 gives
        // 30, and show length 7 gives 7.
        packageLength = packageLength == null ? 0 : packageLength;
        String packageLengthName = holder.mNameTv.getResources().getString(SrcStringManager.SRC_add_day_plan);
        // The number is passed as a String, so the format resource receives a string argument.
        holder.mNameTv.setText(String.format(packageLengthName, packageLength+""));
        Float flowTotal = info.getPackageTotalFlow();
        // A null total is formatted as 0 rather than skipped.
        flowTotal = flowTotal == null ? 0F : flowTotal;
        String flowText = StringUtil.formatFlow(flowTotal, true);
        holder.mDetailTv.setText(flowText);

        Integer isUnlimited = info.getIsUnlimited();
        // Only the value 1 means unlimited. The detail text is set first and then cleared, and
        // that empty text later selects the smaller margin in the width step.
        if (isUnlimited != null && isUnlimited == 1) {
            holder.mDetailTv.setText("");
        }

        Integer packageCurrency = info.getPackageCurrency();
        // A missing currency becomes -1, which getSymbol sends to its default "￥" branch.
        packageCurrency = packageCurrency == null ? -1 : packageCurrency;
        Float packagePrice = info.getPackagePrice();
        packagePrice = packagePrice == null ? 0F : packagePrice;
        // Example: currency 2 and price 9.9 give "€ 9.9". The price is a Float, so 10 prints as
        // "10.0".
        String priceText = String.format("%1$s %2$s", getSymbol(packageCurrency), packagePrice);
        holder.mPriceTv.setText(priceText);
        // Limit the name width so it fits beside the price and detail texts
        holder.mRootLl.post(() -> {
            // The posted code runs after layout. A width of 0 means the row is not measured yet,
            // and skipping then avoids setting a zero or negative limit.
            if (holder.mRootLl.getWidth() > 0) {
                float priceWidth = holder.mPriceTv.getPaint().measureText(holder.mPriceTv.getText().toString());
                boolean hasDetailData = holder.mDetailTv.getText().length() > 0;
                float detailWidth = hasDetailData ? holder.mDetailTv.getPaint().measureText(holder.mDetailTv.getText().toString()) : 0f;
                // These margins are in dp and are converted to pixels next. The larger margin is
                // used when a detail text is shown.
                float margin = hasDetailData ? 48.199997f : 39.8f;
                margin = DisplayUtil.dip2px(holder.mRootLl.getContext(), margin);
                // Example: a row 1000 px wide, a price 120 px wide, a detail 200 px wide and a 145
                // px margin leave 535 px for the name.
                int currentNeedWidth = (int) (holder.mRootLl.getWidth() - priceWidth - detailWidth - margin);
                int currentNamWidth = holder.mNameTv.getMaxWidth();
                // The max width is set to the space this row leaves, so a recycled holder does not
                // keep the limit from an earlier row.
                if (currentNeedWidth > 0 && currentNamWidth != currentNeedWidth) {
                    holder.mNameTv.setMaxWidth(currentNeedWidth);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Code 6 has no case, so it falls to the default "￥" together with -1 and any unlisted code.
     */
    protected String getSymbol(int currency) {
        String symbol;
        switch (currency) {
            case 1:
                symbol = "$";
                break;
            case 2:
                symbol = "€";
                break;
            case 3:
                symbol = "£";
                break;
            case 4:
                symbol = "HK$";
                break;
            case 5:
                symbol = "₽";
                break;
            case 7:
                symbol = "NT$";
                break;
            case 8:
                symbol = "₩";
                break;
            case 9:
                symbol = "MOP$";
                break;
            case 10:
                symbol = "C$";
                break;
            case 11:
                symbol = "AUD";
                break;
            case 12:
                symbol = "฿";
                break;
            case 13:
                symbol = "S$";
                break;
            case 14:
                symbol = "NZ$";
                break;
            case 15:
                symbol = "₱";
                break;
            case -1:
            default:
                symbol = "￥";
                break;
        }
        return symbol;
    }

    /**
     * Looks up the four row views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRootLl;
        TextView mNameTv;
        TextView mDetailTv;
        TextView mPriceTv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootLl = itemView.findViewById(R.id.package_root_ll);
            mNameTv = itemView.findViewById(R.id.package_name_tv);
            mDetailTv = itemView.findViewById(R.id.package_detail_tv);
            mPriceTv = itemView.findViewById(R.id.package_price_tv);
        }
    }
}
