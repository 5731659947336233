package com.dalvafen.http.log.ans;

/**
 * AD event log "ADLoad": the common AD event fields only.
 */
public class ADLoadLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADLoad";
    }
}
