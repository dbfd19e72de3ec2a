/*
 * Decides whether a push message may be shown and then posts it as one of three Android
 * notification styles. dispatch is the entry point: it asks shouldShow, which checks an end date,
 * a minimum gap since the last push and whether any target package is already installed. It then
 * picks showSimpleNotification, showRemoteNotification or showPushNotification by message.type and
 * stores the show time in the app configuration. APK messages need their file in the bitmap cache
 * directory first; if it is absent, dispatch queues a download on app.submit, and a successful
 * download calls dispatch again so the present file leads to a notification. The static
 * sentRecords map stops the same message from being queued twice while its download is pending,
 * and the show methods use the app, context and notificationManager fields, which the constructor
 * sets only when the application object is a GameApplication.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.obvadex.commons.GameApplication;
import com.spaghetti.fast.intercept.RedirectTraffic;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class PushNotifier {

	/**
	 * Six-digit year-month-day strings compare as text in date order within one century, which is
	 * what the string comparison against AdIds.endDate in shouldShow relies on.
	 */
	private static DateFormat dayFormat = new SimpleDateFormat("yyMMdd");
	/**
	 * Readable form of the last push time, saved next to the millisecond value after each shown
	 * notification.
	 */
	private static DateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");
	/**
	 * Per-message download flag: true from the moment an APK download is queued, false again once
	 * it succeeds or fails, so a later dispatch can retry.
	 */
	public static Map<PushMessage, Boolean> sentRecords;
	/**
	 * Drawable ids for iconMode 2, built once while still null; it stays empty when the star
	 * drawable is not found, and iconMode 2 then keeps the default star icon.
	 */
	public static Integer[] starIcons = null;
	/**
	 * Platform drawables that iconModes 0 and 1 choose from at random.
	 */
	public static final int[] defaultIcons = { android.R.drawable.star_on,android.R.drawable.ic_input_add };
	/**
	 * Codes matched against message.type in dispatch: 0 simple notification, 1 banner layout, 2
	 * push layout; any other value posts nothing but still updates the last push time.
	 */
	public static int typeNotice = 0;
	public static int typeBanner = 1;
	public static int typePush = 2;
	protected GameApplication app;
	private NotificationManager notificationManager;
	private Context context;

	public PushNotifier(Context context) {
		if (context.getApplicationContext() instanceof GameApplication) {
			app = (GameApplication) context.getApplicationContext();
			this.context = context;
			notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		sentRecords = Collections.synchronizedMap(new HashMap<PushMessage, Boolean>());
		if (starIcons == null) {
			List<Integer> ids = new ArrayList<Integer>();
			// ResourceLookup returns 0 for a missing resource, and 0 is kept out of the list so it
			// is never used as an icon.
			int id = ResourceLookup.drawableId(context, "easygame_push_star");
			if (id != 0)
				ids.add(id);
			starIcons = ids.toArray(new Integer[0]);
		}

	}

	/**
	 * Returns true only when every gate passes: no end date or today not after it, enough time
	 * since the last push, and no linked or listed package installed. For example, with
	 * intervalMillis at 3600000 and the last push 1800000 ms ago, the gap is too short and the
	 * result is false.
	 */
	private boolean shouldShow(PushMessage message) {
		boolean result = false;
		String today = dayFormat.format(new Date());
		if (TextUtils.isEmpty(AdIds.endDate) || today.compareTo(AdIds.endDate) <= 0) {
			long lastShown = app.getConfiguration().getLastPushTime();
			if (System.currentTimeMillis() - lastShown >= AdIds.intervalMillis) {
				if (message.urls != null && message.urls.length > 0) {
					for (int i = 0; i < message.urls.length; i++) {
						// 如果与push的链接相匹配的包安装了，则返回false
						if (message.urls[i].startsWith("market://details?id=")) {
							String pak = message.urls[i].substring("market://details?id=".length());
							if (app.isInstall(pak)) {
								return result;
							}
						}
					}
				}
				// 如果与push的包相匹配的包安装了，则返回false
				if (message.packages != null) {
					for (int i = 0; i < message.packages.length; i++) {
						// Empty package entries are skipped instead of being looked up.
						if (!TextUtils.isEmpty(message.packages[i])) {
							if (app.isInstall(message.packages[i])) {
								return result;
							}
						}
					}
				}
				// Reached only when no linked or listed package is installed.
				result = true;
			}
		}
		return result;
	}
	/**
	 * Chooses an icon and a tap intent, then builds the final notification with
	 * Notification.Builder; the plain Notification object only holds values until the builder
	 * copies them.
	 */
	private void showSimpleNotification(PushMessage message) {
		Notification notification = new Notification();
		notification.icon = android.R.drawable.star_on;
		// In mode 0 the package lookup's result is not used; the finally block always runs, so
		// mode 0 ends with a random default icon just like mode 1.
		if (message.iconMode == 0) {
			String pname =app.getPackageName();			
			try {
				app.getPackageManager().getPackageInfo(pname, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			finally{
				Random r = new Random();
		    	int index = r.nextInt(defaultIcons.length);
		    	notification.icon = defaultIcons[index];	
			}
	    	
		}else if (message.iconMode == 1) {
	    	Random r = new Random();
	    	int index = r.nextInt(defaultIcons.length);
	    	notification.icon = defaultIcons[index];		    	
	    }else if (message.iconMode == 2){
	    	// Picks one of the star icons at random; with none found the icon stays star_on.
	    	if (starIcons != null && starIcons.length > 0) {
				int count = starIcons.length;
				Random random = new Random();
				int i = random.nextInt(count);
				notification.icon = starIcons[i];
	  		}
	    }
	    else if(message.iconMode == 3){
	    	// Mode 3 uses this app's launcher icon; if the lookup fails the icon stays star_on.
	    	String pname =app.getPackageName();			
			try {
				PackageInfo pinfo = app.getPackageManager().getPackageInfo(pname, 0);
				notification.icon = pinfo.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
	    }
		
		notification.tickerText = message.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		Intent intent = null;
		// APK messages open the downloaded file with the package-archive MIME type, at the same
		// path dispatch downloads it to.
		if (message.isApk) {
			intent = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(
					Uri.parse(RedirectTraffic.checkConnectionUri("file://" + new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk")))
					, "application/vnd.android.package-archive");
		} else {
			// Only style 1 with at least one URL opens a link; any other style launches this app.
			// urls must be non-null here.
			if (message.style == 1 && message.urls.length > 0) {
				if (!TextUtils.isEmpty(message.urls[0])
						&& message.urls[0].startsWith("market://")) {
					intent = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
					// Channel 0 prefers the launch component of com.android.vending when
					// MarketChecker reports a market installed, otherwise the fixed alternative
					// store package if present; channel 1 uses only the alternative package; with
					// neither, the system chooses the handler.
					if (message.channel == 0) {
						if (MarketChecker.isMarketInstalled(GameApplication.getInstance())) {
							intent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
						}
						else if (ImageCache.isInstalled(GameApplication.getInstance(), "com.mobile.indiapp")) {
							intent.setPackage("com.mobile.indiapp");
						}
					} else if (message.channel == 1) {
						if (ImageCache.isInstalled(GameApplication.getInstance(), "com.mobile.indiapp")) {
							intent.setPackage("com.mobile.indiapp");
						}
					}
				} else {
					// For non-market links, the CHINA locale uses the second URL when there are
					// two or more; every other locale uses the first. With urls {a, b}, CHINA
					// opens b and other locales open a.
					if (Locale.getDefault().equals(Locale.CHINA)) {
						if (message.urls.length >= 2)
							intent = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[1])));
						else
							intent = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
					}
					else
						intent = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
				}
			}else{
				// Opens this app through its own launch intent, in a new task because it starts
				// from a notification.
				intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		// Request code 100 with FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent
		// before making a new one, so a tap delivers the intent built here.
		PendingIntent contentIntent = PendingIntent.getActivity(context,100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;
		notification = new Notification.Builder(context).setSmallIcon(notification.icon).setTicker(notification.tickerText).setWhen(notification.when).setDefaults(notification.defaults).setAutoCancel(true).setContentTitle(message.title).setContentText(message.text).setContentIntent(notification.contentIntent).build();
		// message.id is the notification id, so a later message with the same id replaces this
		// one.
		notificationManager.notify(message.id,notification);		
	}	
	
	/**
	 * Adds one entry, keyed by the current time in milliseconds and holding the message name, to
	 * the properties file named cfg. Existing entries are loaded first so they build up; two saves
	 * in the same millisecond share a key and the later one wins. I/O errors are printed and
	 * ignored.
	 */
	public void saveRecord(PushMessage message)
	{
		File cfg = new File(GameApplication.CONFIG + File.separator + "cfg");
		try {
			if (cfg.exists()) {
				InputStream is = new FileInputStream(cfg);
				Properties pro = new Properties();
				pro.load(is);
				is.close();
				pro.setProperty("" + System.currentTimeMillis(), message.name);
				FileOutputStream out = new FileOutputStream(cfg);
				pro.store(out, "");
				out.close();
			} else {
				Properties pro = new Properties();
				pro.setProperty("" + System.currentTimeMillis(), message.name);
				FileOutputStream out = new FileOutputStream(cfg);
				pro.store(out, "cfg");
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Needs shouldShow to pass. A present APK file or a non-APK message is shown at once; a
	 * missing APK file is downloaded in the background, and dispatch is called again afterwards.
	 */
	public void dispatch(final PushMessage message) {
		if (shouldShow(message)) {
			if (message.isApk) {		
				File apkFile  = new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk");
				// The file-exists check is what lets the second dispatch after a download show the
				// notification instead of downloading again.
				if(apkFile.exists()){
					if (message.type == typeNotice) {
						showSimpleNotification(message);
					} else if(typeBanner == message.type){
						showRemoteNotification(message);
					} else if(typePush == message.type){
						showPushNotification(message);
					}	
					// The stored time is read back so the text form matches the saved millisecond
					// value exactly.
					app.getConfiguration().setLastPushTime(System.currentTimeMillis());
					long last = app.getConfiguration().getLastPushTime();
					app.getConfiguration().setLastPushTimeText(timeFormat.format(new Date(last)));
				}else{
					// A message whose download is already queued or running is dropped, which
					// prevents duplicate downloads.
					if (sentRecords.get(message) != null && sentRecords.get(message)) {
						return ;
					}
					sentRecords.put(message, true);
					app.submit(new Runnable() {
						
						@Override
						public void run() {
							if (!TextUtils.isEmpty(message.apkUrl) && message.apkUrl.startsWith("http://")) {
								boolean successfully = false;
								try {
									URL cUrl = new URL(message.apkUrl);
									HttpURLConnection conn = (HttpURLConnection) RedirectTraffic.checkConnection(cUrl).openConnection();
									// Connect timeout of 10000 ms.
									conn.setConnectTimeout(10000);
									int responseCode = conn.getResponseCode();
									if (responseCode == HttpURLConnection.HTTP_OK) {
										InputStream ins = conn.getInputStream();
										FileOutputStream apkOutputStream = new FileOutputStream(GameApplication.BITMAPCACHE + File.separator + message.name+".apk");
										BufferedInputStream bufferInputStream = new BufferedInputStream(ins);
										final int bufferSize = 1024;
										byte[] buffer = new byte[bufferSize];
										int length = 0;
										// Copies the body in 1024-byte chunks until read returns
										// -1 at end of stream.
										while ((length = bufferInputStream.read(buffer)) != -1) {
											apkOutputStream.write(buffer, 0, length);
										}
										apkOutputStream.flush();
										apkOutputStream.close();
										ins.close();
										successfully = true;
									}
									// A non-200 response leaves successfully false, so the file is
									// removed and the task returns; the finally block still runs
									// and resets the flag.
									if (successfully == false) {
										File apkFile  = new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk");
										try {
											apkFile.delete();
										}catch(Exception e){}
										return ;
									}
									// The flag is cleared before the second dispatch, which checks
									// shouldShow again and now finds the file present.
									sentRecords.put(message, false);
									dispatch(message);								
								} catch (MalformedURLException e) {
									e.printStackTrace();
									File apkFile  = new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk");
									try {
										apkFile.delete();
									}catch(Exception e1){}
								} catch (IOException e) {
									e.printStackTrace();
									File apkFile  = new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk");
									try {
										apkFile.delete();
									}catch(Exception e1){}
								}
								finally{
									// Runs after every outcome: any failure clears the flag and
									// deletes the partial file so a later dispatch can try again.
									if (successfully == false) {
										sentRecords.put(message, false);
										File apkFile  = new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk");
										try {
											apkFile.delete();
										}catch(Exception e){}
									}
								}	
							}
						}
					});
				}
			}else{
				// Non-APK messages are shown at once, and only they are also written to the cfg
				// record by saveRecord.
				if (message.type == typeNotice) {
					showSimpleNotification(message);
				} else if(typeBanner == message.type){
					showRemoteNotification(message);
				} else if(typePush == message.type){
					showPushNotification(message);
				}	
				app.getConfiguration().setLastPushTime(System.currentTimeMillis());
				long last = app.getConfiguration().getLastPushTime();
				app.getConfiguration().setLastPushTimeText(timeFormat.format(new Date(last)));
				saveRecord(message);
			}
		}
	}	
	/**
	 * Posts a notification whose body is the easygame_notification layout, filled with the title,
	 * the text and an image. The RemoteViews object is set as the legacy contentView, not passed
	 * through Notification.Builder.
	 */
	public void showRemoteNotification(PushMessage message) {
		Notification notification = new Notification();
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ResourceLookup.layoutId(context, "easygame_notification"));
		notification.contentView = remoteViews;
		notification.icon = android.R.drawable.star_on;
		if (message.iconMode == 0) {
			String pname =app.getPackageName();			
			try {
				app.getPackageManager().getPackageInfo(pname, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			finally{
				Random r = new Random();
		    	int index = r.nextInt(defaultIcons.length);
		    	notification.icon = defaultIcons[index];	
			}
	    	
		}else if (message.iconMode == 1) {
	    	Random r = new Random();
	    	int index = r.nextInt(defaultIcons.length);
	    	notification.icon = defaultIcons[index];		    	
	    }else if (message.iconMode == 2){
	    	if (starIcons != null && starIcons.length > 0) {
				int count = starIcons.length;
				Random random = new Random();
				int i = random.nextInt(count);
				notification.icon = starIcons[i];
	  		}
	    }
	    else if(message.iconMode == 3){
	    	String pname =app.getPackageName();			
			try {
				PackageInfo pinfo = app.getPackageManager().getPackageInfo(pname, 0);
				notification.icon = pinfo.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
	    }
		notification.tickerText = message.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		remoteViews.setTextViewText(ResourceLookup.viewId(context, "tv_name"), message.title);
		remoteViews.setTextViewText(ResourceLookup.viewId(context, "tv_explain"), message
				.text);	
		String keyName = "img-" + message.imageUrl.hashCode();
		int pos = message.imageUrl.lastIndexOf('/');
		if (pos > 0) {
			keyName = "img-"+message.imageUrl.substring(pos + 1).hashCode();
		}
		Bitmap bitmap = null;
		// A cached bitmap is looked up only for style 1; other styles always use the fallback
		// icon.
		if (message.style == 1) {
			try {
				bitmap = ImageCache.loadBitmap(keyName);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}

		if (bitmap != null) {
			remoteViews.setImageViewBitmap(ResourceLookup.viewId(context, "iv_icon"),
					bitmap);
		} else {
			// Fallback order: the ic_launcher_push drawable, then this app's launcher icon; if
			// both fail, the id stays 0.
			int icon = ResourceLookup.drawableId(context, "ic_launcher_push");
			if (icon == 0) {
				String pname =app.getPackageName();			
				try {
					PackageInfo pinfo = app.getPackageManager().getPackageInfo(pname, 0);
					icon = pinfo.applicationInfo.icon;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}				
			}
			remoteViews.setImageViewResource(ResourceLookup.viewId(context, "iv_icon"),
					icon);
		}
		Intent inetnt = null;
		if (message.isApk) {
			inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW");
			inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			inetnt.setDataAndType(
					Uri.parse(RedirectTraffic.checkConnectionUri("file://" + new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk")))

					, "application/vnd.android.package-archive");
		}
		else if (message.urls.length > 0) {
			if (message.style == 1) {
				if (!TextUtils.isEmpty(message.urls[0])
						&& message.urls[0].startsWith("market://")) {
					inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
					if (message.channel == 0) {
						if (MarketChecker.isMarketInstalled(GameApplication.getInstance())) {
							inetnt.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
						}
						else if (ImageCache.isInstalled(GameApplication.getInstance(), "com.mobile.indiapp")) {
							inetnt.setPackage("com.mobile.indiapp");
						}
					} else if (message.channel == 1) {
						if (ImageCache.isInstalled(GameApplication.getInstance(), "com.mobile.indiapp")) {
							inetnt.setPackage("com.mobile.indiapp");
						}
					}

				}else{
					if (Locale.getDefault().equals(Locale.CHINA)) {
						if (message.urls.length >= 2)
							inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[1])));
						else
							inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
					}
					else
						inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
				}
			}else{
				inetnt = new Intent();
				inetnt = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		} else {
			inetnt = new Intent();
			inetnt = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		
		
		// Request code 0 and flags 0 reuse an existing matching PendingIntent instead of replacing
		// it.
		PendingIntent contentIntent = PendingIntent.getActivity(context,0, inetnt, 0);
		notification.contentIntent = contentIntent;
		notificationManager.notify(message.id, notification);

	}
	
	/**
	 * Same flow as showRemoteNotification, but with the easygame_push_notify layout, only the
	 * title as text, and FLAG_ACTIVITY_NEW_TASK added to the non-market link intents too.
	 */
	public void showPushNotification(PushMessage message) {
		Notification notification = new Notification();
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ResourceLookup.layoutId(context, "easygame_push_notify"));		
		notification.contentView = remoteViews;
		notification.icon = android.R.drawable.star_on;
		if (message.iconMode == 0) {
			String pname =app.getPackageName();			
			try {
				app.getPackageManager().getPackageInfo(pname, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			finally{
				Random r = new Random();
		    	int index = r.nextInt(defaultIcons.length);
		    	notification.icon = defaultIcons[index];	
			}
	    	
		}else if (message.iconMode == 1) {
	    	Random r = new Random();
	    	int index = r.nextInt(defaultIcons.length);
	    	notification.icon = defaultIcons[index];		    	
	    }else if (message.iconMode == 2){
	    	if (starIcons != null && starIcons.length > 0) {
				int count = starIcons.length;
				Random random = new Random();
				int i = random.nextInt(count);
				notification.icon = starIcons[i];
	  		}
	    }
	    else if(message.iconMode == 3){
	    	String pname =app.getPackageName();			
			try {
				PackageInfo pinfo = app.getPackageManager().getPackageInfo(pname, 0);
				notification.icon = pinfo.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
	    }
		notification.tickerText = message.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		// This layout gets only the title; message.text is not shown.
		remoteViews.setTextViewText(ResourceLookup.viewId(context, "textView"), message.title);
		// Same cache key rule as in showRemoteNotification, so both styles find the same cached
		// bitmap for a given imageUrl.
		String keyName = "img-" + message.imageUrl.hashCode();
		int pos = message.imageUrl.lastIndexOf('/');
		if (pos > 0) {
			keyName = "img-"+message.imageUrl.substring(pos + 1).hashCode();
		}
		Bitmap bitmap = null;
		if (message.style == 1) {
			try {
				bitmap = ImageCache.loadBitmap(keyName);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}

		if (bitmap != null) {
			remoteViews.setImageViewBitmap(ResourceLookup.viewId(context, "iv_icon"),
					bitmap);
		} else {
			int icon = ResourceLookup.drawableId(context, "ic_launcher_push");
			if (icon == 0) {
				String pname =app.getPackageName();			
				try {
					PackageInfo pinfo = app.getPackageManager().getPackageInfo(pname, 0);
					icon = pinfo.applicationInfo.icon;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}				
			}
			remoteViews.setImageViewResource(ResourceLookup.viewId(context, "iv_icon"),
					icon);
		}
		
		Intent inetnt=null;
		if (message.isApk) {
			inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW");
			inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			inetnt.setDataAndType(
					Uri.parse(RedirectTraffic.checkConnectionUri("file://" + new File(GameApplication.BITMAPCACHE + File.separator + message.name+".apk")))
					, "application/vnd.android.package-archive");
		}else if (message.urls.length>0) {
			if (message.style == 1) {
				if (!TextUtils.isEmpty(message.urls[0])
						&& message.urls[0].startsWith("market://")) {
					inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
					if (message.channel == 0) {
						if (MarketChecker.isMarketInstalled(GameApplication.getInstance())) {
							inetnt.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
						}
						else if (ImageCache.isInstalled(GameApplication.getInstance(), "com.mobile.indiapp")) {
							inetnt.setPackage("com.mobile.indiapp");
						}
					} else if (message.channel == 1) {
						if (ImageCache.isInstalled(GameApplication.getInstance(), "com.mobile.indiapp")) {
							inetnt.setPackage("com.mobile.indiapp");
						}
					}
				} else {
					if (Locale.getDefault().equals(Locale.CHINA)) {
						if (message.urls.length >= 2) {
							inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[1])));
							// NEW_TASK is added to each locale branch here, which
							// showRemoteNotification does not do for these links.
							inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						else{
							inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
							inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
					}
					else{
						inetnt = new Intent("com.obvadex.marblelegend_prem.intent.action.VIEW",Uri.parse(RedirectTraffic.checkConnectionUri(message.urls[0])));
						inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
						
				}
			}else{
				inetnt = new Intent();
				inetnt = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}else{
			inetnt = new Intent();
			inetnt = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			inetnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		
		// Same PendingIntent rule as the banner style: request code 0, flags 0, and a matching
		// existing intent is reused.
		PendingIntent contentIntent = PendingIntent.getActivity(context,0, inetnt, 0);
		notification.contentIntent = contentIntent;
		notificationManager.notify(message.id, notification);

	}
	

}
