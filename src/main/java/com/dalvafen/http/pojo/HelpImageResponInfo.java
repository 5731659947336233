package com.dalvafen.http.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * The help server's answer to a picture upload, handed on to the help page as it is parsed: data
 * holds the upload's id and address, which the page lists in the feedback it sends.
 */
public class HelpImageResponInfo extends BaseInfo {

    private String name;
    private Upload data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Upload {
        private long id;
        private String url;
    }
}
