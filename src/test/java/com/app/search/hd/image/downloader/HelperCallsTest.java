/*
 * Calls the static helpers of ImageSearchUtil, ResultReceiverParcel and AdjustableImageView
 * directly, without an activity, and pins their rules with small tables of inputs and expected
 * results. Redirect following runs against a local HttpServer on a free port, and the retry loop
 * against a lambda that records each URL it is asked for. File renaming runs in a fresh temporary
 * folder, and header reading uses fake parsers that record the byte each one reads. Each test
 * builds its own fixtures and cleans up the server it starts.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View.MeasureSpec;
import android.widget.ScrollView;

import app.resultreceiver.ResultReceiverParcel;
import app.review.flow.ImageSearchUtil;

import com.app.search.hd.image.downloader.utils.AdjustableImageView;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.downloader.PRDownloader;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.request.DownloadRequest;
import com.sun.net.httpserver.HttpServer;

import e.f.b.a.e.d_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the helper calls hold (ImageSearchUtil, ResultReceiverParcel, AdjustableImageView).
 */
@RunWith(RobolectricTestRunner.class)
public class HelperCallsTest extends TestSupport {

    @Test
    public void interleaveAndThumbnailBounds() {
        // interleave takes characters alternately starting with the first string: "ace" and "bd"
        // give a,b,c,d,e, and "ab" and "cd" give a,c,b,d.
        assertEquals("abcde", ImageSearchUtil.interleave("ace", "bd"));
        assertEquals("acbd", ImageSearchUtil.interleave("ab", "cd"));
        // The first string must be as long as the second or one longer; "a" is shorter than "bc"
        // and "abc" is two longer than "a", so both throw IllegalArgumentException.
        for (String[] pair : new String[][] {{"a", "bc"}, {"abc", "a"}}) {
            try {
                ImageSearchUtil.interleave(pair[0], pair[1]);
                fail(pair[0]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // Both limits are inclusive at 512 by 384; one past either side fails, and so does a
        // negative width, so the check is not only an upper bound.
        assertTrue(ImageSearchUtil.isWithinThumbnailBounds(512, 384));
        assertFalse(ImageSearchUtil.isWithinThumbnailBounds(513, 100));
        assertFalse(ImageSearchUtil.isWithinThumbnailBounds(100, 385));
        assertFalse(ImageSearchUtil.isWithinThumbnailBounds(Integer.MIN_VALUE, 1));
    }

    @Test
    public void renameFileReplacesTheTargetAndAlwaysRemovesTheSource() throws Exception {
        File dir = Files.createTempDirectory("rename").toFile();
        // Each file holds its own name as content, so reading "a" from the target shows the source
        // replaced it.
        File source = write(dir, "a");
        File target = write(dir, "b");
        ImageSearchUtil.renameFile(source.getPath(), target.getPath());
        assertEquals("a", new String(Files.readAllBytes(target.toPath())));
        // A target that cannot be deleted (a folder with a file in it), then one in a missing folder.
        write(new File(dir, "full"), "x");
        // Pairs of target and expected message: "full" is a folder with a file in it and cannot be
        // deleted, and "missing/c" has no parent folder, so the rename itself fails.
        String[][] failures = {{"full", "Deletion Failed"}, {"missing/c", "Rename Failed"}};
        for (String[] failure : failures) {
            // A fresh source each round, since every call removes it whether it fails or not.
            source = write(dir, "c");
            try {
                ImageSearchUtil.renameFile(source.getPath(), new File(dir, failure[0]).getPath());
                fail(failure[0]);
            } catch (IOException e) {
                assertEquals(failure[1], e.getMessage());
            }
            // Even when renameFile throws, the source file is gone afterwards.
            assertFalse(source.exists());
        }
    }

    private static File write(File dir, String name) throws IOException {
        // Creates missing parent folders, so write(new File(dir, "full"), "x") makes the folder
        // "full" with a file "x" inside it.
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    @Test
    public void followRedirectsAllowsNineHopsAndNeedsLocation() throws Exception {
        // Port 0 lets the system pick a free port; the base URL reads back the one chosen.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        // /N redirects to /N-1 until /0 answers 200; /none redirects without a Location.
        server.createContext("/", exchange -> {
            // The path after the slash is either a hop count or "none".
            String hops = exchange.getRequestURI().getPath().substring(1);
            if (!hops.equals("0")) {
                if (!hops.equals("none")) {
                    exchange.getResponseHeaders().add("Location", base + (Integer.parseInt(hops) - 1));
                }
                // A length of -1 sends the 302 with no body.
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        server.start();
        try {
            // Starting at /9 takes nine redirects to reach /0, which answers 200.
            DownloadRequest request = PRDownloader.download(base + "9", "unused", "unused").build();
            assertEquals(200, ImageSearchUtil.followRedirects(connect(request), request).getResponseCode());
            // followRedirects writes each new location back into the request, so after the chain
            // the request points at /0.
            assertEquals(base + "0", request.getUrl());
            // /10 needs ten hops, one more than allowed, and /none has no Location header; each
            // fails with its own IllegalAccessException message.
            for (String start : new String[] {"10", "none"}) {
                request = PRDownloader.download(base + start, "unused", "unused").build();
                try {
                    ImageSearchUtil.followRedirects(connect(request), request);
                    fail(start);
                } catch (IllegalAccessException e) {
                    assertEquals(start.equals("none") ? "Location is null" : "Max redirection done", e.getMessage());
                }
            }
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Opens a connection to the request's current URL, giving followRedirects a first response to
     * inspect.
     */
    private static DefaultHttpClient connect(DownloadRequest request) throws IOException {
        DefaultHttpClient client = new DefaultHttpClient();
        client.connect(request);
        return client;
    }

    @Test
    public void retryWithRedirectsMakesAtMostIPlusOneCalls() throws Exception {
        List<URL> asked = new ArrayList<>();
        // Every answer but one for /stop redirects to the next numbered URL.
        e.f.b.a.e.b<d_2.a, d_2.b, RuntimeException> call = request -> {
            asked.add(request.a);
            // Any path other than /stop is answered with 302 and the next numbered URL, so the
            // chain only ends when the limit stops it.
            URL next = request.a.getPath().equals("/stop") ? null : url("/" + asked.size());
            return new d_2.b(next == null ? 200 : 302, next, 0);
        };
        // Pairs of limit and expected call count: a limit of -1 or 0 still makes the first call, 1
        // makes two, and 3 makes 1 + 3 = 4.
        int[][] limitsAndCalls = {{-1, 1}, {0, 1}, {1, 2}, {3, 4}};
        for (int[] limitAndCalls : limitsAndCalls) {
            asked.clear();
            d_2.b last = ImageSearchUtil.retryWithRedirects(limitAndCalls[0], new d_2.a(url("/0"), "body", "key"), call, null);
            assertEquals(limitAndCalls[1], asked.size());
            // After n calls the last answer points to /n, so the result returned is the final
            // answer, not the first.
            assertEquals(url("/" + asked.size()), last.b);
        }
        asked.clear();
        // A 200 answer ends the loop on the first call, whatever the limit.
        assertEquals(200, ImageSearchUtil.retryWithRedirects(3, new d_2.a(url("/stop"), "body", "key"), call, null).a);
        assertEquals(1, asked.size());
    }

    private static URL url(String path) {
        try {
            // The checked exception is wrapped so url can be called inside the lambda.
            return new URL("http", "localhost", path);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void headerReadersTakeTheFirstAnswerAndRewindForEachParser() throws Exception {
        List<String> seen = new ArrayList<>();
        // The first parser gives the unknown answers (-1, UNKNOWN), so the second parser's answer
        // is taken and the third is never reached.
        List<ImageHeaderParser> parsers = Arrays.asList(parser(-1, ImageType.UNKNOWN, seen),
                parser(6, ImageType.PNG, seen), parser(3, ImageType.JPEG, seen));
        ArrayPool pool = new LruArrayPool();
        // A stream without mark support is wrapped, so the second parser still reads the first byte.
        InputStream unmarkable = new FilterInputStream(new ByteArrayInputStream(new byte[] {9, 8})) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
        assertEquals(6, ImageSearchUtil.readOrientationFromStream(parsers, unmarkable, pool));
        assertEquals(ImageType.PNG, ImageSearchUtil.readImageTypeFromStream(parsers, new ByteArrayInputStream(new byte[] {9, 8}), pool));
        // Four reads, each of byte 9: two parsers for orientation and two for type. Every parser
        // saw the first byte, so the stream is rewound between parsers, and the third parser never
        // read.
        assertEquals(Arrays.asList("9", "9", "9", "9"), seen);
        // A null stream gives the unknown answers, -1 and UNKNOWN.
        assertEquals(-1, ImageSearchUtil.readOrientationFromStream(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, ImageSearchUtil.readImageTypeFromStream(parsers, null, pool));
        // Glide's own parser, placed after the one that answers unknown, must read the PNG header
        // of a written 2x2 file.
        List<ImageHeaderParser> real = Arrays.asList(parsers.get(0), new DefaultImageHeaderParser());
        File png = writeImage("helper-calls-probe.png", 2, 2, 0xff0000);
        assertEquals(ImageType.PNG, ImageSearchUtil.readImageTypeFromStream(real, new FileInputStream(png), pool));
    }

    // Reads one byte, records it and gives the fixed answer.
    private static ImageHeaderParser parser(int orientation, ImageType type, List<String> seen) {
        return new ImageHeaderParser() {
            @Override
            public ImageType getType(InputStream in) throws IOException {
                seen.add(String.valueOf(in.read()));
                return type;
            }

            @Override
            public ImageType getType(ByteBuffer buffer) {
                // The ByteBuffer overloads record nothing, so the seen list counts stream reads
                // only.
                return type;
            }

            @Override
            public int getOrientation(InputStream in, ArrayPool pool) throws IOException {
                seen.add(String.valueOf(in.read()));
                return orientation;
            }

            @Override
            public int getOrientation(ByteBuffer buffer, ArrayPool pool) {
                return orientation;
            }
        };
    }

    @Test
    public void resultReceiverParcelRoundTripDeliversToTheWriter() throws Exception {
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        // The writer is built from a parcel that holds only a null binder, rewound to its start.
        empty.setDataPosition(0);
        List<String> results = new ArrayList<>();
        ResultReceiverParcel writer = new ResultReceiverParcel(empty) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode + ":" + (resultData == null ? null : resultData.getString("k")));
            }
        };
        Parcel parcel = Parcel.obtain();
        writer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiverParcel read = ResultReceiverParcel.CREATOR.createFromParcel(parcel);
        // Writing and reading back must give the same receiver object, so calls made through read
        // reach the writer's onReceiveResult.
        assertSame(writer.receiver, read.receiver);

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        for (Bundle data : new Bundle[] {bundle, null}) {
            Parcel call = Parcel.obtain();
            // The transaction is built by hand: interface token, result code 7, then 1 and the
            // bundle, or 0 for no bundle.
            call.writeInterfaceToken("android.support.v4.os.IResultReceiver");
            call.writeInt(7);
            call.writeInt(data == null ? 0 : 1);
            if (data != null) {
                data.writeToParcel(call, 0);
            }
            // transact returns true when the call is handled; the results list then shows both
            // deliveries in order.
            assertTrue(read.receiver.asBinder().transact(Binder.FIRST_CALL_TRANSACTION, call, Parcel.obtain(), 0));
        }
        assertEquals(Arrays.asList("7:v", "7:null"), results);
    }

    @Test
    public void adjustableImageViewDerivesTheFreeSideFromTheDrawable() {
        AdjustableImageView view = new AdjustableImageView(RuntimeEnvironment.getApplication(), null);
        // A 400x300 drawable has a 4:3 ratio, which drives every case below.
        view.setImageDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        view.setAdjustViewBounds(true);
        // {width spec, height spec, measured width, measured height}; a 400x300 drawable.
        int[][] cases = {
                {MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), 800, 600},
                {MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), 500, 600},
                {MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST), 800, 400},
                {MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), 800, 600},
        };
        // With the height fixed at 600 the width is 600 × 4/3 = 800, under the 1000 cap, and a 500
        // cap stops it at 500. With the width fixed at 800 the height is 800 × 3/4 = 600, which an
        // AT_MOST 400 cuts to 400 and an AT_MOST 1000 leaves at 600.
        for (int[] c : cases) {
            view.measure(c[0], c[1]);
            assertEquals(c[2] + "x" + c[3], view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
        }
        // A scrolling parent delays pressed state, and there the derived side is not capped.
        new ScrollView(RuntimeEnvironment.getApplication()).addView(view);
        // Same specs as the 500-cap case, but inside the scroll view the width comes out at the
        // full 800.
        view.measure(cases[1][0], cases[1][1]);
        assertEquals(800, view.getMeasuredWidth());
    }
}
