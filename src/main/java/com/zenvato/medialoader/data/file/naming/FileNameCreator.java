package com.zenvato.medialoader.data.file.naming;

/** Names the cache file of a URL. */
public interface FileNameCreator {
    /**
     * Must give the same name for the same URL on every call, since each lookup derives it again.
     */
    String create(String url);
}
