package ir.telvovio.mn;

import android.content.Context;

import com.zenvato.medialoader.DefaultConfigFactory;
import com.zenvato.medialoader.DownloadManager;
import com.zenvato.medialoader.MediaLoader;
import com.zenvato.medialoader.MediaLoaderConfig;
import com.zenvato.medialoader.data.file.naming.HashCodeFileNameCreator;
import com.zenvato.medialoader.download.DownloadListener;

import java.io.File;

/**
 * Wraps the shared MediaLoader and DownloadManager instances for one context. Call init or init2
 * before any other method, since both fields start null.
 */
public class irMediaLoader {
	MediaLoader ml;
	DownloadManager dl;
	public void init(Context ctx) {
		 ml = MediaLoader.getInstance(ctx);
		 dl = DownloadManager.getInstance(ctx);
	}
 
	/**Initializes the loader with a custom cache configuration.
	 * @param ctx context
	 * @param path cache root directory
	 * @param maxMBytes maximum total size of the cached files, in megabytes
	 * @param maxAgeMillis time limit for cached files, in milliseconds
	 * @param cntFiles maximum number of cached files
	 * @param ThrSize download thread pool size
	 */
	public void init2(Context ctx,String path,long maxMBytes,long maxAgeMillis,int cntFiles,int ThrSize) {
   		// Builds a custom cache configuration. It must be passed to ml.init before the loader
   		// serves any URL for the settings to take effect.
   		MediaLoaderConfig mediaLoaderConfig = new MediaLoaderConfig.Builder(ctx)
				.cacheRootDir(DefaultConfigFactory.createCacheRootDir(ctx, path))  
				.cacheFileNameGenerator(new HashCodeFileNameCreator())
				.maxCacheFilesCount(cntFiles)
				.maxCacheFilesSize(maxMBytes * 1024 * 1024)
				.maxCacheFileTimeLimit(maxAgeMillis)
				.downloadThreadPoolSize(ThrSize)
				.downloadThreadPriority(Thread.NORM_PRIORITY)
				.build();
		 // The same shared instance as init returns. This call only adds the configuration to it.
		 ml = MediaLoader.getInstance(ctx);
		ml.init(mediaLoaderConfig);
		 dl = DownloadManager.getInstance(ctx);
	}


	public String addUrl(String url) {
		// Returns the URL to hand to a player in place of url, so playback goes through the
		// loader's cache.
		return ml.getProxyUrl(url);
	}
	public Boolean isCached(String url) {
		return ml.isCached(url);
	}
	public File getCacheFile(String url) {
		return ml.getCacheFile(url);
	}
	
	public void pauseDownload(String url) {
		ml.pauseDownload(url);
	}
	
	public void resumeDownload(String url) {
		ml.resumeDownload(url);
	}
	public void addDownloadListener(String url) {
		// Registers a listener whose callbacks do nothing, so progress and errors are not reported
		// to the caller.
		ml.addDownloadListener(url, new DownloadListener() {
			@Override
			public void onProgress(String url, File file, int percent) {
			}
			@Override
			public void onError(Throwable e) {
			}
	
		});
	}
	
	public void resumeAll() {
		dl.resumeAll();
	}
	public boolean isRunning(String url) {
		return dl.isRunning(url);
		
	}
	public void stopAll() {
		dl.stopAll();
	}
	public void pauseAll() {
		dl.pauseAll();
	}
	public void stop(String url) {
		dl.stop(url);
	}
	/**
	 * Swallows any exception and reports the outcome as the return value: true only when
	 * cleanCacheDir returned normally.
	 */
	public boolean cleanCacheDir() {
		boolean done = false;
		try {
			dl.cleanCacheDir();
			done = true;
		} catch (Exception e) {
		}
		return done;
	}
}
