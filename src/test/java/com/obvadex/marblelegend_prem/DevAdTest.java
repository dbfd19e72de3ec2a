/*
 * Feeds parameter strings through the umeng.dev_ctrl system property and checks when DevAd reports
 * the ad as on, which package it picks, and what link a click opens.
 */
package com.obvadex.marblelegend_prem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

@RunWith(RobolectricTestRunner.class)
public class DevAdTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private boolean on(String params) {
		// The property is overwritten on every call, so each check sees only its own string.
		System.setProperty("umeng.dev_ctrl", params);
		return DevAd.isAdOn(app);
	}

	@Test
	public void devCtrlPicksTheFirstMissingPackageAndClickOpensItsPage() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.a";
		shadowOf(app.getPackageManager()).installPackage(installed);
		// Spaces around braces and around = are accepted. com.a is installed, so the first missing
		// package is com.b.
		assertTrue(on(" {exe = on }{dev=com.a,com.b,com.c} "));
		DevAd.adClicked(app);
		// With no Play Store activity registered, the click opens the https web page.
		assertEquals("https://play.google.com/store/apps/details?id=com.b",
				shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void offSwitchesAndBadPairsAndThePlayStore() {
		// All of these read as off: empty input, exe set to off, 0 or 1.5, no dev pair, and dev
		// pairs with no key or no value.
		for (String params : new String[] { "", "{exe=off}{dev=com.b}", "{exe=0}{dev=com.b}", "{exe=on}",
				"{exe=on}{=dev}{dev}", "{exe=1.5}{dev=com.b}" })
			assertFalse(params, on(params));
		// exe=2 counts as on; the first dev value x is passed over and com.d is chosen.
		assertTrue(on("{exe=2}{dev=x}{dev=com.d}"));
		ComponentName store = new ComponentName("com.android.vending", "Store");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
		DevAd.adClicked(app);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.d", intent.getDataString());
		assertEquals(store, intent.getComponent());
	}
}
