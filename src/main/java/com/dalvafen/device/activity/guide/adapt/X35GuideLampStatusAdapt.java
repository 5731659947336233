/*
 * Lists the light-status lines as styled text rows built from X35GuideLampStatusInfo. Each bind
 * first resets text size, gravity, padding and typeface to the plain row style. The item's style
 * code then picks the colour, and code 2 also turns the row into a centred bold heading with
 * vertical padding. setInfo swaps in the caller's list and refreshes.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.pojo.X35GuideLampStatusInfo;
import com.dalvafen.device.activity.guide.utils.utils;

import java.util.ArrayList;

public class X35GuideLampStatusAdapt extends RecyclerView.Adapter<X35GuideLampStatusAdapt.X35GuideLampStatusViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy.
     */
    ArrayList<X35GuideLampStatusInfo> info;

    public X35GuideLampStatusAdapt(Context context) {
        this.context = context;
    }

    public void setInfo(ArrayList<X35GuideLampStatusInfo> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    @Override
    public X35GuideLampStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new X35GuideLampStatusViewHolder(LayoutInflater.from(context).inflate(R.layout.x35_main_activity_lamp_status_list,parent,false));
    }

    @Override
    public void onBindViewHolder(X35GuideLampStatusViewHolder holder, int position) {
        TextView tv_content = holder.tv_content;
        tv_content.setText(info.get(position).getContent());
        // Everything is reset on each bind because holders are recycled. Without this, a row
        // reused from the heading would stay bold and centred.
        tv_content.setTextSize(13.8f);
        tv_content.setGravity(Gravity.START);
        tv_content.setPaddingRelative(dp(25),0,dp(25),dp(11.5f));
        tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Codes other than 0, 1 and 2 match no case and leave the text colour as the recycled view
        // had it.
        switch (info.get(position).getSpecialStyle()){
            case 0:
                tv_content.setTextColor(context.getResources().getColor(R.color.guide_lamp_light_no));
                break;
            case 1:
                tv_content.setTextColor(context.getResources().getColor(R.color.guide_common_font));
                break;
            case 2:
                // The heading drops the side padding and uses 21.96 dp above and below.
                tv_content.setPaddingRelative(0,dp(21.96f),0,dp(21.96f));
                tv_content.setGravity(Gravity.CENTER);
                tv_content.setTextColor(context.getResources().getColor(R.color.guide_common_font));
                tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads a null list.
        return info == null ? 0 : info.size();
    }

    public class X35GuideLampStatusViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        public X35GuideLampStatusViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
    /**
     * Converts dp to pixels through utils with this adapter's context.
     */
    protected int dp(float dp){
        return utils.dp(context,dp);
    }
}
