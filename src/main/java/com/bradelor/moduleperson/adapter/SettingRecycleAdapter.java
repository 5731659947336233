/*
 * Shows a settings screen as a RecyclerView built from a flat list of SettingItemInfo rows, where
 * each row's infoType picks both the view holder created and how it is bound. Callers fill the
 * list through the add methods, which, like removeItem, change the list without notifying the
 * RecyclerView; only clearItemList and refreshClickableItem notify. Holders report taps and switch
 * changes to one onItemClickListener, passing the item found at their current adapter position.
 * Switch holders write the new checked state back into that item before calling the listener.
 * Lookups, updates and removals match rows by title, so the first row with a given title wins.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemSettingClickableBinding;
import com.bradelor.moduleperson.databinding.PersonItemSettingUnclickableBinding;
import com.bradelor.moduleperson.databinding.ViewholderSettingBottomBgBinding;
import com.bradelor.moduleperson.databinding.ViewholderSettingTopBgBinding;
import com.bradelor.moduleperson.databinding.X35PersonalItemFootBinding;
import com.bravora.commonutils.weight.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingRecycleAdapter extends RecyclerView.Adapter {
    /**
     * These values double as the stored infoType and the RecyclerView view type. SKIP makes a
     * clickable row; FOOTER, TOP and Bottom get their own holders; SWITCH, SWITCH2 and any other
     * value fall through to the switch holder. Binding fills only SKIP, SWITCH, SWITCH2 and FOOTER
     * rows, so TOP and Bottom rows show their layouts unchanged.
     */
    public static final int SETTING_TYPE_SKIP = 0;
    public static final int SETTING_TYPE_SWITCH = 1;
    public static final int SETTING_TYPE_SWITCH2 = 2;
    public static final int SETTING_TYPE_FOOTER = 3;
    public static final int SETTING_TYPE_TOP=4;
    public static final int SETTING_TYPE_Bottom=5;

    /**
     * The RecyclerView position of a row is its index in this list.
     */
    private List<SettingItemInfo> mItemInfoList;
    private Context context;
    private onItemClickListener mOnItemClickListener;
    /**
     * Read once from the default locale when the adapter is built; clickable holders use it to
     * turn their arrow in right-to-left layouts.
     */
    private final int mDirection;

    public SettingRecycleAdapter(Context context) {
        this.context = context;
        mItemInfoList = new ArrayList<>();
        mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type here is the infoType returned by getItemViewType, so each branch matches a
        // SETTING_TYPE constant.
        if (i == SETTING_TYPE_SKIP) {
            return new SettingClickableHolder(PersonItemSettingClickableBinding.inflate(LayoutInflater.from(context),viewGroup,false));
        } else if(i == SETTING_TYPE_FOOTER) {
            return new SettingFooterHolder(X35PersonalItemFootBinding.inflate(LayoutInflater.from(context),viewGroup,false));
        }else if (i == SETTING_TYPE_TOP){
            return new SettingTop(ViewholderSettingTopBgBinding.inflate(LayoutInflater.from(context),viewGroup,false));
        }else if (i == SETTING_TYPE_Bottom){
            return new SettingBottom(ViewholderSettingBottomBgBinding.inflate(LayoutInflater.from(context),viewGroup,false));
        }else {
            return new SettingUnClickableHolder(PersonItemSettingUnclickableBinding.inflate(LayoutInflater.from(context),viewGroup,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is cast by the item's infoType, which holds because the same infoType chose
        // the holder in onCreateViewHolder.
        SettingItemInfo itemInfo = mItemInfoList.get(position);

        if (itemInfo.getInfoType() == SETTING_TYPE_SKIP) {
            SettingClickableHolder viewHolder = (SettingClickableHolder) holder;
            viewHolder.mTitleTv.setText(itemInfo.getTitle());
            viewHolder.mValueTv.setText(itemInfo.getValue());
            viewHolder.mNextFl.setVisibility(View.VISIBLE);
            // Only a null description hides the text; an empty string still leaves the view
            // visible with no text.
            if(itemInfo.getDec()==null){
                viewHolder.mDescripTv.setVisibility(View.GONE);
            }else {
                viewHolder.mDescripTv.setText(itemInfo.getDec());
                viewHolder.mDescripTv.setVisibility(View.VISIBLE);
            }
        } else if (itemInfo.getInfoType() == SETTING_TYPE_SWITCH) {
            SettingUnClickableHolder vHolder = (SettingUnClickableHolder) holder;
            vHolder.mTitleTv.setText(itemInfo.getTitle());
            // The switch is flipped only when it disagrees with the item, with this holder's
            // listener detached meanwhile so that binding a reused holder does not reach
            // onCheckedChanged and the click listener. Reattaching it lets later user changes be
            // reported again.
            if (itemInfo.isCheck() != vHolder.mSettingCb.isChecked()) {
                vHolder.mSettingCb.setOnCheckedChangeListener(null);
                vHolder.mSettingCb.toggle(false);
                vHolder.mSettingCb.setOnCheckedChangeListener(vHolder);
            }
            vHolder.mCheckBoxFl.setVisibility(View.VISIBLE);
            if(itemInfo.getDec()==null){
                vHolder.mDescripTv.setVisibility(View.GONE);
            }else {
                vHolder.mDescripTv.setText(itemInfo.getDec());
                vHolder.mDescripTv.setVisibility(View.VISIBLE);
            }
        } else if(itemInfo.getInfoType() == SETTING_TYPE_SWITCH2){
            SettingUnClickableHolder vHolder = (SettingUnClickableHolder) holder;
            vHolder.mTitleTv.setText(itemInfo.getTitle());
            // Unlike SWITCH rows, SWITCH2 rows always show the description view, even when no
            // description was set.
            vHolder.mDescripTv.setText(itemInfo.getDec());
            if (itemInfo.isCheck() != vHolder.mSettingCb.isChecked()) {
                vHolder.mSettingCb.setOnCheckedChangeListener(null);
                vHolder.mSettingCb.toggle(false);
                vHolder.mSettingCb.setOnCheckedChangeListener(vHolder);
            }
            vHolder.mCheckBoxFl.setVisibility(View.VISIBLE);
            vHolder.mDescripTv.setVisibility(View.VISIBLE);
        }else if(itemInfo.getInfoType()==SETTING_TYPE_FOOTER){
            SettingFooterHolder vHolder=(SettingFooterHolder) holder;
            vHolder.mOperateTv.setText(itemInfo.getTitle());
            vHolder.mOperateTv.setTextColor(vHolder.itemView.getRootView().getResources().getColor(R.color.src_text_c82));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind. Otherwise the row is assumed to be a
        // clickable (SKIP) row and the first payload a String, which is what refreshClickableItem
        // sends.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The payload's value is only displayed here; refreshClickableItem has already stored it.
            SettingClickableHolder viewHolder = (SettingClickableHolder) holder;
            viewHolder.mValueTv.setText((String) payloads.get(0));
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the stored infoType is what routes each row to its holder class.
        return mItemInfoList.get(position).getInfoType();
    }

    /**
     * The int is a string resource id, resolved through the adapter's context.
     */
    public void addClickableItem(int id) {
        addClickableItem(context.getResources().getString(id));
    }

    public void addClickableItem(String item) {
        // The value defaults to an empty string, so the value text is blank.
        addClickableItem(item, "");
    }

    public void addClickableItem(String item, String value) {
        SettingItemInfo info = new SettingItemInfo();
        info.setInfoType(SETTING_TYPE_SKIP);
        info.setTitle(item);
        info.setValue(value);
        mItemInfoList.add(info);
    }

    /**
     * A null description leaves dec unset, which hides the description view at bind time.
     */
    public void addClickableItem(String item,String dec, String value) {
        SettingItemInfo info = new SettingItemInfo();
        info.setInfoType(SETTING_TYPE_SKIP);
        info.setTitle(item);
        if(dec!=null){
            info.setDec(dec);
        }
        info.setValue(value);
        mItemInfoList.add(info);
    }

    /**
     * The index goes straight to List.add, so it must lie from 0 to the list size; unlike the
     * switch variant there is no fallback to appending.
     */
    public void addClickableItem(String item, String value,int index){
        SettingItemInfo info = new SettingItemInfo();
        info.setInfoType(SETTING_TYPE_SKIP);
        info.setTitle(item);
        info.setValue(value);
        mItemInfoList.add(index,info);
    }

    public void addFooterItem(String item){
        SettingItemInfo info=new SettingItemInfo();
        info.setInfoType(SETTING_TYPE_FOOTER);
        info.setTitle(item);
        info.setValue("");
        mItemInfoList.add(info);
    }

    /**
     * The top row has an empty title, so findItemPosition never returns it, but
     * refreshClickableItem("") or removeItem("") would match it.
     */
    public void addTopItem(){
        SettingItemInfo info=new SettingItemInfo();
        info.setInfoType(SETTING_TYPE_TOP);
        info.setTitle("");
        info.setValue("");
        mItemInfoList.add(info);
    }

    public void addBottomItem(String item){
        SettingItemInfo info=new SettingItemInfo();
        info.setInfoType(SETTING_TYPE_Bottom);
        info.setTitle(item);
        info.setValue("");
        mItemInfoList.add(info);
    }

    /**
     * Only the first row whose title equals the argument is updated. Passing the value as the
     * payload makes the three-argument onBindViewHolder reset just the value text. Each stored
     * title is dereferenced, so a row with a null title makes this throw.
     */
    public void refreshClickableItem(String item, String value) {
        for (int i = 0; i < mItemInfoList.size(); i++) {
            if (mItemInfoList.get(i).getTitle().equals(item)) {
                mItemInfoList.get(i).setValue(value);
                notifyItemChanged(i, value);
                break;
            }
        }
    }

    /**
     * 通过title查找对应item位置
     *
     * @param title
     * @return
     */
    public int findItemPosition(String title) {
        // A null or empty title returns -1 without scanning.
        if (!TextUtils.isEmpty(title)) {
            for (int i = 0; i < mItemInfoList.size(); i++) {
                if (mItemInfoList.get(i).getTitle().equals(title)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Resolves the string resource and discards the created item.
     */
    public void addUnClickableItem(int id, boolean isChecked) {
        addUnClickableItem(context.getResources().getString(id), isChecked);
    }

    public SettingItemInfo addUnClickableItem(String item, boolean isChecked) {
        // An index of -1 makes the five-argument version append.
        return addUnClickableItem(item,null,isChecked,-1,SETTING_TYPE_SWITCH);
    }

    public SettingItemInfo addUnClickableItem(String item,String dec, boolean isChecked) {
        return addUnClickableItem(item,dec,isChecked,-1,SETTING_TYPE_SWITCH);
    }

    public SettingItemInfo addUnClickableItem(String item,String dec, boolean isChecked,int settingType) {
        return addUnClickableItem(item,dec,isChecked,-1,settingType);
    }

    /**
     * Returns the new item so a caller can keep it and later read its checked state. settingType
     * decides the holder, so any type constant can be added this way.
     */
    public SettingItemInfo addUnClickableItem(String item,String dec, boolean isChecked,int index,int settingType) {
        SettingItemInfo info = new SettingItemInfo();
        info.setInfoType(settingType);
        info.setTitle(item);
        if(dec!=null){
            info.setDec(dec);
        }
        info.setCheck(isChecked);
        // Any out-of-range index appends: with three rows, index 1 inserts at position 1, while
        // -1, 3 or 5 all add at the end.
        if(index>=0&&index<mItemInfoList.size()){
            mItemInfoList.add(index, info);
        }else {
            mItemInfoList.add(info);
        }

        return info;
    }

    /**
     * Removes only the first title match and does not notify, so the caller has to refresh the
     * view.
     */
    public void removeItem(String item) {
        for (int i = 0; i < mItemInfoList.size(); i++) {
            if (mItemInfoList.get(i).getTitle().equals(item)) {
                mItemInfoList.remove(i);
                break;
            }
        }
    }

    /**
     * Unlike the add and remove methods, clearing redraws the whole list at once.
     */
    public void clearItemList() {
        mItemInfoList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * isCheckedClick is false from clickable and footer rows; from switch rows it carries the
     * switch's byUser flag. Background clicks are ignored unless this default is overridden.
     */
    public interface onItemClickListener {
        void onItemClick(View view, SettingItemInfo info, boolean isCheckedClick);
        default void onItemBackgroundClick(View view, SettingItemInfo info, boolean isCheckedClick){}
    }


    /**
     * TOP and Bottom rows keep no views and set no click handling.
     */
    public class SettingTop extends RecyclerView.ViewHolder{
        public SettingTop(ViewholderSettingTopBgBinding binding) {
            super(binding.getRoot());
        }
    }

    public class SettingBottom extends RecyclerView.ViewHolder {

        public SettingBottom(ViewholderSettingBottomBgBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * A tap on the footer text calls onItemClick, while a tap elsewhere on the root calls
     * onItemBackgroundClick.
     */
    public class SettingFooterHolder extends RecyclerView.ViewHolder{
        X35PersonalItemFootBinding mBinding;
        TextView mOperateTv;

        public SettingFooterHolder(X35PersonalItemFootBinding binding) {
            super(binding.getRoot());
            mBinding=binding;
            mOperateTv=binding.operateTv;
            mBinding.operateTv.setOnClickListener(this::onClickItem);
            mBinding.root.setOnClickListener(this::onClickItemBackground);
        }

        void onClickItem(View v){
            // getAdapterPosition can be negative while the layout is changing, and the list may
            // have shrunk without a notify, so both ends are checked before indexing.
            int position=getAdapterPosition();
            if(position<0||position>=mItemInfoList.size()){
                return;
            }
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(v,mItemInfoList.get(position),false);
            }
        }

        void onClickItemBackground(View v){
            int position=getAdapterPosition();
            if(position<0||position>=mItemInfoList.size()){
                return;
            }
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemBackgroundClick(v,mItemInfoList.get(position),false);
            }
        }
    }


    public class SettingClickableHolder extends RecyclerView.ViewHolder {
        LinearLayout mSettingItem;
        TextView mTitleTv;
        TextView mValueTv;
        FrameLayout mNextFl;
        TextView mDescripTv;
        public PersonItemSettingClickableBinding mClickableBinding;

        public SettingClickableHolder(PersonItemSettingClickableBinding binding) {
            super(binding.getRoot());
            mClickableBinding = binding;
            if (mDirection == View.LAYOUT_DIRECTION_RTL){
                //若为RTL布局，则右箭头旋转180度
                mClickableBinding.getRoot().findViewById(R.id.setting_item_arrow_iv).setRotation(180f);
            }
            mTitleTv = mClickableBinding.settingItemTitleTv;
            mDescripTv= mClickableBinding.itemDescriptionTv;
            mNextFl = mClickableBinding.settingItemImgFl;
            mValueTv = mClickableBinding.settingItemValueTv;
            mSettingItem = mClickableBinding.settingItemLl;
            // The whole row layout takes the tap, and the listener receives the item at the
            // holder's current position.
            mClickableBinding.settingItemLl.setOnClickListener(this::onClickItem);
        }

        void onClickItem(View view) {
            int position = getAdapterPosition();
            if (position < 0 || position >= mItemInfoList.size()) {
                return;
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view,mItemInfoList.get(position),false);
            }
        }
    }

    /**
     * Each holder listens to its own switch, so it can find the row by adapter position when the
     * state changes.
     */
    public class SettingUnClickableHolder extends RecyclerView.ViewHolder implements SwitchButton.OnCheckedChangeListener {
        LinearLayout mSettingItem;
        TextView mTitleTv;
        FrameLayout mCheckBoxFl;
        TextView mDescripTv;
        SwitchButton mSettingCb;

        public PersonItemSettingUnclickableBinding mUnClickableBinding;

        public SettingUnClickableHolder(PersonItemSettingUnclickableBinding binding) {
            super(binding.getRoot());
            mUnClickableBinding = binding;
            mUnClickableBinding.settingItemCb.setOnCheckedChangeListener(this);
            mSettingItem = mUnClickableBinding.settingItemLl;
            mTitleTv = mUnClickableBinding.settingItemTitleTv;
            mDescripTv=mUnClickableBinding.itemDescriptionTv;
            mCheckBoxFl = mUnClickableBinding.settingItemCbFl;
            mSettingCb = mUnClickableBinding.settingItemCb;
        }


        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean byUser) {
            // The new state is stored before the listener runs, so a later rebind sees the same
            // value and does not flip the switch back.
            int position = getAdapterPosition();
            if (position < 0 || position >= mItemInfoList.size()) {
                return;
            }
            SettingItemInfo info = mItemInfoList.get(position);
            info.setCheck(isChecked);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view,info,byUser);
            }
        }
    }

    /**
     * Holds one row's data. The title is kept in the field text, and textId is set only through
     * setTitleId, which no add method here calls.
     */
    public static class SettingItemInfo {
        private int textId;
        private String text;
        private String dec;
        private String value;
        private boolean isCheck;
        private int infoType;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getTitleId() {
            return textId;
        }

        public void setTitleId(int textId) {
            this.textId = textId;
        }

        public String getTitle() {
            return text;
        }

        public void setTitle(String text) {
            this.text = text;
        }

        public String getDec(){
            return dec;
        }

        public void setDec(String dec){
            this.dec=dec;
        }

        public int getInfoType() {
            return infoType;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    private int status;
    public void setShowStatus(int status) {
        this.status = status;
    }


}
