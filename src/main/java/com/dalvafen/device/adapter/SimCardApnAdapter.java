/*
 * Spinner adapter over a list of strings that draws each entry two ways: a plain view for the
 * closed spinner and a styled row in the drop-down. Both paths inflate the same layout and keep a
 * ViewHolder in the view's tag. currentPos is set by the caller and picks which drop-down row is
 * checked and highlighted; getView ignores it.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvafen.device.R;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.List;

public class SimCardApnAdapter extends BaseAdapter {

    private Context context;
    private List<String> dataList;

    /**
     * -1 matches no position, so no drop-down row is checked until setCurrentPos is called; the
     * value is not range-checked.
     */
    private int currentPos = -1;

    public SimCardApnAdapter(Context context, List<String> list) {
        this.context = context;
        dataList = list;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view without a tag is inflated again, because the cast below requires the tag
        // to be a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sim_card_apn_spinner_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mInfoTv.setText(dataList.get(position));
        // Each attribute that getDropDownView changes is set back to a plain value here, so the
        // closed spinner shows no check, indent, bold text or background.
        holder.mInfoTv.setChecked(false);
        holder.mInfoTv.setTextColor(context.getResources().getColor(R.color.src_text_c1));
        holder.mInfoTv.setPadding(0, 0, 0, 0);
        holder.mInfoTv.setTypeface(null, Typeface.NORMAL);
        holder.mRootCl.setBackgroundColor(0x00000000);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sim_card_apn_spinner_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mInfoTv.setText(dataList.get(position));
        // With currentPos 2, for example, only row 2 is checked and coloured src_c1, and every
        // other row uses src_text_c1.
        holder.mInfoTv.setChecked(position == currentPos);
        holder.mInfoTv.setTextColor(context.getResources().getColor(position == currentPos ?
                R.color.src_c1 : R.color.src_text_c1));
        // A left inset of 14 sp, converted to pixels by sp2px, indents only the drop-down rows.
        holder.mInfoTv.setPadding(DisplayUtil.sp2px(context, 14), 0, 0, 0);
        holder.mInfoTv.setTypeface(null, Typeface.BOLD);
        holder.mRootCl.setBackgroundColor(holder.mRootCl.getResources().getColor(R.color.src_c40));

        return convertView;
    }


    public int getCurrentPos() {
        return currentPos;
    }

    /**
     * Caches the two views found by id, so findViewById runs once per inflated view rather than on
     * every bind.
     */
    static class ViewHolder {
        CheckedTextView mInfoTv;
        ConstraintLayout mRootCl;

        public ViewHolder(View rootView) {
            mInfoTv = rootView.findViewById(R.id.sim_card_apn_spinner_item_info);
            mRootCl = rootView.findViewById(R.id.sim_card_apn_root_cl);
        }
    }


}
