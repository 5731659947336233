package com.bravora.modulemain.x350.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Log of one device settings path: each setter stores a value and returns the log, so calls chain and end in upload().
 */
interface X35DevSettingLogInterface extends IStsLogCollector {
    X35DevSettingLogInterface devId(String devId);

    X35DevSettingLogInterface devFwVersion(String devFwVersion);

    X35DevSettingLogInterface devModel(String devModel);

    X35DevSettingLogInterface path(String path);
}
