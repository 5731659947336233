package com.dalvafen.http.log.ans;

/**
 * What the UserLogger collects before upload.
 */
public interface UserCollector extends CommonANSCollector {

    void setType(int type);

    void AccountType(int accountType);

    void Status(boolean success);
}
