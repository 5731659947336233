package com.dalvafen.http.log.ans;

/**
 * AD event log "ADFill": the common AD event fields only.
 */
public class ADFillLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADFill";
    }
}
