/*
 * Hosts the libGDX game ZFQZumaGame, ties the ad and analytics SDK into the activity lifecycle,
 * and implements the game's ActionResolver and RewardListener callbacks. Most callbacks only post
 * a message code to one Handler created on the main thread. That handler turns each code into SDK
 * ad calls, toasts, store-page intents or Adjust events, so callers on any thread end up on the
 * main thread. The ZFQZumaGame.legend and legend2 flags are read from SDK switches at creation and
 * again on every resume. isTrue and appLoadFinish share the OVER_TIMES counter.
 */
package com.obvadex.marblelegend_prem;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obvadex.commons.RewardListener;
import com.obvadex.commons.SDK;
import com.obvadex.commons.ads.AdBannerType;
import com.obvadex.commons.ads.AdNativeType;
import com.obvadex.commons.ads.canvas.listener.OnExitListener;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.bill.BillItem;
import com.spaghetti.fast.intercept.RedirectTraffic;
import com.umeng.analytics.MobclickAgent;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class ZFQAppActivity extends AndroidApplication implements
		ActionResolver, RewardListener {

	/**
	 * These are message codes for the handler below, and the switch dispatches on them, so they
	 * must stay distinct. PLAY_VIDEO, FINISH_5 and FINISH_10 are declared further down.
	 */
	private final int SHOW_CP_ADS1 = 112;

	private final int SHOW_CP_ADS2 = 113;

	private final int SHOW_ADS = 1;

	private final int UPDATE_AD_SWITCHES = 130;
	private final int DEV_AD_CLICK = 131;
	private final int SHOW_FREE_GAME = 132;

	private final int SHOW_MORE = 12;
	private final int NOT_SUPPORT = 2;
	private final int HIDE_ADS = 0;
	private final int LEV_LOCK = 3;

	private static final int SHOW_PAUSE = 6;
	private static final int SHOW_BEGIN = 7;

	/**
	 * The field is static, so it stays false for the rest of the process once the first native ad
	 * has been shown, even across activity recreation.
	 */
	private static boolean first = true;
	private ZFQZumaGame game;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useImmersiveMode = true;

		// legend2 takes precedence, and legend is read from the dev switch only when legend2 is
		// off. UPDATE_AD_SWITCHES applies the same rule.
		ZFQZumaGame.legend2 = SDK.getProAdSwitch();
		if (!ZFQZumaGame.legend2) {
			ZFQZumaGame.legend = SDK.getDevAdSwitch();
		}
		game = new ZFQZumaGame(false, this,
				"com.obvadex.marblelegend_prem.zuma1", false, true);
		initialize(game, cfg);

		SDK.setNativeAdType(AdNativeType.SQUARE);
		SDK.onCreate(this);
		SDK.canPlayVideo();

		SDK.showFullScreen(this);
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);

		SDK.setRewardListener(this);
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the default back behaviour of finishing the activity does not
		// run here. The SDK alone handles it.
		SDK.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
		// 集成友盟
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// The switch refresh is posted rather than run inline, so it executes on the main thread
		// after onResume has returned.
		handler.sendEmptyMessage(UPDATE_AD_SWITCHES);

		SDK.onResume(this );

		super.onResume();
	}

	/**
	 * Counts calls to isTrue between rewarded-video offers, and is reset when a video is offered
	 * or a load finishes.
	 */
	static int OVER_TIMES = 0;

	/**
	 * Returns true as soon as any network reports CONNECTED, and false when the list is null or
	 * none is connected.
	 */
	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager connectivityManager = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
		if (networks != null) {
			for (int i = 0; i < networks.length; ++i) {
				if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On the main screen, back goes to the SDK exit flow, whose confirmation reports to
			// analytics and kills the process. When SDK.onBackPressed returns false, the method
			// returns before game.back.
			if (game.isMain()) {
				if (!SDK.onBackPressed()) {
					return false;
				}
				SDK.exit(this, new OnExitListener() {

					@Override
					public void onExitEvent() {
						SDK.exitExtra();
						MobclickAgent.onKillProcess(ZFQAppActivity.this);
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				});
			}
			game.back();
		}
		return false;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_CP_ADS1:
				SDK.showGameAd(ZFQAppActivity.this, 0);
				break;
			case SHOW_CP_ADS2:
				SDK.showGameAd(ZFQAppActivity.this, 1);
				break;
			case SHOW_ADS:
				break;
			case PLAY_VIDEO:
				SDK.playVideo(ZFQAppActivity.this);
				break;
			case HIDE_ADS:
				break;
			case NOT_SUPPORT:
				Toast.makeText(ZFQAppActivity.this, R.string.notsupport,
						Toast.LENGTH_SHORT).show();
				break;
			case LEV_LOCK:
				Toast.makeText(ZFQAppActivity.this, R.string.lock,
						Toast.LENGTH_SHORT).show();
				break;
			case SHOW_MORE:
				SDK.setResumeAdOffNextTime();
				Intent intent = new Intent(
						"com.obvadex.marblelegend_prem.intent.action.VIEW");
				intent.setData(Uri.parse(RedirectTraffic
						.checkConnectionUri("market://details?id=com.obvadex.marblelegend_prem")));
				startActivity(intent);
				break;
			case UPDATE_AD_SWITCHES:
				// legend is cleared first because it is only re-read when legend2 is off. Without
				// this, a value set on an earlier resume would stay set once the pro switch turned
				// on.
				ZFQZumaGame.legend2 = false;
				ZFQZumaGame.legend = false;

				ZFQZumaGame.legend2 = SDK.getProAdSwitch();
				if (!ZFQZumaGame.legend2) {
					ZFQZumaGame.legend = SDK.getDevAdSwitch();
				}
				break;
			case DEV_AD_CLICK:
				SDK.devAdClick();
				break;
			case SHOW_FREE_GAME:
				Intent intent1 = new Intent(
						"com.obvadex.marblelegend_prem.intent.action.VIEW");
				intent1.setData(Uri.parse(RedirectTraffic
						.checkConnectionUri("market://details?id=com.obvadex.marblelegend_prem2.free&referrer=utm_source%3Dcom.easygame.marblelegend_prem%26utm_campaign%3Dhomeicon1")));
				startActivity(intent1);
				break;
			// These are Adjust event tokens for finishing levels 5 and 10, sent from finishGame.
			case FINISH_5: {
				AdjustEvent adjustEvent = new AdjustEvent("ujlewp");
				Adjust.trackEvent(adjustEvent);
				Log.i("testss", "finish game 5");
			}
				break;
			case FINISH_10: {
				AdjustEvent adjustEvent = new AdjustEvent("gtl3om");
				Adjust.trackEvent(adjustEvent);
				Log.i("testss", "finish game 10");
			}
				break;
			}
		};
	};

	@Override
	public void showAd() {
		handler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void hideAd() {
		handler.sendEmptyMessage(HIDE_ADS);
	}

	@Override
	public void notSupport() {
		handler.sendEmptyMessage(NOT_SUPPORT);
	}

	@Override
	public void levelLock() {
		handler.sendEmptyMessage(LEV_LOCK);
	}

	@Override
	public void showCpAd(int type) {
		// The type argument does not affect the result: this always shows game ad index 1, while
		// showRate uses index 0.
		handler.sendEmptyMessage(SHOW_CP_ADS2);
	}

	@Override
	public void showMore() {
		handler.sendEmptyMessage(SHOW_MORE);
	}

	@Override
	public void noAd() {
	}

	@Override
	public void showGooglePlay() {
		// Only the message is posted here. The store intent is started later by the handler,
		// outside this try.
		try {
			handler.sendEmptyMessage(DEV_AD_CLICK);
		} catch (ActivityNotFoundException err) {
		}
	}

	@Override
	public void facebookSignin() {
		try {
			handler.sendEmptyMessage(SHOW_FREE_GAME);
		} catch (ActivityNotFoundException err) {
		}
	}

	@Override
	public void showPause() {
		handler.sendEmptyMessage(SHOW_PAUSE);
	}

	@Override
	public void hidePause() {
		handler.sendEmptyMessage(SHOW_BEGIN);
	}

	@Override
	public void showInvteFriends() {
	}

	@Override
	public void appLoadFinish() {
		// Loading finished, so the pacing counter restarts and a video request is posted.
		OVER_TIMES = 0;
		handler.sendEmptyMessage(PLAY_VIDEO);
	}

	private static final int PLAY_VIDEO = 77;

	@Override
	public void showRate() {
		handler.sendEmptyMessage(SHOW_CP_ADS1);
	}

	@Override
	public void googleSignIn() {
	}

	@Override
	public boolean onBuyItem(BillItem billItem) {
		return false;
	}

	@Override
	public void reward() {
		game.gameBack();
	}

	@Override
	public void clearGame(String gameId) {

	}

	@Override
	public boolean isTrue() {
		OVER_TIMES++;
		// canPlayVideo is evaluated on every call, before the count is compared. With a video
		// available, calls 1 and 2 return false and call 3 returns true and resets the count. If
		// no video is available, the count keeps rising, and the next call that finds a video
		// returns true at once.
		boolean flas = SDK.canPlayVideo() && OVER_TIMES >= 3;
		if (flas) {
			OVER_TIMES = 0;
		}
		return flas;
	}

	@Override
	public boolean isNativeAd() {
		return SDK.getNativeLoaded();
	}

	@Override
	public void nativeAdShow(final float w, final float h, final float x,
			final float y) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The banner is hidden unless the SDK allows a native ad and a banner together.
				// nativeAdHide shows the banner again.
				if (!SDK.getNativeWithBanner()) {
					SDK.hideBanner(ZFQAppActivity.this);
				}
				// The first native show in the process is primed by showing at zero size and
				// hiding, and only then shown at the requested bounds. Later shows go straight to
				// the bounds.
				if (first) {
					SDK.nativeAdShow(0, 0, 0, 0);
					SDK.nativeAdHide();
					SDK.nativeAdShow((int) w, (int) h, (int) x, (int) y);
					first = false;
				} else {
					SDK.nativeAdShow((int) w, (int) h, (int) x, (int) y);
				}
			}
		});
	}

	@Override
	public void nativeAdHide() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDK.showBanner(ZFQAppActivity.this);
				SDK.nativeAdHide();
			}
		});
	}

	@Override
	public boolean isNativeAdNg() {
		return SDK.getNativeWithNgs();
	}

	@Override
	public boolean getNativeWithNgs() {
		return SDK.getNativeWithNgs();
	}

	private static final int FINISH_5 = 771;

	private static final int FINISH_10 = 772;

	@Override
	public void finishGame(int level) {
		// Only levels 5 and 10 produce tracking events, and other levels are ignored.
		if (level == 5) {
			handler.sendEmptyMessage(FINISH_5);
		}
		if (level == 10) {
			handler.sendEmptyMessage(FINISH_10);
		}
	}

}
