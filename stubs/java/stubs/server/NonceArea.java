/*
 * Part of the stand-in for the app's vendor servers: one-time nonces for the nonce-signed calls.
 * Every nonce is bound to a request id and can be used by one request.
 */
package stubs.server;

class NonceArea extends StubServer.Area {

    NonceArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        if (!"/nonce/nonce".equals(call.path) && !"/message/nonce".equals(call.path) && !"/secure/nonce".equals(call.path)) {
            return null;
        }
        String[] n = state.newNonce();
        return StubServer.Answer.json(StubServer.obj("request_id", n[0], "nonce", n[1]));
    }
}
