/*
 * Feeds a RecyclerView with ListItemInfo rows, building a different holder per view type: an
 * optional header, an add-device row, an empty placeholder, and group cards showing a name and a
 * grid of 1 to 16 channel thumbnails. updateListItems replaces the whole list and updateItem
 * refreshes one row, while addHeaderView and removeHeaderView keep or drop a header at index 0,
 * recognised by view type 16. Only group cards are bound with data, and holders report clicks
 * through one shared listener with the row, its position and an action code. Card and empty rows
 * size their main frame to a 1.755 width-to-height ratio.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemX35DeviceAddBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceEmptyBinding;
import com.bravora.modulemain.databinding.MainItemX35GroupCommonBinding;
import com.bravora.modulemain.databinding.MainItemX35HeaderBinding;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter-wide state (row list, listener, context, style flag) is read directly by the inner
 * holder classes, which is why they are inner rather than static classes.
 */
public class X35GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "X35GroupListAdapter";
    /**
     * Picks the fallback thumbnail: true uses each device's own default thumb id, false a fixed
     * mipmap.
     */
    private final boolean mODMStyle; // 是否使用ODM样式
    /**
     * Backing rows; an index in this list is the adapter position, which click handlers read back
     * through getAdapterPosition.
     */
    private final List<ListItemInfo> mItemInfos = new ArrayList<>();
    /**
     * May be null; every click handler checks it and drops the click when unset.
     */
    private OnItemChangedListener mListener;
    /**
     * Passed to Glide for every thumbnail load in handleThumbnail.
     */
    private final Context mContext;
    // 标题头是否打开
    private boolean mHasHeaderItem;
    // 标题头，可能会为null
    private ListItemInfo mHeaderItem;

    public X35GroupListAdapter(Context context, boolean ODMStyle) {
        mContext = context;
        mODMStyle = ODMStyle;
    }

    /**
     * Maps each view type to its holder; all card types share one binding layout and differ only
     * in the thumbnail grid their holder inflates into it. Any unlisted type falls back to a plain
     * CommonGroupViewHolder whose thumbnail list stays empty, so it shows only the group name.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ListItemInfo.ITEM_ADD: // 添加
                return new AddDevViewHolder(MainItemX35DeviceAddBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_CARD: // 单路
                return new NVR1GroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_CARD_NVR_4: // 四路
                return new NVR4GroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_CARD_NVR_6: // 六路
                return new NVR6GroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_CARD_NVR_8: // 八路
                return new NVR8GroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_CARD_NVR_9: // 九路
                return new NVR9GroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_CARD_NVR_12: // 12路
                return new NVR12GroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_CARD_NVR_16: // 16路
                return new NVR16GroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_HEADER: // 标题头
                return new HeaderViewHolder(MainItemX35HeaderBinding.inflate(inflater, parent, false));
            case ListItemInfo.ITEM_EMPTY: // 空布局
                return new EmptyViewHolder(MainItemX35DeviceEmptyBinding.inflate(inflater, parent, false));
            default:
                return new CommonGroupViewHolder(MainItemX35GroupCommonBinding.inflate(inflater, parent, false));
        }
    }

    /**
     * Only CommonGroupViewHolder and its NVR subclasses receive data; header, add and empty rows
     * stay as created. Rows with a card view type must therefore be DeviceWrapper instances, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonGroupViewHolder) {
            ListItemInfo itemInfo = mItemInfos.get(position);
            ((CommonGroupViewHolder) holder).handleItemBind((DeviceWrapper) itemInfo);
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }

    /**
     * The row's own view type drives onCreateViewHolder, so a row's class and its view type must
     * agree.
     */
    @Override
    public int getItemViewType(int position) {
        return mItemInfos.get(position).getViewType();
    }

    /**
     * With header mode on, the header is inserted into the caller's list itself before copying, at
     * index 0 unless that slot already holds a view-type-16 row; an empty list becomes just the
     * header. The rows are then copied into mItemInfos, so later adds or removes on the caller's
     * list do not reach the adapter, and every row is redrawn.
     */
    public void updateListItems(List<ListItemInfo> items) {
        if (mHasHeaderItem) {
            // 特殊处理标题头
            if (items.isEmpty()) {
                initHeaderIfNull();
                items.add(mHeaderItem);
            } else if (items.get(0).getViewType() != 16) {
                // 第一项不是标题头，直接添加
                initHeaderIfNull();
                items.add(0, mHeaderItem);
            }
        }
        mItemInfos.clear();
        mItemInfos.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Finds the row with indexOf, so it matches by equals and the first match wins; a row not in
     * the list is ignored. The non-null payload lets the default item animator rebind the same
     * holder instead of cross-fading a copy, and the bind still ends in onBindViewHolder, which
     * reloads only thumbnails whose path changed.
     */
    public void updateItem(ListItemInfo itemInfo) {
        int position = mItemInfos.indexOf(itemInfo);
        if (position >= 0) {
            notifyItemChanged(position, "");
        }
    }

    public void setOnItemChangedListener(OnItemChangedListener listener){
        mListener = listener;
    }

    /**
     * Returns null for any out-of-range position instead of throwing, so callers must check the
     * result.
     */
    public ListItemInfo getItem(int position) {
        if (position >= 0 && position < mItemInfos.size()) {
            return mItemInfos.get(position);
        }
        return null;
    }

    /**
     * Turns header mode on so later updateListItems calls keep the header, and inserts it now
     * unless row 0 already has view type 16; the animated insert shifts every other row down by
     * one.
     */
    public void addHeaderView() {
        mHasHeaderItem = true;
        if (mItemInfos.isEmpty()) {
            initHeaderIfNull();
            mItemInfos.add(mHeaderItem);
            notifyItemInserted(0);
        } else if (mItemInfos.get(0).getViewType() != 16) {
            // 第一项不是标题头，才添加
            initHeaderIfNull();
            mItemInfos.add(0, mHeaderItem);
            notifyItemInserted(0);
        }
    }

    /**
     * Turns header mode off and removes row 0 only if it is a header. The cached header item is
     * dropped only when the list was non-empty, so after a call on an empty list initHeaderIfNull
     * reuses the old instance next time.
     */
    public void removeHeaderView() {
        mHasHeaderItem = false;
        if (!mItemInfos.isEmpty()) {
            if (mItemInfos.get(0).getViewType() == 16) {
                ListItemInfo removeItem = mItemInfos.remove(0);
                if (removeItem != null) {
                    notifyItemRemoved(0);
                }
            }
            mHeaderItem = null;
        }
    }

    /**
     * Creates the header lazily and marks it with view type 16, the value the header checks above
     * look for; once created, the same instance is reused across updates.
     */
    private void initHeaderIfNull() {
        if (mHeaderItem == null) {
            mHeaderItem = new ListItemInfo();
            mHeaderItem.setViewType(16);
        }
    }

    /**
     * 计算前后两份数据的不同的工具
     */
    private static class ListDataDiffCallback extends DiffUtil.Callback {
        /**
         * Holds the lists as given, without copying; the size methods treat a null list as empty.
         */
        private final List<ListItemInfo> mOlds;
        private final List<ListItemInfo> mNews;

        public ListDataDiffCallback(List<ListItemInfo> oldList, List<ListItemInfo> newList) {
            mOlds = oldList;
            mNews = newList;
        }

        @Override
        public int getOldListSize() {
            return mOlds == null ? 0 : mOlds.size();
        }

        @Override
        public int getNewListSize() {
            return mNews == null ? 0 : mNews.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }

    /**
     * 标题头
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(MainItemX35HeaderBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * 空布局
     */
    protected class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Frame whose height is derived from its width once it has been laid out.
         */
        FrameLayout mMajorFl;
        public EmptyViewHolder(MainItemX35DeviceEmptyBinding binding) {
            super(binding.getRoot());
            mMajorFl = binding.majorFl;
            // A freshly inflated view reports width 0 until layout runs, so this task reposts
            // itself every 15 ms until the width is nonzero and then sets the height once.
            Runnable measureTask = new Runnable() {
                @Override
                public void run() {
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15);
                    }
                }
            };
            mMajorFl.post(measureTask);
        }

        /**
         * Height is width divided by 1.755, plus 0.05, truncated: a 1080-pixel width gives 1080 /
         * 1.755 = 615.38, plus 0.05 is 615.43, so 615. Each early return leaves the layout height
         * as it was.
         */
        private void measureMajorHeight() {
            if (mMajorFl == null) {
                return;
            }

            int majorWidth = mMajorFl.getWidth();
            if (majorWidth <= 0) {
                return;
            }
            int majorHeight = (int) ((majorWidth / 1.755F) + 0.05F);
            if (majorHeight <= 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mMajorFl.getLayoutParams();
            if (layoutParams == null) {
                return;
            }

            layoutParams.height = majorHeight;
            mMajorFl.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加设备
     */
    protected class AddDevViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mAddLl;
        TextView mAddTv;

        public AddDevViewHolder(MainItemX35DeviceAddBinding binding) {
            super(binding.getRoot());
            mAddLl = binding.addLl;
            mAddTv = binding.addTv;
            mAddLl.setOnClickListener(this::clickAdd);
            mAddTv.setText(SrcStringManager.SRC_device_add_group);
        }

        /**
         * Sends action code 5; getAdapterPosition is -1 while the holder has no bound position, so
         * such clicks are dropped.
         */
        public void clickAdd(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 5);
            }
        }
    }

    /**
     * 一个分组
     */
    protected class CommonGroupViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        FrameLayout mMajorFl;
        LinearLayout mThumbnailContentLl;

        /**
         * Thumbnail views in slot order, where index i shows camera channel i. It is created
         * before subclass constructors run, so their findThumbnailChildView overrides can append
         * to it.
         */
        protected final List<JAImageView> mThumbnailList;
        public CommonGroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding.getRoot());
            mNameTv = binding.nameTv;
            mThumbnailContentLl = binding.thumbnailContentLl;
            mMajorFl = binding.majorFl;
            // Each control sends its own action code to the listener: 1 for the frame, 2 delete, 3
            // edit, 4 playback.
            mMajorFl.setOnClickListener(this::clickMajor);
            binding.commonMenu.deleteTv.setOnClickListener(this::clickDelete);
            binding.commonMenu.editTv.setOnClickListener(this::clickEdit);
            binding.commonMenu.playbackTv.setOnClickListener(this::clickPlayback);
            mThumbnailList = new ArrayList<>();
            // 宽度确定后按宽高比1.755设置高度
            Runnable measureTask = new Runnable() {
                @Override
                public void run() {
                    if (mMajorFl.getWidth() > 0) {
                        measureMajorHeight();
                    } else {
                        mMajorFl.postDelayed(this, 15);
                    }
                }
            };
            mMajorFl.post(measureTask);
        }

        /**
         * Same rule as the empty row, so cards and the placeholder line up: a 702-pixel width
         * gives 702 / 1.755 = 400, plus 0.05 still truncates to 400.
         */
        private void measureMajorHeight() {
            if (mMajorFl == null) {
                return;
            }

            int majorWidth = mMajorFl.getWidth();
            if (majorWidth <= 0) {
                return;
            }
            int majorHeight = (int) ((majorWidth / 1.755F) + 0.05F);
            if (majorHeight <= 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mMajorFl.getLayoutParams();
            if (layoutParams == null) {
                return;
            }

            layoutParams.height = majorHeight;
            mMajorFl.setLayoutParams(layoutParams);
        }

        /**
         * Each click handler reads the row at click time rather than at bind time, so it reports
         * the right row after rows have moved.
         */
        public void clickPlayback(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 4);
            }
        }

        public void clickEdit(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 3);
            }
        }

        public void clickDelete(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 2);
            }
        }

        public void clickMajor(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && mListener != null) {
                mListener.onItemClicked(view, mItemInfos.get(position), position, 1);
            }
        }

        /**
         * Title first, then thumbnails; both skip work when the views already show the same value,
         * so rebinding an unchanged row costs little.
         */
        protected void handleItemBind(DeviceWrapper deviceWrapper) {
            handleTitle(deviceWrapper);
            handleThumbnail(deviceWrapper);
        }

        /**
         * Sets the text only when the group name differs from what the TextView already shows.
         */
        protected void handleTitle(DeviceWrapper deviceWrapper) {
            DeviceGroupInfo groupInfo = deviceWrapper.getGroupInfo();
            if (!groupInfo.getName().equals(mNameTv.getText().toString())) {
                mNameTv.setText(groupInfo.getName());
            }
        }

        /**
         * Each image view's tag under group_list_img_id records what it last loaded, a thumbnail
         * path or the marker "default", so a rebind skips Glide when nothing changed. Slots are
         * filled by index against the group's camera count and the device's cameras.
         */
        protected void handleThumbnail(DeviceWrapper deviceWrapper) {
            // ODM样式使用设备的默认预览图
            int defaultId = mODMStyle ? deviceWrapper.getDefaultThumbId() : R.mipmap.video_img_default_online;

            DeviceGroupInfo groupInfo = deviceWrapper.getGroupInfo();
            for (int i = 0; i < mThumbnailList.size(); i++) {
                JAImageView imageView = mThumbnailList.get(i);
                String oldThumbKey = (String) imageView.getTag(R.id.group_list_img_id);
                // Slots past the camera count get the fallback: a 4-slot card with camera_count 2
                // shows channels 0 and 1 and the fallback in slots 2 and 3.
                if (i >= groupInfo.getCamera_count()) {
                    // 超出通道数的位置显示默认图
                    if (!"default".equals(oldThumbKey)) {
                        imageView.setTag(R.id.group_list_img_id, "default");
                        Glide.with(mContext)
                                .load(defaultId)
                                .apply(new RequestOptions().centerCrop())
                                .into(imageView);
                    }
                    continue;
                }
                // A missing camera, or no cached thumb for its connect key and channel, leaves
                // thumbInfo null and leads to the fallback branch below.
                MonitorCamera channel = deviceWrapper.getDevice().getCamera(i);
                ThumbInfo thumbInfo = null;
                if (channel != null) {
                    thumbInfo = ThumbManager.getInstance().getThumb(channel.getConnectKey(), channel.getChannel());
                }

                if (thumbInfo != null) {
                    // 如果视频预览图和显示的文件地址不相同，尝试更新新的
                    if (!thumbInfo.getPath().equals(oldThumbKey)) {
                        // The tag is set before the load starts, so an immediate rebind with the
                        // same path does not queue a second request; the fallback serves as
                        // placeholder while the file loads.
                        imageView.setTag(R.id.group_list_img_id, thumbInfo.getPath());
                        Glide.with(mContext)
                                .load(thumbInfo.getPath())
                                .apply(new RequestOptions()
                                        .dontAnimate()
                                        .placeholder(defaultId))
                                .into(imageView);
                    }
                } else if (!"default".equals(oldThumbKey)) {
                    // 没有预览图时显示默认图
                    imageView.setTag(R.id.group_list_img_id, "default");
                    // Same fallback load as for slots past the camera count, skipped when the slot
                    // already shows it.
                    Glide.with(mContext)
                            .load(defaultId)
                            .apply(new RequestOptions().centerCrop())
                            .into(imageView);
                }
            }
        }
    }

    /**
     * 单路
     */
    protected class NVR1GroupViewHolder extends CommonGroupViewHolder {
        /**
         * Assigned during the superclass constructor; fields without initializers keep that value,
         * and the same holds for the slot fields of every subclass below.
         */
        JAImageView mThumbnail1Iv;

        /**
         * Clears the content container, inflates the layout from getThumbnailLayoutId into it and
         * collects its image views. Both methods are overridden by the larger holders and Java
         * dispatches to the override even from this constructor, so one constructor serves every
         * grid size.
         */
        public NVR1GroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding);
            mThumbnailContentLl.removeAllViews();
            // With a parent given, View.inflate attaches the layout and returns the container
            // itself, so the lookups below search inside it.
            View thumbnailView = View.inflate(binding.getRoot().getContext(), getThumbnailLayoutId(), mThumbnailContentLl);
            findThumbnailChildView(thumbnailView);
        }

        /**
         * Adds slot 1; each subclass calls super first and then appends its own slots, so the list
         * ends in slot order 1, 2, 3 and onward.
         */
        protected void findThumbnailChildView(View parentView) {
            mThumbnail1Iv = parentView.findViewById(R.id.thumbnail_1_iv);
            mThumbnailList.add(mThumbnail1Iv);
        }

        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_single;
        }
    }

    /**
     * 四路
     */
    protected class NVR4GroupViewHolder extends NVR1GroupViewHolder {
        JAImageView mThumbnail2Iv;
        JAImageView mThumbnail3Iv;
        JAImageView mThumbnail4Iv;

        /**
         * Inflation happens in NVR1GroupViewHolder's constructor, which picks up the 4-slot layout
         * and lookups through the overrides below.
         */
        public NVR4GroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding);
        }

        /**
         * Slots 2 to 4 follow slot 1, giving four views for camera indexes 0 to 3.
         */
        @Override
        protected void findThumbnailChildView(View parentView) {
            super.findThumbnailChildView(parentView);
            mThumbnail2Iv = parentView.findViewById(R.id.thumbnail_2_iv);
            mThumbnail3Iv = parentView.findViewById(R.id.thumbnail_3_iv);
            mThumbnail4Iv = parentView.findViewById(R.id.thumbnail_4_iv);
            mThumbnailList.add(mThumbnail2Iv);
            mThumbnailList.add(mThumbnail3Iv);
            mThumbnailList.add(mThumbnail4Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_4;
        }
    }

    /**
     * 六路
     */
    protected class NVR6GroupViewHolder extends NVR4GroupViewHolder {
        JAImageView mThumbnail5Iv;
        JAImageView mThumbnail6Iv;

        public NVR6GroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding);
        }

        @Override
        protected void findThumbnailChildView(View parentView) {
            // Appends slots 5 and 6 after the four from the parent, for camera indexes 0 to 5.
            super.findThumbnailChildView(parentView);
            mThumbnail5Iv = parentView.findViewById(R.id.thumbnail_5_iv);
            mThumbnail6Iv = parentView.findViewById(R.id.thumbnail_6_iv);
            mThumbnailList.add(mThumbnail5Iv);
            mThumbnailList.add(mThumbnail6Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_6;
        }
    }

    /**
     * 八路
     */
    protected class NVR8GroupViewHolder extends NVR6GroupViewHolder {
        JAImageView mThumbnail7Iv;
        JAImageView mThumbnail8Iv;

        public NVR8GroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding);
        }

        @Override
        protected void findThumbnailChildView(View parentView) {
            // Appends slots 7 and 8 after the six from the parent chain.
            super.findThumbnailChildView(parentView);
            mThumbnail7Iv = parentView.findViewById(R.id.thumbnail_7_iv);
            mThumbnail8Iv = parentView.findViewById(R.id.thumbnail_8_iv);
            mThumbnailList.add(mThumbnail7Iv);
            mThumbnailList.add(mThumbnail8Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_8;
        }
    }

    /**
     * 九路
     */
    protected class NVR9GroupViewHolder extends NVR8GroupViewHolder {
        JAImageView mThumbnail9Iv;

        public NVR9GroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding);
        }

        @Override
        protected void findThumbnailChildView(View parentView) {
            // Appends slot 9 after the eight from the parent chain.
            super.findThumbnailChildView(parentView);
            mThumbnail9Iv = parentView.findViewById(R.id.thumbnail_9_iv);
            mThumbnailList.add(mThumbnail9Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_9;
        }
    }

    /**
     * 12路
     */
    protected class NVR12GroupViewHolder extends NVR9GroupViewHolder {
        JAImageView mThumbnail10Iv;
        JAImageView mThumbnail11Iv;
        JAImageView mThumbnail12Iv;

        public NVR12GroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding);
        }

        @Override
        protected void findThumbnailChildView(View parentView) {
            // Appends slots 10 to 12 after the nine from the parent chain.
            super.findThumbnailChildView(parentView);
            mThumbnail10Iv = parentView.findViewById(R.id.thumbnail_10_iv);
            mThumbnail11Iv = parentView.findViewById(R.id.thumbnail_11_iv);
            mThumbnail12Iv = parentView.findViewById(R.id.thumbnail_12_iv);
            mThumbnailList.add(mThumbnail10Iv);
            mThumbnailList.add(mThumbnail11Iv);
            mThumbnailList.add(mThumbnail12Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_12;
        }
    }

    /**
     * 16路
     */
    protected class NVR16GroupViewHolder extends NVR12GroupViewHolder {
        JAImageView mThumbnail13Iv;
        JAImageView mThumbnail14Iv;
        JAImageView mThumbnail15Iv;
        JAImageView mThumbnail16Iv;

        public NVR16GroupViewHolder(MainItemX35GroupCommonBinding binding) {
            super(binding);
        }

        @Override
        protected void findThumbnailChildView(View parentView) {
            // Appends slots 13 to 16 after the twelve from the parent chain, giving the largest
            // grid at sixteen views for camera indexes 0 to 15.
            super.findThumbnailChildView(parentView);
            mThumbnail13Iv = parentView.findViewById(R.id.thumbnail_13_iv);
            mThumbnail14Iv = parentView.findViewById(R.id.thumbnail_14_iv);
            mThumbnail15Iv = parentView.findViewById(R.id.thumbnail_15_iv);
            mThumbnail16Iv = parentView.findViewById(R.id.thumbnail_16_iv);
            mThumbnailList.add(mThumbnail13Iv);
            mThumbnailList.add(mThumbnail14Iv);
            mThumbnailList.add(mThumbnail15Iv);
            mThumbnailList.add(mThumbnail16Iv);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_16;
        }
    }

}
