/*
 * Subclass of X35ESimPackageAdapter that binds PackageDetailInfo entries from the inherited mList
 * into its own layout. Each row shows a day-count name, a total-flow text and a price after a
 * currency symbol. Null fields are replaced with defaults before formatting, so no step formats a
 * null.
 */
package com.dalvafen.device.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvafen.device.R;
import com.dalvafen.http.pojo.device.PackageDetailInfo;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulesrc.SrcStringManager;

public class UnKnowSimPackageAdapter extends X35ESimPackageAdapter {

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.device_item_unknow_sim_package, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PackageDetailInfo detailInfo = mList.get(position);

        Integer currencyValue = detailInfo.getPackageCurrency();
        // A missing currency becomes -1 before it goes to the inherited getSymbol.
        if (currencyValue == null) {
            currencyValue = -1;
        }
        // 名称
        String nameTemplate = holder.mNameTv.getResources().getString(SrcStringManager.SRC_add_day_plan);
        Integer showLength = detailInfo.getPackageLength();
        Integer tempShowLength = detailInfo.getPackageShowLength();
        // A positive show length overrides packageLength: length 30 with show length 31 gives 31,
        // show length 0 keeps 30, and both null give 0.
        if (tempShowLength != null && tempShowLength > 0) {
            showLength = tempShowLength;
        }
        if (showLength == null) {
            showLength = 0;
        }
        String nameStr = String.format(nameTemplate, showLength.toString());
        holder.mNameTv.setText(nameStr);
        // 详情
        Float detailFlow = detailInfo.getPackageTotalFlow();
        if (detailFlow == null) {
            detailFlow = 0F;
        }

        String strFlow = StringUtil.formatFlow(detailFlow, true);
        holder.mDetailTv.setText(strFlow);
        Integer unlimited = detailInfo.getIsUnlimited();
        // An unlimited flag of 1 clears the flow text that was set just above.
        if (unlimited != null && unlimited == 1) {
            holder.mDetailTv.setText("");
        }

        //价格
        Float priceDetail = detailInfo.getPackagePrice();
        if (priceDetail == null) {
            priceDetail = 0F;
        }
        // The price is printed through Float's toString, so 9.9 becomes "symbol 9.9" and 10
        // becomes "symbol 10.0".
        String priceStr = String.format("%1$s %2$s", getSymbol(currencyValue), priceDetail);
        holder.mPriceTv.setText(priceStr);
    }
}
