/*
 * Tests irMediaLoader against a local HttpServer that serves 300,000 seeded random bytes, reading
 * them back through the proxy URLs that addUrl returns and checking the files in the cache folder
 * "media". The server records each request's Range header in ranges. A range-less request under
 * /slow/ sends half the body and then waits on the release latch, which lets tests catch a
 * download midway; tearDown opens that latch before stopping the loader and the server.
 */
package ir.telvovio.mn;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zenvato.medialoader.download.DownloadListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class irMediaLoaderTest {
    /**
     * The fixed seed 5 makes every run serve the same bytes, so the bytes read back can be
     * compared with DATA.
     */
    private static final byte[] DATA = new byte[300_000];
    /**
     * 150,000 bytes. This is where /slow/ responses pause and where the resume request in the
     * pause test starts.
     */
    private static final int HALF = DATA.length / 2;
    static {
        new Random(5).nextBytes(DATA);
    }

    private final irMediaLoader media = new irMediaLoader();
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Handlers run on server pool threads while the test thread reads, hence a thread-safe list.
     * String.valueOf stores a missing header as "null".
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private File dir;

    /** Serves DATA (from a Range's start); under /slow/ the first half, then the rest once released. */
    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads that port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a /slow/ handler that is blocked on the latch run alongside later
        // requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Strips every non-digit from the header, so "bytes=1234-" gives 1234. This only suits
            // the open-ended single range that open() sends.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // Only a first, range-less request under /slow/ stops at HALF. A ranged resume under
            // /slow/ gets the whole rest at once.
            int part = range == null && ex.getRequestURI().getPath().startsWith("/slow/") ? HALF : DATA.length;
            // Declares the full remainder, for example 300,000 - 1234 = 298,766 bytes, even when
            // the first write sends only half. The client therefore waits for the rest instead of
            // seeing an early end.
            ex.sendResponseHeaders(range == null ? 200 : 206, DATA.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(DATA, from, part - from);
                out.flush();
                // If the latch is not opened within 20 s, the stream closes short of the declared
                // length.
                if (part < DATA.length && release.await(20, SECONDS))
                    out.write(DATA, part, DATA.length - part);
            } catch (InterruptedException e) {
                // The handler may throw only IOException, so an interrupt is wrapped in one.
                throw new IOException(e);
            }
        });
        server.start();
        Context ctx = RuntimeEnvironment.getApplication();
        media.init2(ctx, "media", 1, 60_000, 1, 2);
        dir = new File(ctx.getCacheDir(), "media");
    }

    @After
    public void tearDown() {
        // Opens the latch first so any handler still waiting can finish before the loader and
        // server stop.
        release.countDown();
        media.stopAll();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static HttpURLConnection open(String proxy, int from) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(proxy).openConnection();
        // With no Range header the server answers 200 with the whole body.
        if (from > 0)
            c.setRequestProperty("Range", "bytes=" + from + "-");
        return c;
    }

    private static byte[] read(String proxy, int from) throws IOException {
        return open(proxy, from).getInputStream().readAllBytes();
    }

    @Test
    public void addUrlStreamsAndCaches() throws Exception {
        String url = url("/a.mp3");
        CountDownLatch complete = new CountDownLatch(1);
        // Waits for the 100% report on the cache file itself. That report may arrive after the
        // read below returns, hence the 10 s wait at the end.
        media.ml.addDownloadListener(url, new DownloadListener() {
            public void onProgress(String u, File file, int percent) {
                if (percent == 100 && file.equals(media.getCacheFile(url)))
                    complete.countDown();
            }

            public void onError(Throwable e) {
            }
        });
        String proxy = media.addUrl(url);
        assertTrue(proxy, proxy.startsWith("http://127.0.0.1:"));
        assertArrayEquals(DATA, read(proxy, 0));
        assertTrue(media.isCached(url));
        assertArrayEquals(DATA, Files.readAllBytes(media.getCacheFile(url).toPath()));
        // Once the file is cached, addUrl returns the file's URI instead of a proxy URL.
        assertEquals(Uri.fromFile(media.getCacheFile(url)).toString(), media.addUrl(url));
        assertTrue(complete.await(10, SECONDS));
    }

    @Test
    public void rangeGivesBytesFromN() throws Exception {
        assertArrayEquals(Arrays.copyOfRange(DATA, 1234, DATA.length), read(media.addUrl(url("/b.mp3")), 1234));
    }

    @Test
    public void countLimitKeepsNewerFile() throws Exception {
        // Each file is read in full before the next one, so a is the older file when b completes
        // and a is the one dropped.
        read(media.addUrl(url("/a.mp3")), 0);
        read(media.addUrl(url("/b.mp3")), 0);
        assertFalse(media.isCached(url("/a.mp3")));
        assertArrayEquals(new String[] {media.getCacheFile(url("/b.mp3")).getName()}, dir.list());
    }

    @Test
    public void sizeLimitInMegabytesDropsOlderFilesPastIt() throws Exception {
        // Re-initialises the loader with 10 as the fourth argument. With these settings two files
        // both stay, and after four reads the oldest is gone and three remain.
        media.init2(RuntimeEnvironment.getApplication(), "media", 1, 60_000, 10, 2);
        read(media.addUrl(url("/a.mp3")), 0);
        read(media.addUrl(url("/b.mp3")), 0);
        assertTrue(media.isCached(url("/a.mp3")));
        read(media.addUrl(url("/c.mp3")), 0);
        read(media.addUrl(url("/d.mp3")), 0);
        assertFalse(media.isCached(url("/a.mp3")));
        assertEquals(3, dir.list().length);
    }

    @Test
    public void pauseThenResumeEndsWithAllBytes() throws Exception {
        String url = url("/slow/c.mp3");
        DataInputStream in = new DataInputStream(open(media.addUrl(url), 0).getInputStream());
        byte[] got = new byte[DATA.length];
        // Reading exactly HALF bytes means the server has sent its first part and is now waiting
        // on release, so the download is still running.
        in.readFully(got, 0, HALF);
        assertTrue(media.isRunning(url));
        media.pauseDownload(url);
        assertFalse(media.isRunning(url));
        // Resuming makes a new request that starts at HALF. Because that request is ranged, the
        // server sends the rest without waiting on the latch.
        media.resumeDownload(url);
        in.readFully(got, HALF, HALF);
        assertArrayEquals(DATA, got);
        // The first request had no Range header, and the second is the resume from 150,000.
        assertEquals(Arrays.asList("null", "bytes=" + HALF + "-"), ranges);
        assertTrue(media.isCached(url));
    }

    @Test
    public void unreachableUrlReachesOnErrorAndCachesNothing() throws Exception {
        String url;
        // Binds and then closes a socket to get a port that nothing is listening on, so the
        // loader's connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            url = "http://127.0.0.1:" + closed.getLocalPort() + "/d.mp3";
        }
        CountDownLatch failed = new CountDownLatch(1);
        media.ml.addDownloadListener(url, new DownloadListener() {
            public void onProgress(String u, File file, int percent) {
            }

            public void onError(Throwable e) {
                failed.countDown();
            }
        });
        // The test expects the proxy to answer 502 when the upstream fetch fails.
        assertEquals(502, open(media.addUrl(url), 0).getResponseCode());
        assertTrue(failed.await(10, SECONDS));
        assertFalse(media.isCached(url));
        assertEquals(0, dir.list().length);
    }

    @Test
    public void cleanCacheDirStopsAndEmptiesFolder() throws Exception {
        read(media.addUrl(url("/a.mp3")), 0);
        String slow = url("/slow/e.mp3");
        // Leaves the slow download paused halfway with its file created, so cleanCacheDir has a
        // running download to stop.
        new DataInputStream(open(media.addUrl(slow), 0).getInputStream()).readFully(new byte[HALF]);
        assertEquals(2, dir.list().length);
        assertTrue(media.cleanCacheDir());
        assertFalse(media.isRunning(slow));
        assertEquals(0, dir.list().length);
    }
}
