package app.push;

import android.text.TextUtils;

/**
 * A push message as the push service sends it. Two messages are the same push when their id and
 * name match.
 */
public class PushMessage {

	public int id;
	/** PushNotifier.typeNotice, typeBanner or typePush. */
	public int type;
	/** 1: open urls (a market link goes to the store); else open the game. */
	public int style;
	/** 0: Play store, else the other market. */
	public int channel;
	/** 0 and 1: a default icon, 2: a star icon, 3: the app icon. */
	public int iconMode;
	/** The push installs the apk at apkUrl, saved as name + ".apk". */
	public boolean isApk;
	public String title;
	public String text;
	public String name;
	public String apkUrl;
	public String imageUrl;
	public String[] urls;
	/** Packages whose install stops the push. */
	public String[] packages;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PushMessage)) {
			return false;
		}
		PushMessage other = (PushMessage) o;
		return id == other.id && TextUtils.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		return 31 * id + (name == null ? 0 : name.hashCode());
	}
}
