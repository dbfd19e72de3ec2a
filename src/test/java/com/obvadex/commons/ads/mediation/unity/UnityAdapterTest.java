/*
 * Drives the singleton Unity adapter with UnityAds.available deciding whether the video fetch
 * succeeds. The adapter's private status map is read by reflection to follow the video status from
 * LOADING to LOADED or FAILED, then to SHOWING, and finally to completed and then hidden.
 */
package com.obvadex.commons.ads.mediation.unity;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.spy;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;

import com.obvadex.commons.ads.AdType;
import com.unity3d.ads.android.UnityAds;

import app.push.AdNetworkAdapter;
import app.push.AdStatus;
import app.push.AdStatus.State;

@RunWith(RobolectricTestRunner.class)
public class UnityAdapterTest {

	/**
	 * The adapter is a shared singleton, so each test calls init again through start.
	 */
	private final UnityAdapter adapter = UnityAdapter.instance;
	private Map<AdType, AdStatus> statuses;

	@SuppressWarnings("unchecked")
	private AdStatus start(boolean available) throws Exception {
		// The flag must be set before init, which starts the fetch.
		UnityAds.available = available;
		adapter.init(Robolectric.buildActivity(Activity.class).setup().get(), "");
		Field field = AdNetworkAdapter.class.getDeclaredField("adStatuses");
		field.setAccessible(true);
		statuses = (Map<AdType, AdStatus>) field.get(adapter);
		AdStatus video = statuses.get(AdType.Video);
		// The state is still LOADING right after init; the outcome only lands when the main looper
		// runs.
		assertEquals(State.LOADING, video.state);
		ShadowLooper.idleMainLooper();
		return video;
	}

	@Test
	public void videoLoadsShowsAndCompletes() throws Exception {
		assertEquals(State.LOADED, start(true).state);
		AdStatus video = spy(statuses.get(AdType.Video));
		// The spy replaces the map entry before adVideo, so the adapter's later calls go through
		// it and can be verified.
		statuses.put(AdType.Video, video);
		adapter.adVideo();
		assertEquals(State.SHOWING, video.state);
		ShadowLooper.idleMainLooper();
		InOrder order = inOrder(video);
		// Completion is marked before the ad is hidden; the reverse order fails.
		order.verify(video).markCompleted();
		order.verify(video).markHidden();
	}

	@Test
	public void failedFetchShowsNothing() throws Exception {
		AdStatus video = start(false);
		assertEquals(State.FAILED, video.state);
		adapter.adVideo();
		// Showing is refused for a failed status, so the state stays FAILED rather than SHOWING.
		assertEquals(State.FAILED, video.state);
	}
}
