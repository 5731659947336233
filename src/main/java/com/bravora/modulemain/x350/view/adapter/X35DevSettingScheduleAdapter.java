/*
 * Shows each string in a CheckedTextView and keeps a parallel list of checked flags matched to the
 * strings by data index.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.widget.CheckedTextView;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingScheduleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<Boolean> checkedList;

    public X35DevSettingScheduleAdapter(List<String> data) {
        super(R.layout.x35_main_item_dev_setting_sch, data);
        // The list gets only a capacity and starts empty, so rows show no checked state until
        // setWeekData or changedItem fills it.
        checkedList = new ArrayList<>(data.size());
    }

    /**
     * Keeps the caller's list itself, so later changedItem calls and getCheckedList work on that
     * same list.
     */
    public void setWeekData(List<Boolean> data) {
        checkedList = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Header rows are subtracted so the holder position matches the flag's data index.
        int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
        ((CheckedTextView) helper.itemView).setText(item);
        if (!checkedList.isEmpty()) {
            ((CheckedTextView) helper.itemView).setChecked(checkedList.get(position));
        }
    }

    public void changedItem(int position, boolean isChecked) {
        if (position != -1) {
            // An empty list is first filled with one false per data item so that set can index
            // into it.
            if (checkedList.isEmpty()) {
                for (int i = 0; i < getData().size(); i++) {
                    checkedList.add(false);
                }
            }
            if (checkedList.get(position) != isChecked) {
                checkedList.set(position, isChecked);
            }
        }
    }

    public List<Boolean> getCheckedList() {
        return checkedList;
    }
}
