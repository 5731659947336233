/*
 * Shows demo sections in a list. Each row has an image, a title and a nested two-column grid of at
 * most four demo videos, which DeviceListManager looks up by the section title. Rows are appended
 * with ADDItem and removed with clearData. Video clicks and "more" clicks from the nested grids go
 * to one outer listener, tagged with the section title. ListConstants.X35_STYLE_ENABLED chooses
 * the row layout.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DemoCenterRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<DemoCenterInfo> datas;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DemoCenterRecyclerAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The X35 flag is read each time a holder is created; all rows share one view type.
        return new DemoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ListConstants.X35_STYLE_ENABLED? R.layout.demo_center_x35_adapter_item:
                R.layout.demo_center_adapter_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DemoHolder holder = (DemoHolder) viewHolder;
        DemoCenterInfo info = datas.get(i);
        Glide.with(mContext).load(info.getImage()).into(holder.icon);
        holder.title.setText(info.getTitle());
        loadVideoDemo(holder, info);
    }

    /**
     * The nested adapter and its grid layout manager are created only the first time a holder is
     * bound and are reused when the holder is recycled. A cap of 4 in a 2-column grid shows at
     * most two rows of two.
     */
    private void loadVideoDemo(DemoHolder holder, final DemoCenterInfo centerInfo) {
        DemoDeviceRecyclerAdapter deviceRecyclerAdapter = (DemoDeviceRecyclerAdapter) holder.recyclerView.getAdapter();
        if (deviceRecyclerAdapter == null) {
            deviceRecyclerAdapter = new DemoDeviceRecyclerAdapter(mContext, 4);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            holder.recyclerView.setAdapter(deviceRecyclerAdapter);
        }
        // Both click listeners are set again on every bind, so the captured centerInfo belongs to
        // the row now shown and not to an earlier row of a recycled holder.
        holder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DemoCenterRecyclerAdapter.this.listener != null) {
                    DemoCenterRecyclerAdapter.this.listener.onMoreClick(v, centerInfo.getTitle());
                }
            }
        });
        // Videos are found by title, so two sections with the same title show the same videos.
        deviceRecyclerAdapter.setData(DeviceListManager.getDefault().getDemo().getVideoDemoBySection(centerInfo.getTitle()));
        deviceRecyclerAdapter.setOnItemClickListener(new DemoDeviceRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DemosInfo demosInfo, int position) {
                if (DemoCenterRecyclerAdapter.this.listener != null) {
                    DemoCenterRecyclerAdapter.this.listener.onItemClick(view, centerInfo.getTitle(), demosInfo, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
    /**
     * Appends in display order without notifying, so the caller must notify after adding rows.
     */
    public void ADDItem(String image, String title){
        DemoCenterInfo demo = new DemoCenterInfo();
        demo.setImage(image);
        demo.setTitle(title);
        datas.add(demo);
    }

    /**
     * Passing false lets a caller clear, refill with ADDItem and then notify only once.
     */
    public void clearData(boolean isNotify) {
        if (datas != null) {
            datas.clear();
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }

    private class DemoHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private JARecyclerView recyclerView;
        private LinearLayout next;

        public DemoHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            next = itemView.findViewById(R.id.next);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // The decoration is added in the constructor, once per holder, so recycling does not
            // add spacing again and again.
            recyclerView.addItemDecoration(new DemoDeviceDecoration(mContext));
            // In right-to-left locales the arrow's Y rotation is reset to 0.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    ViewCompat.LAYOUT_DIRECTION_RTL) {
                itemView.findViewById(R.id.next_iv).setRotationY(0);
            }
        }
    }

    private static class DemoCenterInfo {
        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String section, DemosInfo demosInfo, int position);

        void onMoreClick(View v, String section);
    }
}
