package com.zenvato.medialoader;

import android.content.Context;
import android.net.Uri;

import com.zenvato.medialoader.download.DownloadListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One per process. Hands out, for a media URL, a URL of a small proxy server on the loopback that
 * streams the media to the player while DownloadManager writes it to the cache.
 */
public final class MediaLoader {
    /**
     * Matches only an open-ended "bytes=N-" range, in any case. Any end offset is ignored, so
     * "bytes=100-199" is served from 100 on.
     */
    private static final Pattern RANGE = Pattern.compile("(?i)^range:\\s*bytes=(\\d+)-");
    private static MediaLoader instance;

    /**
     * Volatile so a config set by init on one thread is seen by the proxy threads.
     */
    volatile MediaLoaderConfig config;
    final DownloadManager downloads = new DownloadManager(this);
    private ServerSocket server;

    private MediaLoader(Context context) {
        config = DefaultConfigFactory.createDefaultConfig(context);
    }

    /**
     * Synchronized so racing callers share one instance. Only the application context is kept, so
     * a passed Activity is not held.
     */
    public static synchronized MediaLoader getInstance(Context context) {
        if (instance == null)
            instance = new MediaLoader(context.getApplicationContext());
        return instance;
    }

    /**
     * Later lookups use the new dir and naming, so files cached under the old ones are no longer
     * found.
     */
    public void init(MediaLoaderConfig config) {
        this.config = config;
    }

    /** The cache file's URI where the file is complete, else a URL of the proxy server. */
    public String getProxyUrl(String url) {
        // Existence alone decides, so any file at the cache path is handed out as a file URI.
        if (isCached(url))
            return Uri.fromFile(getCacheFile(url)).toString();
        try {
            return "http://127.0.0.1:" + proxyPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            // If the proxy cannot be opened, the player gets the source URL directly.
            return url;
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        // Read once so the dir and the name generator come from the same config even if init runs
        // meanwhile.
        MediaLoaderConfig c = config;
        return new File(c.cacheRootDir, c.cacheFileNameGenerator.create(url));
    }

    public void pauseDownload(String url) {
        downloads.pause(url);
    }

    public void resumeDownload(String url) {
        downloads.resume(url);
    }

    public void addDownloadListener(String url, DownloadListener listener) {
        downloads.task(url).listeners.add(listener);
    }

    private synchronized int proxyPort() throws IOException {
        if (server == null) {
            ServerSocket s = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            // Runs until accept throws. Each client gets its own thread, so a slow player does not
            // hold up the others.
            daemon(() -> {
                try {
                    while (true) {
                        Socket client = s.accept();
                        daemon(() -> serve(client));
                    }
                } catch (IOException e) {
                    // the server socket is closed
                }
            });
            // Set only once the accept thread runs. The lock on proxyPort makes sure only one
            // server is ever opened.
            server = s;
        }
        return server.getLocalPort();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "MediaLoader proxy");
        // Daemon threads do not keep the process alive.
        t.setDaemon(true);
        t.start();
    }

    /** Reads a GET of /<encoded URL>, with or without "Range: bytes=N-", and streams that URL. */
    private void serve(Socket client) {
        // The socket is closed however serve ends.
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
            // From "GET /<encoded> HTTP/1.1" this takes the second token, drops the slash and
            // decodes it. A missing line or token throws and is swallowed below.
            String url = URLDecoder.decode(in.readLine().split(" ")[1].substring(1), "UTF-8");
            // -1 means there was no Range header.
            long from = -1;
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                Matcher m = RANGE.matcher(h);
                // If Range repeats, the last one wins. A number too long for a long throws and
                // ends this request.
                if (m.find())
                    from = Long.parseLong(m.group(1));
            }
            downloads.serve(url, from, s.getOutputStream());
        } catch (Exception e) {
            // the player went away, or sent no GET of a proxied URL
        }
    }
}
