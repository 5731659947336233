package com.dalvafen.bussiness.log;

/**
 * A log entry being filled in by a screen or task. upload hands the finished entry to
 * StsLogManager, which passes it to the adapters that accept it.
 */
public interface IStsLogCollector {

    /**
     * @return false when the entry could not be handed over
     */
    boolean upload();

    /**
     * @return true once this entry has been handed over; entries that do not track it say false
     */
    default boolean isUploaded() {
        return false;
    }
}
