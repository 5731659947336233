/*
 * Uploads structured log records to an SLS log store and keeps the ones that cannot be sent in the
 * device database for a later retry. The single instance routes every commit through one
 * background HandlerThread, so uploads, database saves and database scans run in order, one at a
 * time. A failed or not-ready upload stores the record with a seconds timestamp and clears
 * mHasCheckDB. The next successful upload, or the helper's onReady callback, starts a scan. The
 * scan re-queues stored records up to seven days old and deletes older ones.
 */
package com.dalvafen.http.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.dalvafen.bussiness.log.IStsLog;
import com.dalvafen.bussiness.log.IStsLogAdapter;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里日志上报适配器
 */
public class AliLogAdapter implements IStsLogAdapter {

    private static final String TAG = "AliLogAdapter";

    /**
     * Created lazily by getDefault and never replaced.
     */
    private static AliLogAdapter sAdapter;

    /**
     * 阿里云日志上报客户端
     */
    private final AliLogClientHelper mLogHelper = new AliLogClientHelper();
    /**
     * 是否已经检测过数据库中的钥重新上传的日志,初始化Client后会检测一次
     */
    private boolean mHasCheckDB = false;

    /**
     * Handler message codes; the values only need to differ from each other.
     */
    private static final int MSG_CHECK_LOG_FROM_DB = 333;
    private static final int MSG_POST_LOG = 444;
    private static final int MSG_POST_CONTENT = 555;
    /**
     * Worker thread for all handler messages, so the blocking syncPostLog inside mLogHelper never
     * runs on the thread that calls commit.
     */
    private final HandlerThread mHandlerThread = new HandlerThread("log-adapter");
    private final Handler mHandler;

    /**
     * 获取实例
     *
     * @return 唯一实例
     */
    public static AliLogAdapter getDefault() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each creating one.
        if (sAdapter == null) {
            synchronized (AliLogAdapter.class) {
                if (sAdapter == null) {
                    sAdapter = new AliLogAdapter();
                }
            }
        }
        return sAdapter;
    }

    private AliLogAdapter() {
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CHECK_LOG_FROM_DB) {
                    OpenAPIManager.getInstance().getDeviceController().readLog(OSSLogListInfo.class, new JAResultListener<Integer, OSSLogListInfo>() {
                        @Override
                        public void onResultBack(Integer error, OSSLogListInfo result, IOException e) {
                            // Only a read result code of 1 with at least one entry is processed;
                            // any other outcome leaves the stored records as they are.
                            if (error == 1 && result.getCount() > 0) {
                                List<OSSLogInfo> logList = result.getList();
                                // Seconds since the epoch, the same unit performCommit uses when
                                // it saves a record.
                                int now = (int) (System.currentTimeMillis() / 1000);
                                for (OSSLogInfo log : logList) {
                                    // The limit is 604800 seconds, or seven days; a record saved
                                    // eight days ago (691200 seconds) is deleted instead of
                                    // re-sent.
                                    if ((now - log.getTimestamp()) <= 7 * 24 * 60 * 60) {
                                        // Each stored record is re-queued as its own message, and
                                        // it is removed from the database only after its upload
                                        // succeeds.
                                        commit(log);
                                    } else {
                                        OpenAPIManager.getInstance().getDeviceController().removeLog(log.getTag(), null, null);
                                    }
                                }
                            }
                        }
                    });
                } else if (msg.what == MSG_POST_LOG) { //放在子线程处理了
                    performCommit((IStsLog) msg.obj);
                } else if (msg.what == MSG_POST_CONTENT) {
                    performCommit((OSSLogInfo) msg.obj);
                }
            }
        };
        // onReady is fired after a fresh token is stored, so records saved while no credentials
        // were available get a retry.
        mLogHelper.setListener(new AliLogClientHelper.OnStateChangedListener() {
            @Override
            public void onReady() {
                mHasCheckDB = true;
                // 重适配器监听到准备好时，打开数据库,读取日志，并准备上传
                mHandler.sendEmptyMessage(MSG_CHECK_LOG_FROM_DB);
            }
        });
    }

    /**
     * Passing false makes the next successful upload trigger a database scan.
     */
    public void resetHasCheckDB(boolean isCheckDb) {
        this.mHasCheckDB = isCheckDb;
    }


    private void commit(OSSLogInfo logInfo) {
        Message msg = Message.obtain();
        msg.what = MSG_POST_CONTENT;
        msg.obj = logInfo;
        mHandler.sendMessage(msg);
    }

    @Override
    public boolean accept(IStsLog log) {
        return "ALL".equals(log.getAcceptPlatform()) || "ONLY_ALI".equals(log.getAcceptPlatform());
    }

    /**
     * Only queues the record, so callers return at once; the upload happens on the worker thread.
     */
    @Override
    public final void commit(final IStsLog log) {
        Message msg = Message.obtain();
        msg.what = MSG_POST_LOG;
        msg.obj = log;
        mHandler.sendMessage(msg);
    }

    /**
     * isReady may start an asynchronous token refresh and return false meanwhile; in that case the
     * record is saved rather than dropped.
     */
    private void performCommit(final IStsLog log) {
        // 没有钥或上传失败时，存在DB中
        if (mLogHelper.isReady() && postLog(log)) {
            // 检测有未上传的数据，尝试重新上传日志
            if (!mHasCheckDB) {
                mHasCheckDB = true;
                mHandler.sendEmptyMessage(MSG_CHECK_LOG_FROM_DB);
            }
        } else {
            // Clearing the flag means the first upload that succeeds after this failure rescans
            // the database, including the record saved here.
            mHasCheckDB = false;
            String content = log.getJson();
            int tag = log.getTag();
            OpenAPIManager.getInstance().getDeviceController().saveLog(tag, log.getTopic(), log.getSource(), content, (int) (System.currentTimeMillis() / 1000), null, null);
        }
    }

    /**
     * On failure the record stays in the database and is retried on the next scan.
     */
    private void performCommit(OSSLogInfo logInfo) {
        if (mLogHelper.isReady() && postContent(logInfo)) {
            OpenAPIManager.getInstance().getDeviceController().removeLog(logInfo.getTag(), null, null);
        }
    }

    /**
     * 创建日志，Map中key为键，value的toString为值
     *
     * @param contentMap 日志内容
     * @return 日志对象
     */
    private Log createLog(Map<String, Object> contentMap) {
        Log log = new Log();
        for (String key : contentMap.keySet()) {
            // Values are turned into text by string concatenation, so a null value is stored as
            // "null".
            log.PutContent(key, "" + contentMap.get(key));
        }
        return log;
    }

    /**
     * 创建日志，Json解析后，对象的对应关系进行解析，调用toString()作为值
     *
     * @param json 日志内容
     * @return 日志对象
     */
    private Log createLog(String json) {
        JALog.i(TAG, "createLog content: " + json);
        Log log = new Log();
        try {
            // Every top-level key becomes a log field; nested objects and arrays are stored as
            // their JSON text.
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                log.PutContent(key, "" + jsonObject.get(key));
            }
        } catch (JSONException e) {

        }
        return log;
    }

    private boolean postLog(final IStsLog log) {
        LogGroup logGroup = new LogGroup(log.getTopic(), log.getSource());
        Log aliLog = createLog(log.getContent());
        logGroup.PutLog(aliLog);
        return postLogGroup(logGroup);
    }

    private boolean postContent(OSSLogInfo logInfo) {
        Log aliLog = createLog(logInfo.getContent());
        // The stored record's module is used as the log group source, where postLog uses the live
        // record's source.
        LogGroup logGroup = new LogGroup(logInfo.getTopic(), logInfo.getModule());
        logGroup.PutLog(aliLog);
        return postLogGroup(logGroup);
    }

    private boolean postLogGroup(LogGroup group) {
        PostLogResult result = mLogHelper.postLog(group);
        // Success requires HTTP 200; a null result means there was no usable client or the SDK
        // threw a LogException.
        return result != null && result.getStatusCode() == 200;
    }

}
