/*
 * Uploads an overseas login log entry flagged as new or not, after first running
 * ObtarenAgentUtil.checkAndSetSuperProperty.
 */
package com.dalvafen.modulelogin.business.util;

import com.dalvafen.http.log.ans.OverseasUserLoginLogger;
import com.dalvafen.http.utils.ObtarenAgentUtil;

public class OverseaLoginLoggerUtil {

    public static void uploadLogger(boolean isNew) {
        ObtarenAgentUtil.checkAndSetSuperProperty();
        OverseasUserLoginLogger logger = new OverseasUserLoginLogger();
        logger.setIsNew(isNew);
        logger.upload();
    }
}
