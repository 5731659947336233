/*
 * Setters a tipoff log implements to gather tab names, the clicked item, position, title, address
 * and message text before upload.
 */
package com.dalvafen.http.log.ans;

/**
 * What the TipoffLogger collects before upload.
 */
public interface TipoffCollector extends CommonANSCollector {

    void setFirstTabName(String firstTabName);

    void setSecondaryTabName(String secondaryTabName);

    void setClick(String clickName);

    void setPosition(String position);

    void setTitle(String title);

    void setUrl(String url);

    void setMsgContent(String tipoffContent);
}
