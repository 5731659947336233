// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: the signed-in
// session (token and profile) kept for this process after a successful login.
package com.linecorp.linesdk.internal;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineProfile;

public final class LineSessionStore {

    private static LineAccessToken sAccessToken;
    private static LineProfile sProfile;

    private LineSessionStore() {
    }

    public static synchronized void save(LineAccessToken accessToken, LineProfile profile) {
        sAccessToken = accessToken;
        sProfile = profile;
    }

    public static synchronized LineAccessToken getAccessToken() {
        return sAccessToken;
    }

    public static synchronized LineProfile getProfile() {
        return sProfile;
    }

    public static synchronized void clear() {
        sAccessToken = null;
        sProfile = null;
    }
}
