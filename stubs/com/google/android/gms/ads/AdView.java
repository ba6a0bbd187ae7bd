// Stand-in for the ads SDK's banner: a plain View that a layout inflates; loadAd only leaves a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs; the SDK's loads and shows a banner.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner loaded");
	}
}
