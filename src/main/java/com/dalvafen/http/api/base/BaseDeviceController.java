/*
 * Declares the device-side calls as abstract methods only. Each takes a java.lang.reflect.Type and
 * a JAResultListener<Integer, T> with T bound to BaseInfo, so the caller chooses what class a
 * reply is read into and the subclass chooses where the request goes. In EseeDeviceController
 * every method that returns long posts one request and returns the tag from doCall. The void
 * methods, such as thumbs, logs, read counts, cloud video and global device facts, return no tag.
 * EseeDeviceController does not implement them, so a further subclass has to supply them.
 */
package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Contract of the device requests: the device list and its cache, binding and unbinding, groups,
 * private store, alarm messages and push nodes, firmware checks, and the local store of thumbs,
 * logs and global device facts. The long returned by the request methods is the tag that cancels
 * the call (0 when nothing went out).
 */
public abstract class BaseDeviceController extends BaseAPI {

    /**
     * EseeDeviceController forwards this to addDeviceWithType with real_type 0, null capabilities,
     * isTemp false and a null account, so both calls end up as the same "add" request.
     */
    public abstract <T extends BaseInfo> long addDevice(String access_token, String eseeid, String tutkid, String device_user, String device_password, String device_nick, int devicetype, int ch_count, String detail, String serialId, boolean shareMode, Type type, JAResultListener<Integer, T> listener);

    /**
     * The fuller form of addDevice. In EseeDeviceController, ch_count travels under the key
     * channel_count and serialId under serial_id, and null strings are left out of the body.
     */
    public abstract <T extends BaseInfo> long addDeviceWithType(String access_token, String eseeid, String tutkid, String device_user, String device_password, String device_nick, int devicetype, int ch_count, String detail, String serialId, int real_type, String capabilities, boolean isTemp, String account, Type type, JAResultListener<Integer, T> listener);

    /**
     * Takes no access token. EseeDeviceController reads the token from UserCache and sends the
     * whole list as one JSON string.
     */
    public abstract <T extends BaseInfo> long addGroupDevices(List<LocalDevice2XInfo> list, Type type, JAResultListener<Integer, T> listener);

    /**
     * Deletes by the numeric device_id, a long, not by the eseeid string that most other calls
     * use.
     */
    public abstract <T extends BaseInfo> long deleteDevice(String access_token, long device_id, boolean isTemp, Type type, JAResultListener<Integer, T> listener);

    /**
     * In EseeDeviceController this and getDeviceListV3 post the same fields and differ only in the
     * method name, list or list_v3. A null no_status is sent as an empty string.
     */
    public abstract <T extends BaseInfo> long getDeviceList(String access_token, String no_status, int share, boolean enableLocal, boolean forceLocal, Type type, JAResultListener<Integer, T> listener);

    /**
     * Same arguments as getDeviceList, so a caller can move to this version without changing its
     * inputs.
     */
    public abstract <T extends BaseInfo> long getDeviceListV3(String access_token, String no_status, int share, boolean enableLocal, boolean forceLocal, Type type, JAResultListener<Integer, T> listener);

    /**
     * account is optional. A null value is left out of the body instead of being sent empty.
     */
    public abstract <T extends BaseInfo> long getTempDeviceList(String access_token, String account, Type type, JAResultListener<Integer, T> listener);

    /**
     * Needs no access token. start and count are passed on as given, with no range check, and a
     * null language becomes an empty string.
     */
    public abstract <T extends BaseInfo> long getDemoList(int start, int count, String language, Type type, JAResultListener<Integer, T> listener);

    /**
     * In EseeDeviceController, a deviceType below 0 or a channelCount below 1 is not sent, and
     * null strings are left out. This lets a caller send only the fields it wants to change.
     */
    public abstract <T extends BaseInfo> long modifyDevice(String access_token, long device_id, String tutkId, String device_user, String device_password, String device_nick, int deviceType, int channelCount, String serialId, boolean isTemp, Type type, JAResultListener<Integer, T> listener);

    /**
     * camera_id is an int here, while device ids elsewhere are long. name and remark may be null,
     * in which case they are left out.
     */
    public abstract <T extends BaseInfo> long modifyCamera(String access_token, int camera_id, String name, String remark, Type type, JAResultListener<Integer, T> listener);

    /**
     * Reads alarm messages from the alarm host with the access token. The push-node variants below
     * address a node and use mac_token instead.
     */
    public abstract <T extends BaseInfo> long getAlertMessages(String access_token, String deviceID, int start, int count, String time, Type type, JAResultListener<Integer, T> listener);

    /**
     * The device id array is sent as one JSON list, and null is sent as an empty list. The reply's
     * node can be given as nodeIp to the two calls that follow.
     */
    public abstract <T extends BaseInfo> long getPushNodeServer(String[] deviceIDs, String mac_token, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getAlertMessagesWithPushNode(String nodeIp, String deviceID, String mac_token, int start, int count, String time, String alertType, int startTimeInt, int endTimeInt, Type type, JAResultListener<Integer, T> listener);

    /**
     * Has no token or mac_token argument. EseeDeviceController sends the access token cached in
     * UserCache, and sends warningTypes and channels as JSON lists.
     */
    public abstract <T extends BaseInfo> long getAlertMessagesWithPushNodeV6(String nodeIp, String eseeid, String alertType, String[] warningTypes, int startTime, int endTime, int page_time, List<Integer> channels, Type type, JAResultListener<Integer, T> listener);

    /**
     * data is sent as one string, with null replaced by an empty string.
     */
    public abstract <T extends BaseInfo> long setPrivateStore(String access_token, String data, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getPrivateStore(String access_token, boolean forceLocal, Type type, JAResultListener<Integer, T> listener);

    /**
     * cameralist is passed through as a ready-made string. EseeDeviceController sends "[]" when it
     * is null.
     */
    public abstract <T extends BaseInfo> long addGroup(String access_token, String name, String remark, String cameralist, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long deleteGroup(String access_token, String group_id, Type type, JAResultListener<Integer, T> listener);

    /**
     * Unlike addGroup, a null name, remark or cameralist is left out here instead of being given a
     * default.
     */
    public abstract <T extends BaseInfo> long modifyGroup(String access_token, String group_id, String name, String remark, String cameralist, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getGroupList(String access_token, boolean enableLocal, boolean forceLocal, Type type, JAResultListener<Integer, T> listener);

    /**
     * group_id and camera_id are strings here, although modifyCamera takes camera_id as an int.
     */
    public abstract <T extends BaseInfo> long addGroupCamera(String access_token, String group_id, String camera_id, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long deleteGroupCamera(String access_token, String group_id, String camera_id, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getDeviceStatus(String access_token, long device_id, Type type, JAResultListener<Integer, T> listener);

    /**
     * Although it takes full DeviceInfo objects, only their eseeids are sent. Null entries and
     * entries whose eseeid is null are skipped.
     */
    public abstract <T extends BaseInfo> long updateGroupTutkBond(List<DeviceInfo> list, Type type, JAResultListener<Integer, T> listener);

    /**
     * This and the following void methods return no cancel tag. Any result comes only through the
     * listener.
     */
    public abstract <T extends BaseInfo> void getThumb(String key, int channel, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void updateThumb(String key, int channel, String path, long time, boolean isPanoramaPreload, int sourceWidth, int sourceHeight, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void updateThumbs(ThumbListInfo thumbListInfo, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void putFishParam(String key, int channel, float centerX, float centerY, float radius, float angleX, float angleY, float angleZ, byte[] angleData, int angleDataLength, int index, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void getMessageReadCount(String eseeId, String date, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void updateMessageReadCount(String eseeId, String date, int readCount, boolean isReplace, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void saveLog(int tag, String topic, String source, String content, int timestamp, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void readLog(Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> void removeLog(int tag, Type type, JAResultListener<Integer, T> listener);

    /**
     * saveCloudVideoInfo and deleteCloudVideoInfo take no listener, so the caller never learns
     * their outcome. readCloudVideoInfo takes no Type either.
     */
    public abstract void saveCloudVideoInfo(CloudVideoInfo info);

    public abstract <T extends BaseInfo> void readCloudVideoInfo(String key, JAResultListener<Integer, T> listener);

    public abstract void deleteCloudVideoInfo(String key);

    /**
     * Takes no listener, unlike readGlobalDeviceInfo, which reports through one.
     */
    public abstract void saveGlobalDeviceInfo(String key, String serialId, String model, String fwVersion, int channelCount, String pushNode);

    public abstract <T extends BaseInfo> void readGlobalDeviceInfo(String connectKey, Type type, JAResultListener<Integer, T> listener);

    public abstract void deleteGlobalDeviceInfo(String connectKey);

    /**
     * Takes no Type, so the implementation alone decides what class the stored entries are read
     * into.
     */
    public abstract <T extends BaseInfo> void readAllGlobalDeviceInfo(JAResultListener<Integer, T> listener);

    /**
     * EseeDeviceController sends a null eseeid as an empty string but leaves a null serial_id out.
     */
    public abstract <T extends BaseInfo> long checkDeviceAllowBeAdded(String access_token, String eseeid, String serial_id, Type type, JAResultListener<Integer, T> listener);

    /**
     * The whole array goes out as one JSON list in a single request, and null goes out as an empty
     * list.
     */
    public abstract <T extends BaseInfo> long checkFWVersion(DeviceFWInfo[] infos, Type type, JAResultListener<Integer, T> listener);

    /**
     * In EseeDeviceController this and requestFixNvr take the same id array and differ only in the
     * method name, nvr_check or nvr_fix.
     */
    public abstract <T extends BaseInfo> long checkNvrFwShouldFix(String[] ids, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long requestFixNvr(String[] ids, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long cleanHistoryWarningMsg(String access_token, String eseeid, Type type, JAResultListener<Integer, T> listener);

    /**
     * enable selects the method name, enable or disable, so one call covers both directions.
     */
    public abstract <T extends BaseInfo> long enablePush(String access_token, String eseeid, boolean enable, Type type, JAResultListener<Integer, T> listener);

    /**
     * eseeids is one pre-built string, not a list. It is passed through unchanged, and
     * EseeDeviceController uses "[]" when it is null.
     */
    public abstract <T extends BaseInfo> long getPushStatus(String access_token, String eseeids, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getAppService(String access_token, int companyId, String area, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getAppWarningVoiceList(String access_token, String language, Type type, JAResultListener<Integer, T> listener);

    /**
     * Takes the same single-string eseeids as getPushStatus.
     */
    public abstract <T extends BaseInfo> long getDeviceBelong(String access_token, String eseeids, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getDeviceBelongPhoneNumber(String access_token, String iccid, int customerId, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getDeviceGuideInfoPower(String access_token, String productId, String language, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getDeviceInfo(String eseeid, Type type, JAResultListener<Integer, T> listener);

    /**
     * Here eseeids is a List that the implementation serializes, unlike the string form used by
     * getPushStatus.
     */
    public abstract <T extends BaseInfo> long getDeviceListServer(List<String> eseeids, Type type, JAResultListener<Integer, T> listener);

    /**
     * server picks the host. When it is empty the main host is used; otherwise it follows the same
     * address rules as the push-node alarm calls.
     */
    public abstract <T extends BaseInfo> long getDeviceListStatus(String server, List<String> eseeids, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getDeviceThirdParam(String eseeid, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long updateThirdBindStatus(String eseeid, boolean bind, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long uploadDeviceThirdId(String eseeid, String thirdId, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getDeviceVersion(List<String> eseeids, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getIotPfDevProductInfo(String access_token, String eseeid, int platform, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getSessionId(String access_token, Type type, JAResultListener<Integer, T> listener);

    /**
     * The argument order puts session before access_token.
     */
    public abstract <T extends BaseInfo> long queryQrDevice(String session, String access_token, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getShareIdToPlayCount(int shareid, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getVideoDemoToList(String version, String language, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getSingleTutkBond(String eseeid, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getSystemMessageList(String msgType, String access_token, int start, int count, String time, Type type, JAResultListener<Integer, T> listener);

    /**
     * The argument order puts channel before access_token.
     */
    public abstract <T extends BaseInfo> long iotThirdChannelLogin(int channel, String access_token, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long queryBatteryIPCInfo(String eseeid, Type type, JAResultListener<Integer, T> listener);

    /**
     * models is a ready-made string, sent as "[]" when null, and it comes before access_token.
     */
    public abstract <T extends BaseInfo> long uploadModel(String models, String access_token, Type type, JAResultListener<Integer, T> listener);
}
