package com.dalvafen.http.log;

import com.dalvafen.http.ApiRun;
import com.dalvafen.http.log.collector.UserLogger;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/** A log the app commits reaches the log service (token fetched, signed, posted) of the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AliLogAdapterTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void committedLogIsUploaded() {
        UserLogger log = new UserLogger();
        log.mode(1);
        log.status(3208);
        log.msg("wrong password for lena");
        log.upload();
        ApiRun.waitFor(() -> server.get().getState().getUploadedLogs().toString().contains("wrong password for lena"));
    }
}
