/*
 * Covers account flows through the user controller against the stub server: sign-up with captcha
 * and code, registration by mail, each followed by a login, and a push binding written and then
 * read back. ApiRun.call blocks on the main looper until each listener answers, so every step sees
 * the one before it.
 */
package com.dalvafen.http.api.user;

import static com.dalvafen.http.ApiRun.api;
import static com.dalvafen.http.ApiRun.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvafen.http.ApiRun;
import com.dalvafen.http.pojo.base.BaseInfo;

import org.json.JSONObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** Accounts through EseeUserController against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class EseeUserControllerTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void registeredUserLogsIn() throws Exception {
        ApiRun.signUp(server.get(), "anna", "pass-1234");
        assertFalse(ApiRun.logIn("anna", "pass-1234").isEmpty());
    }

    @Test
    public void mailRegisteredUserLogsIn() throws Exception {
        // The login follows registerByMail directly, with no activation step in between.
        assertEquals(1, call(l -> api().getUserController().registerByMail("erin@example.com", "pass-1234", BaseInfo.class, l)).status);
        assertFalse(ApiRun.logIn("erin@example.com", "pass-1234").isEmpty());
    }

    @Test
    public void pushServiceBindingIsReadBack() throws Exception {
        ApiRun.signUp(server.get(), "dora", "pass-1234");
        String token = ApiRun.logIn("dora", "pass-1234");
        // The binding is written with type 8 and read back below with the same type.
        assertEquals(1, call(l -> api().getUserController().bindPushToService(token, 8, "reg-dora", BaseInfo.class, l)).status);
        ApiRun.Result<BaseInfo> r = call(l -> api().getUserController().isBindPushFromService(token, 8, BaseInfo.class, l));
        assertEquals(1, r.status);
        // The answer is parsed as raw JSON from BaseInfo.toString, and data.status is expected to
        // be 1 after the binding above.
        assertEquals(1, new JSONObject(r.info.toString()).getJSONObject("data").getInt("status"));
    }
}
