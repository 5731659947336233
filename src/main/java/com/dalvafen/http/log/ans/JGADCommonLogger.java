/*
 * Advertisement event logger whose source name is passed to the constructor and can be replaced
 * later with setEventSourceName.
 */
package com.dalvafen.http.log.ans;

public class JGADCommonLogger extends SimpleADEventLogCollector {

    private String mSource;

    public JGADCommonLogger(String source) {
        mSource = source;
    }

    @Override
    public String getSource() {
        return mSource;
    }

    public void setEventSourceName(String source) {
        mSource = source;
    }
}
