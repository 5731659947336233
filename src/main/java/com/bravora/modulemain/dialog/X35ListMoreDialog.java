/*
 * Shows a bottom-sheet menu whose entries sit in a grid of at most three columns, each entry
 * either a tappable icon or a toggle switch. Callers fill the shared list mData through the add
 * methods and then call show, which sizes the grid to the entry count and rebinds every row.
 * Tapping an icon row passes its ItemInfo to the registered listener and closes the sheet.
 * Flipping a switch stores the new state on the ItemInfo and reports it without closing.
 * updateSwitchItem and setSelectItem change entries in place after they were added.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.DialogItemX35MoreMenuBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class X35ListMoreDialog extends X35BottomSheetDialog {

    private static final String TAG = "X35ListDialogFragment";

    private ItemRecyclerAdapter mAdapter;
    /**
     * Backing list that the adapter reads by position. Every entry needs a non-null item key,
     * because the key lookups call equals on it.
     */
    private final ArrayList<ItemInfo> mData = new ArrayList<>();

    /**
     * 网格样式列表，每行最多显示数
     */
    private static final int PER_LINE_MAX_COUNT = 3;

    /**
     * 普通样式列表
     */
    public static final int TYPE_ITEM_ICON = 0;
    /**
     * 开关样式列表
     */
    public static final int TYPE_ITEM_SWITCH = 2;

    private JARecyclerView mMenuRv;
    private Context mContext;

    private OnItemDialogFragmentListener mListener;

    public X35ListMoreDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_x35_menu, null);
        // mContext must be set before initView, which reads resources through it and whose adapter
        // later inflates rows with it.
        this.mContext = context;
        initView(view);
        return view;
    }

    private void initView(View view) {

        mMenuRv = view.findViewById(R.id.menu_rv);

        mMenuRv.setLayoutManager(new GridLayoutManager(mContext, PER_LINE_MAX_COUNT));

        mAdapter = new ItemRecyclerAdapter();
        mMenuRv.setAdapter(mAdapter);

        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        // The cancel row only closes the sheet; it makes no listener call.
        cancelTv.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // An empty list keeps the current span count, since GridLayoutManager rejects a span count
        // below one.
        if (mMenuRv != null && !mData.isEmpty()) {
            RecyclerView.LayoutManager layoutManager = mMenuRv.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int currentSpanCount = gridLayoutManager.getSpanCount();
                // Span count follows the entry count, capped at three. Two entries give two
                // columns filling the width, while five give three columns laid out as rows of
                // three and two.
                if (mData.size() < PER_LINE_MAX_COUNT) {
                    if (currentSpanCount != mData.size()) {
                        gridLayoutManager.setSpanCount(mData.size());
                    }
                } else {
                    if (currentSpanCount != PER_LINE_MAX_COUNT) {
                        gridLayoutManager.setSpanCount(PER_LINE_MAX_COUNT);
                    }
                }
            }
        }
        if (mAdapter != null) {
            // A full refresh draws entries that were added, cleared or re-enabled since the last
            // show, because the add, clear and setSelectItem methods do not notify the adapter
            // themselves.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addIconItem(String content, @DrawableRes int mipmapId) {
        // Uses the visible text as the key as well, so two entries with the same text cannot be
        // told apart by key.
        addIconItem(content, content, mipmapId);
    }

    public void addIconItem(String itemKey, String content, @DrawableRes int mipmapId) {
        addIconItem(itemKey, content, mipmapId, true);
    }

    /**
     * Appends without refreshing; the entry appears when show next runs.
     */
    public void addIconItem(String itemKey, String content, @DrawableRes int mipmapId, boolean enable) {
        ItemInfo item = new ItemInfo();
        item.setContent(content);
        item.setItemKey(itemKey);
        item.setMipmapId(mipmapId);
        item.setEnable(enable);
        item.setType(TYPE_ITEM_ICON);
        mData.add(item);
    }

    public void addSwitchItem(String content, @DrawableRes int mipmapId, boolean isChecked) {
        addSwitchItem(content, content, mipmapId, isChecked);
    }

    /**
     * Switch entries are always created enabled and start in the given checked state.
     */
    public void addSwitchItem(String itemKey, String content, @DrawableRes int mipmapId, boolean isChecked) {
        ItemInfo item = new ItemInfo();
        item.setContent(content);
        item.setItemKey(itemKey);
        item.setMipmapId(mipmapId);
        item.setChecked(isChecked);
        item.setEnable(true);
        item.setType(TYPE_ITEM_SWITCH);
        mData.add(item);
    }

    /**
     * Only the first entry with a matching key is examined, and an unknown key or an unchanged
     * state leaves the adapter untouched. Requires the dialog view to exist, since mAdapter is
     * created in createDialogView.
     */
    public void updateSwitchItem(String itemKey, boolean isChecked) {

        int updatePosition = -1;
        for (int index = 0; index < mData.size(); index++) {
            ItemInfo item = mData.get(index);
            if (item.getItemKey().equals(itemKey)) {
                if (item.isChecked() != isChecked) {
                    item.setChecked(isChecked);
                    updatePosition = index;
                }
                break;
            }
        }

        if (updatePosition >= 0) {
            mAdapter.notifyItemChanged(updatePosition);
        }

    }

    /**
     * Enables the entries whose key matches and disables every other one. For example, keys a, b
     * and c with "b" leave only b at full opacity and clickable. No refresh is issued, so the
     * change shows on the next bind.
     */
    public void setSelectItem(String itemKey) {
        for (ItemInfo itemInfo : mData) {
            itemInfo.setEnable(itemInfo.getItemKey().equals(itemKey));
        }
    }

    /**
     * Drops all entries without notifying the adapter; the next show redraws the empty list.
     */
    public void clearAdapter() {
        mData.clear();
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        this.mListener = listener;
    }

    protected class ItemRecyclerAdapter extends RecyclerView.Adapter<ItemRecyclerAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DialogItemX35MoreMenuBinding binding = DialogItemX35MoreMenuBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            ItemInfo itemInfo = mData.get(position);
            holder.mMenuTv.setText(itemInfo.getContent());

            // Disabled rows stay visible but are dimmed to half opacity and stop taking clicks.
            holder.mMenuLl.setEnabled(itemInfo.isEnable());
            holder.mMenuLl.setAlpha(itemInfo.isEnable() ? 1f : 0.5F);

            // Each branch sets both the switch and the icon visibility, so a row shows exactly one
            // of them.
            if (itemInfo.getType() == TYPE_ITEM_SWITCH) {
                holder.mMenuSb.setVisibility(View.VISIBLE);
                holder.mMenuIv.setVisibility(View.GONE);
                holder.mMenuSb.setChecked(itemInfo.isChecked());
                holder.mMenuSb.setEnabled(itemInfo.isEnable());
                holder.mMenuSb.setAlpha(itemInfo.isEnable() ? 1f : 0.5F);
                // Switch rows drop the pressed-state background because tapping the row body does
                // nothing for them.
                holder.mMenuLl.setBackgroundColor(0);
            } else {
                holder.mMenuSb.setVisibility(View.GONE);
                holder.mMenuIv.setVisibility(View.VISIBLE);
                holder.mMenuIv.setImageResource(itemInfo.getMipmapId());
                holder.mMenuLl.setBackgroundResource(R.drawable.main_item_x35_background_selector);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the item type keeps icon rows and switch rows in separate view holder
            // pools.
            return mData.get(position).getType();
        }

        protected class ItemViewHolder extends RecyclerView.ViewHolder {

            LinearLayout mMenuLl;
            ImageView mMenuIv;
            TextView mMenuTv;
            SwitchButton mMenuSb;
            /**
             * Time of the last finger lift on this row's switch, used to tell user toggles apart
             * from state set in code.
             */
            private long timeOfReleaseSwitch;

            public ItemViewHolder(DialogItemX35MoreMenuBinding binding) {
                super(binding.getRoot());

                mMenuLl = binding.menuLl;
                mMenuSb = binding.menuSb;
                mMenuIv = binding.menuIv;
                mMenuTv = binding.menuTv;

                mMenuLl.setOnClickListener(this::clickMenu);

                mMenuSb.setOnTouchListener((button, event) -> {
                    // Returns false so the switch still handles the touch itself; this listener
                    // only records when the finger lifted.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        timeOfReleaseSwitch = System.currentTimeMillis();
                    }
                    return false;
                });

                mMenuSb.setOnCheckedChangeListener((button, isChecked, fromUser) -> {
                    int position = getAdapterPosition();
                    // A negative position means the holder is not bound to an adapter row, so
                    // there is no entry to update.
                    if (position < 0) {
                        return;
                    }
                    long currentTime = System.currentTimeMillis();
                    // A change counts only within 500 ms of a finger lift. Released at 1000 and
                    // changed at 1200 gives 200, which is reported. A change arriving more than
                    // 500 ms after the last lift, or before any touch while the field is still 0,
                    // is ignored.
                    if ((currentTime - timeOfReleaseSwitch)> 500) {
                        return;
                    }
                    ItemInfo itemInfo = mData.get(position);
                    itemInfo.setChecked(isChecked);
                    if (mListener != null) {
                        mListener.onItemDialogFragment(button, itemInfo, position);
                    }
                });


            }

            void clickMenu(View view) {
                // Switch rows react only through their switch, so a tap on the row body is
                // ignored.
                if (mMenuSb.getVisibility() == View.VISIBLE) {
                    return;
                }
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }

                // The sheet closes only when a listener is set; without one, the tap has no
                // effect.
                if (mListener != null) {
                    mListener.onItemDialogFragment(view, mData.get(position), position);
                    dismiss();
                }
            }

        }
    }

    /**
     * Receives the tapped view or switch, the entry's ItemInfo and its adapter position.
     */
    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, ItemInfo itemInfo, int position);
    }

    public static class ItemInfo {

        private String itemKey;
        private String content;
        private boolean enable;
        private boolean checked;
        private int mipmapId;

        /**
         * Either TYPE_ITEM_ICON or TYPE_ITEM_SWITCH. Binding treats any value other than
         * TYPE_ITEM_SWITCH as an icon row.
         */
        private int type;

        public ItemInfo(String itemKey, String content, @DrawableRes int mipmapId, boolean enable, boolean checked, int type) {
            this.itemKey = itemKey;
            this.content = content;
            this.mipmapId = mipmapId;
            this.enable = enable;
            this.checked = checked;
            this.type = type;
        }

        public ItemInfo() {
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

        public void setMipmapId(@DrawableRes int mipmapId) {
            this.mipmapId = mipmapId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

}
