/*
 * Lists audio-reply entries in a RecyclerView whose row styling and click routing depend on a
 * style code fixed at construction: 1 for the preview page, 2 for the settings page and 3 for the
 * active-call page. Callers replace the whole list with addMessageItems, which copies the entries
 * into the adapter's own list. onBindViewHolder then colors each row and shows a send button, a
 * play icon or a right arrow. Each holder sends taps on its send button and its row layout through
 * one handler, which checks the bound position and the style before calling the registered item
 * listener with the adapter position.
 */
package com.bravora.modulemain.feature.binocular.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.modulemain.databinding.X35BinocularMessageItemBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35BinocularMessageAdapter extends RecyclerView.Adapter<X35BinocularMessageAdapter.X35BinocularMessageHolder> {

    /**
     * Used both to inflate rows and to resolve colors and strings while binding.
     */
    private Context context;

    /**
     * Adapter-owned copy of the rows. The positions passed to the item listener index this list,
     * so a caller that keeps a parallel list must feed it the same entries in the same order.
     */
    private List<LocalAudioAnswerInfo> mItemInfoList;

    private int mStyle;//1：预览页 2：设置页 3：主动呼叫页

    public X35BinocularMessageAdapter(Context context, int type){
        this.context = context;
        mStyle = type;

        mItemInfoList = new ArrayList<>();
    }

    @NonNull
    @Override
    public X35BinocularMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        X35BinocularMessageItemBinding messageItemBinding = X35BinocularMessageItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new X35BinocularMessageHolder(messageItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull X35BinocularMessageHolder holder, int position) {
        // The row title always comes from the CN name field, so callers that want a localized
        // title must store the already-localized string there.
        LocalAudioAnswerInfo info = mItemInfoList.get(position);
        String name = info.getAudioNameCN();
        holder.titleTv.setText(name);

        // A style other than 1, 2 or 3 leaves colors and visibility as inflated, or as the row's
        // previous binding set them.
        switch (mStyle){
            case 1:
                holder.titleTv.setTextColor(context.getResources().getColor(com.bravora.modulemain.R.color.src_text_c40));
                holder.sendTv.setBackgroundResource(com.bravora.modulemain.R.drawable.shape_blue_round_rect_30);
                holder.sendTv.setTextColor(context.getResources().getColor(com.bravora.modulemain.R.color.src_text_c68));
                holder.playIv.setVisibility(View.GONE);
                holder.sendTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.titleTv.setTextColor(context.getResources().getColor(com.bravora.modulemain.R.color.src_text_c40));

                int customAudioId = SrcStringManager.SRC_deviceSetting_Custom_voice;
                // In the settings style, the row whose title equals the localized custom-voice
                // string gets an arrow instead of the play icon, and every other row gets the play
                // icon. Both branches set both views, so a recycled holder never keeps the icons
                // of the other row kind.
                if(TextUtils.equals(context.getResources().getString(customAudioId),name)){
                    holder.playIv.setVisibility(View.GONE);
                    holder.arrowRightIv.setVisibility(View.VISIBLE);
                }else{
                    holder.playIv.setVisibility(View.VISIBLE);
                    holder.arrowRightIv.setVisibility(View.GONE);
                }

                // Hidden in the settings style, so there only the row layout can deliver a click.
                holder.sendTv.setVisibility(View.GONE);
                break;
            case 3:
                holder.titleTv.setTextColor(context.getResources().getColor(com.bravora.modulemain.R.color.src_white));
                holder.sendTv.setBackgroundResource(com.bravora.modulemain.R.drawable.shape_blue_round_soild_rect_30);
                holder.sendTv.setTextColor(context.getResources().getColor(com.bravora.modulemain.R.color.src_white));
                holder.playIv.setVisibility(View.GONE);
                holder.sendTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void addMessageItems(List<LocalAudioAnswerInfo> mItemList){
        // Replaces rather than appends. Passing the full list each time, such as 4 presets and
        // then 4 presets plus 2 saved entries, yields 4 rows and then 6, never 10. Changes the
        // caller makes to its own list afterwards appear only after the next call.
        mItemInfoList.clear();
        mItemInfoList.addAll(mItemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }


    /**
     * Holds a single listener: setting it again replaces the previous one, and while it is null,
     * clicks do nothing.
     */
    private OnItemClickLister mOnItemClickLister;
    public void setOnItemClickLister(OnItemClickLister onItemClickLister){
        mOnItemClickLister = onItemClickLister;
    }
    public interface OnItemClickLister{
        void onItemClick(int position);
    }


    /**
     * Non-static so the click handler can read the adapter's style, list and listener.
     */
    public class X35BinocularMessageHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        ImageView playIv;
        ImageView arrowRightIv;
        TextView sendTv;

        public X35BinocularMessageHolder(X35BinocularMessageItemBinding binding) {
            super(binding.getRoot());

            titleTv = binding.titleTv;
            playIv = binding.playIv;
            arrowRightIv = binding.arrowRightIv;
            sendTv = binding.sendTv;
            // The send button and the whole-row layout share one handler, which tells them apart
            // by view id.
            sendTv.setOnClickListener(this::onClick);
            binding.systemMessageItemLl.setOnClickListener(this::onClick);
        }

        void onClick(View view){
            // Returns NO_POSITION (negative) while the holder is detached or a data change has not
            // been laid out yet, so the range check drops such taps instead of indexing the list.
            int position = getBindingAdapterPosition();
            if (position < 0 || position >= mItemInfoList.size())
                return;
            // Settings style fires only on a row tap, preview style only on the send button, and
            // call style on either target. For example, in style 1 a tap on the row layout fails
            // both conditions and nothing happens.
            if(mStyle == 2 && view.getId() == com.bravora.modulemain.R.id.system_message_item_ll){
                if(mOnItemClickLister != null)
                    mOnItemClickLister.onItemClick(position);
            }else if((view.getId() == com.bravora.modulemain.R.id.send_tv && mStyle == 1) || mStyle == 3){
                if(mOnItemClickLister != null)
                    mOnItemClickLister.onItemClick(position);
            }
        }
    }

}
