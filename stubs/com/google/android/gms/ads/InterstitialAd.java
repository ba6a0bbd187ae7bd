// Stand-in for the ads SDK's interstitial: no ad service is reached. A load completes later on the
// main looper and tells the listener it has by then; show leaves one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class InterstitialAd {
	private final Handler handler;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested " + adUnitId);
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Logs even unloaded; the SDK shows nothing before a load.
	 */
	public void show() {
		Log.i("Ads", "interstitial shown " + adUnitId);
	}
}
