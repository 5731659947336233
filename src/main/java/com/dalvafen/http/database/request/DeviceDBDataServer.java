package com.dalvafen.http.database.request;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.http.database.gen.AlarmMessageInfoDao;
import com.dalvafen.http.database.gen.CloudVideoInfoDao;
import com.dalvafen.http.database.gen.DaoSession;
import com.dalvafen.http.database.gen.GlobalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalAudioAnswerInfoDao;
import com.dalvafen.http.database.gen.LocalCameraInfoDao;
import com.dalvafen.http.database.gen.LocalDeviceFishParamDao;
import com.dalvafen.http.database.gen.LocalDeviceInfoDao;
import com.dalvafen.http.database.gen.LocalGroupInfoDao;
import com.dalvafen.http.database.gen.LocalGroupJoinCameraInfoDao;
import com.dalvafen.http.database.gen.LocalListInfoDao;
import com.dalvafen.http.database.gen.LocalLogInfoDao;
import com.dalvafen.http.database.gen.LocalPrivateStoreInfoDao;
import com.dalvafen.http.database.gen.LocalThumbsMapInfoDao;
import com.dalvafen.http.database.gen.LocalToneInfoDao;
import com.dalvafen.http.database.gen.MessageCountInfoDao;
import com.dalvafen.http.database.gen.PresetInfoDao;
import com.dalvafen.http.database.gen.ReadSystemMessageInfoDao;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.CacheDeviceInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.FishParam;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;
import com.dalvafen.http.pojo.device.SimpleCameraIdsInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.dalvafen.http.pojo.device.database.AlarmMessageInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.http.pojo.device.database.LocalCameraInfo;
import com.dalvafen.http.pojo.device.database.LocalDeviceFishParam;
import com.dalvafen.http.pojo.device.database.LocalDeviceInfo;
import com.dalvafen.http.pojo.device.database.LocalGroupInfo;
import com.dalvafen.http.pojo.device.database.LocalGroupJoinCameraInfo;
import com.dalvafen.http.pojo.device.database.LocalListInfo;
import com.dalvafen.http.pojo.device.database.LocalThumbsMapInfo;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.dalvafen.http.pojo.device.database.PresetInfo;
import com.dalvafen.http.pojo.device.database.ReadSystemMessageInfo;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;
import com.dalvafen.http.pojo.message.database.LocalLogInfo;
import com.dalvafen.http.pojo.message.database.MessageCountInfo;
import com.dalvafen.http.pojo.user.ConvenientStatusInfo;
import com.dalvafen.http.pojo.user.LocalPrivateStoreInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds no fields and every method is static, so each call works only on the DaoSession passed in.
 * The one exception is saveReadSystemMessageInfo, which also bumps a counter in the UserCache
 * singleton.
 */
public class DeviceDBDataServer {

    /**
     * 生成设备校验码
     * @param timestamp: 当前时间戳
     * @param device_user: 设备用户名
     * @param device_password: 设备密码
     * @return 设备校验码
     */
    public static String genDeviceVerify(long timestamp, String device_user, String device_password) {
        // Returns null when either credential is null, so a device added or modified without both
        // ends up with a null verify code.
        if (device_user != null && device_password != null) {
            try {
                // URL-encoding keeps an '&' inside a user name or password from looking like the
                // field separator, e.g. "a&b" becomes "a%26b" and a space becomes "+". If the
                // encoding throws, the raw values are used as they were.
                device_user = URLEncoder.encode(device_user, "utf-8");
                device_password = URLEncoder.encode(device_password, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The millisecond timestamp is cut to whole seconds before joining, so timestamp
            // 12345678 with user "admin" and password "pw" gives "12345&admin&pw&", trailing
            // separator included. This string is passed to EncryptionUtil.encryptVerify and its
            // result is returned.
            String md5Str = timestamp / 1000 + "&" + device_user + "&" + device_password + "&";
            return EncryptionUtil.encryptVerify(md5Str);
        }
        return null;
    }

    /**
     * 生成新的通道信息列表
     * @param from 起始通道序号
     * @param to 结束通道序号
     * @return 通道列表
     */
    private static LocalCameraInfo[] genNewCameraInfos(int from, int to, long key, String nickname) throws Exception {
        // One entry per channel in [from, to); the array is sized to - from, so from greater than
        // to throws, and from equal to to yields an empty array.
        LocalCameraInfo[] result = new LocalCameraInfo[to - from];
        String keyStr = "" + key;
        // Keeps the last seven characters of the decimal key; a key with fewer than seven digits
        // makes substring throw, which the throws clause passes to the caller.
        String keyBy6 = keyStr.substring(keyStr.length() - 7);
        for (int i = from; i < to; i++) {
            // Names are 1-based while the stored channel stays 0-based, so channel 0 of a device
            // nicknamed "Door" is named "Door:1"; the same text fills both name and remark.
            String cameraName = nickname + ":" + (i + 1);
            // device_id 后7位+通道序号组成的数字为camera_id
            int camera_id;
            try {
                // The camera id is those seven digits with the channel index appended, e.g. key
                // 9876543210987 gives "3210987", and channel 5 gives 32109875. Seven digits plus a
                // one- or two-digit channel always fit in an int; a longer suffix can overflow and
                // throw.
                camera_id = Integer.parseInt(keyBy6 + i);
            } catch (Exception e) {
                // On a parse failure the id falls back to a random value between 0 and 999999998.
                camera_id = new Random().nextInt(999999999);
            }
            LocalCameraInfo cameraInfo = new LocalCameraInfo();
            cameraInfo.setDevice_id(key);
            cameraInfo.setCamera_id(camera_id);
            cameraInfo.setChannel(i);
            cameraInfo.setName(cameraName);
            cameraInfo.setRemark(cameraName);
            // Shifts the index by from so the array always starts at 0, even when modifyDevice
            // appends channels after existing ones.
            result[i - from] = cameraInfo;
        }
        return result;
    }
    /**
     * Builds, without saving, the device row that pairs with the camera rows made from the same
     * key.
     */
    private static LocalDeviceInfo genNewDeviceInfo(long key, String eseeid, String tutkid, String device_user, String device_password
            , String device_nick, int devicetype, int ch_count, String detail, String serial_id, int real_type, String capabilities
            , boolean is_temp, String account, String token) throws Exception{
        String eseeid2InsertDB = eseeid;
        // Only the stored count is raised from 0 to 1. addDeviceWithType has already built camera
        // rows from the caller's count, so a count of 0 gives a device with count 1 and no camera
        // rows.
        if(ch_count == 0){
            ch_count = 1;
        }
        // Temporary devices store "eseeid:account", e.g. "123456:user1"; genNewDeviceListInfo
        // splits on ':' to give back the bare id when listing temporary devices.
        if (is_temp) {
            eseeid2InsertDB = eseeid2InsertDB + ":" + account;
        }
        LocalDeviceInfo deviceInfo = new LocalDeviceInfo();
        deviceInfo.setDevice_id(key);
        deviceInfo.setEseeid(eseeid2InsertDB);
        deviceInfo.setTutkid(tutkid);
        deviceInfo.setSerial_id(serial_id);
        deviceInfo.setDevice_user(device_user);
        deviceInfo.setDevice_password(device_password);
        deviceInfo.setNickname(device_nick);
        deviceInfo.setDevicetype(devicetype);
        deviceInfo.setChannel_count(ch_count);
        deviceInfo.setDetail(detail);
        // 设备注册时，用{key=当前时间,user,pwd}来生成设备校验码
        String device_verify = genDeviceVerify(key, device_user, device_password);
        deviceInfo.setVerify(device_verify);
        deviceInfo.setReal_type(real_type);
        deviceInfo.setCapabilities(capabilities);
        deviceInfo.setIsTemp(is_temp);
        deviceInfo.setAccount(account);
        deviceInfo.setToken(token);
        // 20位的ID标记为TUTK系统
        if (eseeid.length() == 20) {
            deviceInfo.setId_system("TUTK");
        }
        return deviceInfo;
    }

    /**
     * 添加设备
     */
    protected static <T extends BaseInfo> void addDeviceWithType(String token, String eseeid, String tutkid, String device_user, String device_password
            , String device_nick, int devicetype, int ch_count, String detail, String serial_id, int real_type, String capabilities
            , boolean is_temp, String account, DBRequest request, DaoSession daoSession) {
        // Adds one device: builds its camera rows and its device row under a shared time-based key
        // and reports 1 on success or -1 with the error wrapped.
        LocalDeviceInfoDao localDeviceInfoDao = daoSession.getLocalDeviceInfoDao();
        LocalCameraInfoDao localCameraInfoDao = daoSession.getLocalCameraInfoDao();
        try {
            String md5OfToken = null;
            // Only temporary devices need a token. The stored token is the EncryptionUtil.encode
            // result of the raw token, the same transform getTempDeviceList applies when matching,
            // and a null or empty result fails the request before anything is written.
            if (is_temp) {
                md5OfToken = token != null ? EncryptionUtil.encode(token.getBytes()) : null;
                if (TextUtils.isEmpty(md5OfToken)) {
                    request.callback(-1, null, null);
                    return;
                }
            }
            // The same millisecond value becomes device_id on the device row and on every camera
            // row; deleteDevice and getGroupList join the tables through it.
            long key = System.currentTimeMillis(); // 当前时间作为key
            // 1.插入新设备通道列表
            LocalCameraInfo[] cameraInfos = genNewCameraInfos(0, ch_count, key, device_nick);
            // Camera rows are inserted in one transaction before the device row, in a separate
            // insert that follows.
            localCameraInfoDao.insertInTx(cameraInfos);
            // 2.插入设备信息
            LocalDeviceInfo deviceInfo = genNewDeviceInfo(key, eseeid, tutkid, device_user, device_password
                    , device_nick, devicetype, ch_count, detail, serial_id, real_type, capabilities, is_temp
                    , account, md5OfToken);
            localDeviceInfoDao.insert(deviceInfo);
            request.callback(1, null, null);
        } catch (Exception e) {
            // Any failure, including a short key or a negative channel count from
            // genNewCameraInfos, is reported as -1 with the exception text wrapped in an
            // IOException.
            request.callback(-1, null, new IOException(e.toString()));
        }
    }

    /**
     * 批量添加设备
     */
    protected static <T extends BaseInfo> void addGroupDevices(List<LocalDevice2XInfo> list, DBRequest request, DaoSession daoSession) {
        // Each device is added through addDeviceWithType, which sends its own callback, so the
        // request hears once per device and then once more with 1 at the end. A null list throws,
        // because nothing here catches it.
        for (LocalDevice2XInfo info : list) {
            // 设备类型4转换为46，其余为0
            int type = info.getDevicetype() == 4 ? 46 : 0;
            String deviceSerialIdPrefix = null;
            if (!TextUtils.isEmpty(info.getDevid())) {
                // A non-empty devid becomes the serial id with "JA" in front, e.g. "X1" gives
                // "JAX1"; otherwise the serial id is null.
                deviceSerialIdPrefix = "JA" + info.getDevid();
            }
            addDeviceWithType(null, info.getEseeid(), null, info.getUser(), info.getPwd(), info.getNickname()
                    , type, info.getChannel_count(), null, deviceSerialIdPrefix, 0, null, false
                    , null, request, daoSession);
        }
        request.callback(1, null, null);
    }

    /**
     * 删除设备操作
     * @param token: 用户登录凭证
     * @param device_id: 设备ID（存在本地的原始ID）
     */
    protected static <T extends BaseInfo> void deleteDevice(String token, long device_id, DBRequest request, DaoSession daoSession) {
        LocalDeviceInfoDao localDeviceInfoDao = daoSession.getLocalDeviceInfoDao();
        LocalCameraInfoDao localCameraInfoDao = daoSession.getLocalCameraInfoDao();
        LocalGroupJoinCameraInfoDao localGroupJoinCameraInfoDao = daoSession.getLocalGroupJoinCameraInfoDao();
        boolean isDBOptSuccess = false;
        try {
            // The raw clause is appended to the DAO's select, and device_id is bound as text;
            // usually one row matches, but every match is handled.
            List<LocalDeviceInfo> devices = localDeviceInfoDao.queryRaw("where device_id = ?", device_id + "");
            for (LocalDeviceInfo deviceInfo : devices) {
                // 1.找到对应Camera列表，并取出id列表，与group_camera一起删除
                List<LocalCameraInfo> cameras = deviceInfo.getCameralist();
                if (cameras != null && cameras.size() > 0) {
                    // Grows one placeholder per camera, e.g. three cameras give "where camera_id =
                    // ? or camera_id = ? or camera_id = ? " with three bound ids.
                    String where = "where camera_id = ? ";
                    int size = cameras.size() > 0 ? cameras.size() : 0;
                    String[] whereArgs = new String[size]; // Bind multiple values in the WHERE Clause
                    for (int i = 0; i < size; i++) {
                        whereArgs[i] = cameras.get(i).getCamera_id() + "";
                        if (i > 0)  where += "or camera_id = ? ";
                    }
                    List<LocalGroupJoinCameraInfo> cameraJoinInfos = localGroupJoinCameraInfoDao.queryRaw(where, whereArgs);
                    if (cameraJoinInfos != null && cameraJoinInfos.size() > 0) {
                       localGroupJoinCameraInfoDao.deleteInTx(cameraJoinInfos);
                    }
                    localCameraInfoDao.deleteInTx(cameras);
                }
            }
            // 2.将设备列表下的设备删除
            localDeviceInfoDao.deleteInTx(devices);
            isDBOptSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports -1 only when an exception was thrown somewhere above.
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }

    /**
     * 生成新的DeviceListInfo
     */
    private static DeviceListInfo genNewDeviceListInfo(List<LocalDeviceInfo> sources, boolean isTemp) throws Exception {
        // Maps stored device rows to response objects; a null source gives null, which the callers
        // turn into -1.
        if (sources != null) {
            List<DeviceInfo> items = new ArrayList<>();
            for (LocalDeviceInfo source : sources) {
                // In normal mode temporary rows are skipped. In temporary mode every row passed in
                // is kept, because getTempDeviceList filters them beforehand.
                if (!isTemp && source.getIsTemp()) {
                    continue;
                }
                DeviceInfo target = new DeviceInfo();
                String eseeid = source.getEseeid();
                if (isTemp) {
                    // Keeps the part before the first ':', so "123456:user1" is listed as
                    // "123456". An id without ':' is left as it is, and a null eseeid throws here.
                    String[] ids = eseeid.split(":");
                    if (ids.length >= 2) {
                        eseeid = ids[0];
                    }
                }
                target.setDevice_id(source.getDevice_id());
                target.setEseeid(eseeid);   //临时设备时分割账号和eseeID
                target.setSerial_id(source.getSerial_id());
                target.setStatus(source.getStatus());
                target.setVerify(source.getVerify());
                target.setChannel_count(source.getChannel_count());
                target.setNickname(source.getNickname());
                target.setImgurl(source.getImgurl());
                target.setDevicetype(source.getDevicetype());
                target.setTutkid(source.getTutkid());
                target.setDetail(source.getDetail());
                target.setDevice_user(source.getDevice_user());
                target.setDevice_password(source.getDevice_password());
                target.setMonopoly(source.getMonopoly());
                target.setIs_editpwd(source.getIs_editpwd());
                target.setReal_type(source.getReal_type());
                target.setTemp(isTemp);
                target.setSystem(source.getId_system());
                // 增加设备能力列表
                String capsStr = source.getCapabilities();
                if (!TextUtils.isEmpty(capsStr)) {
                    // Capabilities are stored as a JSON array of integers such as "[1,5,9]" and
                    // parsed back into a list; an empty string leaves them unset.
                    List<Integer> capabilities = JAGson.getInstance().fromJson(capsStr, new TypeToken<List<Integer>>() {}.getType());
                    target.setCapabilities(capabilities);
                }
                // 增加对应的通道列表
                List<LocalCameraInfo> sourceChannels = source.getCameralist();
                if (sourceChannels != null) {
                    List<CameraInfo> targetChannels = new ArrayList<>();
                    // Copies only id, channel, name and remark for each camera; getGroupList adds
                    // device login fields, but this list does not.
                    for (LocalCameraInfo sBC : sourceChannels) {
                        CameraInfo tBC = new CameraInfo();
                        tBC.setCamera_id(sBC.getCamera_id());
                        tBC.setChannel(sBC.getChannel());
                        tBC.setName(sBC.getName());
                        tBC.setRemark(sBC.getRemark());
                        targetChannels.add(tBC);
                    }
                    target.setCameralist(targetChannels);
                }
                items.add(target);
            }
            DeviceListInfo result = new DeviceListInfo();
            // The count is the number of entries actually listed, after temporary rows are
            // skipped, not the number of rows loaded.
            result.setCount(items.size());
            result.setList(items);
            return result;
        } else {
            return null;
        }
    }

    /**
     * 获取并生成普通设备列表
     */
    protected static <T extends BaseInfo> void getDeviceList(final String token, String verify, int type, final boolean is_need_callback
            , boolean is_from_local, DBRequest request, DaoSession daoSession) {
        LocalDeviceInfoDao localDeviceInfoDao = daoSession.getLocalDeviceInfoDao();
        try {
            // Lists every non-temporary device, whatever the token and flags passed in.
            List<LocalDeviceInfo> localDeviceInfo = localDeviceInfoDao.loadAll();
            DeviceListInfo result = genNewDeviceListInfo(localDeviceInfo, false);
            // Any list that was loaded, even an empty one, gives a non-null result, so an empty
            // table is reported as success with count 0.
            if (result != null) {
                request.callback(1, JAGson.getInstance().toJson(result), null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(-1, null, null);
    }

    /**
     * 获取并生成临时设备列表
     */
    protected static <T extends BaseInfo> void getTempDeviceList(String accessToken, String account, DBRequest request, DaoSession daoSession) {
        // Hashes the token with the same EncryptionUtil.encode call addDeviceWithType used when it
        // stored it, so the stored value and this one can be compared directly.
        String md5Token = accessToken != null ? EncryptionUtil.encode(accessToken.getBytes()) : null;
        if (TextUtils.isEmpty(md5Token)) {
            request.callback(-1, null, null);
            return;
        }
        LocalDeviceInfoDao localDeviceInfoDao = daoSession.getLocalDeviceInfoDao();
        try {
            // Temporary rows are stored with is_temp 1.
            List<LocalDeviceInfo> sourceList = localDeviceInfoDao.queryRaw("where is_temp = ? ", "1");
            if (sourceList != null && sourceList.size() > 0) {
                List<LocalDeviceInfo> targetList = new ArrayList<>();
                for (LocalDeviceInfo source : sourceList) {
                    // token或账号匹配的临时设备
                    if (source.getToken() != null && source.getToken().equals(md5Token)) {
                        targetList.add(source);
                    } else if (!TextUtils.isEmpty(account) && source.getAccount() != null && source.getAccount().equals(account)) {
                        targetList.add(source);
                    }
                }
                // No matching row gives -1 instead of an empty list.
                DeviceListInfo result = targetList.size() > 0 ? genNewDeviceListInfo(targetList, true) : null;
                if (result != null) {
                    request.callback(1, JAGson.getInstance().toJson(result), null);
                    return;
                }
            }
        } catch (Exception e) {
        }
        request.callback(-1, null, null);
    }

    /**
     * 修改设备相关信息
     * @param token: 用户登录凭证
     * @param device_id: 设备ID（存在本地的原始ID）
     * @param tutkid: UUID（可为null）
     * @param device_user: 设备用户名
     * @param device_password: 设备密码
     * @param device_nick: 设备名
     * @param devicetype: 设备类型
     * @param channel_count: 设备通道数量
     */
    protected static <T extends BaseInfo> void modifyDevice(String token, long device_id, String tutkid, String device_user, String device_password
        , String device_nick, int devicetype, int channel_count, String serial_id, DBRequest request, DaoSession daoSession) {
        LocalDeviceInfoDao localDeviceInfoDao = daoSession.getLocalDeviceInfoDao();
        LocalCameraInfoDao localCameraInfoDao = daoSession.getLocalCameraInfoDao();
        boolean isDBOptSuccess = false;
        try {
            List<LocalDeviceInfo> devices = localDeviceInfoDao.queryRaw("where device_id = ?", device_id + "");
            if (devices != null && devices.size() > 0) {
                // Only the first row with this device_id is edited.
                LocalDeviceInfo device = devices.get(0);
                String user = device_user;
                String password = device_password;
                // Each argument is optional: an empty nick, a negative type, a null tutkid or
                // serial id, or a count outside 1..36 leaves that field as stored.
                boolean hasNickChant = !TextUtils.isEmpty(device_nick);
                // An empty user keeps the stored user, but only a null password keeps the stored
                // password, so an empty password is written. When either one is given, the verify
                // code is rebuilt at the current time from the pair now in effect, e.g. only a new
                // password gives the stored user with the new password.
                if (!TextUtils.isEmpty(device_user) || device_password != null) {
                    if (!TextUtils.isEmpty(device_user)) {
                        device.setDevice_user(device_user);
                    } else {
                        user = device.getDevice_user();
                    }
                    if (device_password != null) {
                        device.setDevice_password(device_password);
                    } else {
                        password = device.getDevice_password();
                    }
                    String verify = genDeviceVerify(System.currentTimeMillis(), user, password);
                    device.setVerify(verify);
                }
                if (hasNickChant) {
                    device.setNickname(device_nick);
                }
                if (devicetype >= 0) {
                    device.setDevicetype(devicetype);
                }
                if (tutkid != null) {
                    device.setTutkid(tutkid);
                }
                if (serial_id != null) {
                    device.setSerial_id(serial_id);
                }
                // The channel count must lie in 1..36 for the channel rows to be resized; the
                // nickname is already applied, so added channels take the new name.
                if (channel_count > 0 && channel_count <= 36) {
                    device.setChannel_count(channel_count);
                    List<LocalCameraInfo> cameras = device.getCameralist();
                    int size = cameras.size();
                    // On shrinking, for example from 4 cameras to 2, the last 2 entries are taken
                    // out of the in-memory list and deleted from the table.
                    if (size > channel_count) {
                        // The tail is copied before clear() because clearing the subList view
                        // would also empty a list that shared it, leaving nothing to delete.
                        List<LocalCameraInfo> cameras2Delete = new ArrayList<>(cameras.subList(channel_count, size));
                        cameras.subList(channel_count, size).clear();
                        localCameraInfoDao.deleteInTx(cameras2Delete);
                    } else if (size < channel_count) {
                        // Growth appends channels from the current size up to the new count, e.g.
                        // 2 to 4 creates channels 2 and 3 named "Nick:3" and "Nick:4", with ids
                        // built from the device's own device_id.
                        LocalCameraInfo[] cameraInfos = genNewCameraInfos(size, channel_count, device.getDevice_id(), device.getNickname());
                        localCameraInfoDao.insertInTx(cameraInfos);
                    }
                }
                // The device row is written whether or not any field changed; with no matching row
                // the callback reports -1.
                localDeviceInfoDao.update(device);
                isDBOptSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }

    /**
     * 修改通道相关信息
     * @param token: 用户登录凭证
     * @param camera_id: 通道ID
     * @param name: 通道名
     * @param remark: 通道备注
     */
    protected static <T extends BaseInfo> void modifyCamera(String token, int camera_id, String name, String remark
            , DBRequest request, DaoSession daoSession) {
        LocalCameraInfoDao localCameraInfoDao = daoSession.getLocalCameraInfoDao();
        boolean isDBOptSuccess = false;
        try {
            // Only the first camera with this id is changed; an empty name or remark keeps the
            // stored value, and an unknown id reports -1.
            List<LocalCameraInfo> cameras = localCameraInfoDao.queryRaw("where camera_id = ?", camera_id + "");
            if (cameras != null && cameras.size() > 0) {
                LocalCameraInfo camera = cameras.get(0);
                if (!TextUtils.isEmpty(name)) {
                    camera.setName(name);
                }
                if (!TextUtils.isEmpty(remark)) {
                    camera.setRemark(remark);
                }
                localCameraInfoDao.update(camera);
                isDBOptSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }

    /**
     * 修改用户私有存储信息相关信息
     * @param token: 用户登录凭证
     * @param data: 用户私有存储信息
     */
    protected static <T extends BaseInfo> void setPrivateStore(String token, String data, DBRequest request, DaoSession daoSession) {
        LocalPrivateStoreInfoDao localPrivateStoreInfoDao = daoSession.getLocalPrivateStoreInfoDao();
        boolean isDBOptSuccess = false;
        try {
            // The table is used as a single row: the first row, if any, has its data replaced;
            // otherwise one row is inserted. A null data value is stored as given.
            List<LocalPrivateStoreInfo> stores = localPrivateStoreInfoDao.loadAll();
            if (stores != null && stores.size() > 0) {
                LocalPrivateStoreInfo store = stores.get(0);
                store.setData(data);
                localPrivateStoreInfoDao.update(store);

            } else {
                LocalPrivateStoreInfo entity = new LocalPrivateStoreInfo();
                entity.setData(data);
                localPrivateStoreInfoDao.insert(entity);
            }
            isDBOptSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }

    /**
     * 获取用户私有存储信息相关信息
     * @param token: 用户登录凭证
     * @param is_from_local: 是否从本地获取数据
     */
    protected static <T extends BaseInfo> void getPrivateStore(final String token, boolean is_from_local
            , DBRequest request, DaoSession daoSession) {
        LocalPrivateStoreInfoDao localPrivateStoreInfoDao = daoSession.getLocalPrivateStoreInfoDao();
        boolean isDBOptSuccess = false;
        try {
            List<LocalPrivateStoreInfo> stores = localPrivateStoreInfoDao.loadAll();
            // Reports success for any loaded list. The callback fires inside the try, so the -1
            // below runs only when no success was sent.
            if (stores != null) {
                LocalPrivateStoreInfo store = (stores != null && stores.size() > 0) ? stores.get(0) : null;
                // 若已保存用户私有存储信息则直接返回，否则返回空的用户私有存储信息
                String result = store == null || TextUtils.isEmpty(store.getData()) ? genEmptyPrivateInfo() : store.getData();
                request.callback(1, result, null);
                isDBOptSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isDBOptSuccess) {
            request.callback(-1, null, null);
        }
    }

    /**
     * 新建通道组关联信息
     * @param isModify 是否是修改
     * @param localGroupInfo 数据库通道组信息
     * @param cameraIds 待插入的成员camera_id列表
     * @return true 有成员关联，false 无成员关联
     */
    private static boolean handleGroupJoinCameraInfoInsert(boolean isModify, LocalGroupInfo localGroupInfo, List<Long> cameraIds
            , LocalCameraInfoDao localCameraInfoDao, LocalGroupInfoDao localGroupInfoDao
            , LocalGroupJoinCameraInfoDao localGroupJoinCameraInfoDao) throws Exception {
        // Builds an OR clause with one placeholder per id, e.g. ids 7 and 9 give "where camera_id
        // = ? or camera_id = ? " bound to "7" and "9"; addGroup never calls this with an empty
        // list.
        String where = "where camera_id = ? ";
        int size = cameraIds.size() > 0 ? cameraIds.size() : 0;
        String[] whereArgs = new String[size]; // Bind multiple values in the WHERE Clause
        for (int i = 0; i < size; i++) {
            whereArgs[i] = cameraIds.get(i).toString();
            if (i > 0) {
                where += "or camera_id = ? ";
            }
        }
        // Only ids that match existing camera rows are joined; unknown ids are dropped without
        // error.
        List<LocalCameraInfo> cameras = localCameraInfoDao.queryRaw(where, whereArgs);
        if (cameras.size() > 0) {
            // A new group row is inserted only when at least one camera exists, so a group made
            // only of unknown ids is never stored and this returns false. When modifying, the
            // existing row id is reused.
            long key = isModify ? localGroupInfo.get_id() : localGroupInfoDao.insert(localGroupInfo);
            int length = cameras.size();
            LocalGroupJoinCameraInfo[] joinCameraInfos2Insert = new LocalGroupJoinCameraInfo[length];
            for (int i = 0; i < length; i++) {
                LocalCameraInfo item = cameras.get(i);
                LocalGroupJoinCameraInfo joinCameraInfo = new LocalGroupJoinCameraInfo();
                // Each join row records the group by its row id and by its time-based group_id,
                // and the camera by its row id and by its camera_id; deleteGroup and modifyGroup
                // look join rows up by group_id.
                joinCameraInfo.setGroup_key(key);
                joinCameraInfo.setGroup_id(localGroupInfo.getGroup_id());
                joinCameraInfo.setCamera_key(item.get_id());
                joinCameraInfo.setCamera_id(item.getCamera_id());
                joinCameraInfos2Insert[i] = joinCameraInfo;
            }
            localGroupJoinCameraInfoDao.insertInTx(joinCameraInfos2Insert);
            return true;
        }
        return false;
    }

    /**
     * 新建通道组
     * @param token: 用户登录凭证
     * @param name: 分组名
     * @param remark: 分组备注
     * @param cameralist: 分组对应通道信息（SimpleCameraIdsInfo格式的字符串）
     */
    protected static <T extends BaseInfo> void addGroup(String token, String name, String remark
            , String cameralist, DBRequest request, DaoSession daoSession) {
        LocalCameraInfoDao localCameraInfoDao = daoSession.getLocalCameraInfoDao();
        LocalGroupInfoDao localGroupInfoDao = daoSession.getLocalGroupInfoDao();
        LocalGroupJoinCameraInfoDao localGroupJoinCameraInfoDao = daoSession.getLocalGroupJoinCameraInfoDao();
        boolean isDBOptSuccess = false;
        try {
            // cameralist is JSON for SimpleCameraIdsInfo, whose list holds the camera ids; an
            // empty or null id list creates nothing and reports -1.
            SimpleCameraIdsInfo cameraInfos = JAGson.getInstance().fromJson(cameralist, SimpleCameraIdsInfo.class);
            if (cameraInfos != null) {
                List<Long> cameraIds = cameraInfos.getList();
                // 1.新建分组
                if (cameraIds != null && cameraIds.size() > 0) {
                    LocalGroupInfo localGroupInfo = new LocalGroupInfo();
                    // The current time in milliseconds becomes the group_id.
                    long group_id = System.currentTimeMillis();
                    localGroupInfo.setGroup_id(group_id);
                    localGroupInfo.setName(name);
                    localGroupInfo.setRemark(remark);
                    // Success means the group was stored with at least one member.
                    isDBOptSuccess = handleGroupJoinCameraInfoInsert(false, localGroupInfo, cameraIds
                            , localCameraInfoDao, localGroupInfoDao, localGroupJoinCameraInfoDao);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }

    /**
     * 删除通道组操作, 删除完之后要把分组与通道之间的关联的消息也删除
     * @param token: 用户登录凭证
     * @param group_id: 待删除的分组ID
     */
    protected static <T extends BaseInfo> void deleteGroup(String token, String group_id, DBRequest request, DaoSession daoSession) {
        LocalGroupInfoDao localGroupInfoDao = daoSession.getLocalGroupInfoDao();
        LocalGroupJoinCameraInfoDao localGroupJoinCameraInfoDao = daoSession.getLocalGroupJoinCameraInfoDao();
        boolean isDBOptSuccess = false;
        try {
            // group_id is matched as text. With no match nothing is deleted and -1 is reported;
            // with several matches, join rows are removed only for the first, but all matching
            // groups are deleted.
            List<LocalGroupInfo> groups = localGroupInfoDao.queryRaw("where group_id = ?", group_id);
            if (groups.size() > 0) {
                // 1.删除通道组与通道关联的消息
                List<LocalGroupJoinCameraInfo> groupJoinCameras = localGroupJoinCameraInfoDao.queryRaw("where group_id = ?", groups.get(0).getGroup_id() + "");
                localGroupJoinCameraInfoDao.deleteInTx(groupJoinCameras);
                // 2.删除通道组
                localGroupInfoDao.deleteInTx(groups);
                isDBOptSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }

    /**
     * 修改通道组信息
     * @param token: 用户登录凭证
     * @param group_id: 待修改的通道组ID
     * @param name: 通道组名
     * @param remark: 通道组备注
     * @param cameralist: 通道组对应通道（SimpleCameraIdsInfo格式的字符串）
     */
    protected static <T extends BaseInfo> void modifyGroup(String token, String group_id, String name, String remark
            , String cameralist, DBRequest request, DaoSession daoSession) {
        LocalGroupInfoDao localGroupInfoDao = daoSession.getLocalGroupInfoDao();
        LocalCameraInfoDao localCameraInfoDao = daoSession.getLocalCameraInfoDao();
        LocalGroupJoinCameraInfoDao localGroupJoinCameraInfoDao = daoSession.getLocalGroupJoinCameraInfoDao();
        boolean isDBOptSuccess = false;
        try {
            // Only the first group with this id is edited; an empty name or remark keeps the
            // stored value.
            List<LocalGroupInfo> groups = localGroupInfoDao.queryRaw("where group_id = ?", group_id);
            if (groups.size() > 0) {
                // 1.修改分组名和备注
                LocalGroupInfo group = groups.get(0);
                if (!TextUtils.isEmpty(name)) {
                    group.setName(name);
                }
                if (!TextUtils.isEmpty(remark)) {
                    group.setRemark(remark);
                }
                // 2.更新分组与通道的关联信息
                if (!TextUtils.isEmpty(cameralist)) {
                    SimpleCameraIdsInfo cameraIdsInfo = JAGson.getInstance().fromJson(cameralist, SimpleCameraIdsInfo.class);
                    if (cameraIdsInfo != null) {
                        List<Long> cameraIds = cameraIdsInfo.getList();
                        // 2.1 删除过去的关联消息
                        List<LocalGroupJoinCameraInfo> groupJoinCameras = localGroupJoinCameraInfoDao.queryRaw("where group_id = ?", group.getGroup_id() + "");
                        localGroupJoinCameraInfoDao.deleteInTx(groupJoinCameras);
                        // 2.2 插入新的关联消息
                        handleGroupJoinCameraInfoInsert(true, group, cameraIds, localCameraInfoDao
                                , localGroupInfoDao, localGroupJoinCameraInfoDao);
                    }
                }
                // 3.数据库更新
                localGroupInfoDao.update(group);
                isDBOptSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }

    /**
     * 获取并生成通道组列表
     * @param token: 用户登录凭证
     */
    protected static <T extends BaseInfo> void getGroupList(String token, boolean is_need_callback, boolean is_from_local
            , DBRequest request, DaoSession daoSession) {
        LocalDeviceInfoDao localDeviceInfoDao = daoSession.getLocalDeviceInfoDao();
        LocalGroupInfoDao localGroupInfoDao = daoSession.getLocalGroupInfoDao();
        boolean isDBOptSuccess = false;
        try {
            // Every stored group is listed, even one with no members; an empty table gives count 0
            // and result 1.
            List<LocalGroupInfo> source = localGroupInfoDao.loadAll();
            if (source != null) {
                List<DeviceGroupInfo> items = new ArrayList<>();
                for (LocalGroupInfo sourceItem : source) {
                    DeviceGroupInfo item = new DeviceGroupInfo(sourceItem);
                    List<LocalCameraInfo> sourceCameras = sourceItem.getCameralist();
                    if (sourceCameras != null) {
                        List<CameraInfo> cameras = new ArrayList<>();
                        for (LocalCameraInfo sSC : sourceCameras) {
                            CameraInfo tSC = new CameraInfo();
                            tSC.setCamera_id(sSC.getCamera_id());
                            tSC.setChannel(sSC.getChannel());
                            tSC.setName(sSC.getName());
                            tSC.setRemark(sSC.getRemark());
                            // 通道组的列表需要设备登入信息
                            List<LocalDeviceInfo> devices = localDeviceInfoDao.queryRaw("where device_id = ?", sSC.getDevice_id() + "");
                            if (devices.size() > 0) {
                                LocalDeviceInfo device = devices.get(0);
                                tSC.setEseeid(device.getEseeid());
                                tSC.setTutkid(device.getTutkid());
                                tSC.setVerify(device.getVerify());
                            }
                            cameras.add(tSC);
                        }
                        // camera_count is set only when the group's camera list is non-null.
                        item.setCamera_count(cameras.size());
                        item.setCameralist(cameras);
                    }
                    items.add(item);
                }
                DeviceGroupListInfo result = new DeviceGroupListInfo();
                result.setCount(items.size());
                result.setList(items);
                request.callback(1, JAGson.getInstance().toJson(result), null);
                isDBOptSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isDBOptSuccess) {
            request.callback(-1, null, null);
        }
    }

    /**
     * 根据云端TUTK绑定列表更新本地数据库
     * @param tutkBondList: 云平台绑定信息列表
     */
    protected static <T extends BaseInfo> void updateGroupTutkBond(List<DeviceInfo> tutkBondList, DBRequest request, DaoSession daoSession) {
        // A null bond list fails at once; an empty one clears the tutkid of every non-temporary
        // device.
        if (tutkBondList == null) {
            request.callback(-1, null, null);
            return;
        };
        LocalDeviceInfoDao localDeviceInfoDao = daoSession.getLocalDeviceInfoDao();
        boolean isDBOptSuccess = false;
        try {
            List<LocalDeviceInfo> localDevices = localDeviceInfoDao.loadAll();
            if (localDevices != null) {
                // eseeID与eseeID对比,若云端不存在该设备则清空TUTK_ID
                for (LocalDeviceInfo item : localDevices) {
                    //临时设备跳过
                    if (item.getIsTemp()) {
                        continue;
                    }
                    boolean containInCloudBondList = false;
                    for (DeviceInfo bondItem : tutkBondList) {
                        // Matches on eseeid, and the first cloud entry wins. A match with a null
                        // tutk_id keeps the local tutkid, and a device missing from the cloud list
                        // gets "", e.g. a local device absent from the cloud list loses its
                        // tutkid.
                        if (item.getEseeid().equals(bondItem.getEseeid())) {
                            containInCloudBondList = true;
                            if (bondItem.getTutk_id() != null) {
                                item.setTutkid(bondItem.getTutk_id());
                            }
                            break;
                        }
                    }
                    if (!containInCloudBondList) {
                        item.setTutkid("");
                    }
                }
                // 更新数据库
                localDeviceInfoDao.updateInTx(localDevices);
            }
            isDBOptSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(isDBOptSuccess ? 1 : -1, null, null);
    }


    /**
     * 从数据库获取本地数据信息
     *
     * @param key:      缓存码, 客户端登陆账号标识符
     * @param getType:  拉取数据类型：0 设备列表，1 demo列表，2 私有存储，3 通道组，4 设备列表V3
     */
    protected static <T extends BaseInfo> void getLocalData(String key, int getType, DBRequest request, DaoSession daoSession) {
        LocalListInfoDao localListInfoDao = daoSession.getLocalListInfoDao();
        boolean isDBOptSuccess = false;
        try {
            List<LocalListInfo> localList = localListInfoDao.loadAll();
            // The cache table is used as a single row; with no row every type reports -1.
            LocalListInfo cache = (localList != null && localList.size() > 0) ? localList.get(0) : null;
            if (cache != null) {
                switch (getType) {
                    // Types 0 and 4 return their cached list only when EncryptionUtil.encode of
                    // the key equals the tokenMD5 written by setLocalData; a mismatch or a null
                    // key reports -1.
                    case 0:
                    case 4: {
                        //demo机不用校验token,其他的必须做缓存key的校验
                        String currentToken = key != null ? EncryptionUtil.encode(key.getBytes()) : null;
                        String cacheToken = cache.getTokenMD5();
                        if (currentToken != null && cacheToken != null && cacheToken.equals(currentToken)) {
                            String localData = getData(cache, getType);
                            request.callback(1, localData, null);
                            isDBOptSuccess = true;
                        }
                        break;
                    }
                    // The demo list is returned as stored, even null, with no token check, and
                    // without going through getData, which returns null for type 1.
                    case 1:
                        //demo机不用校验token,直接返回
                        request.callback(1, cache.getDemoList(), null);
                        isDBOptSuccess = true;
                        break;
                    case 2:
                    // Same token check as types 0 and 4, for the private store and the group list;
                    // an unknown type matches no case and reports -1.
                    case 3: {
                        //私有数据和通道组信息需要校验token
                        String currentToken = key != null ? EncryptionUtil.encode(key.getBytes()) : null;
                        String cacheToken = cache.getTokenMD5();
                        if (currentToken != null && cacheToken != null && cacheToken.equals(currentToken)) {
                            String localData = getData(cache, getType);
                            request.callback(1, localData, null);
                            isDBOptSuccess = true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isDBOptSuccess) {
            request.callback(-1, null, null);
        }
    }

    /**
     * 获取相应的缓存数据
     *
     * @param target 缓存对象
     * @param type   数据缓存的类型
     */
    private static String getData(LocalListInfo target, int type) {
        // Maps a cache type to its column: 0 device list, 2 private store, 3 group list, 4 device
        // list V3. Type 1 and unknown types give null.
        switch (type) {
            case 1:
                return null;
            case 3:
                return target.getGroupList();
            case 0:
                return target.getDeviceList();
            case 4:
                return target.getDeviceListV3();
            case 2:
                return target.getPrivateStore();
            default:
                return null;
        }
    }

    /**
     * 设置缓存数据到数据库
     *
     * @param key     缓存码
     * @param setType 设置数据类型，取值同getLocalData的getType
     * @param data    设置的数据
     */
    protected static void setLocalData(String key, int setType, String data, DaoSession daoSession) {
        LocalListInfoDao localListInfoDao = daoSession.getLocalListInfoDao();
        try {
            // Works on the single cache row, creating it in memory when the table is empty; the
            // write at the end picks update or insert to match.
            List<LocalListInfo> deviceCacheList = localListInfoDao.loadAll();
            LocalListInfo deviceCache = (deviceCacheList != null && deviceCacheList.size() > 0) ? deviceCacheList.get(0) : null;
            if (deviceCache == null) {
                deviceCache = new LocalListInfo();
            }
            // A null key leaves both the stored token hash and the cached lists as they are.
            String keyMD5 = key != null ? EncryptionUtil.encode(key.getBytes()) : null;
            if (keyMD5 != null) {
                String cacheTokenMD5 = deviceCache.getTokenMD5();
                // A key from a different account empties the four token-guarded lists before the
                // new hash is stored, e.g. a cache filled for A and then written for B with type 2
                // keeps only B's private store. The demo list is not touched.
                if (cacheTokenMD5!= null && !cacheTokenMD5.equals(keyMD5)) {
                    // 账号不一致，原来的所有的缓存信息都需要清空
                    deviceCache.setDeviceList("");
                    deviceCache.setPrivateStore("");
                    deviceCache.setGroupList("");
                    deviceCache.setDeviceListV3("");
                }
                deviceCache.setTokenMD5(keyMD5);
            }
            // Runs after the clearing above, so the data being written survives a change of
            // account.
            setData(deviceCache, setType, data);
            // There is no callback; any failure is only printed.
            if (deviceCacheList.size() > 0) {
                localListInfoDao.update(deviceCache);
            } else {
                localListInfoDao.insert(deviceCache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给缓存对象赋相应的值
     * @param target 缓存对象
     * @param type   数据缓存的类型
     * @param data   相应的缓存数据
     */
    private static String setData(LocalListInfo target, int type, String data) {
        // Writes data into the column for the type; type 1 and unknown types change nothing, so
        // the demo list is never written here. Always returns null.
        switch (type) {
            case 1:
                break;
            case 3:
                target.setGroupList(data);
                break;
            case 0:
                target.setDeviceList(data);
                break;
            case 4:
                target.setDeviceListV3(data);
                break;
            case 2:
                target.setPrivateStore(data);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 生成空的用户私有存储信息
     */
    public static String genEmptyPrivateInfo() {
        // Serialises a PrivateStoreInfo whose order, IP device and convenient lists are all empty;
        // getPrivateStore returns this when nothing is stored.
        List<Object> ret_order_list = new ArrayList<>();
        List<IPDeviceInfo> ret_device_list = new ArrayList<>();
        List<ConvenientStatusInfo> ret_convenient_list = new ArrayList<>();
        PrivateStoreInfo info = new PrivateStoreInfo();
        info.setOrder(ret_order_list);
        info.setIpList(ret_device_list);
        info.setConvenient(ret_convenient_list);
        return JAGson.getInstance().toJson(info);
    }

    /**
     * 拉取本地缩略图设备缓存信息
     * @param key 设备唯一识别码
     * @param channel 设备通道
     */
    private static List<LocalThumbsMapInfo> getThumbInfo(LocalThumbsMapInfoDao localThumbsMapInfoDao, String key, int channel, boolean... isPanoramaPreloads) {
        // Placeholders and arguments are appended in pairs so their order always matches. For key
        // "K", preload true and channel 2 this gives "where key = ? and is_panorama_preload = ?
        // and channel = ? " with "K", "1", "2".
        List<String> argList = new ArrayList<>();
        //where后参数顺序为 key = ? and is_panorama_preload = ? and channel = ?，后两者为可选参数
        String where = "where key = ? ";
        argList.add(key);
        // With no flag passed, rows of both kinds match; only the first flag is used.
        if (isPanoramaPreloads != null && isPanoramaPreloads.length > 0) {
            where += "and is_panorama_preload = ? ";
            argList.add((isPanoramaPreloads[0]? 1 : 0) + "");
        }
        // A negative channel drops the channel filter, so every channel of the key matches.
        if (channel >= 0) {
            where += "and channel = ? ";
            argList.add(channel + "");
        }
        int size = argList.size();
        String[] array = new String[size]; // Bind multiple values in the WHERE Clause
        for (int i = 0; i < size; i++) {
            array[i] = argList.get(i);
        }
        return localThumbsMapInfoDao.queryRaw(where, array);
    }

    /**
     * 进行旧缩放图的回调处理控制
     * @param result: 请求结果
     * @param key: 设备授权ID
     * @param channel: 设备通道
     * @param path: 需返回的路径，可为null
     * @param request: 存储请求回调
     */
    private static <T extends BaseInfo> void handleOldThumbCallback(int result, String key, int channel, String path, DBRequest request) {
        // With a callback, the losing thumbnail's path is reported to the caller. Without one,
        // that file is deleted from disk. handleThumbReplace passes the old path when the newcomer
        // wins and the new path when it loses.
        if (request.getCallback() != null) {
            ThumbInfo ret = new ThumbInfo();
            ret.setKey(key);
            ret.setChannel(channel);
            ret.setPath(path);
            request.callback(result, JAGson.getInstance().toJson(ret), null);
        } else {
            File oldThumb = new File(path);
            if (oldThumb.exists()) {
                oldThumb.delete();
            }
        }
    }
    /**
     * 根据最新的路径和时间决定是否覆盖缓存
     * @param key 设备唯一识别码
     * @param channel 设备通道
     * @param path 新缩放图的路径
     * @param time 新缩放图的时间
     * @return 需要更新的缓存，无需更新时为null
     */
    private static <T extends BaseInfo> LocalThumbsMapInfo handleThumbReplace(String key, int channel, String path, long time, int sourceWidth
            , int sourceHeight, LocalThumbsMapInfo candidate, LocalThumbsMapInfoDao localThumbsMapInfoDao, boolean isSingleOpt, DBRequest request) {
        long timeOfCandidate = candidate.getTime();
        // A newer time wins, e.g. a stored time of 100 and a new time of 150 moves the row to the
        // new path and size and hands the old path on. A new time of 80 hands on the new path
        // instead and returns null.
        if (time > timeOfCandidate) {
            String oldThumbPath = candidate.getPath();
            // 更新数据库候选缓存
            candidate.setPath(path);
            candidate.setTime(time);
            candidate.setSourceHeight(sourceHeight);
            candidate.setSourceWidth(sourceWidth);
            // In single mode the row is written at once; in batch mode the returned candidate is
            // collected and written by updateThumbs.
            if (isSingleOpt) {
                localThumbsMapInfoDao.update(candidate);
            }
            // 回调控制
            handleOldThumbCallback(1, key, channel, oldThumbPath, request);
            return candidate;
        } else if (time < timeOfCandidate) {
            // 删除旧缩放图文件或回调
            handleOldThumbCallback(-1, key, channel, path, request);
        } else if (time == timeOfCandidate && path.equals(candidate.getPath())){
            // 路径与时间不变时只更新源分辨率
            if (isSingleOpt) {
                candidate.setSourceWidth(sourceWidth);
                candidate.setSourceHeight(sourceHeight);
                localThumbsMapInfoDao.update(candidate);
            }
        }
        return null;
    }

    /**
     * 插入缩放图路径
     * @param key 设备唯一识别码
     * @param channel 设备通道
     * @param path 新缩放图的路径
     * @param time 新缩放图的时间
     * @param isPanoramaPreload 是否全景预加载
     */
    private static <T extends BaseInfo> LocalThumbsMapInfo handleThumbInsert(String key, int channel, String path, long time, boolean isPanoramaPreload
            , int sourceWidth, int sourceHeight, LocalThumbsMapInfoDao localThumbsMapInfoDao, boolean isSingleOpt) {
        // Builds the row for a thumbnail not yet cached; single mode inserts it at once, batch
        // mode returns it so updateThumbs can dedupe and insert in one transaction.
        LocalThumbsMapInfo thumbInfo2Insert = new LocalThumbsMapInfo();
        thumbInfo2Insert.setKey(key);
        thumbInfo2Insert.setChannel(channel);
        thumbInfo2Insert.setPath(path);
        thumbInfo2Insert.setTime(time);
        thumbInfo2Insert.setSourceWidth(sourceWidth);
        thumbInfo2Insert.setSourceHeight(sourceHeight);
        thumbInfo2Insert.setIsPanoramaPreload(isPanoramaPreload);
        if (isSingleOpt) {
            localThumbsMapInfoDao.insert(thumbInfo2Insert);
        }
        return thumbInfo2Insert;
    }

    /**
     * 获取缩放图信息
     * @param key 设备唯一识别码
     * @param channel 设备通道
     */
    protected static <T extends BaseInfo> void getThumb(String key, int channel, DBRequest request, DaoSession daoSession) {
        // A null key fails; a negative channel lists every channel of the key, preload and
        // ordinary rows alike.
        if (key == null) {
            request.callback(-1, null, null);
            return;
        }
        List<LocalThumbsMapInfo> thumbsMapInfos = getThumbInfo(daoSession.getLocalThumbsMapInfoDao(), key, channel);
        if (thumbsMapInfos != null && thumbsMapInfos.size() > 0) {
            List<ThumbInfo> infos = new ArrayList<>();
            for (int i = 0; i < thumbsMapInfos.size(); i++) {
                LocalThumbsMapInfo thumbsMapInfo = thumbsMapInfos.get(i);
                //全景调整
                List<FishParam> fishParams = null;
                int width = 0;
                int height = 0;
                // Only panorama-preload thumbs get fish parameters and image size. The parameters
                // are filtered by the thumb's own channel.
                if (thumbsMapInfo.getIsPanoramaPreload()) {
                    List<LocalDeviceFishParam> localDeviceFishParams = thumbsMapInfo.getFishParams();
                    if (localDeviceFishParams != null && localDeviceFishParams.size() > 0) {
                        for (LocalDeviceFishParam localParam : localDeviceFishParams) {
                            if (localParam.getChannel() == thumbsMapInfo.getChannel()) {
                                // Created lazily, so the list stays null when no parameter has the
                                // thumb's channel.
                                if (fishParams == null) {
                                    fishParams = new ArrayList<>();
                                }
                                String angleData = localParam.getAngleData();
                                byte[] angleDataBytes = null;
                                if (!TextUtils.isEmpty(angleData)) {
                                    // The angle data is stored as uppercase hex by bytes2HexStr
                                    // and is turned back into bytes here.
                                    angleDataBytes = hexString2Bytes(angleData);
                                }
                                FishParam param = new FishParam();
                                param.setCenterX(localParam.getCenterX());
                                param.setCenterY(localParam.getCenterY());
                                param.setRadius(localParam.getRadius());
                                param.setAngleX(localParam.getAngleX());
                                param.setAngleY(localParam.getAngleY());
                                param.setAngleZ(localParam.getAngleZ());
                                param.setAngleData(angleDataBytes);
                                param.setIndex(localParam.get_index());
                                fishParams.add(param);
                            }
                        }
                    }
                    // 读取全景缩放图的宽高
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image bounds are read, so no bitmap is allocated just to learn the
                    // size of the panorama thumb.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(thumbsMapInfo.getPath(), options);
                    width = options.outWidth;
                    height = options.outHeight;
                }
                ThumbInfo thumbInfo = new ThumbInfo();
                thumbInfo.setKey(thumbsMapInfo.getKey());
                thumbInfo.setChannel(thumbsMapInfo.getChannel());
                thumbInfo.setWidth(width);
                thumbInfo.setHeight(height);
                thumbInfo.setPath(thumbsMapInfo.getPath());
                thumbInfo.setPanoramaPreload(thumbsMapInfo.getIsPanoramaPreload());
                thumbInfo.setFishParams(fishParams);
                // A source size of 0 or less in the row is left unset in the answer; updateThumbs
                // stores 0 for these fields.
                if (thumbsMapInfo.getSourceWidth() > 0) {
                    thumbInfo.setSourceWidth(thumbsMapInfo.getSourceWidth());
                }
                if (thumbsMapInfo.getSourceHeight() > 0) {
                    thumbInfo.setSourceHeight(thumbsMapInfo.getSourceHeight());
                }
                // Rows are listed in query order; no rows for the key gives -1.
                thumbInfo.setTime(thumbsMapInfo.getTime());
                infos.add(thumbInfo);
            }
            ThumbListInfo ret = new ThumbListInfo();
            ret.setList(infos);
            ret.setCount(infos.size());
            request.callback(1, JAGson.getInstance().toJson(ret), null);
        } else {
            request.callback(-1, null, null);
        }
    }

    /**
     * 更新设备通道缩放图路径
     * @param key：设备唯一标识码UID
     * @param channel: 通道
     * @param path: 缩放图路径
     * @param request: 存储请求回调
     */
    protected static <T extends BaseInfo> void updateThumb(String key, int channel, String path, long time, boolean isPanoramaPreload
            , int sourceWidth, int sourceHeight, DBRequest request, DaoSession daoSession) {
        // A null key or path returns without any callback.
        if (key == null || path == null) {
            return;
        }
        LocalThumbsMapInfoDao localThumbsMapInfoDao = daoSession.getLocalThumbsMapInfoDao();
        // The preload flag is part of the lookup, so a panorama thumb and an ordinary thumb of the
        // same channel are kept as separate rows.
        List<LocalThumbsMapInfo> thumbsMapInfos = getThumbInfo(localThumbsMapInfoDao, key, channel, isPanoramaPreload);
        if (thumbsMapInfos != null && thumbsMapInfos.size() > 0) {
            LocalThumbsMapInfo thumbsMapInfo = thumbsMapInfos.get(0);
            // 已缓存此通道, 只存时间和路径最新的缩放图
            handleThumbReplace(key, channel, path, time, sourceWidth, sourceHeight, thumbsMapInfo, localThumbsMapInfoDao, true, request);
        } else {
            // 未缓存此通道, 插入此通道
            handleThumbInsert(key, channel, path, time, isPanoramaPreload, sourceWidth, sourceHeight, localThumbsMapInfoDao, true);
        }
    }

    /**
     * 批量更新设备通道缩放图路径
     * @param thumbListInfo: 缩放图列表
     * @param request: 存储请求回调
     */
    protected static <T extends BaseInfo> void updateThumbs(ThumbListInfo thumbListInfo, DBRequest request, DaoSession daoSession) {
        // The incoming list is taken as the full set: rows missing from it are deleted, so a
        // partial list removes the rows it leaves out. A null list returns without any change.
        List<ThumbInfo> infoList = thumbListInfo.getList();
        if (infoList == null) return;

        List<LocalThumbsMapInfo> infos2Replace = new ArrayList<>();
        List<LocalThumbsMapInfo> infos2Insert = new ArrayList<>();
        // 未被匹配到的本地缓存将被删除
        List<LocalThumbsMapInfo> infos2Delete = new ArrayList<>();
        LocalThumbsMapInfoDao localThumbsMapInfoDao = daoSession.getLocalThumbsMapInfoDao();
        List<LocalThumbsMapInfo> localThumbsMapInfos = localThumbsMapInfoDao.loadAll();
        // Every cached row starts as a delete candidate, and a row is taken off that list once an
        // incoming entry matches it.
        infos2Delete.addAll(localThumbsMapInfos);

        for (ThumbInfo realThumbInfo : infoList) {
            /*查找数据库中能否找到对应缩放图缓存*/
            boolean isCached = false;
            for (LocalThumbsMapInfo cacheThumbsMapInfo : localThumbsMapInfos) {
                // Matches on key, channel and preload flag, the same three fields getThumbInfo
                // filters on.
                if (cacheThumbsMapInfo.getKey().equals(realThumbInfo.getKey())
                        && cacheThumbsMapInfo.getChannel() == realThumbInfo.getChannel()
                        && cacheThumbsMapInfo.getIsPanoramaPreload() == realThumbInfo.isPanoramaPreload()) {
                    isCached = true;
                    infos2Delete.remove(cacheThumbsMapInfo);
                    // Passes 0 for both source sizes, so a row replaced in batch mode has its
                    // stored source size reset to 0.
                    LocalThumbsMapInfo candidate = handleThumbReplace(realThumbInfo.getKey(), realThumbInfo.getChannel()
                            , realThumbInfo.getPath(), realThumbInfo.getTime(), 0, 0
                            , cacheThumbsMapInfo, localThumbsMapInfoDao, false, request);
                    // The contains check stops two incoming entries for the same row from queuing
                    // it twice.
                    if (candidate != null && !infos2Replace.contains(candidate)) {
                        infos2Replace.add(candidate);
                    }
                    break;
                }
            }
            /*当前缩放图id是否被插入集合中其他相同key操作过*/
            if (!isCached) {
                // Two entries for a thumb that is not cached yet are merged against the pending
                // insert, so only the newest path is inserted and the other path goes through
                // handleOldThumbCallback.
                for (LocalThumbsMapInfo info2Insert : infos2Insert) {
                    if (info2Insert.getKey().equals(realThumbInfo.getKey())
                            && info2Insert.getChannel() == realThumbInfo.getChannel()
                            && info2Insert.getIsPanoramaPreload() == realThumbInfo.isPanoramaPreload()) {
                        isCached = true;
                        handleThumbReplace(realThumbInfo.getKey(), realThumbInfo.getChannel()
                                , realThumbInfo.getPath(), realThumbInfo.getTime(), 0, 0
                                , info2Insert, localThumbsMapInfoDao, false, request);
                        break;
                    }
                }
            }
            // 数据库未缓存该缩放图
            if (!isCached) {
                LocalThumbsMapInfo info2Insert = handleThumbInsert(realThumbInfo.getKey(), realThumbInfo.getChannel()
                        , realThumbInfo.getPath(), realThumbInfo.getTime(), realThumbInfo.isPanoramaPreload(), 0, 0
                        , localThumbsMapInfoDao, false);
                if (info2Insert != null) {
                    infos2Insert.add(info2Insert);
                }
            }
        }
        // 更新数据库
        if (infos2Replace.size() > 0) {
            Log.d("ThumbDB", "updateInTx: " + infos2Replace.size() + " item.");
            localThumbsMapInfoDao.updateInTx(infos2Replace);
        }
        if (infos2Insert.size() > 0) {
            Log.d("ThumbDB", "insertInTx: " + infos2Insert.size() + " item.");
            localThumbsMapInfoDao.insertInTx(infos2Insert);
        }
        if (infos2Delete.size() > 0) {
            Log.d("ThumbDB", "deleteInTx: " + infos2Delete.size() + " item.");
            localThumbsMapInfoDao.deleteInTx(infos2Delete);
        }
    }

    /**
     * 更新全景预加载相关数据
     * @param key : 设备标识码
     * @param channel : 设备通道
     * @param centerX : 偏转中心坐标X轴坐标
     * @param centerY : 偏转中心坐标Y轴坐标
     * @param radius : 偏转半径
     * @param angleX : 索引对应显示区域的矩阵变化参数
     * @param angleY : 索引对应显示区域的矩阵变化参数
     * @param angleZ : 索引对应显示区域的矩阵变化参数
     * @param angleData : 索引对应显示区域的矩阵变化参数
     * @param dataLen : 索引对应显示区域的矩阵变化参数的长度
     * @param index : 参数索引
     * @param request : 存储请求回调
     */
    protected static <T extends BaseInfo> void putFishParam(String key, int channel, float centerX, float centerY, float radius
            , float angleX, float angleY, float angleZ, byte[] angleData, int dataLen, int index
            , DBRequest request, DaoSession daoSession) {
        LocalDeviceFishParamDao localDeviceFishParamDao = daoSession.getLocalDeviceFishParamDao();
        try {
            // Upserts one parameter set keyed by key, channel and _index; there is no callback,
            // and failures are only printed.
            List<LocalDeviceFishParam> list = localDeviceFishParamDao.queryRaw("where key = ? and channel = ? and _index = ? "
                    , key, channel + "", index + "");
            String dataStr = null;
            // Only the first dataLen bytes are encoded, e.g. bytes 0x0A and 0xFF with dataLen 2
            // give "0AFF". A dataLen of 0 or a null array stores null, which also clears earlier
            // angle data on update. A dataLen larger than the array throws and is caught.
            if (dataLen > 0 && angleData != null) {
                dataStr = bytes2HexStr(angleData, dataLen);
            }
            if (list != null && list.size() > 0) {
                LocalDeviceFishParam param = list.get(0);
                param.setCenterX(centerX);
                param.setCenterY(centerY);
                param.setRadius(radius);
                param.setAngleX(angleX);
                param.setAngleY(angleY);
                param.setAngleZ(angleZ);
                param.setAngleData(dataStr);
                localDeviceFishParamDao.update(param);
            } else {
                LocalDeviceFishParam param = new LocalDeviceFishParam();
                param.setKey(key);
                param.setChannel(channel);
                param.setCenterX(centerX);
                param.setCenterY(centerY);
                param.setRadius(radius);
                param.setAngleX(angleX);
                param.setAngleY(angleY);
                param.setAngleZ(angleZ);
                param.setAngleData(dataStr);
                param.set_index(index);  // 索引
                localDeviceFishParamDao.insert(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 16进制的字符串表示转成字节数组
     *
     * @param hexString 16进制格式的字符串
     * @return 字节数组
     */
    private static byte[] hexString2Bytes(String hexString) {
        // hexString的长度对2取整，作为bytes的长度
        int len = hexString.length() / 2;
        // An odd trailing character is ignored, because the length is halved with integer
        // division.
        byte[] bytes = new byte[len];
        byte high = 0;
        byte low = 0;
        for (int i = 0; i < len; i++) {
            // 左移四位得到高位
            high = (byte) ((toByte(hexString.charAt(2 * i))) << 4);
            low = (byte) toByte(hexString.charAt(2 * i + 1));
            bytes[i] = (byte) (high | low);  // 高低位做或运算
        }
        return bytes;
    }

    /**
     * 十六进制字符（大写）转为对应数值，非法字符返回-1
     */
    private static int toByte(char charData) {
        // A character outside the uppercase table gives -1; as the low digit that sets the whole
        // byte to 0xFF, and as the high digit it becomes 0xF0.
        return (byte) "0123456789ABCDEF".indexOf(charData);
    }

    /**
     * 字节数组转换为大写的16进制字符串
     *
     * @param bytes  编码字节数组
     * @param length 长度
     * @return 字符串表达
     */
    private static String bytes2HexStr(byte[] bytes, int length) {
        String result = "";
        for (int i = 0; i < length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, i.e. "ff", and single
            // digits are padded, e.g. 10 becomes "0a". length must not exceed the array.
            String hexString = Integer.toHexString(bytes[i] & 0xff);
            if (hexString.length() == 1) {
                result += ("0" + hexString);
            } else {
                result += (hexString);
            }
        }
        return result.toUpperCase();
    }

    /**
     * 获取某一eseeID下的已读消息数量
     *
     * @param eseeID 设备唯一eseeID
     */
    protected static <T extends BaseInfo> void getMessageReadCount(String eseeID, String date, DBRequest request, DaoSession daoSession) {
        MessageCountInfoDao messageCountInfoDao = daoSession.getMessageCountInfoDao();
        boolean success = false;
        try {
            // Counts are keyed by eseeID and date joined with '#', e.g. "123456#X"; with no row
            // the request reports -1 rather than 0.
            String uniqueId = eseeID + "#" + date;
            List<MessageCountInfo> messageCountInfos = messageCountInfoDao.queryRaw("where UNIQUE_ID = ?", uniqueId);
            if (messageCountInfos.size() > 0) {
                // The count is sent as decimal text.
                request.callback(1, messageCountInfos.get(0).getReadCount() + "", null);
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            request.callback(-1, null, null);
        }
    }

    /**
     * 更新某一eseeID下的已读消息数量
     *
     * @param eseeID       设备唯一eseeID
     * @param delta_count  已读消息数量
     * @param is_replace   已存在记录时，true 以delta_count替换，false 累加delta_count
     */
    protected static <T extends BaseInfo> void updateMessageReadCount(String eseeID, String date, int delta_count, boolean is_replace, DBRequest request, DaoSession daoSession) {
        MessageCountInfoDao messageCountInfoDao = daoSession.getMessageCountInfoDao();
        try {
            String uniqueId = eseeID + "#" + date;
            List<MessageCountInfo> messageCountInfos = messageCountInfoDao.queryRaw("where UNIQUE_ID = ?", uniqueId);
            // With a stored count of 3 and a delta of 2, replace stores 2 and accumulate stores 5.
            // A new key starts at the delta in either mode. No callback is sent.
            if (messageCountInfos.size() > 0) {
                MessageCountInfo countInfo = messageCountInfos.get(0);
                if (is_replace) {
                    countInfo.setReadCount(delta_count);
                } else {
                    countInfo.setReadCount(countInfo.getReadCount() + delta_count);
                }
                messageCountInfoDao.update(countInfo);
            } else {
                MessageCountInfo messageCountInfo = new MessageCountInfo();
                messageCountInfo.setUniqueId(eseeID + "#" + date);
                messageCountInfo.setReadCount(delta_count);
                messageCountInfoDao.insert(messageCountInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储日志信息到本地数据库
     */
    protected static <T extends BaseInfo> void saveLog(int tag, String topic, String module, String content, int timestamp
            , DBRequest request, DaoSession daoSession) {
        LocalLogInfoDao localLogInfoDao = daoSession.getLocalLogInfoDao();
        try {
            List<LocalLogInfo> list = localLogInfoDao.loadAll();
            if (list != null && list.size() > 0) {
                // Each tag keeps at most one row here: the first row with the tag gets the new
                // content and timestamp, while its topic and module stay as first saved. No
                // callback is sent.
                for (LocalLogInfo item : list) {
                    if (item.getTag() == tag) {
                        item.setContent(content);
                        item.setTimestamp(timestamp);
                        localLogInfoDao.update(item);
                        return;
                    }
                }
            }
            LocalLogInfo info = new LocalLogInfo();
            info.setTag(tag);
            info.setModule(module);
            info.setContent(content);
            info.setTimestamp(timestamp);
            info.setTopic(topic);
            localLogInfoDao.insert(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取本地日志记录信息列表
     */
    protected static <T extends BaseInfo> void readLog(DBRequest request, DaoSession daoSession) {
        LocalLogInfoDao localLogInfoDao = daoSession.getLocalLogInfoDao();
        try {
            List<LocalLogInfo> list = localLogInfoDao.loadAll();
            // An empty table reports -1 instead of an empty list.
            if (list.size() > 0) {
                List<OSSLogInfo> infoList = new ArrayList<>();
                for (LocalLogInfo localInfo : list) {
                    OSSLogInfo info = new OSSLogInfo();
                    info.setModule(localInfo.getModule());
                    info.setContent(localInfo.getContent());
                    info.setTag(localInfo.getTag());
                    info.setTopic(localInfo.getTopic());
                    info.setTimestamp(localInfo.getTimestamp());
                    infoList.add(info);
                }
                OSSLogListInfo result = new OSSLogListInfo();
                result.setList(infoList);
                result.setCount(infoList.size());
                request.callback(1, JAGson.getInstance().toJson(result), null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.callback(-1, null, null);
    }

    /**
     * 移除某条本地日志记录
     */
    protected static <T extends BaseInfo> void removeLog(int tag, DBRequest request, DaoSession daoSession) {
        LocalLogInfoDao localLogInfoDao = daoSession.getLocalLogInfoDao();
        try {
            List<LocalLogInfo> list = localLogInfoDao.loadAll();
            if (list != null && list.size() > 0) {
                for (LocalLogInfo item : list) {
                    // Deletes only the first row with this tag, with no callback.
                    if (item.getTag() == tag) {
                        localLogInfoDao.delete(item);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存预置点数据
     */
    protected static void savePresetCache(String devicePresetKey, int position, int presetValue, String presetName, double presetMagnification, DaoSession daoSession) {
        // An empty key writes nothing. Otherwise the first row with the same key and position is
        // updated in place, and a new row is inserted only when none matches.
        if (TextUtils.isEmpty(devicePresetKey)) { //保证所缓存的预置点信息的有效性
            return;
        }
        PresetInfoDao presetInfoDao = daoSession.getPresetInfoDao();
        if (presetInfoDao != null) {
            try {
                List<PresetInfo> presetInfoList = presetInfoDao.loadAll();
                boolean isPresetCache = false;
                if (presetInfoList != null) {
                    for (PresetInfo presetInfo : presetInfoList) {
                        if (presetInfo != null && devicePresetKey.equals(presetInfo.getDevicePresetKey()) && presetInfo.getPresetPosition() == position) {
                            isPresetCache = true;
                            presetInfo.setPresetValue(presetValue);
                            presetInfo.setPresetName(presetName);
                            presetInfo.setPresetMagnification(presetMagnification);
                            presetInfoDao.update(presetInfo);
                            break;
                        }
                    }
                }
                if (!isPresetCache) {
                    PresetInfo presetInfo = new PresetInfo();
                    presetInfo.setPresetPosition(position);
                    presetInfo.setPresetValue(presetValue);
                    presetInfo.setPresetName(presetName);
                    presetInfo.setPresetMagnification(presetMagnification);
                    presetInfo.setDevicePresetKey(devicePresetKey);
                    presetInfoDao.insert(presetInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取预置点数据
     */
    protected static <T extends BaseInfo> void readPresetCache(String devicePresetKey, DBRequest request, DaoSession daoSession) {
        // An empty key returns without any callback.
        if (TextUtils.isEmpty(devicePresetKey)) {
            return;
        }
        PresetInfoDao presetInfoDao = daoSession.getPresetInfoDao();
        if (presetInfoDao != null) {
            try {
                List<PresetInfo> presetInfos = presetInfoDao.queryRaw("where DEVICE_PRESET_KEY = ?", devicePresetKey);
                // Every preset of the key is sent; an empty result still counts as success.
                if (presetInfos != null) {
                    request.callback(1, JAGson.getInstance().toJson(presetInfos), null);
                }
            } catch (Exception e) {
                request.callback(-1, null, null);
            }
        }
    }

    /**
     * 删除某个预置点的缓存
     */
    protected static void delPresetCache(String devicePresetKey, int position, DaoSession daoSession) {
        if (TextUtils.isEmpty(devicePresetKey)) {
            return;
        }
        PresetInfoDao presetInfoDao = daoSession.getPresetInfoDao();
        if (presetInfoDao != null) {
            try {
                List<PresetInfo> presetInfoList = presetInfoDao.loadAll();
                if (presetInfoList != null) {
                    for (PresetInfo presetInfo : presetInfoList) {
                        // Removes only the first preset with this key and position.
                        if (presetInfo != null && devicePresetKey.equals(presetInfo.getDevicePresetKey()) && presetInfo.getPresetPosition() == position) {
                            presetInfoDao.delete(presetInfo);
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存云播放视频转码M3U8缓存状态
     */
    protected static void saveCloudVideoCacheInfo(CloudVideoInfo info, DaoSession daoSession) {
        if (info == null) {
            return;
        }
        // Looks up the existing row by media cache path with a null request, so no callback fires.
        // An update copies only size, state, duration, m3u8 count and completed ts.
        CloudVideoInfo cacheInfo = readCloudVideoCacheInfo(info.getMediaCachePath(), null, daoSession);
        if (cacheInfo == null) {
            daoSession.getCloudVideoInfoDao().insert(info);
        } else {
            cacheInfo.setCacheSize(info.getCacheSize());
            cacheInfo.setCacheStat(info.getCacheStat());
            cacheInfo.setDuration(info.getDuration());
            cacheInfo.setM3u8ListCount(info.getM3u8ListCount());
            cacheInfo.setCompleteTs(info.getCompleteTs());
            daoSession.getCloudVideoInfoDao().update(cacheInfo);
        }
    }

    /**
     * 读取云播放的视频的缓存信息。
     *
     * @param cacheKey 视频缓存的Key（MediaCachePath）
     */
    protected static <T extends BaseInfo> CloudVideoInfo readCloudVideoCacheInfo(String cacheKey, DBRequest request, DaoSession daoSession) {
        // An empty key returns null without a callback even when a request is given; with a
        // request, the callback carries the row as JSON or -1.
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        CloudVideoInfo result = null;
        CloudVideoInfoDao cloudVideoInfoDao = daoSession.getCloudVideoInfoDao();
        if (cloudVideoInfoDao != null) {
            try {
                List<CloudVideoInfo> infos = cloudVideoInfoDao.queryRaw("where MEDIA_CACHE_PATH = ? ", cacheKey);
                if (infos != null && infos.size() > 0) {
                    result = infos.get(0);
                    String data = JAGson.getInstance().toJson(result);
                    if (request != null) {
                        request.callback(1, data, null);
                    }
                    return result;
                }
            } catch (Exception e) {
            }
        }
        if (request != null) {
            request.callback(-1, null, null);
        }
        return null;
    }

    /**
     * 删除云视频播放本地缓存信息
     *
     * @param cacheKey 视频缓存的Key（MediaCachePath）
     */
    protected static void deleteCloudVideoCacheInfo(String cacheKey, DaoSession daoSession) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        // Reuses the lookup with a null request, so the delete sends no callback.
        CloudVideoInfo cacheInfo =
                readCloudVideoCacheInfo(cacheKey, null, daoSession);
        if (cacheInfo != null) {
            daoSession.getCloudVideoInfoDao().delete(cacheInfo);
        }
    }

    /**
     * 保存信息已读状态
     */
    protected static void saveReadSystemMessageInfo(ReadSystemMessageInfo info, DaoSession daoSession) {
        if (info == null) {
            return;
        }
        // A negative message id never matches, because the lookup rejects it, so such a record is
        // inserted on every call.
        ReadSystemMessageInfo cacheInfo = readReadSystemMessageInfo(info.getMessageId(), null, daoSession);
        if (cacheInfo == null) {
            daoSession.getReadSystemMessageInfoDao().insert(info);
            // 新增记录时缓存的消息计数加1
            int unReadNum = UserCache.getInstance().getUnReadMessageNum();
            UserCache.getInstance().setUnReadMessageNum(unReadNum + 1);
        } else {
            cacheInfo.setMessageId(info.getMessageId());
            daoSession.getReadSystemMessageInfoDao().update(cacheInfo);
        }
    }

    /**
     * 读取信息的是否已读状态的信息
     */
    protected static <T extends BaseInfo> ReadSystemMessageInfo readReadSystemMessageInfo(int messageId, DBRequest request, DaoSession daoSession) {
        // A negative id returns null without a callback.
        if (messageId < 0) {
            return null;
        }
        ReadSystemMessageInfoDao messageInfoDao = daoSession.getReadSystemMessageInfoDao();
        if (messageInfoDao != null) {
            try {
                List<ReadSystemMessageInfo> messageInfos = messageInfoDao.queryRaw("where MESSAGE_ID = ?", messageId + "");
                if (messageInfos != null && messageInfos.size() > 0) {
                    ReadSystemMessageInfo result = messageInfos.get(0);
                    String data = JAGson.getInstance().toJson(result);
                    if (request != null) {
                        request.callback(1, data, null);
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (request != null) {
            request.callback(-1, null, null);
        }
        return null;
    }

    /**
     * 删除信息的已读记录
     */
    protected static void deleteReadSystemMessageInfo(int messageId, DaoSession daoSession) {
        if (messageId < 0) {
            return;
        }
        // Reuses the lookup with a null request, so nothing is reported back.
        ReadSystemMessageInfo messageInfo = readReadSystemMessageInfo(messageId, null, daoSession);
        if (messageInfo != null) {
            daoSession.getReadSystemMessageInfoDao().delete(messageInfo);
        }
    }

    /**
     * 保存全局设备信息
     */
    protected static void saveGlobalDeviceInfo(String connectKey, String deviceSerialId, String deviceType,
                                               String deviceFWVersion, int deviceChannelCount, String pushNode, Boolean connectedFlag, DaoSession daoSession) {
        if (TextUtils.isEmpty(connectKey)) {
            return;
        }
        // Upsert keyed by connectKey; a new key is inserted even when every other argument is
        // empty.
        GlobalDeviceInfo deviceInfo = readGlobalDeviceInfo(connectKey, null, daoSession);
        boolean isDeviceExist = deviceInfo != null;
        boolean needToUpdate = false;
        if (!isDeviceExist) {
            deviceInfo = new GlobalDeviceInfo();
            deviceInfo.setConnectkey(connectKey);
        }

        // Any non-null string or positive channel count overwrites the stored value and marks the
        // row for update, even when the value is unchanged; pushNode also stamps the current time.
        if (deviceSerialId != null) {
            needToUpdate = true;
            deviceInfo.setSerial_id(deviceSerialId);
        }
        if (deviceType != null) {
            needToUpdate = true;
            deviceInfo.setDevicetype(deviceType);
        }
        if (deviceFWVersion != null) {
            needToUpdate = true;
            deviceInfo.setFwversion(deviceFWVersion);
        }
        if (deviceChannelCount > 0) {
            needToUpdate = true;
            deviceInfo.setChannelCount(deviceChannelCount);
        }
        if (pushNode != null) {
            needToUpdate = true;
            deviceInfo.setPushNode(pushNode);
            deviceInfo.setPnTimestamp(System.currentTimeMillis());
        }
        // The connected flag is written only when it is given and differs from the stored value.
        if (connectedFlag != null && connectedFlag != deviceInfo.getConnectedFlag()) {
            needToUpdate = true;
            deviceInfo.setConnectedFlag(connectedFlag);
        }
        if (isDeviceExist) {
            if (needToUpdate) {
                daoSession.getGlobalDeviceInfoDao().update(deviceInfo);
            }
        } else {
            daoSession.getGlobalDeviceInfoDao().insert(deviceInfo);
        }
    }

    /**
     * 读取全局设备信息
     *
     * @param connectKey 设备唯一连接键值
     */
    protected static <T extends BaseInfo> GlobalDeviceInfo readGlobalDeviceInfo(String connectKey, DBRequest request, DaoSession daoSession) {
        if (TextUtils.isEmpty(connectKey)) {
            return null;
        }
        GlobalDeviceInfo result = null;
        GlobalDeviceInfoDao globalDeviceInfoDao = daoSession.getGlobalDeviceInfoDao();
        if (globalDeviceInfoDao != null) {
            try {
                List<GlobalDeviceInfo> infos = globalDeviceInfoDao.queryRaw("where connectkey = ?", connectKey);
                if (infos != null && infos.size() > 0) {
                    result = infos.get(0);

                    // 回调数据只包含连接键值、设备类型和序列号
                    CacheDeviceInfo deviceConnectInfo = new CacheDeviceInfo();
                    deviceConnectInfo.setConnectKey(result.getConnectkey());
                    deviceConnectInfo.setDeviceType(result.getDevicetype());
                    deviceConnectInfo.setSerialId(result.getSerial_id());
                    String data = JAGson.getInstance().toJson(deviceConnectInfo);

                    if (request != null) {
                        request.callback(1, data, null);
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (request != null) {
            request.callback(-1, null, null);
        }
        return null;
    }

    /**
     * 读取所有的全局设备信息
     */
    protected static <T extends BaseInfo> void readAllGlobalDeviceInfo(DBRequest request, DaoSession daoSession) {
        GlobalDeviceInfoDao globalDeviceInfoDao = daoSession.getGlobalDeviceInfoDao();
        if (globalDeviceInfoDao != null) {
            try {
                List<GlobalDeviceInfo> infos = globalDeviceInfoDao.loadAll();
                // An empty table reports -1, and errors are swallowed into the same -1.
                if (infos != null && infos.size() > 0) {
                    String data = JAGson.getInstance().toJson(infos);
                    request.callback(1, data, null);
                    return;
                }
            } catch (Exception e) {
            }
        }
        request.callback(-1, null, null);
    }

    /**
     * 删除全局设备信息
     *
     * @param connectKey 设备唯一连接键值
     */
    protected static void deleteGlobalDeviceInfo(String connectKey, DaoSession daoSession) {
        if (TextUtils.isEmpty(connectKey)) {
            return;
        }
        // Reuses the lookup with a null request, so no callback is sent.
        GlobalDeviceInfo globalDeviceInfo = readGlobalDeviceInfo(connectKey, null, daoSession);
        if (globalDeviceInfo != null) {
            daoSession.getGlobalDeviceInfoDao().delete(globalDeviceInfo);
        }
    }

    /**
     * 检测是否存在ID设备或者IP设备
     */
    protected static void queryIdOrIpDevices(DBRequest request, DaoSession daoSession) {
        boolean hasIdOrIpDevice = false;
        try {
            // The private store is parsed only when no device row exists. Both outcomes report 1,
            // with "true" or null as data.
            hasIdOrIpDevice = hasIDDevices(daoSession) || hasIPDevices(daoSession);
            request.callback(1, hasIdOrIpDevice ? "true" : null, null);
        } catch (Exception e) {
            e.printStackTrace();
            request.callback(-1, null, null);
        }

    }

    private static boolean hasIDDevices(DaoSession daoSession) {
        boolean hasIDDevices;
        // Any device row counts, temporary ones included.
        List<LocalDeviceInfo> list = daoSession.getLocalDeviceInfoDao().loadAll();
        hasIDDevices = list != null && list.size() > 0;
        return hasIDDevices;
    }

    private static boolean hasIPDevices(DaoSession daoSession) {
        // Checks the first private-store row for a non-empty IP device list.
        List<LocalPrivateStoreInfo> list = daoSession.getLocalPrivateStoreInfoDao().loadAll();
        if (list != null && list.size() > 0) {
            LocalPrivateStoreInfo info = list.get(0);
            String data = info.getData();
            if (info != null && !TextUtils.isEmpty(data)) {
                PrivateStoreInfo result = JAGson.getInstance().fromJson(data, PrivateStoreInfo.class);
                if (result.getIpList() != null && result.getIpList().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void addTone(String eseeid, int channelIndex, String toneId, String toneNameCN, String toneNameEN, boolean fromRecorder, int uniqueId, DaoSession daoSession) {
        LocalToneInfoDao localToneInfoDao = daoSession.getLocalToneInfoDao();
        if (localToneInfoDao == null) {
            return;
        }
        LocalToneInfo cacheToneInfo = null;
        // The channelIndex argument is stored in the toneIndex column and uniqueId in the
        // channelIndex column, and the lookup below uses the same pairing. Upserts without a
        // callback.
        List<LocalToneInfo> cacheToneInfoList = localToneInfoDao.queryRaw("where eseeid = ? ", eseeid);
        if (cacheToneInfoList != null) {
            for (LocalToneInfo info : cacheToneInfoList) {
                if (info.getToneIndex() == channelIndex && info.getChannelIndex() == uniqueId) {
                    cacheToneInfo = info;
                    break;
                }
            }
        }
        if (cacheToneInfo == null) {
            cacheToneInfo = new LocalToneInfo();
            cacheToneInfo.setEseeid(eseeid);
            cacheToneInfo.setToneIndex(channelIndex);
            cacheToneInfo.setToneId(toneId);
            cacheToneInfo.setToneNameCN(toneNameCN);
            cacheToneInfo.setToneNameEN(toneNameEN);
            cacheToneInfo.setFromRecorder(fromRecorder);
            cacheToneInfo.setChannelIndex(uniqueId);
            localToneInfoDao.insert(cacheToneInfo);
        } else {
            cacheToneInfo.setToneId(toneId);
            cacheToneInfo.setToneNameCN(toneNameCN);
            cacheToneInfo.setToneNameEN(toneNameEN);
            cacheToneInfo.setFromRecorder(fromRecorder);
            localToneInfoDao.update(cacheToneInfo);
        }
    }

    protected static void getTone(String eseeid, DBRequest request, DaoSession daoSession) {
        LocalToneInfoDao localToneInfoDao = daoSession.getLocalToneInfoDao();
        if (localToneInfoDao != null) {
            // An empty or missing tone list for the eseeid reports -1.
            List<LocalToneInfo> cacheToneInfo = localToneInfoDao.queryRaw("where eseeid = ? ", eseeid);
            if (cacheToneInfo != null && cacheToneInfo.size() > 0) {
                request.callback(1, JAGson.getInstance().toJson(cacheToneInfo), null);
                return;
            }
        }
        request.callback(-1, null, null);
    }

    protected static void removeTone(String eseeid, final int uniqueId, final DBRequest request, final DaoSession daoSession) {
        // Reads the tones through getTone with a wrapper request, and deletion runs in the
        // wrapper's callback. Every path then forwards getTone's result and the tone list as read
        // before deletion.
        DBRequest cacheRequest = new DBRequest(request.getTag());
        cacheRequest.setCallback(new BusCallback() {
            @Override
            public void onDataAvailable(int result, String data, IOException e) {
                if (result == 1 && data != null) {
                    LocalToneInfoDao localToneInfoDao = daoSession.getLocalToneInfoDao();
                    List<LocalToneInfo> cacheInfo = JAGson.getInstance().fromJson(data, new TypeToken<List<LocalToneInfo>>() {
                    }.getType());
                    if (cacheInfo == null || cacheInfo.isEmpty()) {
                        request.callback(result, data, e);
                        return;
                    }
                    // A uniqueId of -1 deletes every tone of the eseeid; otherwise only the first
                    // tone whose channelIndex equals uniqueId is deleted.
                    if (uniqueId != -1) {
                        boolean isCacheOwn = false;
                        for (LocalToneInfo toneInfo : cacheInfo) {
                            if (toneInfo.getChannelIndex() == uniqueId) {
                                localToneInfoDao.delete(toneInfo);
                                isCacheOwn = true;
                                break;
                            }
                        }
                        if (isCacheOwn) {
                            request.callback(result, data, e);
                            return;
                        }
                    } else {
                        localToneInfoDao.deleteInTx(cacheInfo);
                    }
                }
                request.callback(result, data, e);
            }
        });
        getTone(eseeid, cacheRequest, daoSession);
    }

    protected static void queryAlarmMessageInfo(String uid, String dateStr, DBRequest request, DaoSession daoSession) {
        AlarmMessageInfoDao alarmMessageInfoDao = daoSession.getAlarmMessageInfoDao();
        if (alarmMessageInfoDao != null) {
            // Column names come from the DAO's property table, so the clause follows the generated
            // schema; an empty match still reports 1.
            List<AlarmMessageInfo> messageInfos = alarmMessageInfoDao.queryRaw("where "
                    + AlarmMessageInfoDao.Properties.Eseeid.columnName + " = ? and "
                    + AlarmMessageInfoDao.Properties.DateStr.columnName + " = ? ", uid, dateStr);
            if (messageInfos != null) {
                request.callback(1, JAGson.getInstance().toJson(messageInfos), null);
                return;
            }
        }
        request.callback(-1, null, null);
    }

    protected static void addAlarmMessageInfo(String uid, String dateStr, int channel, long time, long devTime
            , String type, boolean flag, int lastReadCount, DBRequest request, DaoSession daoSession) {
        AlarmMessageInfoDao alarmMessageInfoDao = daoSession.getAlarmMessageInfoDao();
        if (alarmMessageInfoDao != null) {
            String eseeidStr = AlarmMessageInfoDao.Properties.Eseeid.columnName;
            String timeStr = AlarmMessageInfoDao.Properties.Time.columnName;
            String typeStr = AlarmMessageInfoDao.Properties.Type.columnName;
            String channelStr = AlarmMessageInfoDao.Properties.Channel.columnName;
            String flagStr = AlarmMessageInfoDao.Properties.Flag.columnName;
            String dateStrStr = AlarmMessageInfoDao.Properties.DateStr.columnName;
            // An exact match on eseeid, channel, time, type and date makes this an update of that
            // alarm.
            List<AlarmMessageInfo> messageInfos = alarmMessageInfoDao.queryRaw("where "
                    + eseeidStr + " = ? and "
                    + channelStr + " = ? and "
                    + timeStr + " = ? and "
                    + typeStr + " = ? and "
                    + dateStrStr + " = ?", uid, String.valueOf(channel), String.valueOf(time), type, dateStr);
            AlarmMessageInfo cacheInfo = null;
            if (messageInfos != null && messageInfos.size() > 0) {
                cacheInfo = messageInfos.get(0);
            } else {
                // 查找通道为-1且flag为1的记录，若其时间不早于当前时间则不再记录
                messageInfos = alarmMessageInfoDao.queryRaw("where "
                        + eseeidStr + " = ? and "
                        + channelStr + " = ? and "
                        + flagStr + " = ? and "
                        + dateStrStr + " = ? ", uid, "-1", "1", dateStr);
                if (messageInfos != null && messageInfos.size() > 0) {
                    AlarmMessageInfo message = messageInfos.get(0);
                    long DBTime = message.getTime();
                    if (DBTime >= time) {
                        // Null data marks a skipped alarm, "" marks an insert, and the uid marks
                        // an update, all with result 1.
                        request.callback(1, null, null);
                        return;
                    }
                }
            }
            if (cacheInfo == null) {
                AlarmMessageInfo messageInfo = new AlarmMessageInfo();
                messageInfo.setChannel(channel);
                messageInfo.setEseeid(uid);
                messageInfo.setDateStr(dateStr);
                messageInfo.setTime(time);
                messageInfo.setDevTime(devTime);
                messageInfo.setType(type);
                messageInfo.setFlag(flag);
                messageInfo.setLastReadCount(lastReadCount);
                alarmMessageInfoDao.insert(messageInfo);
                request.callback(1, "", null);
            } else {
                // An update changes only device time, flag and last read count.
                cacheInfo.setDevTime(devTime);
                cacheInfo.setFlag(flag);
                cacheInfo.setLastReadCount(lastReadCount);
                alarmMessageInfoDao.update(cacheInfo);
                request.callback(1, uid, null);
            }
            return;
        }
        request.callback(-1, null, null);
    }

    protected static void clearAllAlarmMessageInfo(String uid, String dateStr, DBRequest request, DaoSession daoSession) {
        AlarmMessageInfoDao alarmMessageInfoDao = daoSession.getAlarmMessageInfoDao();
        if (alarmMessageInfoDao != null) {
            List<AlarmMessageInfo> messageInfos = alarmMessageInfoDao.queryRaw("where "
                    + AlarmMessageInfoDao.Properties.Eseeid.columnName + " = ? and "
                    + AlarmMessageInfoDao.Properties.DateStr.columnName + " = ? ", uid, dateStr);
            // Result 1 either way, with "" when rows were deleted and null when none matched.
            if (messageInfos != null && messageInfos.size() > 0) {
                alarmMessageInfoDao.deleteInTx(messageInfos);
                request.callback(1, "", null);
            } else {
                request.callback(1, null, null);
            }
            return;
        }
        request.callback(-1, null, null);
    }

    protected static void insertOrUpdateAudio(LocalAudioAnswerInfo audioInfo, DaoSession daoSession) {
        LocalAudioAnswerInfoDao audioAnswerInfoDao = daoSession.getLocalAudioAnswerInfoDao();
        if (audioAnswerInfoDao != null) {
            // Upserts by primary key and sends no callback.
            audioAnswerInfoDao.insertOrReplace(audioInfo);
        }
    }

    protected static void queryAudio(DBRequest request, DaoSession daoSession) {
        LocalAudioAnswerInfoDao audioAnswerInfoDao = daoSession.getLocalAudioAnswerInfoDao();
        String data = null;
        if (audioAnswerInfoDao != null) {
            List<LocalAudioAnswerInfo> infos = audioAnswerInfoDao.loadAll();
            if (infos != null && infos.size() > 0) {
                for (LocalAudioAnswerInfo info : infos) {
                    // fromRecord is set only on the loaded objects before they are serialised; the
                    // database is not updated.
                    info.setFromRecord(true);
                }
            }
            if (infos != null) {
                data = JAGson.getInstance().toJson(infos);
            }
        }
        // Always reports 1, with null data when the DAO is missing.
        request.callback(1, data, null);
    }

    protected static void removeAudio(Long _id, DaoSession daoSession) {
        LocalAudioAnswerInfoDao audioAnswerInfoDao = daoSession.getLocalAudioAnswerInfoDao();
        // A null id is ignored.
        if (audioAnswerInfoDao != null && _id != null) {
            audioAnswerInfoDao.deleteByKey(_id);
        }
    }
}
