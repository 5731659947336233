// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: an access token
// with its lifetime.
package com.linecorp.linesdk;

public class LineAccessToken {

    private final String tokenString;
    private final long expiresInMillis;
    private final long issuedClientTimeMillis;

    public LineAccessToken(String tokenString, long expiresInMillis, long issuedClientTimeMillis) {
        this.tokenString = tokenString;
        this.expiresInMillis = expiresInMillis;
        this.issuedClientTimeMillis = issuedClientTimeMillis;
    }

    public String getTokenString() {
        return tokenString;
    }

    public boolean isExpired() {
        return expiresInMillis > 0 && System.currentTimeMillis() > issuedClientTimeMillis + expiresInMillis;
    }
}
