/*
 * Runs a local HTTP server that serves a PNG only at /img/a.png and counts every request. It
 * checks that the image view downloads once and shows the image, that a second view is filled from
 * the cache without a request, and that a 404 leaves the view empty. Between the two views it
 * waits for GameApplication.queueMap to empty, which is the download's in-flight mark.
 */
package com.obvadex.commons.ads.canvas.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Context;
import android.os.Looper;

import com.obvadex.commons.GameApplication;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final AtomicInteger hits = new AtomicInteger();
	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
		// Port 0 lets the system pick a free port; it is read back when base is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			boolean found = exchange.getRequestURI().getPath().equals("/img/a.png");
			// Any other path gets a 404, and a length of -1 tells HttpServer to send no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			if (found)
				exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Loads the url into a new view and runs the main looper until the loader's answer is handled. */
	private AsyncImageView load(String url) throws Exception {
		AsyncImageView view = new AsyncImageView(context);
		view.setImageUrl(context, url);
		Looper main = Looper.getMainLooper();
		// The poll waits up to 10 s while the view is still empty and the main looper has nothing
		// queued. Once the loader posts its answer the loop ends, and idleMainLooper runs that
		// answer.
		for (long end = System.currentTimeMillis() + 10000; view.getDrawable() == null
				&& shadowOf(main).isIdle() && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		ShadowLooper.idleMainLooper();
		return view;
	}

	@Test
	public void loadsFromTheServerThenFromTheCache() throws Exception {
		assertNotNull(load(base + "a.png").getDrawable());
		assertEquals(1, hits.get());
		// The mark can outlive the drawable briefly, so the test waits up to 2 s for it to clear.
		for (long end = System.currentTimeMillis() + 2000; !GameApplication.queueMap.isEmpty() && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		assertTrue("the download's mark is gone", GameApplication.queueMap.isEmpty());
		AsyncImageView again = new AsyncImageView(context);
		again.setImageUrl(context, base + "a.png");
		// No looper run is needed here: the cached image is set inside setImageUrl, and the hit
		// count stays at 1.
		assertNotNull(again.getDrawable());
		assertEquals(1, hits.get());
	}

	@Test
	public void failedDownloadLeavesTheViewEmpty() throws Exception {
		assertNull(load(base + "missing.png").getDrawable());
		// The failed download is tried once, with no retry.
		assertEquals(1, hits.get());
	}
}
