/*
 * A SurfaceHolder for tests that gives the drawing thread a fresh LineCanvas for each frame and
 * lets the test thread wait for a finished frame. unlockCanvasAndPost and nextFrame share the
 * frame count and the last posted lines under the holder's monitor. Posting raises the count and
 * wakes any waiters, and nextFrame waits until the count has risen by two. After destroy,
 * lockCanvas returns null. The other SurfaceHolder methods do nothing or return null or false.
 */
package com.ixvaro.prank.electricscreen;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/** The host's surface: each frame is a LineCanvas; once destroyed, lockCanvas returns null. */
class FrameHolder implements SurfaceHolder {
	/**
	 * Replaced as a whole on each post, so it always holds only the latest frame's lines.
	 */
	private List<LineCanvas.Line> posted = new ArrayList<>();
	private int frames;
	private boolean destroyed;

	@Override
	public synchronized Canvas lockCanvas() {
		return destroyed ? null : new LineCanvas();
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public synchronized void unlockCanvasAndPost(Canvas canvas) {
		// The cast holds only for canvases handed out by lockCanvas.
		posted = ((LineCanvas) canvas).lines;
		frames++;
		notifyAll();
		try {
			// Briefly gives up the monitor after each post, which paces the drawing thread and
			// lets a waiting nextFrame take the lock.
			wait(2);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The lines of a frame drawn wholly after this call. */
	synchronized List<LineCanvas.Line> nextFrame() throws InterruptedException {
		// Two posts are needed, not one, because the frame being drawn when nextFrame is called
		// may have begun before the call. For example, if frames is 5, then frame 6 may be partly
		// old and frame 7 is wholly new.
		int wanted = frames + 2;
		long end = System.currentTimeMillis() + 10000;
		while (frames < wanted && System.currentTimeMillis() < end) {
			wait(100);
		}
		// Failing after ten seconds makes a stalled drawing thread fail the test instead of
		// hanging it.
		if (frames < wanted) {
			throw new AssertionError("no frame drawn");
		}
		return posted;
	}

	synchronized void destroy() {
		destroyed = true;
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public Rect getSurfaceFrame() {
		return null;
	}
}
