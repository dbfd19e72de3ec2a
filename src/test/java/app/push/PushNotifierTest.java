/*
 * Robolectric tests for PushNotifier.dispatch against a local HttpServer. They check which
 * notification each message type posts, and that an APK message downloads its file before posting
 * a notification that opens it. They also check that refused or failed messages post nothing.
 * Notifications are read back by message id through the shadow NotificationManager, and the static
 * AdIds settings are reset before each test.
 */
package app.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.obvadex.commons.GameApplication;
import com.obvadex.marblelegend_prem.R;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierTest {

	/**
	 * The only body the server sends, for /g.apk; the download test expects these exact bytes in
	 * the saved file.
	 */
	private static final byte[] APK = { 'P', 'K', 3, 4 };
	private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
	private final NotificationManager manager = app.getSystemService(NotificationManager.class);
	private PushNotifier notifier;
	private HttpServer server;

	@Before
	public void start() throws Exception {
		AdIds.endDate = "";
		AdIds.intervalMillis = 0;
		// Port 0 lets the system pick a free port, read back later through getAddress().getPort().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/g.apk");
			// Any other path gets 404 with length -1, which HttpServer sends with no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? APK.length : -1);
			if (found)
				exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
		notifier = new PushNotifier(app);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private PushMessage message(int id, int type) {
		PushMessage message = new PushMessage();
		message.id = id;
		message.type = type;
		message.name = "n" + id;
		message.title = "t" + id;
		message.style = 1;
		// The page and image URLs name no port, so they do not reach the test server.
		message.urls = new String[] { "http://127.0.0.1/page" };
		message.imageUrl = "http://127.0.0.1/i.png";
		return message;
	}

	private Notification shown(int id) {
		// Null when no notification was posted under that id.
		return shadowOf(manager).getNotification(id);
	}

	@Test
	public void dispatchShowsEachKindAndSavesTheRecord() throws Exception {
		// Message ids double as notification ids; the noLinks case checks the fallback intent into
		// this app's package.
		notifier.dispatch(message(1, PushNotifier.typeNotice));
		notifier.dispatch(message(2, PushNotifier.typeBanner));
		notifier.dispatch(message(3, PushNotifier.typePush));
		PushMessage noLinks = message(10, PushNotifier.typeNotice);
		noLinks.urls = new String[0];
		notifier.dispatch(noLinks);
		assertEquals("t1", shown(1).extras.getString(Notification.EXTRA_TITLE));
		assertEquals(R.layout.easygame_notification, shown(2).contentView.getLayoutId());
		assertEquals(R.layout.easygame_push_notify, shown(3).contentView.getLayoutId());
		assertEquals(app.getPackageName(), shadowOf(shown(10).contentIntent).getSavedIntent().getPackage());
		// The push-type message's name is written to the cfg file.
		assertTrue(new String(Files.readAllBytes(new File(GameApplication.CONFIG, "cfg").toPath())).contains("=n3"));
		assertTrue(app.getConfiguration().getLastPushTime() > 0);
	}

	@Test
	public void apkIsFetchedBeforeItsNotification() throws Exception {
		PushMessage message = message(4, PushNotifier.typeNotice);
		message.isApk = true;
		message.apkUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/g.apk";
		notifier.dispatch(message);
		// dispatch returns before the download ends, so the test polls up to 10 seconds every 20
		// ms for the notification.
		for (long end = System.currentTimeMillis() + 10000; shown(4) == null && System.currentTimeMillis() < end;)
			Thread.sleep(20);
		File apk = new File(GameApplication.BITMAPCACHE, "n4.apk");
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		Intent open = shadowOf(shown(4).contentIntent).getSavedIntent();
		// The notification opens the saved file with the package-archive MIME type.
		assertEquals("file://" + apk, open.getDataString());
		assertEquals("application/vnd.android.package-archive", open.getType());
	}

	@Test
	public void refusedPushesAndFailedDownloadsShowNothing() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.a";
		shadowOf(app.getPackageManager()).installPackage(installed);
		PushMessage byPackage = message(5, PushNotifier.typeNotice);
		// Listing an installed package among the targets refuses the message.
		byPackage.packages = new String[] { "", "com.a" };
		notifier.dispatch(byPackage);
		PushMessage byUrl = message(6, PushNotifier.typeNotice);
		byUrl.urls = new String[] { "market://details?id=com.a" };
		notifier.dispatch(byUrl);
		// Each refusal changes one setting and restores it before the next dispatch.
		AdIds.endDate = "000101";
		notifier.dispatch(message(7, PushNotifier.typeNotice));
		AdIds.endDate = "";
		app.getConfiguration().setLastPushTime(System.currentTimeMillis());
		// A push sent now with a one hour interval falls inside that interval.
		AdIds.intervalMillis = 3600000;
		notifier.dispatch(message(8, PushNotifier.typeNotice));
		AdIds.intervalMillis = 0;
		PushMessage missing = message(9, PushNotifier.typeNotice);
		missing.isApk = true;
		missing.apkUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/none.apk";
		// The 404 download must leave neither a file nor a notification.
		notifier.dispatch(missing);
		CountDownLatch done = new CountDownLatch(1);
		// The checks wait, up to 10 seconds, for a task submitted to the app after every dispatch.
		app.submit(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		assertFalse(new File(GameApplication.BITMAPCACHE, "n9.apk").exists());
	}
}
