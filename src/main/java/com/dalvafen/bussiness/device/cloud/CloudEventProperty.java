package com.dalvafen.bussiness.device.cloud;

import com.dalvafen.bussiness.bus.BusCallback1;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.pojo.CloudRecordInfo;

/**
 * A recording kept in the cloud: its playlist path, day, storage bucket and the signed address
 * to play it from.
 */
public interface CloudEventProperty extends EventProperty {

    void bindOperator(CloudOperator operator);

    int getTokenPrefix();

    String getThumbnail();

    String getPath();

    int getCloudType();

    /**
     * The signed playlist address arrives in the callback's result.
     */
    void getUrl(BusCallback1 callback);

    String getDate();

    String getBucket();

    CloudRecordInfo cloneSelf();
}
