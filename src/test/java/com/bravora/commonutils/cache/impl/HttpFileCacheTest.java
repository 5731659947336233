package com.bravora.commonutils.cache.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One HttpFileCache downloading one chain of sources after another: each put follows the chain of
 * the source it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpFileCacheTest {
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    /** A source whose download is already on the phone (no server needed), copied into the file name. */
    private HttpFileCache.HttpFileSource source(HttpFileCache cache, String name, String content) throws IOException {
        File downloaded = dir.newFile(name + ".part");
        Files.write(downloaded.toPath(), content.getBytes(StandardCharsets.UTF_8));
        HttpFileCache.HttpFileSource source = new HttpFileCache.HttpFileSource(cache, new File(dir.getRoot(), name), null, 0f, null, true);
        source.setPreDownloadFile(downloaded);
        return source;
    }

    @Test
    public void aSecondPutAlsoDownloadsTheSourcesQueuedBehindItsOwnHead() throws IOException {
        HttpFileCache cache = new HttpFileCache();
        assertEquals(0, cache.put(source(cache, "first", "one")));
        HttpFileCache.HttpFileSource head = source(cache, "second", "two");
        head.addSource(source(cache, "third", "three"));
        assertEquals(0, cache.put(head));
        assertEquals("two", new String(Files.readAllBytes(new File(dir.getRoot(), "second").toPath()), StandardCharsets.UTF_8));
        assertEquals("three", new String(Files.readAllBytes(new File(dir.getRoot(), "third").toPath()), StandardCharsets.UTF_8));
    }
}
