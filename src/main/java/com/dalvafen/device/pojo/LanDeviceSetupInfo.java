/*
 * Builds the rows of a form for adding a device over the local network, after copying the
 * identity, login and type fields of another DeviceSetupInfo. The rows sit in a list in display
 * order: ID, name, user and password, then, when isLocalAPI is true, a channel row and a panorama
 * row. A map from each row's tag to its list position lets getData(tag) find a row. addData and
 * removeData keep the list and the map in step.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupType;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanDeviceSetupInfo extends DeviceSetupInfo {

    private List<DeviceAddItemInfo> data;

    private Map<String, Integer> map;

    private DeviceAddItemInfo panoramaItem;

    public final static String ITEM_DEV_ID = "item_dev_id";
    public final static String ITEM_DEV_ID_IP = "item_dev_id_ip";
    public final static String ITEM_DEV_NAME = "item_dev_name";
    public final static String ITEM_DEV_USER = "item_dev_user";
    public final static String ITEM_DEV_PSW = "item_dev_psw";
    public final static String ITEM_DEV_CHANNEL = "item_dev_channel";
    public final static String ITEM_DEV_SW = "item_dev_sw";

    public LanDeviceSetupInfo(DeviceSetupInfo info) {
        eseeId = info.getEseeId();
        deviceNick = info.getDeviceNick();
        deviceUser = info.getDeviceUser();
        devicePassword = info.getDevicePassword();
        deviceType = info.getDeviceType();
        channelCount = info.getChannelCount();
        setCorseeVersion(info.getCorseeVersion());
        setDeviceId(info.getDeviceId());
        setSerialId(info.getSerialId());
        setTutkIdWritten(info.getTutkIdWritten());
        setTutkIdBond(info.getTutkIdBond());
        setLinkVisual(info.isLinkVisual());

        data = new ArrayList<>();
        map = new HashMap<>();

        DeviceAddItemInfo item;
        item = new DeviceAddItemInfo(ITEM_DEV_ID,
                SrcStringManager.SRC_cloud_ID,
                eseeId,
                SrcStringManager.SRC_cloud_ID, false);
        // The map stores data.size() before the add, which is the index the item is about to take.
        // Every row below uses the same pattern.
        map.put(ITEM_DEV_ID, data.size());
        data.add(item);

        item = new DeviceAddItemInfo(ITEM_DEV_NAME,
                SrcStringManager.SRC_addDevice_name,
                "",
                DeviceSetupInfo.defaultNick, true);
        item.setContentMaxLength(25);
        map.put(ITEM_DEV_NAME, data.size());
        data.add(item);

        item = new DeviceAddItemInfo(ITEM_DEV_USER,
                SrcStringManager.SRC_addDevice_user_name,
                "admin",
                SrcStringManager.SRC_addDecice_user_input, true);
        map.put(ITEM_DEV_USER, data.size());
        data.add(item);

        item = new DeviceAddItemInfo(ITEM_DEV_PSW,
                SrcStringManager.SRC_password,
                "",
                SrcStringManager.SRC_editDevice_enter_password, true,
                true, R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
        item.setForceFocusable(true);
        map.put(ITEM_DEV_PSW, data.size());
        data.add(item);

        // The panorama item is built whenever this branch runs, so getPanoramaItem can return it
        // even when it was not put in the list.
        if (isLocalAPI) {
            boolean singleChannel = info.getChannelCount() == 1;
            item = new DeviceAddItemInfo(ITEM_DEV_CHANNEL,
                    SrcStringManager.SRC_addDevice_choose_channel,
                    "" + info.getChannelCount(), singleChannel,
                    R.mipmap.icon_arrow_right);
            map.put(ITEM_DEV_CHANNEL, data.size());
            data.add(item);

            panoramaItem = new DeviceAddItemInfo(ITEM_DEV_SW,
                    SrcStringManager.SRC_addDevice_choose_panorama,
                    info.getDeviceType() == 46, true);
            // The panorama row is only shown for a device with one channel, for example 1; with 4
            // channels it is kept aside but not added.
            if (info.getChannelCount() == 1) {
                map.put(ITEM_DEV_SW, data.size());
                data.add(panoramaItem);
            }
        }

        setType(DeviceSetupType.LAN);
    }

    public List<DeviceAddItemInfo> getData() {
        return data;
    }

    /**
     * Returns null for a null tag, an unknown tag, or a stored index that is out of range. It also
     * returns null when the row at that index carries a different tag, so a map that is out of
     * step with the list never returns the wrong row.
     */
    public DeviceAddItemInfo getData(String tag) {
        DeviceAddItemInfo item = null;
        if (tag != null) {
            Integer srcIndex = map.get(tag);
            if (srcIndex != null) {
                int index = srcIndex;
                if (index >= 0 && index < data.size()) {
                    item = data.get(index);
                    if (!item.getTag().equals(tag)) {
                        item = null;
                    }
                }
            }
        }
        return item;
    }

    /**
     * Returns -1 for null, or for an item the list already contains by equals. Otherwise it
     * returns the list size after the add, one past the new item's index; adding to 4 rows puts
     * the item at 3... more exactly at index 4 and returns 5. A second item with an existing tag
     * takes over that tag's map entry.
     */
    public int addData(DeviceAddItemInfo addInfo) {
        int index = -1;
        if (addInfo != null && !data.contains(addInfo)) {
            map.put(addInfo.getTag(), data.size());
            data.add(addInfo);
            index = data.size();
        }
        return index;
    }

    /**
     * Returns the removed item's former index, or -1 if it was null or not present.
     */
    public int removeData(DeviceAddItemInfo removeInfo) {
        int index = -1;
        if (removeInfo != null) {
            index = data.indexOf(removeInfo);
            if (index != -1) {
                data.remove(removeInfo);
                map.remove(removeInfo.getTag());
                // Removing any row but the last shifts later rows down, so every tag is mapped
                // again. Removing index 1 of 5 leaves rows 0 to 3, each re-recorded at its new
                // position. A removed last row leaves the index equal to the new size, and no
                // other row moved.
                if (index != data.size()) {
                    for (int i = 0; i < data.size(); i++) {
                        DeviceAddItemInfo item = data.get(i);
                        map.put(item.getTag(), i);
                    }
                }
            }
        }
        return index;
    }

    public DeviceAddItemInfo getPanoramaItem() {
        return panoramaItem;
    }
}
