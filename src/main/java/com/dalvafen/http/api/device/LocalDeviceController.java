/*
 * Routes device, camera, group and private-store calls either to the inherited cloud
 * implementation or to a local data bus. The choice depends on the inherited static flag
 * sLocalAPIEnabled and, for some calls, on an isTemp argument. Each bus call is identified by a
 * small integer request code, and its arguments are passed positionally in the order the caller
 * supplied them. Replies come back through a BusCallback and are handed to the inherited
 * resultCallback, which reaches the caller's listener. List reads with the flag off wrap the cloud
 * listener: on success they store the result on the bus with request 15, and on failure they read
 * it back with request 14. Thumbnails, logs, fisheye parameters, read counts, cloud video and
 * global device info always go to the bus, whatever the flag says.
 */
package com.dalvafen.http.api.device;

import android.util.Log;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

// 本地模式下修改设备、相机接口管理
public class LocalDeviceController extends EseeDeviceController {

    /**
     * Used only by the fallback and store log lines in getDeviceList, getGroupList and
     * getDemoList.
     */
    private static final String TAG = "LocalDeviceController";

    /**
     * With the local API off, the inherited cloud addDevice runs and its return value is passed
     * back. With it on, the call goes through this class's own addDeviceWithType with real_type 0,
     * null capabilities, isTemp false and a null account, so it reaches bus request 0 and returns
     * 0.
     */
    @Override
    public <T extends BaseInfo> long addDevice(final String access_token, String eseeid, String tutkid, String device_user, String device_password, String device_nick, int devicetype, int ch_count, String detail, String serialId, boolean shareMode, Type type, final JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.addDevice(access_token, eseeid, tutkid, device_user, device_password, device_nick, devicetype, ch_count, detail, serialId, shareMode, type, listener);
        }

        return addDeviceWithType(access_token, eseeid, tutkid, device_user, device_password, device_nick, devicetype, ch_count, detail, serialId, 0, null, false, null, type, listener);
    }

    /**
     * Either the flag or isTemp alone sends the call to the bus, so a temporary device is handled
     * locally even when the local API is off. The fourteen values after the callback keep the
     * parameter order, and the bus side depends on that position.
     */
    @Override
    public <T extends BaseInfo> long addDeviceWithType(final String access_token, String eseeid, String tutkid, String device_user, String device_password, String device_nick, int devicetype, int ch_count, String detail, String serialId, int real_type, String capabilities, boolean isTemp, String account, final Type type, final JAResultListener<Integer, T> listener) {
        if (sLocalAPIEnabled || isTemp) {
            DataBus.requestForResult(0, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String result, IOException e) {
                    // Only the code, the result string and the caller's Type reach resultCallback;
                    // the IOException from the bus is not passed on here.
                    resultCallback(code, result, type, listener);
                }
            }, access_token, eseeid, tutkid, device_user, device_password, device_nick, devicetype, ch_count, detail, serialId, real_type, capabilities, isTemp, account);
        } else {
            return super.addDeviceWithType(access_token, eseeid, tutkid, device_user, device_password, device_nick, devicetype, ch_count, detail, serialId, real_type, capabilities, isTemp, account, type, listener);
        }
        // Reached only on the bus branch, so callers get 0 here instead of whatever value super
        // would have returned.
        return 0;
    }

    /**
     * A batch of devices is sent as one bus request (code 1) carrying the whole list, and its
     * single reply goes to the listener.
     */
    @Override
    public <T extends BaseInfo> long addGroupDevices(List<LocalDevice2XInfo> list, final Type type, final JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.addGroupDevices(list, type, listener);
        }

        DataBus.requestForResult(1, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, list);
        return 0;
    }

    /**
     * Uses the same rule as addDeviceWithType: the flag or a temporary device sends the delete to
     * the bus (code 2) with only the token and device id.
     */
    @Override
    public <T extends BaseInfo> long deleteDevice(final String access_token, long device_id, boolean isTemp, final Type type, final JAResultListener<Integer, T> listener) {

        if (sLocalAPIEnabled || isTemp) {
            DataBus.requestForResult(2, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String result, IOException e) {
                    resultCallback(code, result, type, listener);
                }
            }, access_token, device_id);
        } else {
            return super.deleteDevice(access_token, device_id, isTemp, type, listener);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getDeviceList(final String access_token, String no_status, int share, final boolean enableLocal, final boolean forceLocal, final Type type, final JAResultListener<Integer, T> listener) {
        // The callback is built once before branching, so the forced-local read, the cloud-failure
        // fallback and the local-API request all reach the listener the same way.
        BusCallback callback = new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        };
        if (!sLocalAPIEnabled) {
            // With the local API off, forceLocal skips the server and reads request 14 with
            // selector 0. getDeviceList stores its own cloud results under that same selector.
            if (forceLocal) {
                DataBus.requestForResult(14, callback, access_token, 0);
            } else {
                // The caller's listener is wrapped so that cloud results can be stored on the bus
                // or replaced by the stored copy before the caller sees them.
                return super.getDeviceList(access_token, no_status, share, enableLocal, forceLocal, type, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer code, T obj, IOException e) {
                        // Comparing the Integer code with -1 unboxes it, so code must not be null.
                        // On failure with enableLocal set, the caller never sees the -1; it gets
                        // only what request 14 returns.
                        if (code == -1 && enableLocal) {
                            Log.d(TAG, "getDeviceList onFailure: get from local");
                            DataBus.requestForResult(14, callback, access_token, 0);
                        } else if (code == 1 && enableLocal) {
                            Log.d(TAG, "getDeviceList onSuccess: write to local");
                            // A null success object is not stored but is still forwarded. The
                            // write is issued before the listener is called, and the listener gets
                            // the original cloud object, not a re-read copy.
                            if (obj != null) {
                                DataBus.request(15, access_token, 0, obj.toString());
                            }
                            listener.onResultBack(code, obj, e);
                        } else {
                            // Any other code, or any result while enableLocal is false, reaches
                            // the caller unchanged and nothing is stored.
                            listener.onResultBack(code, obj, e);
                        }
                    }
                });
            }
        } else {
            // With the local API on, both flags are passed to the bus and are not checked here.
            DataBus.requestForResult(3, callback, access_token, no_status, share, enableLocal, forceLocal);
        }
        return 0;
    }

    /**
     * Mirrors getDeviceList but uses selector 4 for request 14 and 15, so the V3 list is stored
     * apart from the selector 0 list. With the local API on it sends the same request 3 as
     * getDeviceList, and it writes no log lines.
     */
    @Override
    public <T extends BaseInfo> long getDeviceListV3(final String access_token, String no_status, int share, final boolean enableLocal, final boolean forceLocal, final Type type, final JAResultListener<Integer, T> listener) {
        BusCallback callback = new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        };
        if (!sLocalAPIEnabled) {
            if (forceLocal) {
                DataBus.requestForResult(14, callback, access_token, 4);
            } else {
                return super.getDeviceListV3(access_token, no_status, share, enableLocal, forceLocal, type, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer code, T obj, IOException e) {
                        if (code == -1 && enableLocal) {
                            DataBus.requestForResult(14, callback, access_token, 4);
                        } else if (code == 1 && enableLocal) {
                            if (obj != null) {
                                DataBus.request(15, access_token, 4, obj.toString());
                            }
                            listener.onResultBack(code, obj, e);
                        } else {
                            listener.onResultBack(code, obj, e);
                        }
                    }
                });
            }
        } else {
            DataBus.requestForResult(3, callback, access_token, no_status, share, enableLocal, forceLocal);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getTempDeviceList(String access_token, String account, final Type type, final JAResultListener<Integer, T> listener) {
        // Temporary devices are read from the bus (code 4) only while the local API is off.
        if (!sLocalAPIEnabled) {
            DataBus.requestForResult(4, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String result, IOException e) {
                    resultCallback(code, result, type, listener);
                }
            }, access_token, account);
        } else {
            // With the local API on, the listener is called at once on the calling thread with
            // code -1 and a null result.
            resultCallback(-1, null, type, listener);
        }
        return 0;
    }

    /**
     * Always asks the inherited implementation first, whatever the flag. Unlike the other list
     * reads there is no enableLocal check, so every failure falls back to request 14 and every
     * success is stored, under selector 1 with a null token.
     */
    @Override
    public <T extends BaseInfo> long getDemoList(int start, int count, String language, final Type type, final JAResultListener<Integer, T> listener) {
        return super.getDemoList(start, count, language, type, new JAResultListener<Integer, T>() {
            @Override
            public void onResultBack(Integer code, T obj, IOException e) {
                // A -1 is replaced by the stored demo list; the second BusCallback's code and e
                // shadow the outer ones.
                if (code == -1) {
                    Log.d(TAG, "getDemoList onFailure: get from local");
                    DataBus.requestForResult(14, new BusCallback() {
                        @Override
                        public void onDataAvailable(int code, String result, IOException e) {
                            resultCallback(code, result, type, listener);
                        }
                    }, null, 1);
                } else if (code == 1) {
                    if (obj != null) {
                        // Stores the cloud demo list under selector 1, where the -1 branch above
                        // reads it back.
                        DataBus.request(15, null, 1, obj.toString());
                    }
                    listener.onResultBack(code, obj, e);
                } else {
                    listener.onResultBack(code, obj, e);
                }
            }
        });
    }

    /**
     * Follows the local-or-temporary rule. isTemp itself is not passed to the bus (code 5), only
     * the nine device fields.
     */
    @Override
    public <T extends BaseInfo> long modifyDevice(final String access_token, final long device_id, final String tutkId, final String device_user, final String device_password, final String device_nick, final int deviceType, final int channelCount, final String serialId, boolean isTemp, final Type type, final JAResultListener<Integer, T> listener) {
        if (sLocalAPIEnabled || isTemp) {
            DataBus.requestForResult(5, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String result, IOException e) {
                    resultCallback(code, result, type, listener);
                }
            }, access_token, device_id, tutkId, device_user, device_password, device_nick, deviceType, channelCount, serialId);
        } else {
            return super.modifyDevice(access_token, device_id, tutkId, device_user, device_password, device_nick, deviceType, channelCount, serialId, isTemp, type, listener);
        }
        return 0;
    }

    /**
     * Only the flag decides here; there is no temporary case for cameras.
     */
    @Override
    public <T extends BaseInfo> long modifyCamera(final String access_token, final int camera_id, final String name, String remark, final Type type, final JAResultListener<Integer, T> listener) {
        if (sLocalAPIEnabled) {
            DataBus.requestForResult(6, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String result, IOException e) {
                    resultCallback(code, result, type, listener);
                }
            }, access_token, camera_id, name, remark);
        } else {
            return super.modifyCamera(access_token, camera_id, name, remark, type, listener);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getAlertMessages(String access_token, String deviceID, int start, int count, String time, Type type, JAResultListener<Integer, T> listener) {
        // With the local API on, this method and getPushNodeServer and both
        // getAlertMessagesWithPushNode variants below return 0 without calling the listener, so a
        // caller waiting for a reply gets none.
        if (!sLocalAPIEnabled) {
            return super.getAlertMessages(access_token, deviceID, start, count, time, type, listener);
        }

        return 0;
    }

    @Override
    public <T extends BaseInfo> long getPushNodeServer(String[] deviceIDs, String mac_token, Type type, JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.getPushNodeServer(deviceIDs, mac_token, type, listener);
        }

        return 0;
    }

    @Override
    public <T extends BaseInfo> long getAlertMessagesWithPushNode(String nodeIp, String deviceID, String mac_token, int start, int count, String time, String alertType, int startTimeInt, int endTimeInt, Type type, JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.getAlertMessagesWithPushNode(nodeIp, deviceID, mac_token, start, count, time, alertType, startTimeInt, endTimeInt, type, listener);
        }

        return 0;
    }

    @Override
    public <T extends BaseInfo> long getAlertMessagesWithPushNodeV6(String nodeIp, String eseeid, String alertType, String[] warningTypes, int startTime, int endTime, int page_time, List<Integer> channels, Type type, JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.getAlertMessagesWithPushNodeV6(nodeIp, eseeid, alertType, warningTypes, startTime, endTime, page_time, channels, type, listener);
        }

        return 0;
    }

    /**
     * Private store data is written to the bus (code 7) as the given string when the local API is
     * on.
     */
    @Override
    public <T extends BaseInfo> long setPrivateStore(final String access_token, final String data, final Type type, final JAResultListener<Integer, T> listener) {
        if (sLocalAPIEnabled) {
            DataBus.requestForResult(7, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String result, IOException e) {
                    resultCallback(code, result, type, listener);
                }
            }, access_token, data);
        } else {
            return super.setPrivateStore(access_token, data, type, listener);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getPrivateStore(final String access_token, final boolean forceLocal, final Type type, final JAResultListener<Integer, T> listener) {
        BusCallback callback = new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        };
        // Selector 2 is shared by the forced read, the failure fallback and the store on success,
        // so a forced read returns what the last successful cloud read wrote.
        if (!sLocalAPIEnabled) {
            if (forceLocal) {
                DataBus.requestForResult(14, callback, access_token, 2);
            } else {
                return super.getPrivateStore(access_token, forceLocal, type, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer code, T obj, IOException e) {
                        // Success is handled without any enableLocal check, since this method has
                        // no such parameter.
                        if (code == 1) {
                            String privateInfo;
                            // Empty results are normalized before storing. For example, a cloud
                            // reply whose object prints as "{}" is replaced by
                            // DeviceDBDataServer.genEmptyPrivateInfo(), and that string is both
                            // stored and delivered.
                            if (obj == null || obj.toString().equals("") || obj.toString().equals("{}")) {
                                privateInfo = DeviceDBDataServer.genEmptyPrivateInfo();
                            } else {
                                privateInfo = obj.toString();
                            }
                            DataBus.request(15, access_token, 2, privateInfo);
                            // The listener gets an object built from the normalized string with a
                            // forced code of 200, not the cloud code 1 or the original obj.
                            BaseAPI.resultCallback(false, 200, privateInfo, type, listener);
                        } else if (code == -1) {
                            // A cloud failure is answered from the stored selector 2 copy; other
                            // codes fall through to the caller unchanged.
                            DataBus.requestForResult(14, callback, access_token, 2);
                        } else {
                            listener.onResultBack(code, obj, e);
                        }
                    }
                });
            }
        } else {
            // With the local API on, forceLocal is sent to the bus (code 8) and is not checked
            // here.
            DataBus.requestForResult(8, callback, access_token, forceLocal);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long addGroup(final String access_token, final String name, String remark, String cameralist, final Type type, final JAResultListener<Integer, T> listener) {
        // Group add, delete and modify go to the cloud when the flag is off. Otherwise each one is
        // a single bus request (codes 9, 10, 11) whose arguments follow the parameter order.
        if (!sLocalAPIEnabled) {
            return super.addGroup(access_token, name, remark, cameralist, type, listener);
        }
        DataBus.requestForResult(9, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, access_token, name, remark, cameralist);
        return 0;
    }

    @Override
    public <T extends BaseInfo> long deleteGroup(final String access_token, final String group_id, final Type type, final JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.deleteGroup(access_token, group_id, type, listener);
        }
        DataBus.requestForResult(10, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, access_token, group_id);
        return 0;
    }

    @Override
    public <T extends BaseInfo> long modifyGroup(final String access_token, final String group_id, final String name, final String remark, final String cameralist, final Type type, final JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.modifyGroup(access_token, group_id, name, remark, cameralist, type, listener);
        }
        DataBus.requestForResult(11, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, access_token, group_id, name, remark, cameralist);
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getGroupList(final String access_token, final boolean enableLocal, final boolean forceLocal, final Type type, final JAResultListener<Integer, T> listener) {
        BusCallback callback = new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        };
        // Same cache pattern as getDeviceList with selector 3 and its own log lines. With the
        // local API on it sends request 12, which carries only the two flags and not no_status or
        // share.
        if (!sLocalAPIEnabled) {
            if (forceLocal) {
                DataBus.requestForResult(14, callback, access_token, 3);
            } else {
                return super.getGroupList(access_token, enableLocal, forceLocal, type, new JAResultListener<Integer, T>() {
                    @Override
                    public void onResultBack(Integer code, T obj, IOException e) {
                        if (code == -1 && enableLocal) {
                            Log.d(TAG, "getGroupList onFailure: get from local");
                            DataBus.requestForResult(14, callback, access_token, 3);
                        } else if (code == 1 && enableLocal) {
                            Log.d(TAG, "getGroupList onSuccess: write to local");
                            if (obj != null) {
                                DataBus.request(15, access_token, 3, obj.toString());
                            }
                            listener.onResultBack(code, obj, e);
                        } else {
                            listener.onResultBack(code, obj, e);
                        }
                    }
                });
            }
        } else {
            DataBus.requestForResult(12, callback, access_token, enableLocal, forceLocal);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long addGroupCamera(String access_token, String group_id, String camera_id, Type type, JAResultListener<Integer, T> listener) {
        // With the local API on, this method, deleteGroupCamera and getDeviceStatus return 0
        // without sending a request or calling the listener.
        if (!sLocalAPIEnabled) {
            return super.addGroupCamera(access_token, group_id, camera_id, type, listener);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long deleteGroupCamera(String access_token, String group_id, String camera_id, Type type, JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.deleteGroupCamera(access_token, group_id, camera_id, type, listener);
        }
        return 0;
    }

    @Override
    public <T extends BaseInfo> long getDeviceStatus(String access_token, long device_id, Type type, JAResultListener<Integer, T> listener) {
        if (!sLocalAPIEnabled) {
            return super.getDeviceStatus(access_token, device_id, type, listener);
        }
        return 0;
    }


    @Override
    public <T extends BaseInfo> long updateGroupTutkBond(List<DeviceInfo> list, Type type, JAResultListener<Integer, T> listener) {
        // With the local API on, the list goes to bus request 13 with no callback, so the listener
        // is never called on that path.
        if (!sLocalAPIEnabled) {
            return super.updateGroupTutkBond(list, type, listener);
        }
        DataBus.request(13, list);
        return 0;
    }

    @Override
    public <T extends BaseInfo> void getThumb(String key, int channel, final Type type, final JAResultListener<Integer, T> listener) {
        // From here to the end no method checks sLocalAPIEnabled; every call goes to the bus.
        // getThumb returns nothing, and the stored thumbnail reaches the listener only through
        // resultCallback.
        DataBus.requestForResult(16, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, key, channel);
    }

    @Override
    public <T extends BaseInfo> void updateThumb(String key, int channel, String path, long time, boolean isPanoramaPreload, int sourceWidth, int sourceHeight, Type type, JAResultListener<Integer, T> listener) {
        // Fire-and-forget: request 17 has no callback, so type and listener are unused and the
        // caller gets no result.
        DataBus.request(17, key, channel, path, time, isPanoramaPreload, sourceWidth, sourceHeight);
    }

    @Override
    public <T extends BaseInfo> void updateThumbs(ThumbListInfo thumbListInfo, final Type type, final JAResultListener<Integer, T> listener) {
        // A whole thumbnail list is sent as one request, and its single reply is delivered with
        // the caller's Type.
        DataBus.requestForResult(18, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, thumbListInfo);
    }

    @Override
    public <T extends BaseInfo> void putFishParam(String key, int channel, float centerX, float centerY, float radius, float angleX, float angleY, float angleZ, byte[] angleData, int angleDataLength, int index, Type type, JAResultListener<Integer, T> listener) {
        // The angle byte array and its length are sent as two separate arguments; the length is
        // passed as given and is not compared with angleData here.
        DataBus.request(19, key, channel, centerX, centerY, radius, angleX, angleY, angleZ, angleData, angleDataLength, index);
    }

    @Override
    public <T extends BaseInfo> void getMessageReadCount(String eseeId, String date, final Type type, final JAResultListener<Integer, T> listener) {
        // Read counts are keyed by the device id and date string together.
        DataBus.requestForResult(20, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, eseeId, date);
    }

    @Override
    public <T extends BaseInfo> void updateMessageReadCount(String eseeId, String date, int readCount, boolean isReplace, Type type, JAResultListener<Integer, T> listener) {
        // Fire-and-forget: isReplace is passed along without being checked, and the listener is
        // never called.
        DataBus.request(21, eseeId, date, readCount, isReplace);
    }

    @Override
    public <T extends BaseInfo> void saveLog(int tag, String topic, String source, String content, int timestamp, Type type, JAResultListener<Integer, T> listener) {
        // Log entries are stored without a reply; tag is the same value that removeLog takes.
        DataBus.request(22, tag, topic, source, content, timestamp);
    }

    @Override
    public <T extends BaseInfo> void readLog(final Type type, final JAResultListener<Integer, T> listener) {
        // Request 23 takes no arguments besides the callback, so it reads whatever the bus holds
        // for it.
        DataBus.requestForResult(23, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        });
    }

    @Override
    public <T extends BaseInfo> void removeLog(int tag, Type type, JAResultListener<Integer, T> listener) {
        // Removes by tag only, with no reply to the listener.
        DataBus.request(24, tag);
    }

    @Override
    public void saveCloudVideoInfo(CloudVideoInfo info) {
        // The info object is handed to the bus as is, with no callback.
        DataBus.request(29, info);
    }

    @Override
    public <T extends BaseInfo> void readCloudVideoInfo(String key, final JAResultListener<Integer, T> listener) {
        DataBus.requestForResult(30, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                // Passes a null Type to resultCallback, because this method takes no Type
                // parameter.
                resultCallback(code, result, null, listener);
            }
        }, key);
    }

    @Override
    public void deleteCloudVideoInfo(String key) {
        DataBus.request(31, key);
    }

    @Override
    public void saveGlobalDeviceInfo(String key, String serialId, String model, String fwVersion, int channelCount, String pushNode) {
        // Sends the six given values plus a trailing null as a seventh positional argument.
        DataBus.request(32, key, serialId, model, fwVersion, channelCount, pushNode, null);
    }

    @Override
    public <T extends BaseInfo> void readGlobalDeviceInfo(String connectKey, final Type type, final JAResultListener<Integer, T> listener) {
        // Reads one record by connectKey, the same key that deleteGlobalDeviceInfo takes.
        DataBus.requestForResult(33, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, type, listener);
            }
        }, connectKey);
    }

    @Override
    public void deleteGlobalDeviceInfo(String connectKey) {
        // Deletes by key with no reply.
        DataBus.request(34, connectKey);
    }

    @Override
    public <T extends BaseInfo> void readAllGlobalDeviceInfo(final JAResultListener<Integer, T> listener) {
        // Reads every stored global device record in one request, and like readCloudVideoInfo it
        // passes a null Type to resultCallback.
        DataBus.requestForResult(35, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                resultCallback(code, result, null, listener);
            }
        });
    }
}
