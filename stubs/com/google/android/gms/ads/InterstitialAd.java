// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: the members this app calls.
// A load always succeeds; show displays nothing, logs, and reports the ad closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		Log.i("InterstitialAd", "show " + adUnitId);
		loaded = false;
		if (adListener != null) {
			// The SDK calls onAdClosed only when the user dismisses the full-screen ad, after
			// onAdOpened, whereas this stub calls it within show.
			adListener.onAdClosed();
		}
	}
}
