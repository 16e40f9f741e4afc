/*
 * Holds the cache and download settings that MediaLoader reads. A Builder collects values on top
 * of defaults, build fills in a cache directory when none was given, and the private constructor
 * copies every builder field into final fields. MediaLoader keeps one config in a volatile field,
 * and init replaces the whole object, so a config never changes after it is built.
 */
package com.zenvato.medialoader;

import android.content.Context;

import com.zenvato.medialoader.data.file.naming.FileNameCreator;
import com.zenvato.medialoader.data.file.naming.HashCodeFileNameCreator;

import java.io.File;

/** Where and how much MediaLoader caches, and how it downloads. */
public final class MediaLoaderConfig {
    /**
     * MediaLoader.getCacheFile joins this directory with the generator's name for a URL, which
     * gives that URL's cache file.
     */
    final File cacheRootDir;
    final FileNameCreator cacheFileNameGenerator;
    final int maxCacheFilesCount;
    final long maxCacheFilesSize;
    final long maxCacheFileTimeLimit;
    final int downloadThreadPoolSize;
    final int downloadThreadPriority;

    /**
     * Only build calls this, so each config starts from a builder whose directory is already
     * resolved.
     */
    private MediaLoaderConfig(Builder b) {
        cacheRootDir = b.cacheRootDir;
        cacheFileNameGenerator = b.cacheFileNameGenerator;
        maxCacheFilesCount = b.maxCacheFilesCount;
        maxCacheFilesSize = b.maxCacheFilesSize;
        maxCacheFileTimeLimit = b.maxCacheFileTimeLimit;
        downloadThreadPoolSize = b.downloadThreadPoolSize;
        downloadThreadPriority = b.downloadThreadPriority;
    }

    public static final class Builder {
        /**
         * Used only by build, and only when no cache directory was set.
         */
        private final Context context;
        private File cacheRootDir;
        /**
         * By default each file is named after the URL's String.hashCode in decimal, so a name may
         * start with a minus sign.
         */
        private FileNameCreator cacheFileNameGenerator = new HashCodeFileNameCreator();
        private int maxCacheFilesCount = 500;
        /**
         * 500 × 1024 × 1024 = 524,288,000 bytes.
         */
        private long maxCacheFilesSize = 500L * 1024 * 1024;
        /**
         * Ten days: 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms.
         */
        private long maxCacheFileTimeLimit = 10L * 24 * 60 * 60 * 1000;
        private int downloadThreadPoolSize = 3;
        private int downloadThreadPriority = Thread.NORM_PRIORITY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cacheRootDir(File dir) {
            cacheRootDir = dir;
            return this;
        }

        public Builder cacheFileNameGenerator(FileNameCreator creator) {
            cacheFileNameGenerator = creator;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        /** In bytes. */
        public Builder maxCacheFilesSize(long size) {
            maxCacheFilesSize = size;
            return this;
        }

        /** In milliseconds. */
        public Builder maxCacheFileTimeLimit(long limit) {
            maxCacheFileTimeLimit = limit;
            return this;
        }

        public Builder downloadThreadPoolSize(int size) {
            downloadThreadPoolSize = size;
            return this;
        }

        /** A java.lang.Thread priority. */
        public Builder downloadThreadPriority(int priority) {
            downloadThreadPriority = priority;
            return this;
        }

        public MediaLoaderConfig build() {
            // The default is looked up here rather than in the constructor. A directory set at any
            // time before build therefore replaces it, and the default is not looked up at all.
            if (cacheRootDir == null)
                cacheRootDir = DefaultConfigFactory.createCacheRootDir(context, "medialoader");
            return new MediaLoaderConfig(this);
        }
    }
}
