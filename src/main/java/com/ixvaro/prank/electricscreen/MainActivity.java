/*
 * Hides the action bar and fills the content layout with a MySurfaceView, which does all drawing
 * and touch handling. Sets up an interstitial ad that is shown 1.5 seconds after creation if it
 * has loaded by then, and reloaded each time it is closed. The setInterface callbacks have empty
 * bodies.
 */
package com.ixvaro.prank.electricscreen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements setInterface {
	int count = 0;
	InterstitialAd mInterstitialAd;
	private RelativeLayout content;
	MySurfaceView mainView = null;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, and the action bar must exist for
		// getActionBar().hide() to work.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.activity_main);

		content = this.findViewById(R.id.content);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mainView = new MySurfaceView(this);

		content.addView(mainView, rllp);

		// Posted before mInterstitialAd is assigned; the runnable runs later on the main thread,
		// after onCreate has set the field.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}, 1500);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Begin loading your interstitial.
		requestNewInterstitial();
		// Loading a new ad when one closes keeps an ad ready for the next show.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()

		.addTestDevice("YOUR_DEVICE_HASH").build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void setColor() {

	}

	@Override
	public void clickExit() {

	}

	@Override
	public void clickChange() {

	}

	@Override
	public void clickRate() {

	}

	@Override
	public void clickAD() {

	}

	@Override
	public void jfShow() {

	}
}
