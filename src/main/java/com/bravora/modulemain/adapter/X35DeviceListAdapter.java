package com.bravora.modulemain.adapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvafen.modulelist.pojo.list.FootCommunityInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemDeviceAdLayoutBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceAddBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceCommonBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceEmptyBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceTeachBinding;
import com.bravora.modulemain.databinding.MainItemX35HeaderBinding;
import com.bravora.modulemain.databinding.MainItemX35NativeAdBinding;
import com.bravora.modulemain.databinding.MainItemX35SearchBinding;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.viewModel.MainActivityViewModel;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ScrollTextView.NeedFocusCallBack {

    private static final String TAG = "X35DeviceListAdapter";
    private static final long ANIMATOR_DURATION = 1500;
    private static final int[] CLOUD_TIPS_ARR = {
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_1,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_2,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_3,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_4,
            SrcStringManager.SRC_devicelist_Cloud_storage_AD_5
    };
    private boolean mObtainFocus = true;

    private boolean mHasHeaderItem;
    private ListItemInfo mHeaderItem;
    private FootCommunityInfo mFootItem;

    private final List<ListItemInfo> mItemInfos = new ArrayList<>();
    private final Context mContext;
    private final boolean mODMStyle;
    private OnItemChangedListener mListener;
    private ViewModelStoreOwner mActivityStoreOwner;

    private boolean mHideStatusIv;
    private boolean mASMTStyle;

    private MainActivityViewModel mActivityViewModel;
    private ConcurrentHashMap<Integer, String> mTopOnAdId;

    public X35DeviceListAdapter(Context context, boolean ODMStyle) {
        mContext = context;
        mODMStyle = ODMStyle;
        JAODMManager odmManager = JAODMManager.mJAODMManager;
        mASMTStyle = odmManager.getJaMe().isASMTStyle();

        initData();
    }

    public void setViewModelStore(ViewModelStoreOwner storeOwner) {
        mActivityStoreOwner = storeOwner;
    }

    /**
     * A value of -1 means the tip index has not been read in this process. Being static, it is
     * shared by every adapter instance.
     */
    private static long CLOUD_TIPS_INDEX = -1;
    private boolean isIconShare;

    protected void initData() {
        // Load the cloud tip index once per process and store the next one for the following launch
        if (CLOUD_TIPS_INDEX < 0) {
            CLOUD_TIPS_INDEX = HabitCache.getDeviceListShowCloudIndex(-1);
            // With nothing stored, the first launch uses 0. If 2 was stored, this process uses 2
            // and saves 3 for the next launch.
            if (CLOUD_TIPS_INDEX == -1) {
                CLOUD_TIPS_INDEX = 0;
            }
            HabitCache.saveDeviceListShowCloudIndex(CLOUD_TIPS_INDEX + 1);
        }

        isIconShare = isShareIcon();
    }

    /**
     * Uses contains() on the default locale's language code, read once at construction. A locale
     * change needs a new adapter to take effect.
     */
    private boolean isShareIcon() {
        String language = Locale.getDefault().getLanguage().toLowerCase();
        if (language.contains("zh")) {
            return true;
        } else if (language.contains("en")) {
            return true;
        } else if (language.contains("ja")) {
            return true;
        } else if (language.contains("de")) {
            return true;
        } else if (language.contains("th")) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * View types 5, 8, 11, 12 and any unknown value fall through to CommonDevViewHolder. Types 16
     * and 17 both get a HeaderViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new SingleDevDevViewHolder(binding);
            }
            break;
            case 1: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR4DevDevViewHolder(binding);
            }
            break;
            case 2: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR6DevDevViewHolder(binding);
            }
            break;
            case 3: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR8DevDevViewHolder(binding);
            }
            break;
            case 4: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR9DevDevViewHolder(binding);
            }
            break;
            case 6: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR16DevDevViewHolder(binding);
            }
            break;
            case 7: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new NVR12DevDevViewHolder(binding);
            }
            break;
            case 15: {
                MainItemX35DeviceTeachBinding binding = MainItemX35DeviceTeachBinding.inflate(inflater, parent, false);
                viewHolder = new TeachViewHolder(binding);
            }
            break;
            case 9: {
                MainItemX35DeviceAddBinding binding = MainItemX35DeviceAddBinding.inflate(inflater, parent, false);
                viewHolder = new AddDevViewHolder(binding);
            }
            break;
            case 10: {
                MainItemDeviceAdLayoutBinding binding = MainItemDeviceAdLayoutBinding.inflate(inflater, parent, false);
                viewHolder = new AdViewHolder(binding);
            }
            break;
            case 13: {
                MainItemX35NativeAdBinding adBinding = MainItemX35NativeAdBinding.inflate(inflater, parent, false);
                viewHolder = new NativeAdViewHolder(adBinding);
            }
            break;
            case 14: {
                MainItemX35SearchBinding binding = MainItemX35SearchBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(binding);
            }
            break;
            case 20: {
                viewHolder = new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_fragment_device_list_foot_view, parent, false));
            }
            break;
            case 17: {
                MainItemX35HeaderBinding binding = MainItemX35HeaderBinding.inflate(inflater, parent, false);
                viewHolder = new HeaderViewHolder(binding, false);
            }
            break;
            case 16: {
                MainItemX35HeaderBinding binding = MainItemX35HeaderBinding.inflate(inflater, parent, false);
                viewHolder = new HeaderViewHolder(binding, false);
            }
            break;
            case 18: {
                MainItemX35DeviceEmptyBinding binding = MainItemX35DeviceEmptyBinding.inflate(inflater, parent, false);
                viewHolder = new EmptyViewHolder(binding);
            }
            break;
            case 19: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new LensLinkageViewHolder(binding);
            }
            break;
            default: {
                MainItemX35DeviceCommonBinding binding = MainItemX35DeviceCommonBinding.inflate(inflater, parent, false);
                viewHolder = new CommonDevViewHolder(binding);
            }
            break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JALog.i(TAG, "onBind View Holder " + holder.getClass().getSimpleName());
        if (holder instanceof CommonDevViewHolder) {
            // Every item whose view type is routed to CommonDevViewHolder or one of its subclasses
            // must be a DeviceWrapper, or this cast throws. Headers, teach, add, search and empty
            // rows get no bind here.
            DeviceWrapper item = (DeviceWrapper) mItemInfos.get(position);
            ((CommonDevViewHolder) holder).handleItemBind(item);
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).handleItemBind(mItemInfos.get(position));
        } else if (holder instanceof NativeAdViewHolder) {
            ((NativeAdViewHolder) holder).handleItemBind(mItemInfos.get(position));
        } else if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).handleItemBind();
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }


    @Override
    public int getItemViewType(int position) {
        return mItemInfos.get(position).getViewType();
    }

    private NativeAdViewHolder mNativeAdHolder;

    /**
     * Remembers the most recently attached native ad holder, so performLoadNativeAd() can reach it
     * without a position lookup.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof NativeAdViewHolder) {
            mNativeAdHolder = (NativeAdViewHolder) holder;
        }
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).onViewAttachedToWindow();
        }

        int position = holder.getAdapterPosition();
        // getAdapterPosition() is negative while an update is pending, and then there is no item
        // to report.
        if (position < 0) {
            return;
        }

        if (mListener != null) {
            mListener.onItemAttach(mItemInfos.get(position), position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the reference only if the detached holder is the one being tracked. Another
        // native ad holder may have attached since.
        if (holder.equals(mNativeAdHolder)) {
            mNativeAdHolder = null;
        }
    }

    public ListItemInfo getItem(int position) {
        // Returns null for any position outside the list instead of throwing.
        return position >= 0 && position < mItemInfos.size() ? mItemInfos.get(position) : null;
    }

    /**
     * Adds the header and footer to the caller's list itself, so the list passed in is changed.
     * The header goes first only when addHeaderView() is in effect and the first item is not
     * already type 16.
     */
    public void updateListItems(List<ListItemInfo> itemList, boolean diff) {
        if (mHasHeaderItem) {
            if (itemList.isEmpty()) {
                initHeaderIfNull();
                itemList.add(mHeaderItem);
            } else if (itemList.get(0).getViewType() != 16) {
                initHeaderIfNull();
                itemList.add(0, mHeaderItem);
            }
        }
        long lastCommunityShow = HabitCache.getCommunityShowTime();
        // A stored value of 1 turns the footer off. Otherwise 0 (never shown) or any past time
        // adds the footer, as long as setFootItem() has supplied one.
        if (lastCommunityShow != 1) {
            if (lastCommunityShow == 0 || (System.currentTimeMillis() - lastCommunityShow > 0)) {
                if (null != mFootItem) {
                    itemList.add(mFootItem);
                }
            }
        }
        if (diff) {
            ListDataDiffCallback callback = new ListDataDiffCallback(mItemInfos, itemList);
            callback.setOnItemChangedListener(mListener);
            // The diff must be calculated before mItemInfos is cleared. The callback holds the
            // same list object as its "old" list, so clearing first would make every item look
            // inserted.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            mItemInfos.clear();
            mItemInfos.addAll(itemList);
            // Dispatch only after the new items are in mItemInfos, so binds triggered by the
            // updates read the new data.
            result.dispatchUpdatesTo(X35DeviceListAdapter.this);
        } else {
            mItemInfos.clear();
            mItemInfos.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    public void setFootItem(FootCommunityInfo item) {
        JALog.i(TAG, "setFootItem");
        // The last row is compared by reference with the current footer, so the same footer is not
        // appended twice. Any other footer is appended and becomes the current one.
        if (mItemInfos.isEmpty() || mItemInfos.get(mItemInfos.size() - 1) != mFootItem) {
            this.mFootItem = item;
            mItemInfos.add(item);
            notifyItemInserted(mItemInfos.size() - 1);
        }
    }

    public void removeFootItem() {
        JALog.i(TAG, "removeFootItem");
        if (null != mItemInfos && mFootItem != null) {
            if (!mItemInfos.isEmpty()) {
                int position = mItemInfos.size() - 1;
                ListItemInfo item = mItemInfos.get(position);
                // Removes the last row only if it is a footer. mFootItem is kept, so the next
                // updateListItems() adds it again.
                if (item instanceof FootCommunityInfo) {
                    mItemInfos.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mItemInfos.size());
                }
            }
        }
    }

    public int getItemCountWithViewType(int viewType) {
        int count = 0;
        for (ListItemInfo info : mItemInfos) {
            if (viewType == info.getViewType()) {
                count++;
            }
        }
        return count;

    }

    public ListItemInfo getItemWithViewType(int viewType) {
        for (ListItemInfo info : mItemInfos) {
            if (viewType == info.getViewType()) {
                return info;
            }
        }
        return null;

    }

    /**
     * With a footer set, the new item goes just before the last row, on the assumption that the
     * footer is last. On an empty list, -1 is clamped to 0 below.
     */
    public void addItem(ListItemInfo info) {
        if (mFootItem != null) {
            addItem(info, mItemInfos.size() - 1);
        } else {
            addItem(info, mItemInfos.size());
        }
    }

    public void addItem(ListItemInfo info, int position) {
        if (position < 0) {
            position = 0;
        } else if (position > mItemInfos.size()) {
            position = mItemInfos.size();
        }
        // Never inserts above the header. On a list holding only the header, the item lands at 1.
        if (position == 0 && hasHeaderView()) {
            position = 1;
        }
        mItemInfos.add(position, info);
        notifyItemInserted(position);
    }

    /**
     * The reverse flag searches from the end. With all false, the search stops at the first
     * matching position.
     */
    public void removeItemWithViewType(int viewType, boolean reverse, boolean all) {
        List<Integer> posList = new ArrayList<>();
        if (reverse) {
            for (int i = mItemInfos.size() - 1; i >= 0; i--) {
                if (mItemInfos.get(i).getViewType() == viewType) {
                    posList.add(i);
                    if (!all) {
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < mItemInfos.size(); i++) {
                if (mItemInfos.get(i).getViewType() == viewType) {
                    posList.add(i);
                    if (!all) {
                        break;
                    }
                }
            }

        }
        if (!posList.isEmpty()) {
            for (int pos : posList) {
                notifyItemRemoved(pos);
            }
        }
    }

    public void updateItem(ListItemInfo info) {
        int index = mItemInfos.indexOf(info);
        if (index >= 0) {
            // A non-null payload lets the item animator rebind the existing holder instead of
            // cross-fading a new one. indexOf() matches by equals(), so the first equal item is
            // the one refreshed.
            notifyItemChanged(index, "");
        }
    }

    public void performLoadNativeAd(RecyclerView rvDeviceList, boolean preload) {
        // Does nothing unless a native ad holder is currently attached.
        if (null != mNativeAdHolder) {
            mNativeAdHolder.load(rvDeviceList, preload);
        }
    }

    public void enableLoadNativeAd() {
        // Only the first native ad row is checked. It is forced to load only when its ad exists,
        // is not already loading and reports type 3.
        ListItemInfo item = getItemWithViewType(13);
        if (null != item && item instanceof NativeAdInfo) {
            NativeAdInfo info = (NativeAdInfo) item;
            if (null != info.getAd() && !info.getAd().isLoading()
                    && info.getAd().getType() == 3) {
                info.setForceLoad(true);
            }
        }
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isNeed() {
        return mObtainFocus;
    }

    /**
     * The header is recognised only by view type 16 in the first row.
     */
    public boolean hasHeaderView() {
        return !mItemInfos.isEmpty() && mItemInfos.get(0).getViewType() == 16;
    }

    /**
     * Sets the flag before anything else, so later updateListItems() calls keep the header at the
     * top even when it is already present.
     */
    public void addHeaderView() {
        mHasHeaderItem = true;
        if (mItemInfos.isEmpty()) {
            initHeaderIfNull();
            mItemInfos.add(mHeaderItem);
            notifyItemInserted(0);
        } else if (mItemInfos.get(0).getViewType() != 16) {
            initHeaderIfNull();
            mItemInfos.add(0, mHeaderItem);
            notifyItemInserted(0);
        }
    }

    /**
     * Drops mHeaderItem so a new one is created on the next addHeaderView(). The flag stops
     * updateListItems() from putting it back.
     */
    public void removeHeaderView() {
        mHasHeaderItem = false;
        if (!mItemInfos.isEmpty()) {
            if (mItemInfos.get(0).getViewType() == 16 && mItemInfos.remove(0) != null) {
                notifyItemRemoved(0);
            }
            mHeaderItem = null;
        }
    }

    private void initHeaderIfNull() {
        if (mHeaderItem == null) {
            mHeaderItem = new ListItemInfo();
            mHeaderItem.setViewType(16);
        }
    }

    /**
     * The localDev branch casts the root view to ImageView. Every caller shown passes false.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(MainItemX35HeaderBinding binding, boolean localDev) {
            super(binding.getRoot());
            if (localDev) {
                ((ImageView) itemView).setImageBitmap(null);
                ((ImageView) itemView).setBackground(null);
            }
        }
    }

    protected class SingleDevDevViewHolder extends CommonDevViewHolder {

        JAImageView mThumbnail1Iv;

        public SingleDevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
            // Replaces whatever the common layout put in the thumbnail container with the
            // single-thumbnail layout, which registers exactly one thumbnail.
            mThumbnailContentLl.removeAllViews();
            View layout = View.inflate(binding.getRoot().getContext(), R.layout.main_item_x35_device_thumbnail_single, mThumbnailContentLl);
            mThumbnail1Iv = layout.findViewById(R.id.thumbnail_1_iv);
            mThumbnailList.add(mThumbnail1Iv);
        }

    }

    protected class NVR6DevDevViewHolder extends NVR4DevDevViewHolder {
        public NVR6DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_6;
        }

        @Override
        protected void findThumbnailChildView(View view) {
            // Calls super first so thumbnails 5 and 6 are appended after those the parent
            // registered, keeping the list in numbering order.
            super.findThumbnailChildView(view);
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_5_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_6_iv));

        }


    }

    protected class NVR9DevDevViewHolder extends NVR8DevDevViewHolder {

        public NVR9DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }

        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_9;
        }

        @Override
        protected void findThumbnailChildView(View view) {
            // Appends thumbnail 9 after those the parent registered.
            super.findThumbnailChildView(view);
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_9_iv));


        }

    }

    protected class NVR16DevDevViewHolder extends NVR12DevDevViewHolder {
        public NVR16DevDevViewHolder(MainItemX35DeviceCommonBinding binding) {
            super(binding);
        }


        @Override
        protected int getThumbnailLayoutId() {
            return R.layout.main_item_x35_device_thumbnail_nvr_16;
        }

        @Override
        protected void findThumbnailChildView(View view) {
            // Appends thumbnails 13 to 16 after those the parent registered.
            super.findThumbnailChildView(view);
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_13_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_14_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_15_iv));
            mThumbnailList.add((JAImageView) view.findViewById(R.id.thumbnail_16_iv));
        }


    }

    /**
     * 添加设备item
     */
    protected class AddDevViewHolder extends RecyclerView.ViewHolder {
        CardView mContentCv;
        LinearLayout mAddLl;

        public AddDevViewHolder(MainItemX35DeviceAddBinding binding) {
            super(binding.getRoot());
            mContentCv = binding.contentCv;
            mAddLl = binding.addLl;
            mAddLl.setOnClickListener(this::clickAdd);
        }



        public void clickAdd(View view) {
            int pos = getAdapterPosition();
            // A negative position means the row is being removed or re-laid out, so the click is
            // dropped.
            if (pos < 0) {
                return;
            }
            if (mListener != null) {
                // 19 is passed to the listener as the click code.
                mListener.onItemClicked(view, mItemInfos.get(pos), pos, 19);
            }
        }
    }

    /**
     * Holds the caller's lists by reference, not as copies, so neither may change until
     * calculateDiff() returns.
     */
    private static class ListDataDiffCallback extends DiffUtil.Callback {

        private final List<ListItemInfo> mOlds;
        private final List<ListItemInfo> mNews;
        private OnItemChangedListener mListener;

        public ListDataDiffCallback(List<ListItemInfo> olds, List<ListItemInfo> news) {
            mOlds = olds;
            mNews = news;
        }

        public void setOnItemChangedListener(OnItemChangedListener listener) {
            mListener = listener;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty.
            return null == mOlds ? 0 : mOlds.size();
        }

        @Override
        public int getNewListSize() {
            return null == mNews ? 0 : mNews.size();
        }

        /**
         * For the fixed rows the view type alone is their identity, so an old and new row of the
         * same type are treated as one item. All other rows are matched by equals().
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ListItemInfo oldItem = mOlds.get(oldItemPosition);
            ListItemInfo newItem = mNews.get(newItemPosition);
            if (oldItem.getViewType() == 14
                    || oldItem.getViewType() == 13
                    || oldItem.getViewType() == 10
                    || oldItem.getViewType() == 17
                    || oldItem.getViewType() == 16
            ) {
                return oldItem.getViewType() == newItem.getViewType();
            }
            return newItem.equals(oldItem);
        }

        /**
         * Fixed rows of types 14, 13, 10, 17 and 16 count as unchanged when the type matches.
         * Device rows are always reported as changed, so each matched one is rebound with the ""
         * payload.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ListItemInfo oldItem = mOlds.get(oldItemPosition);
            ListItemInfo newItem = mNews.get(newItemPosition);
            if (oldItem.getViewType() == 14
                    || oldItem.getViewType() == 13
                    || oldItem.getViewType() == 10
                    || oldItem.getViewType() == 17
                    || oldItem.getViewType() == 16) {
                return oldItem.getViewType() == newItem.getViewType();
            }

            // While the diff is calculated, the listener is told about every matched device row
            // that is not pre-connected, using its position in the new list.
            if (newItem instanceof DeviceWrapper) {
                if (!((DeviceWrapper) newItem).isPreConnect()) {
                    if (null != mListener) {
                        mListener.onItemAttach(newItem, newItemPosition);
                    }
                }
            }
            return false;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Always returns a non-null payload, so changed rows are bound as partial updates.
            return "";
        }
    }
}
