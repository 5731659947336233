/*
 * Runs database requests on one worker thread: request() may be called from any thread and appends
 * a DBRequest to a queue under that queue's lock, waking the worker, and run() takes requests one
 * at a time in arrival order. Each tag maps to a database (0–45 to 2, 50–58 to 1, others to 0).
 * The worker keeps one helper open while consecutive requests use the same database and closes it
 * before switching. doRequest then routes the tag through requestDevice or requestUser, whose
 * switches cast args by position into DeviceDBDataServer or UserDBDataServer calls. Interrupting
 * the waiting worker ends run().
 */
package com.dalvafen.http.database.request;

import android.content.Context;
import android.util.Log;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.http.database.gen.DaoSession;
import com.dalvafen.http.database.master.CommonDaoMaster;
import com.dalvafen.http.database.master.DatabaseManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.http.pojo.device.database.ReadSystemMessageInfo;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

/**
 * 数据库请求运行类
 */
public class DBRequestRunner implements Runnable {

    private static final String TAG = "DBRequestRunner";

    /**
     * Holds pending requests and is also the monitor shared by request() and run(); every access,
     * including the isEmpty and poll pair, is made while holding it.
     */
    private final RequestQueue mReqQueue;
    /**
     * Passed to DatabaseManager.getHelper whenever run() opens a helper.
     */
    private Context mContext;

    public DBRequestRunner(Context context) {
        this.mContext = context;
        this.mReqQueue = new RequestQueue();
    }

    /**
     * Callers pick the operation by tag and must supply args in exactly the order and types the
     * matching case casts to; a wrong count or type only fails later on the worker, inside the try
     * in run(), where it is logged.
     */
    public <T extends BaseInfo> void request(int tag, BusCallback callback, Object... args) {
        Log.d(TAG, "request: tag = " + tag);
        DBRequest dBReq = new DBRequest(tag);
        dBReq.setCallback(callback);
        // The args array reference is stored directly.
        dBReq.args = args;
        synchronized (mReqQueue) {
            mReqQueue.add(dBReq);
            // Wakes the worker blocked in wait() in run(); it has to sit inside this synchronized
            // block, since notifyAll without holding the monitor throws
            // IllegalMonitorStateException.
            mReqQueue.notifyAll();
        }
    }

    @Override
    public void run() {
        // Helper for the database currently in use, carried across loop iterations so back-to-back
        // requests for one database reuse it; null until the first request and after a switch.
        CommonDaoMaster.DevOpenHelper cur = null;
        while (true) {
            DBRequest dBReq;
            synchronized (mReqQueue) {
                // Emptiness is tested and the head polled under one lock, so a request added in
                // between cannot be missed or taken twice.
                if (mReqQueue.isEmpty()) {
                    if (null != cur) {
                        // Before sleeping, the session of the current helper is closed while the
                        // helper itself stays in cur for the next request to the same database.
                        cur.closeSession();
                    }
                    try {
                        Log.d(TAG, "run: wait");
                        // wait() releases the lock so request() can enqueue; if the thread was
                        // interrupted while handling an earlier request, this call throws at once,
                        // so the loop ends at the next empty queue.
                        mReqQueue.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Loops back to recheck the queue rather than polling directly, which also
                    // covers a wakeup with nothing queued.
                    continue;
                } else {
                    dBReq = mReqQueue.poll();
                }
            }
            if (null == dBReq) {
                continue;
            }

            // A request for a different database closes the open helper first, so at most one
            // helper is held at a time; for example tag 51 after tag 3 closes the database-2
            // helper and opens database 1.
            if (null != cur && !cur.equalTag(getAccessDBTag(dBReq))) {
                Log.d(TAG, "run: switch t = " + getAccessDBTag(dBReq));
                cur.close();
                cur = null;
            }

            // 根据被访问的数据库表所在的数据库选择连接
            if (cur == null) {
                // Opened after the lock is released, so callers can keep enqueuing while the
                // database is opened.
                cur = DatabaseManager.getHelper(mContext, getAccessDBTag(dBReq));
                // 非法的请求
                if (cur == null) {
                    // When getHelper returns null the request is dropped without calling its
                    // callback.
                    Log.d(TAG, "run: invalid request！ " + dBReq.getTag());
                    continue;
                }
            }
            // Any exception from the handler, such as a ClassCastException or
            // ArrayIndexOutOfBoundsException from a bad args array, is logged and the worker goes
            // on with the next request; the callback is not called for it.
            try {
                // 使用对应的连接执行操作
                doRequest(cur.getSession(), dBReq);
            } catch (Exception e) {
                Log.d(TAG, "run: e = " + e);
            }
        }
        // Reached only through the interrupt break; here the helper itself is closed, not just its
        // session.
        if (null != cur) {
            cur.close();
        }
        // Requests still queued at exit are discarded and their callbacks never run.
        synchronized (mReqQueue) {
            mReqQueue.clear();
        }
    }

    /**
     * 获取被访问表所在的数据库TAG
     *
     * @param dBReq 任务请求
     * @return 数据库TAG
     */
    private int getAccessDBTag(DBRequest dBReq) {
        // Chooses the database number by tag range: tag 17 gives 2, tag 53 gives 1, and tag 48 or
        // -1 gives 0.
        int tag = dBReq.getTag();
        return isDeviceRequest(tag) ? 2 : (isUserRequest(tag) ? 1 : 0);
    }

    /**
     * 执行数据库操作
     *
     * @param session 数据库master session
     * @param dBReq   请求
     */
    private <T extends BaseInfo> void doRequest(DaoSession session, DBRequest dBReq) {
        // 这个不可能但是也要处理
        if (null == session) {
            // Both failure paths report result tag -1 with null data and a null exception.
            dBReq.callback(-1, null, null);
        } else {
            int tag = dBReq.getTag();
            Log.d(TAG, "doRequest: tag = " + tag);
            // Uses the same range tests as getAccessDBTag, so the session passed here belongs to
            // the database chosen for this tag.
            if (isDeviceRequest(tag)) {
                requestDevice(tag, dBReq, session);
            } else if (isUserRequest(tag)) {
                requestUser(tag, dBReq, session);
            } else {
                // Tags 46–49 and any outside 0–58 end here whenever a database-0 helper was
                // obtained for them.
                dBReq.callback(-1, null, null);
            }
        }
    }

    /**
     * 请求用户表相关
     *
     * @param tag       请求tag
     * @param dBReq     数据库请求
     * @param daoSession 数据库回话
     */
    private <T extends BaseInfo> void requestUser(int tag, DBRequest dBReq, DaoSession daoSession) {
        // Every case reads args by fixed index; casts such as (Integer) args[2] into an int or
        // boolean parameter throw NullPointerException on a null element.
        Object[] args = dBReq.args;
        // Cases 54, 55, 56 and 58 are not given dBReq, so no callback reports their result; 50 and
        // 52 pass dBReq, but the UserDBDataServer methods they call do not invoke it.
        switch (tag) {
            // 常用账号相关
            case 50: {
                UserDBDataServer.addLoginUser((String) args[0], (String) args[1], (Integer) args[2],
                        dBReq, daoSession);
            }
            break;
            case 51: {
                UserDBDataServer.getUsualLoginUsers(dBReq, daoSession);
            }
            break;
            case 52: {
                UserDBDataServer.removeLoginUser((String) args[0], dBReq,
                        daoSession);
            }
            break;
            case 53: {
                UserDBDataServer.getSettingTopList((Boolean) args[0],
                        (String) args[1], dBReq,
                        daoSession);
            }
            break;
            case 54: {
                UserDBDataServer.setSettingTop((Boolean) args[0],
                        (String) args[1], (String) args[2],
                        (Integer) args[3], daoSession);
            }
            break;
            case 55: {
                UserDBDataServer.cancelSettingTop((Boolean) args[0],
                        (String) args[1], (String) args[2], daoSession);
            }
            break;
            // 音频应答相关
            case 56: {
                // Audio cases 56–58 fall in the user tag range, so they run on the database-1
                // session even though DeviceDBDataServer handles them.
                DeviceDBDataServer.insertOrUpdateAudio((LocalAudioAnswerInfo) args[0], daoSession);
            }
            break;
            case 57: {
                DeviceDBDataServer.queryAudio(dBReq, daoSession);
            }
            break;
            case 58: {
                DeviceDBDataServer.removeAudio((Long) args[0], daoSession);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 请求设备表相关
     *
     * @param tag
     * @param dBReq
     * @param daoSession
     */
    private <T extends BaseInfo> void requestDevice(int tag, DBRequest dBReq, DaoSession daoSession) {
        // Argument layouts are positional as in requestUser; a tag in 0–45 with no case, such as
        // 28, reaches default and gets no callback.
        Object[] args = dBReq.args;
        switch (tag) {
            // Expects 14 args: Strings and Integers in the cast order, then a Boolean at index 12
            // and a String at 13.
            case 0: {
                DeviceDBDataServer.addDeviceWithType((String) args[0],
                        (String) args[1], (String) args[2],
                        (String) args[3], (String) args[4],
                        (String) args[5], (Integer) args[6],
                        (Integer) args[7], (String) args[8],
                        (String) args[9], (Integer) args[10],
                        (String) args[11], (Boolean) args[12],
                        (String) args[13], dBReq,
                        daoSession);
            }
            break;
            case 1: {
                // args[0] is passed as a raw List, so its element type is not checked here.
                DeviceDBDataServer.addGroupDevices((List) args[0], dBReq,
                        daoSession);
            }
            break;
            case 2: {
                DeviceDBDataServer.deleteDevice((String) args[0], (Long) args[1], dBReq,
                        daoSession);
            }
            break;
            case 3: {
                DeviceDBDataServer.getDeviceList((String) args[0], (String) args[1],
                        (Integer) args[2], (Boolean) args[3], (Boolean) args[4],
                        dBReq, daoSession);
            }
            break;
            case 4: {
                DeviceDBDataServer.getTempDeviceList((String) args[0],
                        (String) args[1], dBReq, daoSession);
            }
            break;
            case 5: {
                DeviceDBDataServer.modifyDevice((String) args[0],
                        (Long) args[1], (String) args[2],
                        (String) args[3], (String) args[4],
                        (String) args[5], (Integer) args[6],
                        (Integer) args[7], (String) args[8],
                        dBReq, daoSession);
            }
            break;
            case 6: {
                DeviceDBDataServer.modifyCamera((String) args[0],
                        (Integer) args[1], (String) args[2],
                        (String) args[3], dBReq, daoSession);
            }
            break;
            case 7: {
                DeviceDBDataServer.setPrivateStore((String) args[0],
                        (String) args[1], dBReq, daoSession);
            }
            break;
            case 8: {
                DeviceDBDataServer.getPrivateStore((String) args[0],
                        (Boolean) args[1], dBReq, daoSession);
            }
            break;
            case 9: {
                DeviceDBDataServer.addGroup((String) args[0], (String) args[1],
                        (String) args[2], (String) args[3],
                        dBReq, daoSession);
            }
            break;
            case 10: {
                DeviceDBDataServer.deleteGroup((String) args[0], (String) args[1],
                        dBReq, daoSession);
            }
            break;
            case 11: {
                DeviceDBDataServer.modifyGroup((String) args[0],
                        (String) args[1], (String) args[2],
                        (String) args[3], (String) args[4],
                        dBReq, daoSession);
            }
            break;
            case 12: {
                DeviceDBDataServer.getGroupList((String) args[0], (Boolean) args[1],
                        (Boolean) args[2], dBReq, daoSession);
            }
            break;
            case 13: {
                DeviceDBDataServer.updateGroupTutkBond((List) args[0], dBReq,
                        daoSession);
            }
            break;
            case 14: {
                DeviceDBDataServer.getLocalData((String) args[0], (Integer) args[1], dBReq,
                        daoSession);
            }
            break;
            case 15: {
                // Cases with no dBReq argument, this one and 25, 27, 29, 31, 32, 34, 37, 43 and
                // 45, never invoke the caller's callback.
                DeviceDBDataServer.setLocalData((String) args[0], (Integer) args[1], (String) args[2],
                        daoSession);
            }
            break;
            case 16: {
                DeviceDBDataServer.getThumb((String) args[0], (Integer) args[1], dBReq,
                        daoSession);
            }
            break;
            case 17: {
                DeviceDBDataServer.updateThumb((String) args[0], (Integer) args[1],
                        (String) args[2], (Long) args[3], (Boolean) args[4],
                        (Integer) args[5], (Integer) args[6], dBReq, daoSession);
            }
            break;
            case 18: {
                DeviceDBDataServer.updateThumbs((ThumbListInfo) args[0], dBReq, daoSession);
            }
            break;
            case 19: {
                // Takes eleven values: a String and an Integer, six Floats at indexes 2–7, a
                // byte[] at 8 and Integers at 9 and 10.
                DeviceDBDataServer.putFishParam((String) args[0], (Integer) args[1],
                        (Float) args[2], (Float) args[3], (Float) args[4],
                        (Float) args[5], (Float) args[6], (Float) args[7],
                        (byte[]) args[8], (Integer) args[9], (Integer) args[10],
                        dBReq, daoSession);
            }
            break;
            case 20: {
                DeviceDBDataServer.getMessageReadCount((String) args[0], (String) args[1], dBReq,
                        daoSession);
            }
            break;
            case 21: {
                DeviceDBDataServer.updateMessageReadCount((String) args[0],
                        (String) args[1], (Integer) args[2],
                        (Boolean) args[3], dBReq, daoSession);
            }
            break;
            case 22: {
                DeviceDBDataServer.saveLog((Integer) args[0],
                        (String) args[1], (String) args[2],
                        (String) args[3], (Integer) args[4],
                        dBReq, daoSession);
            }
            break;
            case 23: {
                DeviceDBDataServer.readLog(dBReq, daoSession);
            }
            break;
            case 24: {
                DeviceDBDataServer.removeLog((Integer) args[0], dBReq, daoSession);
            }
            break;
            case 25: {
                DeviceDBDataServer.savePresetCache((String) args[0],
                        (Integer) args[1], (Integer) args[2],
                        (String) args[3], (Double) args[4],
                        daoSession);
            }
            break;
            case 26: {
                DeviceDBDataServer.readPresetCache((String) args[0], dBReq,
                        daoSession);
            }
            break;
            case 27: {
                DeviceDBDataServer.delPresetCache((String) args[0],
                        (Integer) args[1], daoSession);
            }
            break;
            case 29: {
                DeviceDBDataServer.saveCloudVideoCacheInfo((CloudVideoInfo) args[0], daoSession);
            }
            break;
            case 30: {
                DeviceDBDataServer.readCloudVideoCacheInfo((String) args[0], dBReq,
                        daoSession);
            }
            break;
            case 31: {
                DeviceDBDataServer.deleteCloudVideoCacheInfo((String) args[0], daoSession);
            }
            break;
            case 32: {
                DeviceDBDataServer.saveGlobalDeviceInfo((String) args[0],
                        (String) args[1], (String) args[2],
                        (String) args[3], (Integer) args[4],
                        (String) args[5], (Boolean) args[6],
                        daoSession);
            }
            break;
            case 33: {
                DeviceDBDataServer.readGlobalDeviceInfo((String) args[0],
                        dBReq, daoSession);
            }
            break;
            case 34: {
                DeviceDBDataServer.deleteGlobalDeviceInfo((String) args[0],
                        daoSession);
            }
            break;
            case 35: {
                DeviceDBDataServer.readAllGlobalDeviceInfo(dBReq, daoSession);
            }
            break;
            case 36: {
                DeviceDBDataServer.queryIdOrIpDevices(dBReq, daoSession);
            }
            break;
            case 37: {
                DeviceDBDataServer.addTone((String) args[0], (Integer) args[1],
                        (String) args[2], (String) args[3], (String) args[4],
                        (Boolean) args[5], (Integer) args[6], daoSession);
            }
            break;
            case 38: {
                DeviceDBDataServer.getTone((String) args[0], dBReq, daoSession);
            }
            break;
            case 39: {
                DeviceDBDataServer.removeTone((String) args[0], (Integer) args[1], dBReq,
                        daoSession);
            }
            break;
            case 40: {
                // Indexes 3 and 4 must hold Long values, not Integer, or the cast fails.
                DeviceDBDataServer.addAlarmMessageInfo((String) args[0], (String) args[1],
                        (Integer) args[2], (Long) args[3], (Long) args[4],
                        (String) args[5], (Boolean) args[6], (Integer) args[7], dBReq,
                        daoSession);
            }
            break;
            case 41: {
                DeviceDBDataServer.queryAlarmMessageInfo((String) args[0],
                        (String) args[1], dBReq, daoSession);
            }
            break;
            case 42: {
                DeviceDBDataServer.clearAllAlarmMessageInfo((String) args[0],
                        (String) args[1], dBReq, daoSession);
            }
            break;
            case 43: {
                DeviceDBDataServer.saveReadSystemMessageInfo((ReadSystemMessageInfo) args[0],
                        daoSession);
            }
            break;
            case 44: {
                DeviceDBDataServer.readReadSystemMessageInfo((Integer) args[0], dBReq,
                        daoSession);
            }
            break;
            case 45: {
                DeviceDBDataServer.deleteReadSystemMessageInfo((Integer) args[0], daoSession);
            }
            break;
            default:
                break;
        }
    }

    private static boolean isDeviceRequest(int tag) {
        // Inclusive range 0–45 selects the device handlers and database 2.
        return tag >= 0 && tag <= 45;
    }

    private static boolean isUserRequest(int tag) {
        // Inclusive range 50–58 selects requestUser and database 1; 46–49 match neither range.
        return tag >= 50 && tag <= 58;
    }

    /**
     * Thin wrapper over an ArrayDeque with no locking of its own; run() and request() synchronize
     * on the wrapper instance instead.
     */
    private static class RequestQueue {

        /**
         * ArrayDeque rejects null elements and grows without limit, so the queue has no capacity
         * bound.
         */
        Queue<DBRequest> queue;

        public RequestQueue() {
            this.queue = new ArrayDeque<>();
        }

        public void add(DBRequest req) {
            this.queue.add(req);
        }

        public DBRequest poll() {
            return this.queue.poll();
        }

        public boolean isEmpty() {
            return this.queue.isEmpty();
        }

        public void clear() {
            this.queue.clear();
        }
    }

}
