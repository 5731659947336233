/*
 * Binds a list of X35GuideItemInfo to rows that each show one image, and reports taps on them.
 * setInfo replaces the list and refreshes every row. Binding parses each item's image URL as an
 * Integer resource id and loads it through Glide. Each row's root layout sends its current
 * position and item to the listener, if one is set.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.pojo.X35GuideItemInfo;

import java.util.ArrayList;

public class X35GuideAdapter extends RecyclerView.Adapter<X35GuideAdapter.GuideViewHolder> {

    /**
     * The list is held by reference, not copied, so later changes the caller makes show up on the
     * next bind.
     */
    private ArrayList<X35GuideItemInfo> mInfo;

    private Context mContext;

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public X35GuideAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setInfo(ArrayList<X35GuideItemInfo> info) {
        mInfo = info;
        notifyDataSetChanged();
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x35_main_activity_guide_list, parent, false);
        return new GuideViewHolder(view);
    }


    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        X35GuideItemInfo info = mInfo.get(position);
        // getImageUrl must be a decimal integer string. For example, "123" loads resource id 123.
        // A null or non-numeric value makes Integer.valueOf throw.
        Glide.with(mContext).load(Integer.valueOf(info.getImageUrl())).into(holder.iv_pir);
    }

    @Override
    public int getItemCount() {
      // A null list counts as zero rows, so the adapter can be attached before setInfo is called.
      return mInfo == null ? 0 : mInfo.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, X35GuideItemInfo info);
    }

    public class GuideViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pir;
        LinearLayout rootll;

        public GuideViewHolder(View itemView) {
            super(itemView);
            iv_pir = itemView.findViewById(R.id.iv_pic);
            // Adjusting the view bounds together with FIT_XY stretches the image to fill the view.
            iv_pir.setAdjustViewBounds(true);
            iv_pir.setScaleType(ImageView.ScaleType.FIT_XY);
            rootll = itemView.findViewById(R.id.root_ll);
            rootll.setOnClickListener(v -> {
                if (mInfo != null && mListener != null) {
                    // The position is read when the tap happens, so it matches the current list.
                    // The range check drops taps while no position is assigned (-1) or when the
                    // index is past the end of the list.
                    final int position = getAdapterPosition();
                    if (position >= 0 && position < mInfo.size()) {
                        mListener.OnItemClick(position, mInfo.get(position));
                    }
                }
            });
        }
    }

}
