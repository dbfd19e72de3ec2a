package app.push;

/**
 * Settings of the ads and pushes, as the ad configuration gives them.
 */
public class AdIds {

	/** Last day ("yyMMdd") pushes are shown; empty for no end. */
	public static String endDate = "";

	/** Least time between two pushes. */
	public static long intervalMillis = 0;

	/** Ids of the video network. */
	public static String ids = "";
}
