package com.dalvafen.http.task;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;

import java.io.IOException;

/**
 * Start-up housekeeping of the local store, run on the IO thread: logs kept for upload that are
 * older than seven days are removed (the uploaders only send the last seven days).
 */
public class DataSyncTask {

    private static final long KEEP_SECONDS = 7L * 24 * 60 * 60;

    public static void execute() {
        OpenAPIManager manager = OpenAPIManager.getInstance();
        if (manager == null) {
            return;
        }
        manager.getDeviceController().readLog(OSSLogListInfo.class, new JAResultListener<Integer, OSSLogListInfo>() {
            @Override
            public void onResultBack(Integer code, OSSLogListInfo info, IOException e) {
                if (code == null || code != 1 || info == null || info.getList() == null) {
                    return;
                }
                long now = System.currentTimeMillis() / 1000L;
                for (OSSLogInfo log : info.getList()) {
                    if (now - log.getTimestamp() > KEEP_SECONDS) {
                        OpenAPIManager.getInstance().getDeviceController().removeLog(log.getTag(), null, null);
                    }
                }
            }
        });
    }
}
