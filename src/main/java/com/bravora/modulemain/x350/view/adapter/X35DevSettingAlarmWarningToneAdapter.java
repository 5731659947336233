/*
 * Lists alarm warning tones either as single-select rows (type 0, with a checkbox) or as plain
 * rows (type 1), all styled as one rounded card according to list position. checkedItem moves the
 * single check mark by scanning for the currently checked tone and refreshing only the two rows
 * that change.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.bravora.commonutils.adapter.quick.BaseMultiItemQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevAlarmWarningTone;

public class X35DevSettingAlarmWarningToneAdapter extends BaseMultiItemQuickAdapter<X35DevAlarmWarningTone, BaseViewHolder> {

    public X35DevSettingAlarmWarningToneAdapter() {
        addItemType(0, R.layout.x35_main_item_dev_setting_select_simple);
        addItemType(1, R.layout.x35_main_item_device_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, X35DevAlarmWarningTone item) {
        int pos = getItemPosition(item);
        switch (item.getItemType()){
            case 1:
                helper.setText(R.id.tv_title, item.getName());
                break;
            case 0:
                helper.setText(R.id.tv_title, item.getName());
                CheckBox checkBox = helper.getView(R.id.item_checkbox);
                checkBox.setChecked(item.isChecked());
                // INVISIBLE keeps the checkbox's layout space, so the row layout does not shift
                // when the check moves.
                checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
                break;
        }

        // The first row gets the top background and the last row the bottom one. A list with a
        // single item matches the first test and gets the top background.
        if(pos == 0){
            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_top);
        }else if(pos == (data.size() - 1)){
            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_bottom);
        }else {
            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_middle_bg);
        }
    }

    /**
     * Selecting the position that is already checked does nothing. Otherwise the old check, if
     * any, is cleared, pos is checked, and each of the two rows is notified separately. pos must
     * be a valid index.
     */
    public void checkedItem(int pos){
        int lastCheckedPos = getLastCheckedPosition();
        if(pos != lastCheckedPos) {
            if(lastCheckedPos != -1) {
                getItem(lastCheckedPos).setChecked(false);
                notifyItemChanged(lastCheckedPos);
            }
            getItem(pos).setChecked(true);
            notifyItemChanged(pos);
        }
    }

    /**
     * Returns the index of the first checked tone, or -1 when none is checked.
     */
    private int getLastCheckedPosition(){
        for(int i = 0; i < data.size(); i++){
            if(data.get(i).isChecked()){
                return i;
            }
        }
        return -1;
    }
}
