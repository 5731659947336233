/*
 * Base for the single-page guide adapters. It always reports exactly one item, inflated from
 * device_activity_add_base_station_pir. Binding passes the shared data object to the subclass's
 * initSpecialStyle. Subclasses must set mContext in their constructors, since inflation and dp use
 * it. setData swaps the object and refreshes the view.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.utils.utils;

import java.lang.reflect.Type;

public abstract   class X35GuideCommonAdapt extends RecyclerView.Adapter<X35GuideCommonAdapt.ViewHolder>  {

    /**
     * Set by each subclass constructor; inflation and dp conversion read it.
     */
    Context mContext;

    /**
     * Held as java.lang.reflect.Type. Subclasses cast it to their own info class, so the object
     * given to setData must be of that class or the cast throws.
     */
    Type data;

    public void setData(Type data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_activity_add_base_station_pir,parent,false);
        return new ViewHolder(view);
    }

    /**
     * 一些额外的样式
     * @param data
     * @param holder
     */
    abstract void initSpecialStyle(Type data,ViewHolder holder);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is ignored because there is only one row. data is passed as it is, and
        // stays null until setData is called.
        initSpecialStyle(data,holder);
    }
    protected String[] getContentOverRow(String content){
        // Splits on line feeds; Java's split drops trailing empty strings. For example, "a\nb\n"
        // gives ["a","b"], while "\nb" gives ["","b"]. A null input returns null.
        return content != null ? content.split("\\n") : null;
    }
    protected int dp(float dp){
        return utils.dp(mContext,dp);
    }

    @Override
    public int getItemCount() {
        // Always one row, the page itself, whatever data holds.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_tv_content;
        ImageView iv_top;
        TextView tv_content;
        ImageView iv_bottom;
        TextView tv_after_ll;
        LinearLayout ll_iv_bottom_instruction;

        /**
         * Looks up each view once when the row is created, so later binds only restyle the cached
         * views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_top = itemView.findViewById(R.id.iv_add_base_station_guide_pir_top);
            tv_content = itemView.findViewById(R.id.tv_add_base_station_guide_pir);
            iv_bottom = itemView.findViewById(R.id.iv_add_base_station_guide_pir_bottom);
            ll_tv_content = itemView.findViewById(R.id.ll_tv_content);
            tv_after_ll = itemView.findViewById(R.id.tv_after_ll);
            ll_iv_bottom_instruction = itemView.findViewById(R.id.bottom_iv_instruction_ll);
        }
    }
}
