package app.push;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.obvadex.commons.GameApplication;

import java.io.File;

/**
 * Downloaded images: kept in memory, and on disk in BITMAPCACHE as "img-" + key.hashCode(), the
 * file AsyncImageView writes for a key.
 */
public class ImageCache {

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

	public static Bitmap get(String key) throws Exception {
		Bitmap bitmap = cache.get(key);
		if (bitmap == null) {
			bitmap = loadBitmap(key);
			if (bitmap != null) {
				cache.put(key, bitmap);
			}
		}
		return bitmap;
	}

	public static void put(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}

	/** The image saved on disk for the key, or null. */
	public static Bitmap loadBitmap(String key) throws Exception {
		File file = new File(GameApplication.BITMAPCACHE, "img-" + key.hashCode());
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static boolean isInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}
}
