// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: makes the API
// client, which answers from the session the last successful login left in this process (an
// unexpired token is taken as valid).
package com.linecorp.linesdk.api;

import android.content.Context;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.internal.LineSessionStore;

public class LineApiClientBuilder {

    public LineApiClientBuilder(Context context, String channelId) {
        if (channelId == null || channelId.isEmpty()) {
            throw new IllegalArgumentException("channel id is empty");
        }
    }

    public LineApiClient build() {
        return new LineApiClient() {
            // verifyToken here only checks the local expiry of the token saved by the last login
            // in this process, while the LINE SDK verifies the token with the LINE server.
            @Override
            public LineApiResponse<LineCredential> verifyToken() {
                LineAccessToken token = LineSessionStore.getAccessToken();
                if (token == null) {
                    return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR);
                }
                if (token.isExpired()) {
                    return LineApiResponse.createAsError(LineApiResponseCode.SERVER_ERROR);
                }
                return LineApiResponse.createAsSuccess(new LineCredential(token));
            }

            @Override
            public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
                LineAccessToken token = LineSessionStore.getAccessToken();
                if (token == null) {
                    return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR);
                }
                return LineApiResponse.createAsSuccess(token);
            }

            @Override
            public LineApiResponse<LineProfile> getProfile() {
                LineProfile profile = LineSessionStore.getProfile();
                if (profile == null || LineSessionStore.getAccessToken() == null) {
                    return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR);
                }
                return LineApiResponse.createAsSuccess(profile);
            }

            // Only the in-process session is cleared here; the LINE SDK's logout also revokes the
            // token on the server.
            @Override
            public LineApiResponse<?> logout() {
                LineSessionStore.clear();
                return LineApiResponse.createAsSuccess(Boolean.TRUE);
            }
        };
    }
}
