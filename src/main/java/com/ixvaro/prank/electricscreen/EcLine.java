/*
 * Draws one randomized lightning bolt between two points by recursive midpoint displacement. Each
 * final segment is stroked twice: a thin near-white core, then a wider blurred glow in the current
 * color. The constructor builds the four paints, and updateColor retints only the two glow paints.
 * setRanColor(true) makes drawLightning pick a new random glow color on every call, recursive ones
 * included.
 */
package com.ixvaro.prank.electricscreen;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class EcLine {
	Paint lightColorPaint = new Paint();
	Paint lightGlowPaint;

	Paint lightColorPaintBold;
	Paint lightGlowPaintBold;
	int[] rainbow = new int[7];
	boolean ranColor = false;
	Random random = new Random();
	int currentColor = Color.argb(235, 74, 138, 255);

	/**
	 * 
	 * @param startX
	 *            starting x
	 * @param startY
	 *            starting y
	 * @param endX
	 *            end x
	 * @param endY
	 *            end y
	 * @param displace
	 *            displacement for subdivision
	 * @param canvas
	 *            target canvas
	 * @param isBold
	 *            draw the core line with the bold paint
	 * @param isSmall
	 *            flip the horizontal offset of the midpoint
	 */
	public void drawLightning(float startX, float startY, float endX, float endY,
			int displace, Canvas canvas, boolean isBold, boolean isSmall) {
		Random rand = new Random();
		if (ranColor)
			this.updateColor(Color.rgb(rand.nextInt(255), rand.nextInt(255),
					rand.nextInt(255)));

		// Stops when displace is below a random 0 to 6, so 6 or more always splits and 0 stops
		// with chance 6/7. Halving runs, for example, 40, 20, 10, 5, 2, 1, 0.
		if (displace < rand.nextInt(7)) {
			canvas.drawLine(startX, startY, endX, endY, isBold ? lightColorPaintBold
					: lightColorPaint);
			canvas.drawLine(startX, startY, endX, endY, lightGlowPaint);
		} else {

			float midX = (endX + startX) / 2;
			float midY = (endY + startY) / 2;

			if (isSmall) {
				// The factor (nextInt(5) - 0.5) is one of -0.5, 0.5, 1.5, 2.5 or 3.5, so the shift
				// leans one way. With displace 20 and a draw of 3, midX moves 50 right, or 50 left
				// when isSmall is set.
				midX += (rand.nextInt(5) - 0.5) * displace * (-1);
			} else {
				midX += (rand.nextInt(5) - 0.5) * displace * (1);
			}
			// midY is always negated, so the midpoint leans toward the top of the canvas.
			midY += (rand.nextInt(5) - 0.5) * displace * (-1);
			drawLightning(startX, startY, midX, midY, displace / 2, canvas, isBold, isSmall);
			drawLightning(endX, endY, midX, midY, displace / 2, canvas, isBold, isSmall);
		}
	}

	public int getCurrentColor() {
		return currentColor;
	}

	public void setRanColor(boolean ranColor) {
		this.ranColor = ranColor;
	}

	public void updateColor(int color) {
		currentColor = color;
		System.out.println(currentColor + "----" + color);
		// Paint.setColor also sets alpha from the color, so a Color.rgb value makes the glow
		// opaque instead of keeping the 235 alpha set in the constructor.
		lightGlowPaint.setColor(color);
		lightGlowPaintBold.setColor(color);
	}

	public EcLine(int color) {
		lightColorPaint.setAntiAlias(true);
		lightColorPaint.setDither(true);
		lightColorPaint.setColor(Color.argb(248, 255, 255, 255));
		lightColorPaint.setStrokeWidth(1.0f);
		lightColorPaint.setStyle(Paint.Style.STROKE);
		lightColorPaint.setStrokeJoin(Paint.Join.ROUND);
		lightColorPaint.setStrokeCap(Paint.Cap.ROUND);

		lightGlowPaint = new Paint();
		// Copies the core paint's anti-aliasing, dither, stroke style, join and cap. Color, alpha
		// and width are then overridden and a 15-pixel blur is added.
		lightGlowPaint.set(lightColorPaint);
		lightGlowPaint.setColor(color);
		lightGlowPaint.setAlpha(235);
		lightGlowPaint.setStrokeWidth(7.0f);
		lightGlowPaint.setMaskFilter(new BlurMaskFilter(15f,
				BlurMaskFilter.Blur.NORMAL));

		lightColorPaintBold = new Paint();
		lightColorPaintBold.setAntiAlias(true);
		lightColorPaintBold.setDither(true);
		lightColorPaintBold.setColor(Color.argb(248, 255, 255, 255));
		lightColorPaintBold.setStrokeWidth(3.0f);
		lightColorPaintBold.setStyle(Paint.Style.STROKE);
		lightColorPaintBold.setStrokeJoin(Paint.Join.ROUND);
		lightColorPaintBold.setStrokeCap(Paint.Cap.ROUND);

		lightGlowPaintBold = new Paint();
		lightGlowPaintBold.set(lightColorPaintBold);
		lightGlowPaintBold.setColor(color);
		lightGlowPaintBold.setAlpha(235);
		lightGlowPaintBold.setStrokeWidth(10.0f);
		lightGlowPaintBold.setMaskFilter(new BlurMaskFilter(15f,
				BlurMaskFilter.Blur.NORMAL));

		rainbow[0] = Color.rgb(255, 0, 0); // Red
		rainbow[1] = Color.rgb(255, 165, 0); // Orange
		rainbow[2] = Color.rgb(255, 255, 0); // Yellow
		rainbow[3] = Color.rgb(0, 255, 0); // Green
		rainbow[4] = Color.rgb(0, 127, 255); // Blue
		rainbow[5] = Color.rgb(0, 0, 255); // Indigo
		rainbow[6] = Color.rgb(139, 0, 255); // Violet

	}
}
