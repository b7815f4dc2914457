package com.app.search.hd.image.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

import ads.AdManager;
import app.ads.banner.AdConfig;
import app.review.flow.ImageSearchUtil;
import app.search.list.LocalImagesFragment2;
import com.app.search.hd.image.downloader.ui.models.FilterModel;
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
     * The search requests the app sent since answer(...) was last called.
     */
    public static final List<HttpUrl> requests = new CopyOnWriteArrayList<>();
    /**
     * Background work scheduled through RxJava and not yet finished.
     */
    private static final AtomicInteger backgroundWork = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> {
            backgroundWork.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    backgroundWork.decrementAndGet();
                }
            };
        });
    }

    /**
     * Runs the main looper until cond holds; background threads deliver through it.
     */
    public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        if (!idleUntil(cond, 15_000)) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Runs the main looper until cond holds or millis have passed, and says whether cond holds.
     */
    private static boolean idleUntil(BooleanSupplier cond, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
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

    /**
     * Gives the app a search client that records each request and passes its answer through edit.
     */
    public static void answer(UnaryOperator<Response.Builder> edit) {
        requests.clear();
        ImageSearchUtil.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request().url());
            return edit.apply(chain.proceed(chain.request()).newBuilder()).build();
        }).build();
    }

    public static HttpUrl last() {
        return requests.isEmpty() ? HttpUrl.get("https://none/") : requests.get(requests.size() - 1);
    }

    /**
     * The stored history rows for a query, read off the main thread as Room requires.
     */
    public static List<FilterModel> rows(String query) {
        return CompletableFuture.supplyAsync(() -> DatabaseClient.getInstance(RuntimeEnvironment.getApplication())
                .appDatabase.filterModelDao().getFilter(query)).join();
    }

    /**
     * Runs the refresh that a pull-to-refresh gesture ends in (Robolectric does not finish the gesture's
     * animation).
     */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @After
    public void resetProcessState() throws Exception {
        // Results of background work still under way reach the main looper while this test's app is
        // there, not in the next test (work cancelled before it ran is given up after 5 s).
        idleUntil(() -> backgroundWork.get() == 0, 5_000);
        shadowOf(Looper.getMainLooper()).idle();
        backgroundWork.set(0);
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
        AdConfig.interstitialCount = 0;
        AdConfig.primaryProvider = AdConfig.secondaryProvider = AdConfig.tertiaryProvider = "google";
        AdConfig.appOpenFrequency = 3;
        AdConfig.interstitialFrequency = 3;
        LocalImagesFragment2.actionMode = null;
        ImageSearchUtil.httpClient = null;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
