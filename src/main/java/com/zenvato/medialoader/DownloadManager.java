/*
 * Downloads media URLs for MediaLoader and streams their bytes, as they arrive, into local HTTP
 * responses. A URL without a cache file has one Task in tasks, shared by its serve calls; the
 * Task's lock guards its state, and notifyAll wakes its waiters whenever bytes, a connection or an
 * end come. A run number stamps each transfer: pause, stop, submit and failure move it on, and a
 * transfer whose number is stale writes nothing and returns. A finished transfer renames its
 * partial file to the cache file, trims the cache folder and leaves the map.
 */
package com.zenvato.medialoader;

import android.content.Context;

import com.zenvato.medialoader.download.DownloadListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs MediaLoader's downloads. Each writes to a partial file beside its cache file, goes on from
 * that file's length after a pause or a stop, and becomes the cache file once complete.
 */
public final class DownloadManager {
    /**
     * Suffix of partial files; trim skips them, while cleanCacheDir deletes them too.
     */
    private static final String PARTIAL = ".download";

    /** One URL's download. Its fields are guarded by its own lock, which its waiters wait on. */
    static final class Task {
        final String url;
        final File cache;
        final File part;
        final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Number of the current transfer; download checks its own number against it before each
         * write.
         */
        int run;
        /**
         * connected: the response is in and length and total are set; done: the cache file is
         * complete; ended: no more bytes will come.
         */
        boolean running, paused, connected, done, ended;
        long length, total = -1;

        Task(String url, File cache) {
            this.url = url;
            this.cache = cache;
            part = new File(cache.getPath() + PARTIAL);
        }
    }

    private final MediaLoader loader;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private ExecutorService pool;
    private MediaLoaderConfig poolConfig;

    DownloadManager(MediaLoader loader) {
        this.loader = loader;
    }

    public static DownloadManager getInstance(Context context) {
        return MediaLoader.getInstance(context).downloads;
    }

    public boolean isRunning(String url) {
        Task t = tasks.get(url);
        if (t == null)
            return false;
        synchronized (t) {
            return t.running;
        }
    }

    /** Ends the URL's download and forgets it; its partial file stays. */
    public void stop(String url) {
        // With the Task gone, a later serve of the URL makes a new one, which goes on from the
        // kept partial file.
        Task t = tasks.remove(url);
        if (t != null)
            halt(t, true);
    }

    public void stopAll() {
        for (String url : tasks.keySet())
            stop(url);
    }

    public void pauseAll() {
        for (String url : tasks.keySet())
            pause(url);
    }

    public void resumeAll() {
        for (String url : tasks.keySet())
            resume(url);
    }

    /** Stops every download and deletes every file in the cache folder. */
    public void cleanCacheDir() {
        // Stopping first empties the map, so a later serve starts a new download; partial files
        // are among those deleted.
        stopAll();
        File[] files = loader.config.cacheRootDir.listFiles();
        if (files != null)
            for (File f : files)
                f.delete();
    }

    void pause(String url) {
        Task t = tasks.get(url);
        if (t != null)
            halt(t, false);
    }

    void resume(String url) {
        Task t = tasks.get(url);
        if (t != null)
            synchronized (t) {
                if (t.paused)
                    submit(t);
            }
    }

    Task task(String url) {
        return tasks.computeIfAbsent(url, u -> new Task(u, loader.getCacheFile(u)));
    }

    private void halt(Task t, boolean stop) {
        synchronized (t) {
            // Pausing a task that is not running does nothing, so a fresh task is never marked
            // paused; a stop always applies.
            if (!stop && !t.running)
                return;
            t.run++;
            t.running = false;
            // A pause leaves ended false, so serve callers wait for resume; a stop sets ended, so
            // they finish with what is saved or answer 502.
            t.paused = !stop;
            t.ended = stop;
            t.notifyAll();
        }
    }

    private void submit(Task t) {
        // Called under t's lock, by resume and serve; the new number makes any older transfer
        // stale.
        int run = ++t.run;
        t.running = true;
        t.paused = false;
        pool().execute(() -> download(t, run));
    }

    private synchronized ExecutorService pool() {
        MediaLoaderConfig c = loader.config;
        if (pool == null || poolConfig != c) {
            if (pool != null)
                pool.shutdown();
            poolConfig = c;
            pool = Executors.newFixedThreadPool(c.downloadThreadPoolSize, r -> {
                Thread thread = new Thread(r, "MediaLoader download");
                thread.setDaemon(true);
                thread.setPriority(c.downloadThreadPriority);
                return thread;
            });
        }
        return pool;
    }

    /**
     * One transfer of the task. A pause or stop moves t.run on: this one then writes nothing more
     * and ends at its next read (a disconnect from another thread would wait for that read too).
     */
    private void download(Task t, int run) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(t.url).openConnection();
            long from;
            synchronized (t) {
                if (run != t.run)
                    return;
                from = t.part.length();
            }
            if (from > 0)
                c.setRequestProperty("Range", "bytes=" + from + "-");
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
                throw new IOException("HTTP " + code + " for " + t.url);
            // A 200 ignores the Range, so the partial file is rewritten from its start, e.g. with
            // 1000 bytes saved it is truncated.
            if (code == HttpURLConnection.HTTP_OK)
                from = 0;
            long size = c.getContentLengthLong();
            OutputStream file;
            synchronized (t) {
                if (run != t.run)
                    return;
                file = new FileOutputStream(t.part, from > 0);
                t.length = from;
                // E.g. from 1000 and a Content-Length of 4000 give total 5000.
                t.total = size < 0 ? -1 : from + size;
                t.connected = true;
                t.notifyAll();
            }
            try (InputStream in = c.getInputStream(); OutputStream out = file) {
                byte[] buf = new byte[8192];
                int percent = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    int p;
                    // Writes happen under the lock and only while run is current, so a halted
                    // transfer writes nothing after its next read returns.
                    synchronized (t) {
                        if (run != t.run)
                            return;
                        out.write(buf, 0, n);
                        t.length += n;
                        // the last bytes are seen by the proxy only together with the cache file
                        if (t.length == t.total)
                            complete(t);
                        t.notifyAll();
                        p = t.total > 0 ? (int) (t.length * 100 / t.total) : -1;
                    }
                    // Changes below 100 are reported with the partial file, e.g. 2500 of 5000
                    // gives 50; with an unknown total p stays -1, equal to the starting percent,
                    // so none are reported.
                    if (p != percent && p < 100)
                        for (DownloadListener l : t.listeners)
                            l.onProgress(t.url, t.part, percent = p);
                }
                synchronized (t) {
                    if (run != t.run)
                        return;
                    // A stream ending short of the total fails the task; a total of -1 never does.
                    if (t.length < t.total)
                        throw new EOFException(t.url + " ended early");
                    // With an unknown total, length never met total in the loop, so completion
                    // happens here.
                    if (!t.done)
                        complete(t);
                    t.notifyAll();
                }
            }
            for (DownloadListener l : t.listeners)
                l.onProgress(t.url, t.cache, 100);
        } catch (IOException e) {
            synchronized (t) {
                if (run != t.run)
                    return;
                t.run++;
                t.running = false;
                t.ended = true;
                // remove(url, t) leaves a newer Task for the URL in place; with this one gone, the
                // next serve starts again from the partial file.
                tasks.remove(t.url, t);
                t.notifyAll();
            }
            for (DownloadListener l : t.listeners)
                l.onError(e);
        } finally {
            if (c != null)
                c.disconnect();
        }
    }

    /** Called under t's lock: the partial file becomes the cache file, then the cache is trimmed. */
    private void complete(Task t) throws IOException {
        if (!t.part.renameTo(t.cache))
            throw new IOException("cannot rename " + t.part);
        trim(t.cache);
        t.done = true;
        t.ended = true;
        t.running = false;
        tasks.remove(t.url, t);
    }

    /** Oldest first: files past the time limit, then files while past the count or size limit. */
    private void trim(File keep) {
        MediaLoaderConfig c = loader.config;
        // The kept file is left out here but counted in count and size below, so it is never
        // deleted yet counts toward the limits.
        File[] files = keep.getParentFile().listFiles(f -> f.isFile() && !f.equals(keep) && !f.getName().endsWith(PARTIAL));
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        int count = files.length + 1;
        long size = keep.length();
        for (File f : files)
            size += f.length();
        long now = System.currentTimeMillis();
        for (File f : files) {
            // E.g. a count limit of 3 with three older files plus keep starts count at 4, so only
            // the oldest goes unless time or size removes more; time is compared in milliseconds
            // since each file's last change.
            if (now - f.lastModified() > c.maxCacheFileTimeLimit || count > c.maxCacheFilesCount || size > c.maxCacheFilesSize) {
                count--;
                size -= f.length();
                f.delete();
            }
        }
    }

    /**
     * Starts or joins the URL's download (or takes its complete cache file) and writes to out an
     * HTTP response with its bytes from `from` on (from < 0: no Range asked), as they arrive.
     */
    void serve(String url, long from, OutputStream out) throws IOException, InterruptedException {
        File cache = loader.getCacheFile(url);
        Task t;
        // A complete cache file is served through a standalone finished Task that never enters the
        // map.
        if (cache.exists()) {
            t = new Task(url, cache);
            t.connected = t.done = t.ended = true;
            t.length = t.total = cache.length();
        } else {
            t = task(url);
        }
        long total;
        RandomAccessFile file;
        synchronized (t) {
            // Only a task not yet started is submitted; a paused one is not, so this request gets
            // what is saved until resume or stop.
            if (!t.running && !t.paused && !t.ended)
                submit(t);
            while (!t.connected && !t.ended)
                t.wait();
            // Ended without the cache file, after a stop or a failed transfer: 502 with no body.
            if (!t.done && t.ended) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            file = new RandomAccessFile(t.done ? t.cache : t.part, "r");
            total = t.total;
        }
        long pos = Math.max(from, 0);
        String head = (from < 0 ? "HTTP/1.1 200 OK" : "HTTP/1.1 206 Partial Content") + "\r\nAccept-Ranges: bytes\r\nConnection: close\r\n";
        // E.g. total 5000 and from 1000 give Content-Length 4000 and Content-Range bytes
        // 1000-4999/5000; with total unknown no length is sent.
        if (total >= 0)
            head += "Content-Length: " + (total - pos) + "\r\n"
                    + (from < 0 ? "" : "Content-Range: bytes " + pos + "-" + (total - 1) + "/" + total + "\r\n");
        try (RandomAccessFile f = file) {
            out.write((head + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            byte[] buf = new byte[8192];
            while (true) {
                long end;
                synchronized (t) {
                    // Sleeps until bytes past pos arrive or the task ends; once it has ended with
                    // nothing past pos, the loop breaks.
                    while (t.length <= pos && !t.ended)
                        t.wait();
                    end = t.length;
                }
                if (pos >= end)
                    break;
                f.seek(pos);
                int n = f.read(buf, 0, (int) Math.min(buf.length, end - pos));
                out.write(buf, 0, n);
                pos += n;
            }
        }
    }
}
