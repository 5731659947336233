package com.dalvafen.http.log.ans;

/**
 * What the click logs collect: which button was pressed.
 */
public interface ClickLogCollector extends CommonANSCollector {

    void click(int index);
}
