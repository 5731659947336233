// Small stand-in for the LINE SDK (com.linecorp.linesdk): the sign-in screen that getLoginIntent opens.
// The user types the LINE account and taps "Log in"; the screen answers with the result that
// getLoginResultFromIntent reads: a token for that account (an unsigned JWT whose claims name the
// account, which a server can read), its lifetime and the profile. Back answers CANCEL.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.linecorp.linesdk.LineApiResponseCode;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LineLoginActivity extends Activity {

    private static final long TOKEN_LIFE_MILLIS = 30L * 24 * 3600 * 1000;

    private EditText mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mAccount = new EditText(this);
        mAccount.setHint("LINE account");
        Button login = new Button(this);
        login.setText("Log in");
        login.setOnClickListener(v -> logIn(mAccount.getText().toString().trim()));
        layout.addView(mAccount);
        layout.addView(login);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }

    private void logIn(String account) {
        if (account.isEmpty()) {
            mAccount.setError("LINE account");
            return;
        }
        String userId = "U" + UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String claims;
        try {
            claims = new JSONObject().put("iss", "line").put("sub", userId).put("name", account).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Intent data = new Intent();
        data.putExtra(LineLoginApi.EXTRA_RESPONSE_CODE, LineApiResponseCode.SUCCESS.name());
        data.putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, part("{\"alg\":\"none\"}") + "." + part(claims) + ".");
        data.putExtra(LineLoginApi.EXTRA_EXPIRES_IN_MILLIS, TOKEN_LIFE_MILLIS);
        data.putExtra(LineLoginApi.EXTRA_USER_ID, userId);
        data.putExtra(LineLoginApi.EXTRA_DISPLAY_NAME, account);
        setResult(RESULT_OK, data);
        finish();
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
