/*
 * An ad event log whose only own behaviour is the source name ADClose.
 */
package com.dalvafen.http.log.ans;

public class AdCloseLogger extends SimpleADEventLogCollector {

    @Override
    public String getSource() {
        return "ADClose";
    }
}
