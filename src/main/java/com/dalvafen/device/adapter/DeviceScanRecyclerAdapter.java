/*
 * Feeds a RecyclerView with devices found by a Wi-Fi scan, Bluetooth discovery and a LAN search,
 * merged into one list. The private ScanData keeps three lists and maps each adapter position onto
 * them in the order LAN, Bluetooth, Wi-Fi. The public addData/setData methods insert into it, tell
 * the optional listener and refresh the whole list. Under the USE_UNION_ENTRANCE flag, an id
 * already seen from one source is not added again from another, and ids found in the list given to
 * setDeviceList are kept but marked disabled. Rows use one of two holder styles chosen by the UI
 * upgrade level, and a row click either toggles a LAN check mark or goes to the listener with the
 * raw scan object.
 */
package com.dalvafen.device.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemDeviceScanBinding;
import com.dalvafen.device.databinding.DeviceItemDeviceScanLanV2Binding;
import com.dalvafen.device.databinding.DeviceItemDeviceScanV2Binding;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceScanRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * Signal icons indexed by getLevelIndex, from index 0 for the weakest signal to 2 for the
     * strongest.
     */
    private static final int WIFI_IMG_LIST[] = {R.mipmap.icon_add_wifi_1,
            R.mipmap.icon_add_wifi_2, R.mipmap.icon_add_wifi_3};

    private ScanData mDataCollection;
    /**
     * These two fields hold the most recently inflated bindings; each onCreateViewHolder call
     * overwrites both.
     */
    private DeviceItemDeviceScanBinding mBinding;
    private DeviceItemDeviceScanV2Binding mV2Binding;
    /**
     * When true, LAN rows show a check mark and clicks toggle it instead of reaching the listener;
     * it is read at bind and click time, so rows already bound keep their old look until rebound.
     */
    private boolean mCheckEnabled;
    private UIUpgrade mUIUpgradeLevel = UIUpgrade.Origin;
    private OnDeviceItemChangedListener mOnDeviceItemChangedListener;

    public DeviceScanRecyclerAdapter(Context context) {
        mContext = context;
        mDataCollection = new ScanData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call and viewType is ignored, so every row gets the
        // holder type for the current upgrade level.
        mBinding = DeviceItemDeviceScanBinding.inflate(LayoutInflater.from(mContext), parent, false);
        mV2Binding = DeviceItemDeviceScanV2Binding.inflate(LayoutInflater.from(mContext), parent, false);
        return mUIUpgradeLevel.is(UIUpgrade.Origin) ? new DeviceItemHolder(mBinding)
                : new DeviceItemV2Holder(mV2Binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // get returns null for a position out of range, and the row is then left as it was last
        // bound.
        Object data = mDataCollection.get(position);
        if (data == null) return;
        if (holder instanceof DeviceItemHolder) {
            bindDeviceItem(data, (DeviceItemHolder) holder);
        } else if (holder instanceof DeviceItemV2Holder) {
            bindDeviceItemV2(data, (DeviceItemV2Holder) holder);
        }
    }

    @Override
    public int getItemCount() {
        return mDataCollection.size();
    }

    public boolean isEmpty() {
        return mDataCollection.size() == 0;
    }

    /**
     * Only holders created after this call are affected, because onCreateViewHolder reads the
     * level when it builds each holder.
     */
    public void setUIUpgradeLevel(UIUpgrade level) {
        this.mUIUpgradeLevel = level;
    }

    /**
     * Anything that is neither Wi-Fi nor Bluetooth is cast to LanDeviceInfo here, whereas the V2
     * path checks the type explicitly and skips anything else.
     */
    private void bindDeviceItem(Object data, DeviceItemHolder holder) {
        if (data instanceof ScanData.WifiData) {
            // bindWifiData branches on the holder at run time, while the bindBTData and
            // bindLanData overloads are picked at compile time from the static holder type.
            bindWifiData(data, holder);
        } else if (data instanceof ScanData.BTData) {
            bindBTData(data, holder);
        } else {
            bindLanData(data, holder);
        }
    }

    private void bindDeviceItemV2(Object data, DeviceItemV2Holder holder) {
        if (data instanceof ScanData.WifiData) {
            bindWifiData(data, holder);
        } else if (data instanceof ScanData.BTData) {
            bindBTData(data, holder);
        } else if (data instanceof LanDeviceInfo) {
            bindLanData(data, holder);
        }
    }

    private void bindWifiData(Object data, RecyclerView.ViewHolder holder) {
        ScanData.WifiData wifi = (ScanData.WifiData) data;
        // The legacy row shows a signal-strength icon; the V2 row shows a fixed scan icon.
        int level = getLevelIndex(wifi.getResult().level);
        if (holder instanceof DeviceItemHolder) {
            DeviceItemHolder deviceHolder = (DeviceItemHolder) holder;
            deviceHolder.iconIv.setImageResource(WIFI_IMG_LIST[level]);
            deviceHolder.contentTv.setText(wifi.getEseeId());
        } else {
            DeviceItemV2Holder itemV2Holder = (DeviceItemV2Holder) holder;
            itemV2Holder.iconIv.setImageResource(R.mipmap.icon_add_device_scan_list);
            // The ODM prefix, when non-empty, is added only for display; the stored eseeId and the
            // id passed on click stay without it.
            String IDPerfix = JAODMManager.mJAODMManager.getJaGeneral().getIDPerfix();
            if (TextUtils.isEmpty(IDPerfix)) {
                itemV2Holder.contentTv.setText(wifi.getEseeId());
            } else {
                itemV2Holder.contentTv.setText(IDPerfix + wifi.getEseeId());
            }
            // Only under the flag are disabled entries (ids already in the device list) dimmed to
            // half opacity; otherwise the alpha is left as it is.
            if(DisplayUtil.USE_UNION_ENTRANCE){
                if(wifi.isEnable()){
                    itemV2Holder.contentTv.setAlpha(1.0f);
                }else{
                    itemV2Holder.contentTv.setAlpha(0.5f);
                }
            }
        }
    }

    private void bindBTData(Object data, DeviceItemHolder holder) {
        ScanData.BTData bt = (ScanData.BTData) data;
        holder.iconIv.setImageResource(R.mipmap.device_icon_bluetooth);
        holder.contentTv.setText(bt.getEseeId());
    }

    private void bindLanData(Object data, DeviceItemHolder holder) {
        LanDeviceInfo lan = (LanDeviceInfo) data;
        // Disabled LAN entries get the lighter text colour.
        if(lan.isEnabled()){
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_80_transparent));
        }else{
            holder.contentTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_20_transparent));
        }
        // In check mode the arrow is hidden and the icon shows the checked state; outside check
        // mode the icon starts hidden.
        if (mCheckEnabled) {
            holder.nextIv.setVisibility(View.INVISIBLE);
            holder.iconIv.setImageResource(lan.isChecked() ? R.mipmap.icon_profile_elect : R.mipmap.icon_profile_choose_2);
        } else {
            holder.nextIv.setVisibility(View.VISIBLE);
            holder.iconIv.setVisibility(View.GONE);
        }
        holder.contentTv.setText(lan.getEseeId());
        // The second line, showing the model, appears only when the model equals the NVR type
        // name.
        if (lan.getModel() != null && lan.getModel().equals(DeviceType.NVR.getName())) {
            holder.content2Tv.setVisibility(View.VISIBLE);
            holder.content2Tv.setText(lan.getModel());
        } else {
            holder.content2Tv.setVisibility(View.GONE);
        }
        // This runs after the check-mode block, so in both modes it sets the icon's final state:
        // visible with the strongest-signal image for wired devices, hidden for all others.
        if (lan.getWired() == 1) { //有线设备
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.iconIv.setImageResource(R.mipmap.icon_add_wifi_3);
        } else { //无线
            holder.iconIv.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the legacy LAN binding, this ignores check mode, the wired state and the model.
     */
    protected void bindLanData(Object data, DeviceItemV2Holder holder) {
        LanDeviceInfo lan = (LanDeviceInfo) data;
        holder.iconIv.setImageResource(R.mipmap.icon_add_device_scan_list);
        holder.contentTv.setText(lan.getEseeId());
        if(DisplayUtil.USE_UNION_ENTRANCE){
            if(lan.isEnabled()){
                holder.contentTv.setAlpha(1.0f);
            }else{
                holder.contentTv.setAlpha(0.5f);
            }
        }
    }

    private void bindBTData(Object data, DeviceItemV2Holder holder) {
        ScanData.BTData bt = (ScanData.BTData) data;
        holder.iconIv.setImageResource(R.mipmap.icon_add_device_scan_list);
        holder.contentTv.setText(bt.getEseeId());
        if(DisplayUtil.USE_UNION_ENTRANCE){
            if(bt.isEnable()){
                holder.contentTv.setAlpha(1.0f);
            }else{
                holder.contentTv.setAlpha(0.5f);
            }
        }
    }

    /**
     * The change takes effect as rows are next bound or clicked; no row is refreshed here.
     */
    public void setCheckEnabled(boolean enabled) {
        mCheckEnabled = enabled;
    }

    /**
     * The list is empty whenever check mode is off, even if items were checked earlier; only LAN
     * entries can be checked, so only they are returned.
     */
    public List<Object> getCheckedItem() {
        List<Object> checkedItems = new ArrayList<>();
        if (mCheckEnabled) {
            List<LanDeviceInfo> lanList = mDataCollection.getLanList();
            for (LanDeviceInfo info : lanList) {
                if (null == info) continue;
                if (info.isChecked()) {
                    checkedItems.add(info);
                }
            }
        }
        return checkedItems;
    }

    /**
     * Returns false when ScanData rejects the device (null, a duplicate, or already listed from
     * another source under the flag); on success the whole list is refreshed, not just the new
     * row.
     */
    public boolean addData(BluetoothDevice bt) {
        if (mDataCollection.addBTData(bt)) {
            // After a successful add, size is always positive, so this test in practice only
            // checks that a listener is set.
            if (mDataCollection.size() > 0 && mOnDeviceItemChangedListener != null) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Returns the new row's index in the LAN list, which is also its adapter position because get
     * places LAN entries first; -1 means the device was rejected.
     */
    public int addData(LanDeviceInfo device) {
        int insertPosition = mDataCollection.addLanData(device);
        if(insertPosition >= 0){
            if (mDataCollection.size() > 0 && mOnDeviceItemChangedListener != null) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();
        }
        return insertPosition;
    }

    /**
     * Replaces every Wi-Fi entry with the given results. A null list changes nothing and returns
     * false; an empty list clears the Wi-Fi entries and still returns true.
     */
    public boolean setData(List<ScanResult> wifis) {
        if (mDataCollection.setWifiList(wifis)) {
            // Size can be zero here after an empty list with no other entries, and the listener is
            // then not told.
            if (mDataCollection.size() > 0 && mOnDeviceItemChangedListener != null) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Scans in adapter order and compares only LAN entries, so Wi-Fi and Bluetooth ids never
     * match; the first equal id is returned.
     */
    public Object findData(@NonNull String eseeId) {
        for (int index = 0; index < mDataCollection.size(); index++) {
            Object data = mDataCollection.get(index);
            if (data instanceof LanDeviceInfo
                    && ((LanDeviceInfo) data).getEseeId().equals(eseeId)) {
                return data;
            }

        }
        return null;
    }

    public boolean isEmptyWifi() {
        return mDataCollection.getWifiList().size() == 0;
    }

    /**
     * Maps a signal level onto WIFI_IMG_LIST by its absolute value: above 80 gives 0, above 60
     * gives 1, anything else gives 2. Example: -72 becomes 72, which is not above 80 but is above
     * 60, so the index is 1.
     */
    private int getLevelIndex(int level) {
        level = Math.abs(level);
        return level > 80 ? 0 : (
                level > 60 ? 1 : 2
        );
    }

    public void setOnDeviceItemChangedListener(OnDeviceItemChangedListener listener) {
        mOnDeviceItemChangedListener = listener;
    }

    /**
     * onAdapterNotify fires after a successful add while entries exist. onDeviceItemClicked
     * receives the id, the raw ScanResult, BluetoothDevice or LanDeviceInfo, and the entry's
     * enabled flag.
     */
    public interface OnDeviceItemChangedListener {
        void onAdapterNotify();

        void onDeviceItemClicked(View view, String id, Object data, boolean isSupport);
    }

    /**
     * Owns the three source lists. Every LAN entry here has a non-null eseeId, because addLanData
     * fills it in or rejects the entry, and the unguarded equals calls on LAN ids rely on that.
     */
    private static class ScanData {

        private List<WifiData> wifiList = new ArrayList<>();
        private List<BTData> btList = new ArrayList<>();
        private List<LanDeviceInfo> lanList = new ArrayList<>();
        /**
         * Consulted only when entries are added, so changing it later leaves the enabled flags of
         * existing entries unchanged.
         */
        private DeviceListInfo mDeviceList;

        /**
         * Leaves mDeviceList in place.
         */
        public void clearAll() {
            wifiList.clear();
            btList.clear();
            lanList.clear();
        }

        public int size() {
            return btList.size() + wifiList.size() + lanList.size();
        }


        /**
         * Maps a flat position onto the lists in the order LAN, Bluetooth, Wi-Fi, subtracting each
         * list's size as it goes; both flag branches use this same order. Example: with 2 LAN, 1
         * Bluetooth and 3 Wi-Fi entries, index 4 skips LAN (4-2=2), skips Bluetooth (2-1=1) and
         * returns wifiList.get(1).
         */
        private Object get(int index) {
            if (index < 0 || index >= this.size()) return null;
            if(DisplayUtil.USE_UNION_ENTRANCE){
                if (index < lanList.size()) return lanList.get(index);
                index -= lanList.size();
                if (index >= 0 && index < btList.size()) return btList.get(index);
                index -= btList.size();
                if (index >= 0 && index < wifiList.size()) return wifiList.get(index);
            }else{
                if (index < lanList.size()) return lanList.get(index);
                index -= lanList.size();
                if (index >= 0 && index < btList.size()) return btList.get(index);
                index -= btList.size();
                if (index >= 0 && index < wifiList.size()) return wifiList.get(index);
            }

            return null;
        }

        private List<WifiData> getWifiList() {
            return this.wifiList;
        }

        private List<LanDeviceInfo> getLanList() {
            return lanList;
        }

        /**
         * The id is parsed from the device name, or is the raw name when parsing gives an empty
         * result.
         */
        private boolean addBTData(BluetoothDevice bluetoothDevice) {
            if (bluetoothDevice == null) return false;
            String id = DeviceTool.getEseeIdFromSSID(bluetoothDevice.getName());
            if (TextUtils.isEmpty(id)) {
                id = bluetoothDevice.getName();
            }

            boolean enable = true;
            // A device counts as a duplicate if its address is already listed, or if an entry has
            // the same non-null name and either the same type or the new device is LE-only.
            for (BTData btData : btList) {
                BluetoothDevice dataBt = btData.getBt();
                if (dataBt.getAddress().equals(bluetoothDevice.getAddress())) {
                    return false;
                } else if (dataBt.getName() != null && dataBt.getName().equals(bluetoothDevice.getName()) && (dataBt.getType() == bluetoothDevice.getType() || bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE)) {
                    return false;
                }
            }

            // Under the flag, an id already shown from Wi-Fi or LAN is dropped, and an id found in
            // the device list is added but disabled.
            if (DisplayUtil.USE_UNION_ENTRANCE) {
                for (WifiData wifiData : wifiList) {
                    if (wifiData.getEseeId() != null && wifiData.getEseeId().equals(id)) {
                        return false;
                    }
                }
                for (LanDeviceInfo lanDeviceInfo : lanList) {
                    if (lanDeviceInfo.getEseeId().equals(id)) {
                        return false;
                    }
                }
                if (mDeviceList != null && mDeviceList.getList() != null && !mDeviceList.getList().isEmpty()) {
                    for (DeviceInfo deviceInfo : mDeviceList.getList()) {
                        if (!TextUtils.isEmpty(id) && id.equals(deviceInfo.getEseeid())) {
                            enable = false;
                            break;
                        }
                    }
                }
            }

            BTData data = new BTData();
            data.setEseeId(id);
            data.setBt(bluetoothDevice);
            data.setEnable(enable);
            btList.add(data);
            return true;
        }

        /**
         * Each result takes its id from the SSID. Under the flag, results whose id is already a
         * LAN or Bluetooth entry are skipped, and ids in the device list are disabled. Kept
         * results stay in input order.
         */
        private boolean setWifiList(List<ScanResult> wifiList) {
            if (wifiList != null) {
                this.wifiList.clear();
                for (ScanResult wifi : wifiList) {
                    String id = DeviceTool.getEseeIdFromSSID(wifi.SSID);
                    boolean flag = true;
                    boolean enable = true;
                    if (DisplayUtil.USE_UNION_ENTRANCE) {
                        for (LanDeviceInfo lan : lanList) {
                            // id is null when the SSID does not parse; equals then returns false,
                            // so such results are kept.
                            if (lan.getEseeId().equals(id)) {
                                flag = false;
                                break;
                            }
                        }
                        for (BTData btData : btList) {
                            if (btData.getEseeId() != null && btData.getEseeId().equals(id)) {
                                flag = false;
                                break;
                            }
                        }
                        if (mDeviceList != null && mDeviceList.getList() != null && !mDeviceList.getList().isEmpty()) {
                            for (DeviceInfo deviceInfo : mDeviceList.getList()) {
                                if (!TextUtils.isEmpty(id) && id.equals(deviceInfo.getEseeid())) {
                                    enable = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (flag) {
                        WifiData data = new WifiData();
                        data.setEseeId(id);
                        data.setResult(wifi);
                        data.setEnable(enable);
                        this.wifiList.add(data);
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * Returns the LAN-list index of the added entry, or -1 when it is rejected. A missing
         * eseeId is derived from the device ID and written back into the caller's object; if that
         * derivation gives null, the entry is rejected.
         */
        private int addLanData(LanDeviceInfo lanDeviceInfo) {
            if (lanDeviceInfo == null) return -1;
            if (lanDeviceInfo.getEseeId() == null) {
                String eseeId = DeviceTool.getEseeIdFromSSID(lanDeviceInfo.getDeviceID());
                if (eseeId == null) {
                    return -1;
                } else {
                    lanDeviceInfo.setEseeId(eseeId);
                }
            }
            // A duplicate eseeId is rejected in every mode; the checks against other sources apply
            // only under the flag.
            for (LanDeviceInfo lan : lanList) {
                if (lan.getEseeId().equals(lanDeviceInfo.getEseeId())) {
                    return -1;
                }
            }
            if(DisplayUtil.USE_UNION_ENTRANCE) {
                for (WifiData data : wifiList) {
                    if (lanDeviceInfo.getEseeId().equals(data.getEseeId())) {
                        return -1;
                    }
                }
                for (BTData btData : btList) {
                    if (lanDeviceInfo.getEseeId().equals(btData.getEseeId())) {
                        return -1;
                    }
                }
                if(mDeviceList != null && mDeviceList.getList() != null && !mDeviceList.getList().isEmpty()){
                    for (DeviceInfo deviceInfo : mDeviceList.getList()) {
                        if(lanDeviceInfo.getEseeId().equals(deviceInfo.getEseeid())){
                            // Marks the caller's own object as disabled, so any later check on
                            // that instance sees it.
                            lanDeviceInfo.setEnabled(false);
                            break;
                        }
                    }
                }
            }
            lanList.add(lanDeviceInfo);
            return lanList.size() - 1;
        }

        public DeviceListInfo getDeviceList() {
            return mDeviceList;
        }

        public void setDeviceList(DeviceListInfo deviceList) {
            this.mDeviceList = deviceList;
        }

        /**
         * A Wi-Fi row holds the parsed id, the raw scan result, and an enabled flag that only
         * setWifiList can clear, under the flag.
         */
        private static class WifiData {

            private String eseeId;
            private ScanResult result;
            private boolean enable = true;

            public String getEseeId() {
                return eseeId;
            }

            public void setEseeId(String eseeId) {
                this.eseeId = eseeId;
            }

            public ScanResult getResult() {
                return result;
            }

            public void setResult(ScanResult result) {
                this.result = result;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

        }

        /**
         * A Bluetooth row holds the id from the name, the device itself, and an enabled flag that
         * only addBTData can clear, under the flag.
         */
        private static class BTData {

            private String eseeId;
            private BluetoothDevice bt;
            private boolean enable = true;

            public String getEseeId() {
                return eseeId;
            }

            public void setEseeId(String eseeId) {
                this.eseeId = eseeId;
            }

            public BluetoothDevice getBt() {
                return bt;
            }

            public void setBt(BluetoothDevice bt) {
                this.bt = bt;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }
        }

    }

    public class DeviceItemHolder extends BaseDeviceItemHolder {

        TextView content2Tv;
        ImageView nextIv;

        public DeviceItemHolder(@NonNull DeviceItemDeviceScanBinding binding) {
            super(binding.getRoot());
            content2Tv = binding.content2Tv;
            nextIv = binding.nextIv;
            // For a right-to-left default locale, the arrow is turned 180 degrees so it points
            // along the reading direction.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                    == ViewCompat.LAYOUT_DIRECTION_RTL) {
                nextIv.setRotation(180f);
            }
        }

    }

    /**
     * In a V2 row the add button runs the same handler as tapping the row; both constructors wire
     * it the same way from different layouts.
     */
    public class DeviceItemV2Holder extends BaseDeviceItemHolder {
        TextView addBtn;

        public DeviceItemV2Holder(@NonNull DeviceItemDeviceScanV2Binding binding) {
            super(binding.getRoot());
            addBtn = binding.addBtn;
            addBtn.setText(SrcStringManager.SRC_add);
            addBtn.setOnClickListener(this::onAddClicked);
        }

        public DeviceItemV2Holder(@NonNull DeviceItemDeviceScanLanV2Binding binding) {
            super(binding.getRoot());
            addBtn = binding.addBtn;
            addBtn.setText(SrcStringManager.SRC_add);
            addBtn.setOnClickListener(this::onAddClicked);
        }

        void onAddClicked(View view) {
            super.onItemClicked(view);
        }

    }

    /**
     * This is an inner class because its click handling reads the adapter's data, check mode and
     * listener.
     */
    public class BaseDeviceItemHolder extends RecyclerView.ViewHolder {

        ImageView iconIv;
        TextView contentTv;
        RelativeLayout itemRl;

        public BaseDeviceItemHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.icon_iv);
            contentTv = itemView.findViewById(R.id.content_tv);
            itemRl = itemView.findViewById(R.id.item_rl);
            itemRl.setOnClickListener(this::onItemClicked);
        }

        public void onItemClicked(View v) {
            // getAdapterPosition can be NO_POSITION (-1) during a layout change; get then returns
            // null and the click is ignored.
            int position = getAdapterPosition();
            Object data = mDataCollection.get(position);
            if (data == null) return;
            // In check mode only enabled LAN entries toggle, and only their row is redrawn; every
            // other click is dropped.
            if (mCheckEnabled) {
                if (data instanceof LanDeviceInfo) {
                    LanDeviceInfo lan = (LanDeviceInfo) data;
                    if (!lan.isEnabled()) return;
                    lan.setChecked(!lan.isChecked());
                    notifyItemChanged(position);
                }
                return;
            }
            String id;
            boolean isSupport;

            // Under the flag, disabled entries are still passed on with isSupport false; without
            // the flag they are ignored. Wi-Fi and Bluetooth entries pass the raw ScanResult or
            // BluetoothDevice, and LAN entries pass the LanDeviceInfo itself.
            if (data instanceof ScanData.WifiData) {
                ScanData.WifiData wifi = (ScanData.WifiData) data;
                isSupport = wifi.isEnable();
                if (DisplayUtil.USE_UNION_ENTRANCE || wifi.isEnable()) {
                    id = wifi.getEseeId();
                    data = wifi.getResult();
                } else return;
            } else if (data instanceof ScanData.BTData) {
                ScanData.BTData bt = (ScanData.BTData) data;
                isSupport = bt.isEnable();
                if (DisplayUtil.USE_UNION_ENTRANCE || bt.isEnable()) {
                    id = bt.getEseeId();
                    data = bt.getBt();
                } else return;
            } else {
                LanDeviceInfo lan = (LanDeviceInfo) data;
                isSupport = lan.isEnabled();
                if(DisplayUtil.USE_UNION_ENTRANCE || lan.isEnabled()){
                    id = lan.getEseeId();
                }else return;
            }

            if (mOnDeviceItemChangedListener != null) {
                mOnDeviceItemChangedListener.onDeviceItemClicked(v, id, data, isSupport);
            }
        }
    }

    /**
     * 获取设备list
     */
    public DeviceListInfo getDeviceList() {
        if (mDataCollection != null) {
            return mDataCollection.getDeviceList();
        }
        return null;
    }

    /**
     * Set this before adding entries: it is read only while adding, so entries already listed keep
     * their enabled state.
     */
    public void setDeviceList(DeviceListInfo deviceList) {
        if (mDataCollection != null) {
            mDataCollection.setDeviceList(deviceList);
        }
    }

    /**
     * Empties all three sources but keeps the device list, then refreshes every row.
     */
    public void clearData(){
        if(mDataCollection != null){
            mDataCollection.clearAll();
            notifyDataSetChanged();
        }
    }

}
