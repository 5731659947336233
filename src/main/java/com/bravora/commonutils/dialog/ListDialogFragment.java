/*
 * Shows a bottom-anchored dialog fragment with a list of items of four kinds: icon, content, home
 * and switch. Callers fill mData with the add methods and may call addHeader before showing.
 * needHeader is read only once, in initView during onCreateView, so a later call has no effect on
 * the view already built. ItemRecyclerAdapter uses each item's type to choose a view holder. A tap
 * on an icon, home or content row is passed to OnItemDialogFragmentListener and then closes the
 * dialog. A switch toggle is reported with the item's checked flag already updated, and the dialog
 * stays open.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class ListDialogFragment extends DialogFragment {

    public static final String TAG = "ListDialogFragment";
    
    /**
     * Item kinds stored in ItemInfo.type and returned as the RecyclerView view type, so each value
     * must have a matching case in onCreateViewHolder and onBindViewHolder.
     */
    public static final int TYPE_ITEM_ICON = 0;
    public static final int TYPE_ITEM_CONTENT = 1;
    public static final int TYPE_ITEM_HOME = 2;
    public static final int TYPE_ITEM_SWITCH = 3;


    private View mRootView;
    private JARecyclerView mRecyclerView;
    private Context mContext;
    private ItemRecyclerAdapter mAdapter;
    /**
     * Read in initView: when true the header text and its divider are shown; when false the header
     * stays as the layout defines it and a divider decoration is added under every row.
     */
    private boolean needHeader = false;
    private String mHeaderTitle = "";
    private TextView mCancelBtn;
    private View mHeaderView;
    private TextView mHeaderTv;
    /**
     * Backing list shared by the add and update methods and by the adapter; row positions are
     * indexes into this list.
     */
    private ArrayList<ItemInfo> mData = new ArrayList<>();

    private OnItemDialogFragmentListener mListener;

    /**
     * One row's data. Which fields matter depends on type: icon and switch rows show content with
     * an icon, home rows show title with an icon, and content rows show only the title.
     */
    public class ItemInfo{
        
        private String itemKey;
        
        private int mipmapId;

        private String content;

        /**
         * For content rows this picks the text color; setSelectItem uses it to mark exactly one
         * matching key.
         */
        private boolean enable;
        
        private int type;

        private String title;

        private boolean enableItemColor;

        /**
         * Switch state, bound into the SwitchButton and updated from user toggles before the
         * listener is called.
         */
        private boolean checked;
        
        public ItemInfo(){

        }

        public boolean isEnableItemColor() {
            return enableItemColor;
        }

        public void setEnableItemColor(boolean enableItemColor) {
            this.enableItemColor = enableItemColor;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getItemKey() {
            return itemKey;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMipmapId() {
            return mipmapId;
        }

        public void setMipmapId(int mipmapId) {
            this.mipmapId = mipmapId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The animation is set on the dialog's window attributes before the content view is
        // returned.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;  //设置窗口弹出动画
        mContext = getActivity();
        // Inflated with no parent, so the root's own layout params are not applied; onStart sizes
        // the window instead.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.common_utils_dialog_fragment_list, null);
        initView();
        addListener();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width makes the dialog span the screen along its bottom edge;
        // the transparent background leaves only the inflated layout visible.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    private void initView(){
        mRecyclerView = (JARecyclerView) mRootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mCancelBtn = (TextView) mRootView.findViewById(R.id.dialog_cancel_btn);
        mCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));

        mHeaderTv = (TextView) mRootView.findViewById(R.id.dialog_header_tv);
        mHeaderView = mRootView.findViewById(R.id.dialog_header_divider);

        if (needHeader) {
            mHeaderTv.setText(mHeaderTitle);
            mHeaderTv.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            // Dividers come from ItemDecoration only when no header is shown.
            mRecyclerView.addItemDecoration(new ItemDecoration());
        }

    }

    private void addListener(){
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Takes effect only if called before the view is created, since initView reads the flag and
     * title once.
     */
    public void addHeader(String headerTitle) {
        needHeader = true;
        mHeaderTitle = headerTitle;
    }
    
    /**
     * The content text doubles as the item key.
     */
    public void addIconItem(String content, @DrawableRes int mipmapId){
        addIconItem(content, content,mipmapId);
    }

    /**
     * Icon items added this way are enabled.
     */
    public void addIconItem(String itemKey, String content, @DrawableRes int mipmapId){
        addIconItem(itemKey, content, mipmapId, true);
    }

    public void addIconItem(String itemKey, String content, @DrawableRes int mipmapId, boolean enable){
        ItemInfo info = new ItemInfo();
        info.setContent(content);
        info.setItemKey(itemKey);
        info.setMipmapId(mipmapId);
        info.setEnable(enable);
        info.setType(ListDialogFragment.TYPE_ITEM_ICON);
        mData.add(info);
    }

    /**
     * Content rows display title, not content; the key is what listeners and setSelectItem match
     * on.
     */
    public void addContentItem(String itemKey, String title, String content){
        ItemInfo info = new ItemInfo();
        info.setContent(content);
        info.setItemKey(itemKey);
        info.setTitle(title);
        info.setType(ListDialogFragment.TYPE_ITEM_CONTENT);
        mData.add(info);
    }

    public void addContentItem(String content){
        // Key, title and content are all the same string.
        addContentItem(content, content, content);
    }

    public void addContentItem(String title, String content){
        // The key is the content string, so two rows with equal content share a key and key
        // lookups stop at the first of them.
        addContentItem(content, title, content);
    }

    public void addSwitchItem(String content, @DrawableRes int mipmapId, boolean isChecked){
        // The content text doubles as the item key.
        addSwitchItem(content, content, mipmapId, isChecked);
    }

    public void addSwitchItem(String itemKey, String content, @DrawableRes int mipmapId, boolean isChecked){
        ItemInfo info = new ItemInfo();
        info.setContent(content);
        info.setItemKey(itemKey);
        info.setMipmapId(mipmapId);
        info.setChecked(isChecked);
        info.setType(ListDialogFragment.TYPE_ITEM_SWITCH);
        mData.add(info);
    }

    /**
     * Only the first item with this key is changed, and the adapter is notified only when its
     * state actually differs. Rebinding sets the SwitchButton programmatically, and the 500 ms
     * check in ItemSwitchViewHolder then usually keeps that change from reaching the listener.
     */
    public void updateSwitchItem(String itemKey, boolean isChecked){
        for(ItemInfo info : mData){
            if(info.getItemKey().equals(itemKey)){
                if(info.isChecked() != isChecked){
                    info.setChecked(isChecked);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public void updateItem(){

    }

    /**
     * Home rows display title with an icon; content stays null.
     */
    public void addHomeItem(String itemKey, String title, int mipmapId){
        ItemInfo info = new ItemInfo();
        info.setTitle(title);
        info.setMipmapId(mipmapId);
        info.setItemKey(itemKey);
        info.setType(ListDialogFragment.TYPE_ITEM_HOME);
        mData.add(info);
    }

    public void setItemTxtColor(String itemKey, int color){
        for(ItemInfo info : mData){
            info.getItemKey().equals(itemKey);
        }
    }

    /**
     * Marks every item: the matching key becomes enabled and all others disabled. The adapter is
     * not notified here, so colors change when rows are next bound.
     */
    public void setSelectItem(String itemKey){
        for(ItemInfo info : mData){
            if(info.getItemKey().equals(itemKey)){
                info.setEnable(true);
            } else {
                info.setEnable(false);
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Any earlier transaction holding this fragment is removed before showing, so a
            // repeated show does not add the fragment twice. Exceptions thrown here, for example
            // by a commit after the host's state is saved, are printed and the dialog is not
            // shown.
            transaction.remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearAdapter(){
        // The header is reset along with the items, so a reused fragment needs addHeader again
        // before its next show.
        mData.clear();
        needHeader = false;
        mHeaderTitle = "";
}

    /**
     * Without a listener, taps on icon, home and content rows do nothing and do not close the
     * dialog.
     */
    public void setOnItemClickListener(OnItemDialogFragmentListener listener){
        this.mListener = listener;
    }

    private class ItemDecoration extends RecyclerView.ItemDecoration {
        private Paint mPaint;

        private int mDividerHeight = 0;

        private ItemDecoration(){
            // The divider height comes from a dimension resource and is used both as the line's
            // stroke width and as the gap reserved under each row.
            mDividerHeight = mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(mDividerHeight);
            mPaint.setColor(mContext.getResources().getColor(R.color.src_line_c9));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            int childCount = parent.getChildCount();
            //RecyclerView的左边
            int left = parent.getPaddingLeft();
            //RecyclerView的右边
            int right = parent.getMeasuredWidth();

            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                // The line starts at the child's bottom edge, inside the gap that getItemOffsets
                // reserves, so it does not cover the next row.
                int top = child.getBottom();
                int bottom = top + mDividerHeight;

                c.drawLine(left, top, right, bottom, mPaint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserves mDividerHeight pixels below every row, including the last.
            outRect.bottom = mDividerHeight ;
        }
    }

    private class ItemRecyclerAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType){
                // Home and icon rows share one layout and holder; they differ only in
                // onBindViewHolder, where home shows the title and icon shows the content.
                case TYPE_ITEM_HOME:
                    return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                            .common_utils_item_icon_dialog_fragment, parent, false));
                case TYPE_ITEM_ICON:
                    return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                            .common_utils_item_icon_dialog_fragment, parent, false));
                case TYPE_ITEM_CONTENT:
                    return new ItemContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                            .common_utils_item_content_dialog_fragment, parent, false));
                case TYPE_ITEM_SWITCH:
                    return new ItemSwitchViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                            .common_utils_item_icon_switch_dialog_fragment, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder casts below rely on getItemViewType returning the same stored type that
            // onCreateViewHolder used to choose the holder class.
            ItemInfo info = mData.get(position);
            switch (info.getType()){
                case TYPE_ITEM_HOME:
                    ItemViewHolder homeHolder = (ItemViewHolder) holder;
                    homeHolder.itemContentTv.setText(info.getTitle());
                    homeHolder.itemIconIv.setImageResource(info.getMipmapId());
                    break;
                case TYPE_ITEM_CONTENT:
                    ItemContentViewHolder contentHolder = (ItemContentViewHolder) holder;
                    contentHolder.itemContentTv.setText(info.getTitle());
                    // Enabled content rows use src_c1 and disabled ones src_text_c1; setSelectItem
                    // sets this flag so the selected row stands out.
                    contentHolder.itemContentTv.setTextColor(info.isEnable() ?getResources().getColor(R
                            .color.src_c1) : getResources().getColor(R.color.src_text_c1));
                    break;
                case TYPE_ITEM_ICON:
                    ItemViewHolder iconHolder = (ItemViewHolder) holder;
                    iconHolder.itemContentTv.setText(info.getContent());
                    iconHolder.itemIconIv.setImageResource(info.getMipmapId());
                    break;
                case TYPE_ITEM_SWITCH:
                    ItemSwitchViewHolder switchViewHolder = (ItemSwitchViewHolder) holder;
                    switchViewHolder.itemContentTv.setText(info.getContent());
                    switchViewHolder.itemIconIv.setImageResource(info.getMipmapId());
                    // This setChecked is programmatic; the SwitchButton listener screens such
                    // changes with its 500 ms check.
                    switchViewHolder.itemSb.setChecked(info.isChecked());
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The stored item type is used directly as the view type, so rows of the same kind
            // share recycled holders.
            return mData.get(position).getType();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder{

            public TextView itemContentTv;
            public LinearLayout itemBgLl;
            public ImageView itemIconIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemBgLl = itemView.findViewById(R.id.item_bg_ll);
                itemContentTv = itemView.findViewById(R.id.item_content_tv);
                itemIconIv = itemView.findViewById(R.id.item_icon_iv);
                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is negative while the row is detached or its position
                        // is pending, so the click is dropped instead of indexing mData.
                        int currentPosition = getAdapterPosition();
                        if (currentPosition < 0) {
                            return;
                        }
                        // The listener gets the live ItemInfo from mData, then the dialog closes;
                        // dismissal happens only when a listener is set.
                        if (mListener != null){
                            mListener.onItemDialogFragment(v, mData.get(currentPosition), currentPosition);
                            dismiss();
                        }
                    }
                });
            }
        }

        private class ItemContentViewHolder extends RecyclerView.ViewHolder{

            public TextView itemContentTv;
            public LinearLayout itemBgLl;

            public ItemContentViewHolder(View itemView) {
                super(itemView);
                itemBgLl = itemView.findViewById(R.id.item_bg_ll);
                itemContentTv = itemView.findViewById(R.id.item_content_tv);
                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same negative-position guard as ItemViewHolder before reading mData.
                        int currentPosition = getAdapterPosition();
                        if (currentPosition< 0) {
                            return;
                        }
                        if (mListener != null){
                            mListener.onItemDialogFragment(v, mData.get(currentPosition), currentPosition);
                            dismiss();
                        }
                    }
                });
            }
        }

        private class ItemSwitchViewHolder extends RecyclerView.ViewHolder{

            public TextView itemContentTv;
            public LinearLayout itemBgLl;
            public ImageView itemIconIv;
            public SwitchButton itemSb;

            /**
             * Time in milliseconds of the last finger release on this holder's switch; it starts
             * at 0, so changes before any touch fail the 500 ms check.
             */
            private long timeOfReleaseSwitch;

            public ItemSwitchViewHolder(View itemView) {
                super(itemView);
                itemBgLl = itemView.findViewById(R.id.item_bg_ll);
                itemContentTv = itemView.findViewById(R.id.item_content_tv);
                itemIconIv = itemView.findViewById(R.id.item_icon_iv);
                itemSb = itemView.findViewById(R.id.item_checkbox_cb);
                itemSb.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            timeOfReleaseSwitch = System.currentTimeMillis();
                        }
                        // Returning false leaves the touch to the SwitchButton, so it still
                        // toggles; the listener only records the release time.
                        return false;
                    }
                });
                itemSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean isAnimator) {
                        int currentPosition = getAdapterPosition();

                        if (currentPosition < 0) {
                            return;
                        }

                        // 只处理用户松手后 500ms 内的状态变化
                        if (System.currentTimeMillis() - timeOfReleaseSwitch > 500) {
                            return;
                        }

                        ItemInfo info = mData.get(currentPosition);

                        // The item's flag is updated before the listener runs, so a rebind shows
                        // the state the user chose and the listener reads the new value from info.
                        info.setChecked(isChecked);

                        if (mListener != null) {
                            // Unlike the other rows, a switch change does not dismiss the dialog.
                            mListener.onItemDialogFragment(view, info, currentPosition);
                        }
                    }
                });
            }
        }

    }

    /**
     * Receives the clicked view, which is the SwitchButton for switch rows, along with the live
     * item and its adapter position.
     */
    public interface OnItemDialogFragmentListener{
        void onItemDialogFragment(View view, ItemInfo info, int position);
    }
}
