package com.bravora.modulemain.x350.view.adapter;

import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.pojo.X35SettingItem;

/**
 * List of a 4G card's packages. Rows are the common setting rows; a row is drawn at the alpha its
 * item carries, so used-up packages show dimmed.
 */
public class X35LtePackageAdapter extends X35DevSettingDataBindingAdapter {

    public X35LtePackageAdapter() {
        super();
    }

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        super.convert(helper, item);
        helper.itemView.setAlpha(item.getAlpha());
    }
}
