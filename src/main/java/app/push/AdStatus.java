/*
 * Holds the state of one ad kind, starting at IDLE. AdNetworkAdapter.getCanLoadAd reads this state
 * and allows a new load only outside LOADING, LOADED and SHOWING. Each mark method overwrites the
 * state without checking what it was before.
 */
package app.push;

import com.obvadex.commons.ads.AdType;

/**
 * Where one kind of ad of a network stands.
 */
public class AdStatus {

	public enum State {
		IDLE, LOADING, LOADED, SHOWING, HIDDEN, COMPLETED, FAILED
	}

	public String adIds;
	public State state = State.IDLE;

	public AdStatus(AdType type, String network) {
	}

	public void markLoading() {
		state = State.LOADING;
	}

	public void markLoaded() {
		state = State.LOADED;
	}

	public void markShowing() {
		state = State.SHOWING;
	}

	public void markHidden() {
		state = State.HIDDEN;
	}

	public void markCompleted() {
		state = State.COMPLETED;
	}

	public void markFailed(AdError error) {
		state = State.FAILED;
	}
}
