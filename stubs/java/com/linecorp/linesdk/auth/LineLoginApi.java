// Small stand-in for the LINE SDK (com.linecorp.linesdk), written from the app's calls: the login entry
// points. getLoginIntent makes the intent of the login screen (action ACTION_LOGIN, channel id and
// scopes as extras); the screen answers with a result intent whose extras getLoginResultFromIntent
// reads: EXTRA_RESPONSE_CODE (a LineApiResponseCode name, SUCCESS when a token is present), the
// token, its lifetime and the profile, or EXTRA_ERROR_MESSAGE. No result or no extras is CANCEL.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.internal.LineSessionStore;

import java.util.ArrayList;

public class LineLoginApi {

    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_RESPONSE_CODE = "response_code";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_EXPIRES_IN_MILLIS = "expires_in_millis";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        if (channelId == null || channelId.isEmpty()) {
            throw new IllegalArgumentException("channel id is empty");
        }
        ArrayList<String> scopes = new ArrayList<>();
        if (params != null) {
            for (Scope scope : params.getScopes()) {
                scopes.add(scope.getCode());
            }
        }
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putStringArrayListExtra(EXTRA_SCOPES, scopes);
        return intent;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null || extras.isEmpty()) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, LineApiError.DEFAULT);
        }
        String token = extras.getString(EXTRA_ACCESS_TOKEN);
        LineApiResponseCode code;
        try {
            String name = extras.getString(EXTRA_RESPONSE_CODE);
            code = name != null ? LineApiResponseCode.valueOf(name)
                    : (token != null ? LineApiResponseCode.SUCCESS : LineApiResponseCode.CANCEL);
        } catch (IllegalArgumentException e) {
            code = LineApiResponseCode.INTERNAL_ERROR;
        }
        if (code == LineApiResponseCode.SUCCESS) {
            if (token == null || token.isEmpty()) {
                return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                        new LineApiError("no access token in the login result"));
            }
            LineAccessToken accessToken = new LineAccessToken(token, extras.getLong(EXTRA_EXPIRES_IN_MILLIS, 0),
                    System.currentTimeMillis());
            LineProfile profile = new LineProfile(extras.getString(EXTRA_USER_ID), extras.getString(EXTRA_DISPLAY_NAME));
            // The session is kept only in static fields for this process, so a restart loses it,
            // unlike the LINE SDK, which keeps the access token in the app's storage on the
            // device.
            LineSessionStore.save(accessToken, profile);
            return new LineLoginResult(code, profile, new LineCredential(accessToken), LineApiError.DEFAULT);
        }
        String message = extras.getString(EXTRA_ERROR_MESSAGE);
        return new LineLoginResult(code, null, null, new LineApiError(message != null ? message : code.name()));
    }
}
