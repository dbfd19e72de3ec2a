package app.push;

import android.app.Activity;

import com.obvadex.commons.ads.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad network under the mediation: init registers its ad kinds, takes the ids and starts
 * loading the video.
 */
public abstract class AdNetworkAdapter {

	protected String name;
	protected String shortName;
	protected Map<AdType, AdStatus> adStatuses = new HashMap<AdType, AdStatus>();
	protected Activity mActivity;

	public void init(Activity activity, String ids) {
		mActivity = activity;
		initAdapter();
		setIds(ids);
		cacheVideo();
	}

	public String getShortName() {
		return shortName;
	}

	/** True when the kind is registered and neither loading, loaded nor showing. */
	public boolean getCanLoadAd(AdType type) {
		AdStatus status = adStatuses.get(type);
		return status != null && status.state != AdStatus.State.LOADING
				&& status.state != AdStatus.State.LOADED && status.state != AdStatus.State.SHOWING;
	}

	protected abstract void initAdapter();

	protected void cacheVideo() {
	}

	public void adVideo() {
	}

	public void setIds(String ids) {
	}

	public void onResume(Activity activity) {
	}
}
