/*
 * Reuses the card logger's package-type handling and check under its own source; click maps button
 * types 1 and 2 to their own labels and ignores others.
 */
package com.dalvafen.http.log.ans;

public class Free4GTrafficSuspLogger extends Free4GTrafficCardLogger implements ClickLogCollector {

    @Override
    public void click(int btnType) {
        switch (btnType) {
            case 1:
                put("Click", "立即充值");
                break;
            case 2:
                put("Click", "点击关闭");
                break;
            default:
        }
    }

    @Override
    public String getSource() {
        return "Free4GTraffic_susp";
    }
}
