// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be had here.
package com.facebook.ads;

public final class AdSize {
	public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
