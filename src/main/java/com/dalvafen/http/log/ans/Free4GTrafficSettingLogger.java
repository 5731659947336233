/*
 * Reuses the card logger under the source Free4GTraffic_setting; click does nothing, so no Click
 * key is written.
 */
package com.dalvafen.http.log.ans;

public class Free4GTrafficSettingLogger extends Free4GTrafficCardLogger {


    @Override
    public void click(int btnType) {
        //nothing
    }

    @Override
    public String getSource() {
        return "Free4GTraffic_setting";
    }
}
