/*
 * Setter contract for help-access logs: device id, device type, model and a list of question
 * types.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

import java.util.List;

public interface LiveSurfaceHelpCollector extends IStsLogCollector {

    void deviceId(String deviceId);

    void deviceType(String deviceType);

    void model(String model);

    void questionType(List<String> questionTypes);
}
