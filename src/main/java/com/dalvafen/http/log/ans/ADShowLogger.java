package com.dalvafen.http.log.ans;

/**
 * AD event log "ADShow": the common AD event fields only.
 */
public class ADShowLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADShow";
    }
}
