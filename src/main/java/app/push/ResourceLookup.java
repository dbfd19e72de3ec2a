package app.push;

import android.content.Context;

/**
 * Finds the app's resources by name, so the library needs no R of its own. 0 when absent.
 */
public class ResourceLookup {

	public static int drawableId(Context context, String name) {
		return id(context, name, "drawable");
	}

	public static int layoutId(Context context, String name) {
		return id(context, name, "layout");
	}

	public static int viewId(Context context, String name) {
		return id(context, name, "id");
	}

	private static int id(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
