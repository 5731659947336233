package com.dalvafen.http.log.ans;

/**
 * AD event log "ADClick": the common AD event fields only.
 */
public class ADClickLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADClick";
    }
}
