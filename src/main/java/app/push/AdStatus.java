package app.push;

import com.obvadex.commons.ads.AdType;

/**
 * Where one kind of ad of a network stands.
 */
public class AdStatus {

	public enum State {
		IDLE, LOADING, LOADED, SHOWING, HIDDEN, COMPLETED, FAILED
	}

	public final AdType type;
	public final String network;
	public String adIds;
	public State state = State.IDLE;
	public AdError error;

	public AdStatus(AdType type, String network) {
		this.type = type;
		this.network = network;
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
		this.error = error;
		state = State.FAILED;
	}
}
