/*
 * Decides, from the remote Umeng config value "dev_ctrl", whether to promote another app, and
 * opens that app's store page when the promotion is clicked. isAdOn needs "exe" switched on and a
 * "dev" package list, and it stores the chosen package in the static devPackage. adClicked reads
 * that shared field, so it does nothing until isAdOn has set it. The page opens in the Play Store
 * app when that app is installed, and through the web store URL otherwise.
 */
package com.obvadex.marblelegend_prem;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.spaghetti.fast.intercept.RedirectTraffic;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

public class DevAd {

	private static String devPackage = null;

	/**
	 * Parses the remote "dev_ctrl" config of {key=value} pairs and remembers
	 * the first listed package that is not installed.
	 */
	static public boolean isAdOn(Context context) {
		String params = UMGameAgent
				.getConfigParams(context, "dev_ctrl");

		boolean testFlag = false;
		Map<String, String> paramMap = new HashMap<String, String>();

		// parser params
		if (params != null && !"".equals(params.trim())) {
			params = params.trim();
			int startIndex = -1;
			int endIndex = -1;
			String key = "";
			String value = "";
			// Each pass takes the text between the first '{' and the first '}' and then drops
			// everything up to that '}'. For example, "{exe=on}{dev=a.b,c.d}" yields exe to "on"
			// and dev to "a.b,c.d". Pieces with no '=' after their first character are skipped,
			// and the loop ends when either brace is missing.
			while ((startIndex = params.indexOf('{')) >= 0
					&& (endIndex = params.indexOf('}')) > 0) {
				key = params.substring(startIndex + 1, endIndex);
				if (!TextUtils.isEmpty(key) && key.indexOf("=") > 0) {
					int index = key.indexOf("=");
					// The split is at the first '=', so a value may itself contain '='.
					value = key.substring(index + 1);
					key = key.substring(0, index);
					paramMap.put(key.trim(), value.trim());
				}
				params = params.substring(endIndex + 1);
			}
		}

		int count = paramMap.size();
		if (count > 0) {
			// check exe
			String exe = paramMap.get("exe");
			// "exe" and "dev" must both be non-empty, or the method returns false.
			if (!TextUtils.isEmpty(exe)
					&& !TextUtils.isEmpty(paramMap.get("dev"))) {
				// enable or rate
				if (exe.equalsIgnoreCase("true") || exe.equalsIgnoreCase("on")) {
					testFlag = true;
				} else if (isInteger(exe)) {
					int rate = Integer.parseInt(exe);
					if (rate > 0) {
						testFlag = true;
					}
				}
				if (testFlag) {
					// check pack
					String plist = paramMap.get("dev");
					String arr[] = plist.split(",");
					PackageManager pm = context.getPackageManager();
					// devPackage is reset so that a package from an earlier call does not survive
					// when every listed package is now installed.
					devPackage = null;
					for (String pack : arr) {
						try {
							// getPackageInfo throws for a package that is not installed, and that
							// catch is what selects devPackage. Installed packages are passed
							// over.
							pm.getPackageInfo(pack, 0);
						} catch (Exception e) {
							devPackage = pack;
							break;
						}
					}
					if (!TextUtils.isEmpty(devPackage)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	@TargetApi(3)
	static public void adClicked(Context context) {
		if (!TextUtils.isEmpty(devPackage)) {
			try {
				boolean isGooglePlayEnable = isGooglePlayEnable(context);
				if (isGooglePlayEnable) {
					// The intent uses this app's own action string and is aimed explicitly at the
					// component of the Play Store's launch intent. If that lookup returns null,
					// the resulting exception is caught and logged below.
					Intent intent = new Intent(
							"com.obvadex.marblelegend_prem.intent.action.VIEW", Uri
									.parse(RedirectTraffic
											.checkConnectionUri("market://details?id="
													+ devPackage)));
					String packagername = "com.android.vending";
					intent.setComponent(context.getPackageManager()
							.getLaunchIntentForPackage(packagername)
							.getComponent());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(
							"com.obvadex.marblelegend_prem.intent.action.VIEW", Uri
									.parse(RedirectTraffic
											.checkConnectionUri("https://play.google.com/store/apps/details?id="
													+ devPackage)));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static boolean isInteger(String str) {
		boolean tag = false;
		try {
			Integer.parseInt(str);
			tag = true;
		} catch (NumberFormatException e) {
		}
		return tag;
	}

	/**
	 * Reports whether the Play Store package is installed, by looking it up. A failed lookup is
	 * logged and gives false.
	 */
	private static boolean isGooglePlayEnable(Context context) {
		boolean isGooglePlayEnable = false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					"com.android.vending", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			isGooglePlayEnable = true;
		}
		return isGooglePlayEnable;
	}

}
