/*
 * Carries the state for creating or editing a device group: its name, id, the chosen camera ids
 * and a derived list of ids to remove. isEqualCameraIds compares the current selection with
 * another list, and genCameraIdDiff fills removeIdList with ids from that list missing from
 * idList. getCameraIdJson wraps idList and its size in SimpleCameraIdsInfo and serialises it with
 * JAGson. isLocalAPI is static and shared by all instances.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.device.pojo.task.GroupTempListInfo;
import com.dalvafen.http.pojo.device.SimpleCameraIdsInfo;
import com.bravora.commonutils.utils.JAGson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupSetupInfo  implements Serializable{

    private GroupTempListInfo groupListInfo;
    private String groupName;
    private long groupId;
    private List<Long> idList;
    private List<Long> removeIdList;

    /**
     * Starts true, so a new instance counts as changed until setChanged(false) is called.
     */
    private boolean isChanged = true;
    private static boolean isLocalAPI;

    public static boolean isLocalAPI() {
        return isLocalAPI;
    }

    public static void setLocalAPI(boolean localAPI) {
        isLocalAPI = localAPI;
    }

    public GroupTempListInfo getGroupListInfo() {
        return groupListInfo;
    }

    public void setGroupListInfo(GroupTempListInfo groupListInfo) {
        this.groupListInfo = groupListInfo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    /**
     * Null until genCameraIdDiff finds at least one id to remove; there is no setter.
     */
    public List<Long> getRemoveIdList(){
        return removeIdList;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public String getCameraIdJson(){
        // Null when idList is null; an empty list still gives JSON with count 0.
        String result = null;
        if(idList != null){
            SimpleCameraIdsInfo simpleCameraIdsInfo = new SimpleCameraIdsInfo();
            simpleCameraIdsInfo.setList(idList);
            simpleCameraIdsInfo.setCount(idList.size());
            result = JAGson.getInstance().toJson(simpleCameraIdsInfo);
        }
        return result;
    }

    public boolean isContainCameraId(long cameraId){
        if(idList != null){
            for(Long id : idList){
                // The Long is unboxed, so ids match by numeric value, not by object identity.
                if(id == cameraId){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEqualCameraIds(List<Long> cameraIds){
        // Both null counts as equal.
        if(idList == null && cameraIds == null){
            return true;
        }
        if(idList != null && cameraIds != null){
            if(idList.size() != cameraIds.size()){
                return false;
            }
            // Comparison is order-sensitive: [1, 2] against [2, 1] returns false.
            for(int i = 0; i < cameraIds.size(); i ++){
                if(idList.get(i).longValue() != cameraIds.get(i).longValue()){
                    return false;
                }
            }
        }
        // Reached with exactly one list null, giving false, or with two matching lists, giving
        // true.
        return idList != null && cameraIds != null;
    }

    public void genCameraIdDiff(List<Long> cameraIds){
        // When only one list is null, the method also returns without touching removeIdList.
        if(idList == null && cameraIds == null){
            return;
        }
        if(idList != null && cameraIds != null){
            // Clearing first means repeated calls reflect only the latest comparison.
            if(removeIdList != null){
                removeIdList.clear();
            }
            // Each incoming id is looked up in idList by value; e.g. idList [1, 3] and cameraIds
            // [1, 2, 3] leave removeIdList as [2], and an id repeated in cameraIds is added twice.
            for(int i = 0; i < cameraIds.size(); i ++){
                Long id = cameraIds.get(i);
                boolean isExist = false;
                for(int j = 0; j < idList.size(); j ++){
                    if(idList.get(j).longValue() == id.longValue()){
                        isExist = true;
                        break;
                    }
                }
                if(!isExist){
                    if(removeIdList == null){
                        removeIdList = new ArrayList<>();
                    }
                    removeIdList.add(id);
                }
            }
        }
    }
}
