package com.dalvafen.http.log;

import com.dalvafen.http.ApiRun;
import com.dalvafen.http.log.collector.UserLogger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A log the app commits reaches the log service (token fetched, signed, posted) of the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AliLogAdapterTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0).start().publishHost();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void committedLogIsUploaded() {
        UserLogger log = new UserLogger();
        log.mode(1);
        log.status(3208);
        log.msg("wrong password for lena");
        log.upload();
        ApiRun.waitFor(() -> server.getState().getUploadedLogs().toString().contains("wrong password for lena"));
    }
}
