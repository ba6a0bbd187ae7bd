// Stand-in for the ads SDK's AdListener: only the callback that the game overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	/**
	 * The only callback here; the SDK's class has more.
	 */
	public void onAdLoaded() {
	}
}
