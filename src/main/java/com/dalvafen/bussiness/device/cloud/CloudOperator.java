package com.dalvafen.bussiness.device.cloud;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.BusCallback1;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;

/**
 * The cloud side of a camera's recordings: searching them, and signing the addresses of their
 * playlists and thumbnails so they can be fetched.
 */
public interface CloudOperator {

    SearchSession newSession();

    void loadRecordSchedule(SearchSessionCallback callback);

    void signContent(int signType, int signParam, String bucket, String originalUrl, BusCallback1 callback);

    void getThumbnail(int signType, int signParam, String bucket, String objKey, BusCallback callback);
}
