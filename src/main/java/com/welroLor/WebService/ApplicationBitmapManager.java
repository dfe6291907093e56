/*
 * Single enum instance that turns a picture address into a Bitmap. A blank address or a cache hit
 * is shown at once on the calling thread. Otherwise one of three daemon threads downloads and
 * decodes the picture, caches a non-null result and posts it back to the main looper for display.
 * The cache and the pool live as long as the process.
 */
package com.welroLor.WebService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads pictures from the web off the UI thread, keeps them for later calls, and shows them.
 */
public enum ApplicationBitmapManager {
	INSTANCE;

	/**
	 * Keyed by address and filled from pool threads while the UI thread reads it, so it must be a
	 * concurrent map; nothing here ever removes an entry.
	 */
	private final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();
	private final ExecutorService pool = Executors.newFixedThreadPool(3,
			new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "bitmap-loader");
					// Daemon threads do not keep the process alive.
					t.setDaemon(true);
					return t;
				}
			});
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the picture at url in imageView and hides progressBar; an empty, null or "null" url,
	 * or a failed load, only hides the bar.
	 */
	public void loadBitmap(final String url, final ImageView imageView,
			final ProgressBar progressBar) {
		if (url == null || url.length() == 0 || url.equals("null")) {
			show(null, imageView, progressBar);
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			show(cached, imageView, progressBar);
			return;
		}
		pool.execute(new Runnable() {

			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
					// A null decode is not cached, so the next call for that address downloads
					// again.
					if (bitmap != null)
						cache.put(url, bitmap);
				} catch (Exception e) {
					Log.e("ApplicationBitmapManager", "could not load " + url, e);
				}
				final Bitmap loaded = bitmap;
				// Views may only be touched on the main thread, so the result is posted back; a
				// failure still posts null, which hides the bar.
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						show(loaded, imageView, progressBar);
					}
				});
			}
		});
	}

	private void show(Bitmap bitmap, ImageView imageView,
			ProgressBar progressBar) {
		if (bitmap != null && imageView != null)
			imageView.setImageBitmap(bitmap);
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
	}
}
