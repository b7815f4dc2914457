/*
 * Checks that the manifest's application class ran its startup: Paper storage works, the condition
 * polled through ut becomes true, and PRDownloader is configured.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.downloader.internal.ComponentHolder;

import e.f.b.b.e.a.ut;
import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application class starts storage, ads and the downloader.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {

    @Test
    public void applicationStartsStorageAdsAndDownloader() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // A write followed by a read on Paper's default book shows storage is usable right after
        // start.
        Paper.book().write("check", "stored");
        assertEquals("stored", Paper.book().read("check"));
        idleUntil(() -> ut.a().e_4);
        // The downloader reports its default user agent and a 20000 ms read timeout.
        assertEquals("PRDownloader", ComponentHolder.getInstance().getUserAgent());
        assertEquals(20000, ComponentHolder.getInstance().getReadTimeout());
    }
}
