/*
 * Subclass of DeviceChannelRecyclerAdapter that keeps the inherited mData strings and mSelectIndex
 * but inflates its own channel layout. It marks the selected row with an icon and an accent
 * colour, and only the creation and binding steps are replaced.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;

public class X35ChannelNumAdapter extends DeviceChannelRecyclerAdapter {

    public X35ChannelNumAdapter(Context context) {
        super(context);
    }

    @Override
    public ChannelItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ChannelItemHolder(LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.device_item_x35_channel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChannelItemHolder holder = (ChannelItemHolder) viewHolder;

        String content = mData.get(i);
        holder.contentTv.setText(content);

        // Image and colour are set in both cases, so a recycled row drops the selected look; with
        // mSelectIndex 1, only row 1 shows share_icon_selected.
        if (i == mSelectIndex) {
            holder.imgIv.setImageResource(R.mipmap.share_icon_selected);
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
        } else {
            holder.imgIv.setImageBitmap(null);
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c40));
        }
    }
}
