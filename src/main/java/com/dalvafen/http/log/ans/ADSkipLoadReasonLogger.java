package com.dalvafen.http.log.ans;

/**
 * AD event log "ADSkipLoadReason": the common AD event fields only.
 */
public class ADSkipLoadReasonLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADSkipLoadReason";
    }
}
