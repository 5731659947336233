package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorCamera;

import java.util.List;
import java.util.Map;

/**
 * The recordings of one camera (on its card or in the cloud), searched day by day with a
 * SearchSession and kept per day ("yyyy-MM-dd") in ascending start-time order.
 */
public interface Events {

    void bindCamera(MonitorCamera camera);

    /**
     * A new search for this camera; set its range with from/to and start it with commit.
     */
    SearchSession newSession();

    SearchSession getExistSession();

    boolean isEmpty(String... date);

    boolean hasRecordFoundInXSecond(int searchStartTimeInSec, int second);

    Map<String, List<EventProperty>> getRecordMap();

    void initRecordMap();

    List<EventProperty> getRecordList(String... day);

    boolean isExistInMap(String day);

    EventProperty find(int startTime);

    EventProperty findNext(int startTime);

    List<EventProperty> find(int startTime, int massLength);

    EventProperty findWithMode(int startTime, int mode);

    void clear();

    boolean isRecordScheduleLoaded();

    void loadRecordSchedule(SearchSessionCallback callback);

    List<EventProperty> getRecordSchedule();

    int getRecordMaxEndTime(String... day);
}
