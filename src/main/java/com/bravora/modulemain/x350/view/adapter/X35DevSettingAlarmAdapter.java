/*
 * Extends the data-binding settings adapter for alarm detection rows. It makes one row's title
 * respond to link taps and remembers the holder showing the normal alarm time range.
 * setDetectionBackground later restyles whichever holder was last bound to that row.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35DevSettingAlarmAdapter extends X35DevSettingDataBindingAdapter {

    /**
     * Holder currently bound to the normal time range item, or null. It is cleared when that
     * holder is rebound to another item, so recycled views are not restyled.
     */
    BaseViewHolder mDetectionHolder;

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        super.convert(helper, item);


        if (item.getItemType() == X35SettingItem.TYPE_COMMON_ITEM) {
            TextView title = helper.getView(R.id.tv_title);
            if ("detection_setting_item_det_alarm_time_range".equals(item.getItemTag())) {
                // LinkMovementMethod lets clickable spans in the title receive taps. Other rows
                // reset it because holders are reused.
                title.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                title.setMovementMethod(null);
            }
        }

        if (mDetectionHolder == helper) {
            mDetectionHolder = null;
        }
        if ("detection_setting_item_det_alarm_time_range_normal".equals(item.getItemTag())){
            mDetectionHolder = helper;
            int position = getHolderPosition(helper);
            // getItem(position + 1) needs position + 1 below getItemCount, which this check
            // ensures.
            if (position + 2 > getItemCount() ) {
                return;
            }
            // When the next row is hidden, this row closes the group, so it takes the bottom
            // background.
            if (getItem(position + 1).getVisibility() == View.GONE) {
                helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_bottom);
            }
        }
    }

    public void setDetectionBackground(int bgRes) {
        if (mDetectionHolder != null) {
            mDetectionHolder.itemView.setBackgroundResource(bgRes);
        }
    }
}
