/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, not the real SDK: the ad service can't be
 * had here. A request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
