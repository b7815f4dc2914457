package com.app.search.hd.image.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;

import ads.AdManager;
import app.ads.banner.AdConfig;
import app.search.list.LocalImagesFragment2;
import com.app.search.hd.image.downloader.utils.AppOpenManager;
import database.DatabaseClient;
import e.f.b.b.e.a.ut;

/**
 * Base of the Robolectric tests: waiting helpers, the search server stand-in, test images, and a reset of
 * what one test's app leaves in static fields (Robolectric keeps them between tests in one JVM).
 */
public abstract class TestSupport {
    /**
     * The folder the search server stand-in serves to the tests; tests write the images they need into it.
     */
    public static final File IMAGES = new File("target/test-images");

    /**
     * Runs the main looper until cond holds; background threads deliver through it.
     */
    public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Starts stubs/server/SearchServer.java on 127.0.0.1:443 once per test JVM, serving IMAGES; it stops
     * when the JVM exits.
     */
    public static void startSearchServer() throws Exception {
        if (System.getProperty("search.server.running") != null) {
            return;
        }
        IMAGES.mkdirs();
        String java = System.getProperty("java.home") + "/bin/java";
        Process server = new ProcessBuilder(java, "stubs/server/SearchServer.java", IMAGES.getPath(),
                "--dir", "target/search-server").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        for (String line = out.readLine(); !line.startsWith("SearchServer ready"); line = out.readLine()) {
            if (line == null) {
                throw new IllegalStateException("search server did not start");
            }
        }
        System.setProperty("search.server.running", "true");
    }

    /**
     * Writes a one-colour PNG of the given size into IMAGES.
     */
    public static File writeImage(String name, int width, int height, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        IMAGES.mkdirs();
        File file = new File(IMAGES, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    @After
    public void resetProcessState() throws Exception {
        // The process lifecycle starts over with no observers, as in a new process.
        Object owner = ProcessLifecycleOwner.get();
        LifecycleRegistry registry = new LifecycleRegistry(ProcessLifecycleOwner.get());
        registry.setCurrentState(Lifecycle.State.CREATED);
        set(owner, "mRegistry", registry);
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        if (DatabaseClient.instance != null) {
            DatabaseClient.instance.appDatabase.close();
            DatabaseClient.instance = null;
        }
        // The Mobile Ads start state: a start cut off by the end of a test would hold the next one.
        ut.a().d = false;
        ut.a().e_4 = false;
        ut.a().a_4.clear();
        AdManager.adMobInFlight = 0;
        AdManager.facebookInFlight = 0;
        AppOpenManager.isShowingAd = false;
        AdConfig.appOpenCount = 0;
        AdConfig.sortMode = 0;
        AdConfig.primaryProvider = AdConfig.secondaryProvider = AdConfig.tertiaryProvider = "google";
        AdConfig.appOpenFrequency = 3;
        AdConfig.listColumns = 3;
        LocalImagesFragment2.actionMode = null;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
