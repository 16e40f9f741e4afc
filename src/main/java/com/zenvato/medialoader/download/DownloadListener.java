package com.zenvato.medialoader.download;

import java.io.File;

/** Told of one URL's download: its progress in percent (where the length is known) and its failure. */
public interface DownloadListener {
    /**
     * The url argument lets one listener tell several downloads apart.
     */
    void onProgress(String url, File file, int percent);

    void onError(Throwable e);
}
