package com.bravora.modulemain.event;

import com.bravora.modulemain.pojo.RecordItemInfoV3;

import java.util.List;

/**
 * Posted by the progress screen with the records the user removed from the download queue.
 */
public class DownloadProcessRemoveEvent {
    public List<RecordItemInfoV3> removeList;
}
