/*
 * Builder here takes no options.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's request: the screens build one and hand it to AdView.loadAd,
 * which loads nothing.
 */
public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
