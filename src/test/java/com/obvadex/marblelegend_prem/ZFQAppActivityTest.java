/*
 * Boots the launcher activity under Robolectric with a mock GL and a shadowed GL check, then
 * renders frames on the test thread until the main menu shows. The tests check that the activity
 * becomes the game's action resolver and that its calls have the expected effects. Those effects
 * are the exit on back, the store link and toasts, the Adjust events recorded in Adjust.tracked,
 * the ad calls recorded in SDK.calls, and pausing and resuming the game screen.
 */
package com.obvadex.marblelegend_prem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.view.KeyEvent;

import com.adjust.sdk.Adjust;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.obvadex.commons.SDK;
import com.synovik.game.zuma.main.lib.GameHarness;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.screen.GameScreen;
import com.synovik.game.zuma.main.screen.GameState;
import com.synovik.game.zuma.main.screen.MainMenuScreen;

/** The launcher under Robolectric, its game driven frame by frame on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZFQAppActivityTest.ShadowAndroidGraphics.class)
public class ZFQAppActivityTest {

	/** Passes libGDX's EGL probe, which Robolectric can't answer. */
	@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	/**
	 * Only passed to the surface callbacks; drawing goes through the mock GL put into Gdx.gl.
	 */
	private final GL10 gl10 = mock(GL10.class);
	private ZFQAppActivity activity;
	private ZFQZumaGame game;

	@Before
	public void start() {
		// Both recorders are static lists shared across tests, so they are emptied to hold only
		// this test's calls.
		SDK.calls.clear();
		Adjust.tracked.clear();
		// Both flags are set to true so that startsTheGameToTheMainMenu can see startup reset them
		// to false.
		ZFQZumaGame.legend = ZFQZumaGame.legend2 = true;
		// Every media source gets an empty info, so ShadowMediaPlayer accepts any source the game
		// sets.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(ZFQAppActivity.class).setup().get();
		game = (ZFQZumaGame) Gdx.app.getApplicationListener();
		// Replaces the backend's GL with the harness mock, whose shaders always compile and link.
		Gdx.gl = Gdx.gl20 = GameHarness.gl();
		((AndroidGraphics) Gdx.graphics).onSurfaceChanged(gl10, 480, 800);
		until(MainMenuScreen.class);
	}

	private <T> T until(Class<T> screen) {
		// Each pass draws one frame and then runs the main-looper tasks it posted; after 60 s of
		// wall time the test fails.
		long end = System.currentTimeMillis() + 60000;
		while (!screen.isInstance(game.getScreen())) {
			assertTrue("no " + screen.getSimpleName(), System.currentTimeMillis() < end);
			((AndroidGraphics) Gdx.graphics).onDrawFrame(gl10);
			ShadowLooper.idleMainLooper();
		}
		return screen.cast(game.getScreen());
	}

	@Test
	public void startsTheGameToTheMainMenu() {
		assertSame(activity, ZFQZumaGame.actionResolver);
		assertFalse(ZFQZumaGame.legend || ZFQZumaGame.legend2);
		assertTrue(SDK.calls.containsAll(Arrays.asList("onCreate", "showFullScreen",
				"adRequestBanner CENTER_BOTTOM")));
	}

	@Test
	public void resolverAnswers() throws Exception {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(SDK.calls.containsAll(Arrays.asList("onBackPressed", "exit", "exitExtra")));
		// Back from the menu ends in a kill of this process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		activity.showMore();
		activity.notSupport();
		// showMore and notSupport post their work, so the looper must run before their effects can
		// be checked.
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.obvadex.marblelegend_prem",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(activity.getString(R.string.notsupport), ShadowToast.getTextOfLatestToast());
		activity.levelLock();
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.lock), ShadowToast.getTextOfLatestToast());

		for (int level : new int[] { 4, 5, 10 })
			activity.finishGame(level);
		Field first = ZFQAppActivity.class.getDeclaredField("first");
		first.setAccessible(true);
		// The private static first is reset to true before showRate and showCpAd run.
		first.set(null, true);
		SDK.calls.clear();
		activity.showRate();
		activity.showCpAd(0);
		ShadowLooper.idleMainLooper();
		// Adjust.tracked is not cleared after setup, so it holds events from finishGame, showRate
		// and showCpAd: exactly two, in this token order.
		assertEquals(2, Adjust.tracked.size());
		assertEquals("ujlewp", Adjust.tracked.get(0).eventToken);
		assertEquals("gtl3om", Adjust.tracked.get(1).eventToken);
		activity.nativeAdShow(305, 220, 247, 100);
		activity.nativeAdShow(305, 220, 247, 100);
		activity.nativeAdHide();
		// SDK.calls was cleared just before showRate, and the list is compared whole, so any
		// extra, missing or reordered call from showRate onward fails.
		assertEquals(Arrays.asList("showGameAd 0", "showGameAd 1", "hideBanner", "nativeAdShow 0 0 0 0",
				"nativeAdHide", "nativeAdShow 305 220 247 100", "hideBanner", "nativeAdShow 305 220 247 100",
				"showBanner", "nativeAdHide"), SDK.calls);

		game.ScreenClickIdEvent("challenge", 1);
		// The challenge click starts level 1, and the frame loop runs until the game screen is
		// current.
		GameScreen screen = until(GameScreen.class);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Field state = GameScreen.class.getDeclaredField("state");
		state.setAccessible(true);
		// state is private and read by reflection; back during play pauses the level instead of
		// exiting.
		assertEquals(GameState.PAUSED, state.get(screen));
		activity.appLoadFinish();
		ShadowLooper.idleMainLooper();
		// appLoadFinish resumes the paused screen once the looper has run its posted task.
		assertEquals(GameState.RUNNING, state.get(screen));
	}
}
