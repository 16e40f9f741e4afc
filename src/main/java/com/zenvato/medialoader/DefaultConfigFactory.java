package com.zenvato.medialoader;

import android.content.Context;

import java.io.File;

public final class DefaultConfigFactory {
    private DefaultConfigFactory() {
    }

    /** A folder of that name under the app's cache folder, made when missing. */
    public static File createCacheRootDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // An existing folder is reused as it is, with its files.
        dir.mkdirs();
        return dir;
    }

    /** The configuration that MediaLoader uses until init is called. */
    static MediaLoaderConfig createDefaultConfig(Context context) {
        // Uses only the Builder's own defaults for this context.
        return new MediaLoaderConfig.Builder(context).build();
    }
}
