package com.bradelor.moduleperson.pojo;

/**
 * A share of a device on the third-party platform: who it is shared with (alias) and their
 * identity id.
 */
public class LvShareInfo {

    private String identityId;
    private String identityAlias;

    public String getIdentityId() {
        return identityId;
    }

    public String getIdentityAlias() {
        return identityAlias;
    }
}
