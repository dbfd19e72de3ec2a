package app.push;

import android.content.Context;

/**
 * Tells whether the Play store can be opened.
 */
public class MarketChecker {

	public static boolean isMarketInstalled(Context context) {
		return context.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null;
	}
}
