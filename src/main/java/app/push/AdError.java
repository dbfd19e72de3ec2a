package app.push;

/**
 * Why an ad failed to load.
 */
public class AdError {

	public AdError(String message, int code) {
	}
}
