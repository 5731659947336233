/*
 * No-op SearchRecordTimeListener that callers can pass or extend without implementing the
 * record-time callback themselves.
 */
package com.app.jagles.connect.listener.searchBackTime;

import com.dalvafen.bussiness.device.event.SearchRecordTimeListener;

public class SearchRecordTimeAbs implements SearchRecordTimeListener
{

    @Override
    public void onSearchRecordTimeCallBack(int startTime, int endTime, int recType, int index, int end)
    {

    }
}
