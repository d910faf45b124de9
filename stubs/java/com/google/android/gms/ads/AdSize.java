/*
 * Holds no dimensions here.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's banner size, with only the field g that the screens pass to
 * AdView.setAdSize.
 */
public final class AdSize {

	public static final AdSize g = new AdSize();
}
