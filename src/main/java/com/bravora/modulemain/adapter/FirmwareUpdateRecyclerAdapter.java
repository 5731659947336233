/*
 * Lists firmware-update entries as rows whose title colour, check icon, status text and spinner
 * follow each entry's ItemState, while entries flagged as null lines are drawn as a plain tip row.
 * Callers build entries with addItem or addItemTipLine, hand them over with setData, then change
 * states on the entries from getData and notify again. Tapping a row's check icon, or in X35 style
 * the whole row while that icon is visible, rewrites the isChoose flags across the list and
 * reports old and new positions to the OnCheckChangeListener. Row 0 acts as a choice exclusive
 * with every other selectable row.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemFirmwareUpdateLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ItemInfo> mData;

    private Animation mAnimation;

    private OnCheckChangeListener mListener;

    private final int mTitleTextColor;

    public FirmwareUpdateRecyclerAdapter(Context mContext) {
        // Stores a colour resource id chosen once from the global X35 style flag; every bind
        // resolves it through getColor.
        mTitleTextColor = ListConstants.X35_STYLE_ENABLED ? R.color.src_text_c40 : R.color.src_text_c1;

        this.mContext = mContext;
        mData = new ArrayList<>();

        // One animation shared by every Updating row: a linear turn from 0 to 359 degrees around
        // the view's centre, 5000 ms per turn, repeating without end.
        mAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lirOut = new LinearInterpolator();
        mAnimation.setInterpolator(lirOut);
        mAnimation.setDuration(5000);
        mAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Only builds and returns an unchosen regular entry; it must still be put in the list passed
     * to setData to appear.
     */
    public static ItemInfo addItem(String title,ItemInfo.ItemState state){
        ItemInfo itemInfo= new ItemInfo();
        itemInfo.setTitle(title);
        itemInfo.setItemState(state);
        itemInfo.setChoose(false);
        itemInfo.setNullLine(false);
        return itemInfo;
    }

    /**
     * Builds a tip-line entry; getItemViewType maps isNullLine entries to view type 1, which
     * onCreateViewHolder inflates as the tip layout.
     */
    public static ItemInfo addItemTipLine(){
        ItemInfo itemInfo= new ItemInfo();
        itemInfo.setNullLine(true);
        itemInfo.setChoose(false);
        return itemInfo;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; a null list makes addAll throw.
     */
    public void setData(List<ItemInfo> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public List<ItemInfo> getData() {
        return mData;
    }

    /**
     * Returns true only when every entry is unchosen: with three unchosen entries the count
     * reaches 3 at the last one. An empty list returns false, because the loop never runs.
     */
    public boolean isAllUnChoose() {
        int cout = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isChoose) {
                cout++;
                if (cout == mData.size()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // View type 0 is a firmware row; any other value gets the tip layout, which has no views
        // to bind.
        if (viewType==0){
            MainItemFirmwareUpdateLayoutBinding binding= MainItemFirmwareUpdateLayoutBinding.inflate(mInflater,parent,false);
            viewHolder = new MyItemViewHolder(binding);
        }else {
            View view = mInflater.inflate(R.layout.main_item_setting_tips_t1_layout, parent, false);
            viewHolder = new TipT1ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemInfo itemInfo = mData.get(position);
        // Tip rows need no binding, so only regular entries are cast to MyItemViewHolder.
        if (!itemInfo.isNullLine){
            MyItemViewHolder holder=(MyItemViewHolder)viewHolder;
            holder.titleTv.setText(itemInfo.getTitle());
            // Holders are recycled, so a spinner started for an earlier Updating entry is stopped
            // and hidden for every other state.
            if (itemInfo.getItemState() != ItemInfo.ItemState.Updating) {
                holder.loadingIv.clearAnimation();
                holder.loadingIv.setVisibility(View.GONE);
            }
            // Each branch sets only some views; anything a branch leaves alone keeps what an
            // earlier bind of the recycled holder set. For example, Normal never changes
            // contentTv.
            switch (itemInfo.getItemState()) {
                case EnableDismissChoose:{
                    holder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    holder.chooseIv.setVisibility(View.GONE);
                    break;
                }
                case UnEnable:{
                    holder.chooseIv.setVisibility(View.GONE);
                    holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c4));
                    holder.contentTv.setVisibility(View.GONE);
                    break;
                }
                case Normal:{
                    holder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    if (itemInfo.isDismissChooseItem()){
                        holder.chooseIv.setVisibility(View.GONE);
                    }else {
                        holder.chooseIv.setVisibility(View.VISIBLE);
                    }
                    // setCompoundDrawables draws with the drawable's current bounds, unlike the
                    // WithIntrinsicBounds variant, so the red dot's bounds are set by hand first.
                    Drawable dot = mContext.getResources().getDrawable(R.drawable.x35_dev_setting_red_dot);
                    dot.setBounds( 0, 0, dot.getMinimumWidth(), dot.getMinimumHeight());
                    if(itemInfo.isNewVersion()){
                        holder.titleTv.setCompoundDrawables(null, null, dot, null);
                    }else {
                        holder.titleTv.setCompoundDrawables(null, null, null, null);
                    }
                    // X35 style shows a selected icon or nothing at all; the other style swaps
                    // between a checked and an unchecked icon.
                    if (itemInfo.isChoose){
                        if (ListConstants.X35_STYLE_ENABLED) {
                            holder.chooseIv.setImageResource(R.mipmap.share_icon_selected);
                        } else {
                            holder.chooseIv.setImageResource(R.mipmap.icon_deviceset_checking);
                        }
                    }else {
                        if (ListConstants.X35_STYLE_ENABLED) {
                            holder.chooseIv.setImageDrawable(null);
                        } else {
                            holder.chooseIv.setImageResource(R.mipmap.icon_deviceset_check);
                        }
                    }
                    break;
                }
                // Ready rows hide the check icon and show the to-be-updated text unless the entry
                // asks for its content to be dismissed.
                case Ready:{
                    holder.chooseIv.setVisibility(View.GONE);
                    if (itemInfo.isContentDisMiss()){
                        holder.contentTv.setVisibility(View.GONE);
                    }else {
                        holder.contentTv.setVisibility(View.VISIBLE);
                    }
                    holder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    holder.contentTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    holder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_to_be_updated));
                    break;
                }
                case Updating:{
                    holder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    holder.chooseIv.setVisibility(View.GONE);
                    holder.contentTv.setVisibility(View.GONE);

                    // In X35 style contentTv is shown again in the title colour instead of the
                    // spinner; its text is not set in this branch.
                    if (ListConstants.X35_STYLE_ENABLED) {
                        holder.contentTv.setVisibility(View.VISIBLE);
                        holder.contentTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    } else {
                        holder.loadingIv.setVisibility(View.VISIBLE);

                        // The shared animation is attached once and started only if it has not
                        // started yet, so rebinding the same row does not restart the rotation.
                        if (holder.loadingIv.getAnimation() == null) {
                            holder.loadingIv.setAnimation(mAnimation);
                        }
                        if (!holder.loadingIv.getAnimation().hasStarted()) {
                            holder.loadingIv.getAnimation().start();
                        }
                    }
                    break;
                }
                // Complete also stops and hides the spinner and shows the updated text in a
                // separate colour.
                case Complete:{
                    holder.loadingIv.clearAnimation();
                    holder.loadingIv.setVisibility(View.GONE);
                    holder.chooseIv.setVisibility(View.GONE);
                    holder.titleTv.setTextColor(mContext.getResources().getColor(mTitleTextColor));
                    holder.contentTv.setText(mContext.getResources().getString(SrcStringManager.SRC_updated));
                    holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));

                    holder.contentTv.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null-line entries use view type 1 and all others 0; onCreateViewHolder relies on exactly
        // these two values.
        return mData.get(position).isNullLine ? 1 : 0;
    }

    /**
     * Data for one row: isNullLine picks the row type, itemState picks the look, and isChoose
     * picks the check icon.
     */
    public static class ItemInfo {
        private String title;
        private String content;
        private boolean isChoose;
        private boolean isDismissChooseItem;
        private ItemState itemState;
        private String tag;
        private boolean enablePadding;
        private String description;
        private boolean isNullLine;
        private boolean isContentDisMiss;
        private boolean isNewVersion;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isDismissChooseItem() {
            return isDismissChooseItem;
        }

        public void setDismissChooseItem(boolean dismissChooseItem) {
            isDismissChooseItem = dismissChooseItem;
        }

        public ItemState getItemState() {
            return itemState;
        }

        public void setItemState(ItemState itemState) {
            this.itemState = itemState;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isEnablePadding() {
            return enablePadding;
        }

        public void setEnablePadding(boolean enablePadding) {
            this.enablePadding = enablePadding;
        }

        public boolean isNullLine() {
            return isNullLine;
        }

        public void setNullLine(boolean nullLine) {
            isNullLine = nullLine;
        }

        public boolean isContentDisMiss() {
            return isContentDisMiss;
        }

        public void setContentDisMiss(boolean contentDisMiss) {
            isContentDisMiss = contentDisMiss;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setHasNewVersion(boolean newVersion) {
            isNewVersion = newVersion;
        }

        public boolean isNewVersion() {
            return isNewVersion;
        }

        public enum ItemState {
            /**
             * Normal-正常，UnEnable-不可选状态，EnableDismissChoose-可选择的disMiss状态
             * Updating - 正在更新
             * Ready - 准备更新
             * Complete - 更新结束
             */
            Normal, UnEnable, EnableDismissChoose, Updating, Ready, Complete
        }
    }

    /**
     * Both click listeners are set once here; each tap reads the holder's current adapter position
     * at that moment.
     */
    public class MyItemViewHolder extends RecyclerView.ViewHolder {
        ImageView chooseIv;
        ImageView loadingIv;
        TextView titleTv;
        TextView descriptionTv;
        TextView contentTv;

        public MyItemViewHolder(MainItemFirmwareUpdateLayoutBinding binding) {
            super(binding.getRoot());
            titleTv = binding.itemTitleTv;
            descriptionTv = binding.itemDescriptionTv;
            contentTv = binding.itemContentTv;
            chooseIv = binding.itemChooseIv;
            loadingIv = binding.itemLoadingIv;
            binding.rootFl.setOnClickListener(this::onClickItemRoot);
            binding.itemChooseIv.setOnClickListener(this::onClickItemChoose);
        }

        /**
         * A tap on the whole row counts as a check tap only in X35 style and only while the check
         * icon is visible.
         */
        void onClickItemRoot(View v) {
            if (ListConstants.X35_STYLE_ENABLED && chooseIv.getVisibility() == View.VISIBLE) {
                onClickItemChoose(v);
            }
        }

        /**
         * Selectable rows are those in Normal or EnableDismissChoose state; rows in any other
         * state are neither checked nor unchecked here.
         */
        void onClickItemChoose(View v) {
            int position = getAdapterPosition();
            if (position >= 0 && position <= mData.size()) {
                // Tapping any row other than 0 checks every unchecked selectable row after 0,
                // unchecks row 0 and calls check(0, i) for each row it newly checks. For example,
                // with rows 0 to 2 all Normal and only row 0 checked, tapping row 2 checks rows 1
                // and 2 and calls check(0, 1) and then check(0, 2).
                if (position != 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getItemState() == ItemInfo.ItemState.Normal || mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose) {
                            if (i != 0) {
                                if (!mData.get(i).isChoose()) {
                                    mData.get(0).setChoose(false);
                                    mData.get(i).setChoose(true);
                                    if (mListener != null) {
                                        mListener.check(0, i);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Tapping an unchecked row 0 unchecks all other selectable rows and reports
                    // the last one that had been checked, or -1 if none was. With rows 1 and 3
                    // checked, it ends with only row 0 checked and calls check(3, 0); tapping an
                    // already checked row 0 changes no flags.
                    if (!mData.get(position).isChoose()) {
                        int multiCheckPosition = -1;
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).getItemState() == ItemInfo.ItemState.Normal || mData.get(i).getItemState() == ItemInfo.ItemState.EnableDismissChoose) {
                                if (i != 0) {
                                    if (mData.get(i).isChoose) {
                                        multiCheckPosition = i;
                                    }
                                    mData.get(i).setChoose(false);
                                }
                            }
                        }
                        mData.get(position).setChoose(true);
                        if (mListener != null) {
                            mListener.check(multiCheckPosition, position);
                        }
                    }
                }
                // The whole list is redrawn because any number of rows may have changed their
                // check icon.
                notifyDataSetChanged();
            }
        }
    }

    public class TipT1ViewHolder extends RecyclerView.ViewHolder {

        public TipT1ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * mLastPosition is -1 when row 0 is picked while no other selectable row was checked.
     */
    public interface OnCheckChangeListener {
        void check(int mLastPosition, int mNowPosition);
    }
}
