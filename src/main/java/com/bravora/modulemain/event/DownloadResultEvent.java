package com.bravora.modulemain.event;

/**
 * Posted by the download list for the progress screen: progress of the head item, its result, or
 * that the network closed the download.
 */
public class DownloadResultEvent {
    public int progress;
    public boolean isSuccess;
    public boolean isNetworkActiveClosed;
}
