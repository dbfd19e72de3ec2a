/*
 * Loads an image from a URL into this view, first checking ImageCache and otherwise downloading it
 * on a worker thread. The cache key comes from the last path segment of the URL. On a cache miss,
 * a Handler is created on the calling thread and a Message is taken from it. ImageLoadTask streams
 * the download into a file under GameApplication.BITMAPCACHE, decodes that file, and sends the
 * Message back. The handler then sets the bitmap and puts it into ImageCache.
 * GameApplication.queueMap holds an entry while a download for a key is running, and setImageUrl
 * starts no new thread while that entry exists.
 */
package com.obvadex.commons.ads.canvas.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvadex.commons.GameApplication;
import com.spaghetti.fast.intercept.RedirectTraffic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.push.ImageCache;

public class AsyncImageView extends ImageView {

	private String url = null;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Every plain bitmap set clears url, including calls made by the two-argument overload
		// below, which routes through this method.
		url = null;
		super.setImageBitmap(bm);
	}

	public void setImageBitmap(Bitmap bm, String url) {
		this.url = url;
		this.setImageBitmap(bm);
	}

	public void setImageUrl(Context context, final String url) {
		if (this.url != null && this.url.equals(url)) {
			return;
		}
		if (url == null) {
			return;
		}
		String key = "img-" + url.hashCode();

		int index = url.lastIndexOf('/');
		if (index > 0) {
			key = "img-" + url.substring(index + 1).hashCode();
		}

		Bitmap bm = null;
		// A failing cache lookup is logged and treated as a miss.
		try {
			bm = ImageCache.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bm != null) {
			setImageBitmap(bm, url);
		} else if (!GameApplication.queueMap.containsKey("img-" + key.hashCode())) {
			// The Handler is bound to the calling thread's Looper, normally the UI thread, so
			// handleMessage may touch the view. The worker thread only fills in msg.obj and sends
			// the message.
			Message message = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					ImageResult imageResult = (ImageResult) msg.obj;
					// obj stays null when the download or decode threw, and then the view is left
					// unchanged.
					if (imageResult != null) {
						Bitmap bitmap = imageResult.bitmap;
						if (bitmap != null) {
							setImageBitmap(bitmap, imageResult.cacheKey);
							ImageCache.put("img-"
									+ imageResult.cacheKey.hashCode(), bitmap);
						}
					}
				}

			}.obtainMessage();
			new Thread(new ImageLoadTask(message, url)).start();
		}
	}

	class ImageLoadTask implements Runnable {

		private Message message;
		private String imageUrl;

		public ImageLoadTask(Message message, String imageUrl) {
			this.message = message;
			this.imageUrl = imageUrl;
		}

		@Override
		public void run() {

			HttpURLConnection connection = null;
			String key = "";
			try {
				int index = imageUrl.lastIndexOf('/');
				if (index > 0) {
					key = "img-" + imageUrl.substring(index + 1).hashCode();
				}
				// The in-flight flag is set before any network work, and the finally block removes
				// it.
				GameApplication.queueMap.put("img-" + key.hashCode(), true);
				URL url = RedirectTraffic.checkConnection(new URL(imageUrl));

				connection = (HttpURLConnection) url.openConnection();

				InputStream inputStream = connection.getInputStream();

				// The whole response is copied in 1 KB chunks to a cache file, and the bitmap is
				// then decoded from that file rather than from the stream.
				FileOutputStream fOut = new FileOutputStream(
						GameApplication.BITMAPCACHE + File.separator + "img-"
								+ key.hashCode());
				byte[] buf = new byte[1024];
				int size;
				while ((size = inputStream.read(buf)) != -1) {
					fOut.write(buf, 0, size);
				}
				fOut.flush();
				fOut.close();
				inputStream.close();

				try {
					Bitmap bm = BitmapFactory.decodeFile(
							GameApplication.BITMAPCACHE + File.separator
									+ "img-" + key.hashCode());
					ImageResult imageResult = new ImageResult();
					imageResult.bitmap = bm;
					imageResult.cacheKey = key;
					message.obj = imageResult;
				} catch (Exception e) {
				}

			} catch (Exception e) {
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
				// The message is sent on success and on failure alike, so the handler runs once
				// per task. The in-flight flag is cleared only after sending.
				message.getTarget().sendMessage(message);
				GameApplication.queueMap.remove("img-" + key.hashCode());
			}

		}

	}

	class ImageResult {
		Bitmap bitmap;
		String cacheKey;

		private ImageResult() {
		}
	}

}
