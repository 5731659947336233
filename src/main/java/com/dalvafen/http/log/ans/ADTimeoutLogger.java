package com.dalvafen.http.log.ans;

/**
 * AD event log "ADTimeout": the common AD event fields only.
 */
public class ADTimeoutLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADTimeout";
    }
}
