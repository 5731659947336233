/*
 * Reuses the card logger's package-type handling and check under the source Free4GTraffic; click
 * maps button types 1 to 3 to fixed labels and ignores any other type.
 */
package com.dalvafen.http.log.ans;

public class Free4GTrafficV2Logger extends Free4GTrafficCardLogger implements ClickLogCollector {

    @Override
    public void click(int btnType) {
        switch (btnType) {
            case 1:
                put("Click", "我知道了");
                break;
            case 2:
                put("Click", "立即充值");
                break;
            case 3:
                put("Click", "点击关闭");
                break;
            default:
        }
    }

    @Override
    public String getSource() {
        return "Free4GTraffic";
    }
}
