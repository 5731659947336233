package stubs.server;

import org.junit.rules.ExternalResource;

/** The stub server of a test class: started on a free port of 127.0.0.1 with its hosts published, stopped after. */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Exception {
        server = new StubServer(0).start().publishHost();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StubServer get() {
        return server;
    }
}
