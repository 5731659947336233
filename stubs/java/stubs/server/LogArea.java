/*
 * Part of the stand-in for the app's vendor servers: log upload. The app gets a nonce, then a
 * storage token for the log service (signed with the keyed signature, slot 2, of REQUEST_ID and
 * NONCE); the token's endpoint is this server, which keeps every log group posted under /sls/.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;

class LogArea extends StubServer.Area {

    LogArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        if ("/secure/psts".equals(call.path)) {
            String requestId = call.param("request_id", "");
            String nonce = state.takeNonce(requestId);
            if (nonce == null || !checker.checkSign(call.param("sign"), 2, requestId.toUpperCase(), nonce.toUpperCase())) {
                return StubServer.Answer.json(401, StubServer.error(401, "sign check failed"));
            }
            return StubServer.Answer.json(StubServer.obj("Endpoint", server.getBaseUrl() + "/sls", "AccessKeyId", state.randomHex(8),
                    "AccessKeySecret", state.randomHex(16), "SecurityToken", state.randomHex(16), "Project", "app-log",
                    "Logstore", call.param("module", "app"), "Expiration", ServerState.now() + 3600));
        }
        if (call.path.startsWith("/sls/") || "/sls".equals(call.path)) {
            state.addLog(StubServer.obj("path", call.path, "time", ServerState.now(), "params", call.allParams(),
                    "body", new String(call.body, StandardCharsets.UTF_8)));
            return StubServer.Answer.json(StubServer.obj("error", 0));
        }
        return null;
    }
}
