package com.dalvafen.bussiness.device.dispatcher;

/**
 * Receives the record segments a searchRecord call finds. Returning true says the search is
 * finished and the entry can be dropped.
 */
public interface RecordEventDispatchEntry {

    boolean onRecordAvailable(int startTime, int endTime, int recordType, int channel, int requestCode, boolean isDone);

    /**
     * A cloud record segment, with its local times, file name, storage state and bucket.
     */
    default boolean onRecordAvailable(int startTime, int endTime, String localStartTime, String localEndTime, int recordStatus,
                                      String recordName, int cloudStatus, int tokenPrefix, String bucket, boolean isDone) {
        return isDone;
    }
}
