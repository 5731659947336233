// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: a permission
// scope the login asks for.
package com.linecorp.linesdk;

public class Scope {

    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    public Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
