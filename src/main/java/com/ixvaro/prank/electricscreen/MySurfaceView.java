/*
 * A full-screen transparent surface that draws lightning while a finger is down. Touch handling
 * writes the touch points, isDraw and isMulti, and a render thread started in surfaceCreated reads
 * them each frame to draw bolts through the static EcLine. Touch down starts a looping sound and
 * vibration. Touch up stops them, broadcasts the release point, and may show the interstitial,
 * depending on count.
 */
package com.ixvaro.prank.electricscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder holder;

	private Paint mPaint;

	/**
	 * Position of the second pointer, set on ACTION_POINTER_DOWN and used only while isMulti is
	 * true.
	 */
	float touchX1, touchY1;
	/**
	 * Raised by touches and surface callbacks; once above 2, the next check shows a loaded
	 * interstitial and resets it to 0.
	 */
	int count = 0;
	private boolean isDraw = false;
	float touchX, touchY;
	private MediaPlayer mediaPlayer;
	Context context;
	private boolean isDrawGlass = false;
	private Vibrator vib;
	boolean isMulti = false;
	public static EcLine ecLine;
	Random random = new Random();
	InterstitialAd mInterstitialAd;

	class MyThread implements Runnable {
		private void drawLight(Canvas canvas) {
			// max is the starting displacement for each bolt. It is redrawn from 0 to 69 per bolt,
			// so each frame's bolts differ in jaggedness.
			int max = 70;
			// isMulti is set while a second finger is down.
			if (isMulti) {
				max = random.nextInt(70);
				// Four bolts join the two fingers, alternating bold and thin cores.
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, max,
						canvas, true, true);
				max = random.nextInt(70);
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, max,
						canvas, false, true);
				max = random.nextInt(70);
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, max,
						canvas, true, true);
				max = random.nextInt(70);
				ecLine.drawLightning(touchX, touchY, touchX1, touchY1, max,
						canvas, false, true);

				float topX, topY, bottomX, bottomY;
				// Smaller y is higher on screen. With touches (100,500) and (300,200), top is
				// (300,200) and bottom is (100,500).
				if (touchY < touchY1) {
					topX = touchX;
					topY = touchY;
					bottomX = touchX1;
					bottomY = touchY1;
				} else {
					topX = touchX1;
					topY = touchY1;
					bottomX = touchX;
					bottomY = touchY;
				}
				drawRightTopAndLeftBottom(canvas, topX, bottomX, topY, bottomY);

			} else {
				max = random.nextInt(70);
				// Random.nextInt needs a positive bound, so width and height must be above 0 here.
				ecLine.drawLightning(random.nextInt(MySurfaceView.this
						.getWidth()), 0, touchX, touchY, max, canvas, false,
						true);// 从上方发散
				max = random.nextInt(70);
				ecLine.drawLightning(random.nextInt(MySurfaceView.this
						.getWidth()), 0, touchX, touchY, max, canvas, false,
						false);// 从上方发散
				max = random.nextInt(70);
				ecLine.drawLightning(MySurfaceView.this.getWidth(), random
						.nextInt(MySurfaceView.this.getHeight()), touchX,
						touchY, max, canvas, false, true);// 右
				max = random.nextInt(70);
				ecLine.drawLightning(MySurfaceView.this.getWidth(), random
						.nextInt(MySurfaceView.this.getHeight()), touchX,
						touchY, max, canvas, false, true);// 右
				max = random.nextInt(70);
				ecLine.drawLightning(random.nextInt(MySurfaceView.this
						.getWidth()), MySurfaceView.this.getHeight(), touchX,
						touchY, max, canvas, false, true);// bottom
				max = random.nextInt(70);
				ecLine.drawLightning(random.nextInt(MySurfaceView.this
						.getWidth()), MySurfaceView.this.getHeight(), touchX,
						touchY, max, canvas, false, false);// bottom

				max = random.nextInt(70);
				ecLine.drawLightning(0, random.nextInt(MySurfaceView.this
						.getHeight()), touchX, touchY, max, canvas, false,
						true);// left
				max = random.nextInt(70);
				ecLine.drawLightning(0, random.nextInt(MySurfaceView.this
						.getHeight()), touchX, touchY, max, canvas, false,
						false);
			}
		}

		private void drawRightTopAndLeftBottom(Canvas canvas, float topX,
				float bottomX, float topY, float bottomY) {

			// The upper point gets two bolts from the top edge and two from the right. The lower
			// point gets two from the left edge and two from the bottom.
			int max = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(MySurfaceView.this.getWidth()),
					0, topX, topY, max, canvas, false, true);// 从上方发散
			max = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(MySurfaceView.this.getWidth()),
					0, topX, topY, max, canvas, false, true);// 从上方发散
			max = random.nextInt(70);
			ecLine.drawLightning(MySurfaceView.this.getWidth(), random
					.nextInt(MySurfaceView.this.getHeight()), topX, topY, max,
					canvas, false, true);// 右
			max = random.nextInt(70);
			ecLine.drawLightning(MySurfaceView.this.getWidth(), random
					.nextInt(MySurfaceView.this.getHeight()), topX, topY, max,
					canvas, false, true);// 右

			max = random.nextInt(70);
			ecLine.drawLightning(0, random.nextInt(MySurfaceView.this
					.getHeight()), bottomX, bottomY, max, canvas, false, true);
			max = random.nextInt(70);
			ecLine.drawLightning(0, random.nextInt(MySurfaceView.this
					.getHeight()), bottomX, bottomY, max, canvas, false, true);
			max = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(MySurfaceView.this.getWidth()),
					MySurfaceView.this.getHeight(), bottomX, bottomY, max, canvas,
					false, true);// bottom
			max = random.nextInt(70);
			ecLine.drawLightning(random.nextInt(MySurfaceView.this.getWidth()),
					MySurfaceView.this.getHeight(), bottomX, bottomY, max, canvas,
					false, true);// bottom
		}

		@Override
		public void run() {
			while (true) {
				// lockCanvas returns null once the surface is gone, which is the only exit from
				// this loop.
				Canvas canvas = holder.lockCanvas(null);
				if (canvas == null) {
					return;
				}
				// The surface is transparent, so each frame is cleared with CLEAR to drop the
				// previous frame's bolts; otherwise they would pile up.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				if (isDraw) {
					this.drawLight(canvas);
				}
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match for
		// any extra finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Single touch

			isDraw = true;

			count++;
			touchX = event.getX();
			touchY = event.getY();

			// A new player is created on every touch down and the looping sound runs until touch
			// up, which releases it.
			mediaPlayer = MediaPlayer.create(context, R.raw.sound1);

			mediaPlayer.seekTo(0);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
			// The pattern {1, 80} with repeat index 0 waits 1 ms, vibrates 80 ms, and repeats
			// until vib.cancel() on touch up.
			vib.vibrate(new long[] { 1, 80 }, 0);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			isMulti = true;
			touchX1 = event.getX(1);
			touchY1 = event.getY(1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Any extra finger lifting ends multi mode, even with three or more fingers down.
			isMulti = false;
			break;
		case MotionEvent.ACTION_UP:
			isDraw = false;

			
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			Intent intent = new Intent("onTouchUp");
			intent.putExtra("x", event.getX());
			intent.putExtra("y", event.getY());
			System.out.println(event.getX()+"---"+event.getY());
			context.sendBroadcast(intent);
			vib.cancel();
			
			// If the ad isn't loaded, count is not reset, so a later touch up shows it once it has
			// loaded.
			if (count > 2) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					count = 0;
				}
			}
			
			break;
		}
		return true;
	}

	public MySurfaceView(Context context) {
		super(context);
		this.context = context;
		this.setBackgroundColor(Color.TRANSPARENT);

		holder = this.getHolder();
		holder.setFormat(PixelFormat.TRANSPARENT);// 注意一定要设置SurfaceView的背景为透明不然就出不来想要的透明效果
		holder.addCallback(this);
		mPaint = new Paint();
		mPaint.setColor(Color.BLUE);

		// setRanColor(true) gives each drawn segment a random glow color, so the color passed here
		// is replaced on the first draw.
		ecLine = new EcLine(Color.argb(235, 74, 138, 255));
		ecLine.setRanColor(true);
		vib = (Vibrator) this.context
				.getSystemService(Context.VIBRATOR_SERVICE);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		count++;
		if (count > 2) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
				count = 0;
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		count++;

		mInterstitialAd = new InterstitialAd(this.getContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Begin loading your interstitial.
		requestNewInterstitial();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		// A new render thread starts each time the surface is created; the previous one ends when
		// its lockCanvas returns null.
		new Thread(new MyThread()).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops a sound still looping if the surface goes away while a finger is down.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				count++;
				if (count > 2) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
						count = 0;
					}
				}
			}
		}
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()

		.addTestDevice("YOUR_DEVICE_HASH").build();

		mInterstitialAd.loadAd(adRequest);
	}
}
