package com.dalvafen.http.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The help server's answer to a sent text (a feedback), handed on to the help page as it is parsed:
 * data holds the id the feedback was kept under.
 */
public class HelpTextResponInfo extends BaseInfo {

    private String name;
    private Sent data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Sent {
        private long id;
    }
}
