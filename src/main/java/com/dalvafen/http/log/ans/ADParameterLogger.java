package com.dalvafen.http.log.ans;

/**
 * AD event log "ADParameter": the common AD event fields only.
 */
public class ADParameterLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADParameter";
    }
}
