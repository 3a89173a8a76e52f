package com.ixvaro.prank.electricscreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A canvas over a Bitmap that records each line drawn on it, with its paint and that paint's colour. */
class LineCanvas extends Canvas {
	static class Line {
		final float[] ends;
		final Paint paint;
		final int color;

		Line(float[] ends, Paint paint) {
			this.ends = ends;
			this.paint = paint;
			// The colour is captured at draw time because the paint may be recoloured later.
			this.color = paint.getColor();
		}
	}

	final List<Line> lines = new ArrayList<>();

	LineCanvas() {
		super(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
	}

	@Override
	public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
		// Lines are only recorded and are never drawn into the bitmap.
		lines.add(new Line(new float[] { startX, startY, stopX, stopY }, paint));
	}

	/** How many lines have an end at (x, y). */
	static int endingAt(List<Line> lines, float x, float y) {
		int n = 0;
		for (Line line : lines) {
			// Points match only on exact float equality, and a line with both ends at the point
			// counts once.
			if (line.ends[0] == x && line.ends[1] == y || line.ends[2] == x && line.ends[3] == y) {
				n++;
			}
		}
		return n;
	}

	/** Whether the lines form a path from (x0, y0) to (x1, y1). */
	static boolean joined(List<Line> lines, float x0, float y0, float x1, float y1) {
		// This is a union-find over points. The keys are List<Float> rather than float[] because
		// arrays compare by identity.
		Map<List<Float>, List<Float>> parent = new HashMap<>();
		for (Line line : lines) {
			List<Float> a = root(parent, Arrays.asList(line.ends[0], line.ends[1]));
			List<Float> b = root(parent, Arrays.asList(line.ends[2], line.ends[3]));
			parent.put(a, b);
		}
		// A point that no line touches is its own root, so with no lines the result is true only
		// when the two points are equal.
		return root(parent, Arrays.asList(x0, y0)).equals(root(parent, Arrays.asList(x1, y1)));
	}

	private static List<Float> root(Map<List<Float>, List<Float>> parent, List<Float> point) {
		// A point is a root when it has no entry or is its own parent.
		while (parent.containsKey(point) && !parent.get(point).equals(point)) {
			point = parent.get(point);
		}
		return point;
	}
}
