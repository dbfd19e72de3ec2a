package app.push;

/**
 * Why an ad failed to load.
 */
public class AdError {

	public final String message;
	public final int code;

	public AdError(String message, int code) {
		this.message = message;
		this.code = code;
	}
}
