/*
 * Shows a bottom-sheet dialog in which the user picks devices and event types to filter messages
 * by. The selection is kept as the checked flag on the FilterTypeInfo entries held by two
 * adapters: a three-column device grid and a fixed event list. The device grid is rebuilt from
 * DeviceListManager on each show(), and entries already present keep their checks. Reset,
 * setFilterInfo and removeFilterInfo change those flags and redraw, while clickSure hands the
 * selected device keys and expanded event keys to the callback and dismisses. Touches on either
 * list keep the sheet from being dragged closed while the list scrolls.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogX35MessageFilterBinding;
import com.bravora.modulemain.databinding.MainItemX35DeviceNameBinding;
import com.bravora.modulemain.databinding.MainItemX35EventTypeBinding;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35MessageFilterDialog extends X35BottomSheetDialog {

    /**
     * Set in createDialogView; initView, show, clickExpandList and EventListAdapter's binding read
     * resources through it, so none of them may run before the dialog view is created.
     */
    private Context mContext;

    private MainDialogX35MessageFilterBinding mBinding;

    /**
     * Both adapters stay null until createDialogView builds them, which is why the public methods
     * check for null and return early or return null.
     */
    private DeviceListAdapter mDeviceListAdapter;
    private EventListAdapter mEventListAdapter;

    /**
     * Receives the selection only from clickSure; reset and the setters never call it.
     */
    private FilterCallback mCallback;

    public X35MessageFilterDialog(@NonNull Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Stores the context before initView, since initView converts dp sizes through it and passes
     * it to EventListAdapter.
     */
    @Override
    protected View createDialogView(Context context) {
        mContext = context;
        mBinding = MainDialogX35MessageFilterBinding.inflate(LayoutInflater.from(context));
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Device grid with three per row. With more than six devices it is limited to two rows
        // of 51.4dp and the expand toggle appears.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mBinding.deviceListJrv.setLayoutManager(layoutManager);
        mDeviceListAdapter = new DeviceListAdapter();
        mBinding.deviceListJrv.setAdapter(mDeviceListAdapter);

        mBinding.tvReset.setOnClickListener(this::clickReset);
        mBinding.tvSure.setOnClickListener(this::clickSure);
        mBinding.expandListTv.setOnClickListener(this::clickExpandList);
        mBinding.deviceListJrv.setOnTouchListener(this::touchList);
        mBinding.eventListJrv.setOnTouchListener(this::touchList);

        // The toggle state chosen here is settled again in show() once updateList has filled the
        // grid.
        if (mDeviceListAdapter.getItemCount() > 6) {
            mBinding.expandListTv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = mBinding.deviceListJrv.getLayoutParams();
            // Two rows of 51.4dp give a collapsed height of 102.8dp; the single row is converted
            // to pixels before it is doubled.
            lp.height = (int) (DisplayUtil.dip2px(mContext, 51.4f) * 2.0f);
            mBinding.deviceListJrv.setLayoutParams(lp);
            mBinding.expandListTv.setText(SrcStringManager.SRC_message_Expand_all);
            Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.list_ic_expand, null);
            mBinding.expandListTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else {
            mBinding.expandListTv.setVisibility(View.GONE);
        }

        LinearLayoutManager eventLayoutManager = new LinearLayoutManager(mContext);
        mBinding.eventListJrv.setLayoutManager(eventLayoutManager);
        mEventListAdapter = new EventListAdapter(mContext);
        mBinding.eventListJrv.setAdapter(mEventListAdapter);

        // The event list is fixed at three rows of 46dp (138dp), which is room for the two or
        // three entries EventListAdapter creates.
        int height = (int) (DisplayUtil.dip2px(mContext, 46f) * 3.0f);
        ViewGroup.LayoutParams params = mBinding.eventListJrv.getLayoutParams();
        params.height = height;
        mBinding.eventListJrv.setLayoutParams(params);
    }

    /**
     * Refreshes the device grid after the sheet is shown, so devices added or removed since the
     * last show appear, with earlier checks kept on devices that remain.
     */
    public void show() {
        super.show();

        if (mDeviceListAdapter != null) {
            mBinding.deviceTv.setVisibility(View.VISIBLE);
            mBinding.deviceListJrv.setVisibility(View.VISIBLE);

            // Rebuild first, because the branches below size the grid from the refreshed count.
            mDeviceListAdapter.updateList();
            // More than six devices overflow the two visible rows of the three-column grid, so the
            // expand toggle is shown.
            if (mDeviceListAdapter.getItemCount() > 6) {
                mBinding.expandListTv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = mBinding.deviceListJrv.getLayoutParams();
                // Only a grid at WRAP_CONTENT is collapsed here; that is the expanded state, or
                // the state left by a short list. Each reopen with more than six devices therefore
                // starts with two rows and the label offering to expand.
                if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lp.height = (int) (DisplayUtil.dip2px(mContext, 51.4f) * 2.0f);
                    mBinding.deviceListJrv.setLayoutParams(lp);
                    mBinding.expandListTv.setText(SrcStringManager.SRC_message_Expand_all);
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.list_ic_expand, null);
                    mBinding.expandListTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                }
            } else {
                mBinding.expandListTv.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = mBinding.deviceListJrv.getLayoutParams();
                // Six or fewer devices fit in two rows of three, so the grid wraps its content and
                // has no toggle.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mBinding.deviceListJrv.setLayoutParams(lp);

                // With exactly one device the whole device section is hidden; with zero devices it
                // stays visible but empty.
                if (mDeviceListAdapter.getItemCount() == 1) {
                    mBinding.deviceTv.setVisibility(View.GONE);
                    mBinding.deviceListJrv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only clears the checked flags and redraws; nothing is reported until clickSure.
     */
    public void clickReset(View view) {
        if (mDeviceListAdapter != null) {
            for (FilterTypeInfo filterTypeInfo : mDeviceListAdapter.mTypeList) {
                filterTypeInfo.setChecked(false);
            }
            mDeviceListAdapter.notifyDataSetChanged();
        }

        if (mEventListAdapter != null) {
            for (FilterTypeInfo filterTypeInfo : mEventListAdapter.mTypeList) {
                filterTypeInfo.setChecked(false);
            }
            mEventListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds fresh lists, so the callback never holds the adapters' own lists. Device entries are
     * UIDs, and event entries are keys with getSelectedType's expansion. The dialog is dismissed
     * even when no callback is set.
     */
    public void clickSure(View view) {
        if (mCallback != null) {
            List<String> deviceList = new ArrayList<>();
            List<String> typeList = new ArrayList<>();
            if (mDeviceListAdapter != null) {
                deviceList.addAll(mDeviceListAdapter.getSelectedDevice());
            }
            if (mEventListAdapter != null) {
                typeList.addAll(mEventListAdapter.getSelectedType());
            }
            mCallback.callback(deviceList, typeList);
        }
        dismiss();
    }

    /**
     * WRAP_CONTENT marks the expanded state. Pressing an expanded grid collapses it to two 51.4dp
     * rows and shows the expand label; pressing a collapsed grid sets WRAP_CONTENT and shows the
     * put-away label.
     */
    public void clickExpandList(View view) {
        int height = (int) (DisplayUtil.dip2px(mContext, 51.4f) * 2.0f);
        ViewGroup.LayoutParams lp = mBinding.deviceListJrv.getLayoutParams();
        boolean isExpand = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = isExpand ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.deviceListJrv.setLayoutParams(lp);
        if (isExpand) {
            mBinding.expandListTv.setText(SrcStringManager.SRC_message_Expand_all);
            Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.list_ic_expand, null);
            mBinding.expandListTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }else {
            mBinding.expandListTv.setText(SrcStringManager.SRC_message_Put_away);
            Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.list_ic_put_away, null);
            mBinding.expandListTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * While a finger is down or moving in a list, the parent is told not to intercept and
     * getBehavior() is made non-hideable, so the gesture scrolls the list instead of dragging the
     * sheet closed. Up, cancel or outside restores both, and returning false lets the list handle
     * the event as usual.
     */
    public boolean touchList(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                getBehavior().setHideable(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                getBehavior().setHideable(true);
                break;
        }
        return false;
    }


    public void setFilterCallback(FilterCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Returns a copy of the expanded event keys, or null before the dialog view exists.
     */
    public List<String> getFilterType() {
        if (mEventListAdapter != null) {
            return new ArrayList<>(mEventListAdapter.getSelectedType());
        }
        return null;
    }

    /**
     * Returns a copy of the checked device UIDs, or null before the dialog view exists.
     */
    public List<String> getFilterDevID() {
        if (mDeviceListAdapter != null) {
            return new ArrayList<>(mDeviceListAdapter.getSelectedDevice());
        }
        return null;
    }

    /**
     * Collects checked entries, events first and then devices. The list holds the adapters' own
     * FilterTypeInfo objects, so changing a checked flag on them changes the dialog's state
     * without a redraw.
     */
    public List<FilterTypeInfo> getAllFilterInfo() {
        List<FilterTypeInfo> infoList = new ArrayList<>();
        if (mEventListAdapter != null) {
            for (FilterTypeInfo info : mEventListAdapter.mTypeList) {
                if (info.isChecked()) {
                    infoList.add(info);
                }
            }
        }

        if (mDeviceListAdapter != null) {
            for (FilterTypeInfo info : mDeviceListAdapter.mTypeList) {
                if (info.isChecked()) {
                    infoList.add(info);
                }
            }
        }

        return infoList;
    }

    /**
     * Replaces the whole selection: every entry is unchecked, then each given info checks the
     * dialog's own entry that equals it. Infos with no match are ignored, and before the dialog
     * view exists the call does nothing.
     */
    public void setFilterInfo(List<FilterTypeInfo> infos) {
        if (mEventListAdapter == null || mDeviceListAdapter == null) {
            return;
        }
        for (FilterTypeInfo info : mEventListAdapter.mTypeList) {
            info.setChecked(false);
        }
        for (FilterTypeInfo info : mDeviceListAdapter.mTypeList) {
            info.setChecked(false);
        }
        if (infos == null || infos.isEmpty()) {
            mEventListAdapter.notifyDataSetChanged();
            mDeviceListAdapter.notifyDataSetChanged();
            return;
        }

        for (FilterTypeInfo info : infos) {
            // Type 1 is the event code that EventListAdapter uses; any other type, such as the 0
            // given to devices in updateList, is looked up in the device list.
            if (1 == info.getType()) {
                // indexOf matches through FilterTypeInfo.equals, and the dialog's own object is
                // checked rather than the one passed in.
                int index = mEventListAdapter.mTypeList.indexOf(info);
                if (index >= 0) {
                    mEventListAdapter.mTypeList.get(index).setChecked(true);
                }
            } else {
                int index = mDeviceListAdapter.mTypeList.indexOf(info);
                if (index >= 0) {
                    mDeviceListAdapter.mTypeList.get(index).setChecked(true);
                }
            }
        }
        mEventListAdapter.notifyDataSetChanged();
        mDeviceListAdapter.notifyDataSetChanged();
    }

    /**
     * Unchecks one entry matched by type and key rather than by equals. The event list is tried
     * first and the device list only if no event matched, and only the changed row is redrawn.
     */
    public void removeFilterInfo(FilterTypeInfo info) {
        if (mEventListAdapter == null || mDeviceListAdapter == null) {
            return;
        }

        boolean removed = false;
        for (int i = 0; i < mEventListAdapter.mTypeList.size(); i++) {
            FilterTypeInfo eventInfo = mEventListAdapter.mTypeList.get(i);
            if (eventInfo.getType() == info.getType() && eventInfo.getKey().equals(info.getKey())) {
                eventInfo.setChecked(false);
                mEventListAdapter.notifyItemChanged(i);
                removed = true;
                break;
            }
        }

        if (!removed) {
            for (int i = 0; i < mDeviceListAdapter.mTypeList.size(); i++) {
                FilterTypeInfo deviceInfo = mDeviceListAdapter.mTypeList.get(i);
                if (deviceInfo.getType() == info.getType() && deviceInfo.getKey().equals(info.getKey())) {
                    deviceInfo.setChecked(false);
                    mDeviceListAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * devIds holds device UIDs, and types holds event keys including the extra keys that
     * getSelectedType adds.
     */
    public interface FilterCallback {
        void callback(List<String> devIds, List<String> types);
    }

    protected class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

        /**
         * Read and changed directly by the outer dialog; the checked flag on each entry is the
         * selection state.
         */
        private final List<FilterTypeInfo> mTypeList;

        public DeviceListAdapter() {
            mTypeList = new ArrayList<>();
        }

        /**
         * Keeps only devices whose alarm reports support. An entry already in the list is reused,
         * so its checked flag survives a refresh, while devices no longer listed are dropped. An
         * empty device list leaves the old entries untouched.
         */
        private void updateList() {
            List<DeviceWrapper> deviceList = DeviceListManager.getDefault().getList();
            if (!deviceList.isEmpty()) {
                List<FilterTypeInfo> temp = new ArrayList<>();
                for (DeviceWrapper device : deviceList) {
                    if (device.getAlarm().isSupport()) {
                        // Device entries use type 0, the UID as key and the nickname as label.
                        FilterTypeInfo info = new FilterTypeInfo(0, device.getUID(), device.getNickname());
                        int index = mTypeList.indexOf(info);
                        if (index >= 0) {
                            temp.add(mTypeList.get(index));
                        } else {
                            temp.add(info);
                        }
                    }
                }
                mTypeList.clear();
                mTypeList.addAll(temp);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MainItemX35DeviceNameBinding binding = MainItemX35DeviceNameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DeviceViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceListAdapter.DeviceViewHolder holder, int position) {
            FilterTypeInfo info = mTypeList.get(position);
            holder.mSelectCb.setText(info.getDesc());
            // The checked state comes from the entry, so a recycled row shows the box of the
            // device it now holds.
            holder.mSelectCb.setChecked(info.isChecked());
        }

        @Override
        public int getItemCount() {
            return mTypeList.size();
        }


        /**
         * Returns the keys (UIDs) of checked devices in grid order.
         */
        public List<String> getSelectedDevice() {
            List<String> selectedDevice = new ArrayList<>();
            for (FilterTypeInfo info : mTypeList) {
                if (info.isChecked()) {
                    selectedDevice.add(info.getKey());
                }
            }
            return selectedDevice;
        }

        protected class DeviceViewHolder extends RecyclerView.ViewHolder {

            CheckBox mSelectCb;

            public DeviceViewHolder(MainItemX35DeviceNameBinding binding) {
                super(binding.getRoot());
                mSelectCb = binding.selectCb;
                // One listener per holder; it finds the entry by the holder's current position, so
                // a recycled holder updates whichever device it now shows.
                mSelectCb.setOnCheckedChangeListener(this::checkChange);
            }

            public void checkChange(CompoundButton view, boolean isChecked) {
                int position = getBindingAdapterPosition();
                // A holder without a bound position reports -1, and the change is then ignored.
                if (position >= 0) {
                    FilterTypeInfo info = mTypeList.get(position);
                    info.setChecked(isChecked);
                }
            }
        }
    }

    protected class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {

        private final List<FilterTypeInfo> mTypeList;

        /**
         * The list is built once, here: md and hd always, plus one_key_call when any device in the
         * manager at this moment reports isOneKeyCallDev, isBinocularDevice or isVideoCallDev.
         * show() does not rebuild it.
         */
        public EventListAdapter(Context context) {
            mTypeList = new ArrayList<>();
            mTypeList.add(new FilterTypeInfo(1, "md", context.getResources().getString(SrcStringManager.SRC_Screen_change)));
            mTypeList.add(new FilterTypeInfo(1, "hd", context.getResources().getString(SrcStringManager.SRC_alarmMessage_someone_is_active)));

            boolean hasCallDevice = false;
            List<DeviceWrapper> deviceList = DeviceListManager.getDefault().getList();
            for (DeviceWrapper device : deviceList) {
                if (device.isOneKeyCallDev() || device.isBinocularDevice() || device.isVideoCallDev()) {
                    hasCallDevice = true;
                    break;
                }
            }
            if (hasCallDevice) {
                // 有支持门铃的设备
                mTypeList.add(new FilterTypeInfo(1, "one_key_call", context.getResources().getString(SrcStringManager.SRC_call_device_called)));
            }
        }

        @NonNull
        @Override
        public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MainItemX35EventTypeBinding binding = MainItemX35EventTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EventViewHolder(binding);
       }

        @Override
        public void onBindViewHolder(@NonNull EventListAdapter.EventViewHolder holder, int position) {
            FilterTypeInfo info = mTypeList.get(position);
            holder.mTypeTv.setText(info.getDesc());
            // Unchecked rows get the dimmed text colour and the empty icon, and checked rows the
            // highlight colour and the selected icon; clickRoot applies the same pairs.
            if (!info.isChecked()) {
                holder.mTypeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c40));
                holder.mIconIv.setImageResource(R.mipmap.select_ic_not_selected_dark);
            } else {
                holder.mTypeTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                holder.mIconIv.setImageResource(R.mipmap.select_ic_selected);
            }
        }

        @Override
        public int getItemCount() {
            return mTypeList.size();
        }

        /**
         * Each checked key is followed by the related keys it stands for. For example, with md and
         * hd checked the result is md, hd, fd, someone_pass, someone_stays; a checked one_key_call
         * adds itself plus nine call keys.
         */
        public List<String> getSelectedType() {
            List<String> selectedType = new ArrayList<>();
            for (FilterTypeInfo info : mTypeList) {
                if (info.isChecked()) {
                    selectedType.add(info.getKey());
                    if ("hd".equals(info.getKey())) {
                        selectedType.add("fd");
                        selectedType.add("someone_pass");
                        selectedType.add("someone_stays");
                    } else if ("one_key_call".equals(info.getKey())) {
                        selectedType.add("call_no_answer");
                        selectedType.add("doorbell_call");
                        selectedType.add("doorbell_no_answer");
                        selectedType.add("forced_demolition");
                        selectedType.add("video_call");
                        selectedType.add("video_call_no_answer");
                        selectedType.add("video_call_cancel");
                        selectedType.add("video_call_hang_up");
                        selectedType.add("video_call_refuse");
                    }
                }
            }
            return selectedType;
        }

        protected class EventViewHolder extends RecyclerView.ViewHolder {

            LinearLayout mRootLl;
            TextView mTypeTv;
            ImageView mIconIv;

            public EventViewHolder(MainItemX35EventTypeBinding binding) {
                super(binding.getRoot());
                mRootLl = binding.rootLl;
                mTypeTv = binding.typeTv;
                mIconIv = binding.iconIv;
                // The whole row toggles, not only the icon.
                mRootLl.setOnClickListener(this::clickRoot);
            }

            /**
             * Updates this holder's views from the old flag and then flips the flag, so the row is
             * not rebound.
             */
            public void clickRoot(View view) {
                int position = getBindingAdapterPosition();
                if (position >= 0) {
                    FilterTypeInfo info = mTypeList.get(position);
                    if (info.isChecked()) {
                        mTypeTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c40));
                        mIconIv.setImageResource(R.mipmap.select_ic_not_selected_dark);
                    } else {
                        mTypeTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        mIconIv.setImageResource(R.mipmap.select_ic_selected);
                    }
                    info.setChecked(!info.isChecked());
                }
            }
        }
    }
}
