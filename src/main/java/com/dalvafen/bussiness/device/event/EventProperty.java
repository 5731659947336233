package com.dalvafen.bussiness.device.event;

import java.util.List;

/**
 * One recording: its start and end in seconds (UTC), its type and, after merging, the start
 * points of the pieces it was made of.
 */
public interface EventProperty {

    String getLocalStartTime();

    String getLocalEndTime();

    int getStartTime();

    int getEndTime();

    int getType();

    int getDuration();

    List<Integer> getTimePoints();

    int getFinalStartTimePoint();

    int getIndex();

    List<EventProperty> splitSelf();

    boolean isHumanoidType();
}
