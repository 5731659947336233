package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the UserOptLogger collects before upload.
 */
public interface UserOptLogCollector extends IStsLogCollector {

    String getSource();

    void ad(int modes);

    boolean isUploaded();
}
