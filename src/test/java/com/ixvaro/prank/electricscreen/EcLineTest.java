/*
 * Checks how EcLine draws bolts and handles colour, using a LineCanvas that records each drawLine
 * call. The lightning tests read back the recorded segments and check two things: the segments
 * chain from one end point to the other, and each core segment is followed by a glow segment with
 * the same ends. The colour tests check that random-colour mode gives a different current colour
 * on each draw. They also check that updateColor changes only the glow paints and leaves the white
 * core paints as they were.
 */
package com.ixvaro.prank.electricscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EcLineTest {
	/**
	 * The colour given to the constructor, which each glow segment is expected to carry when it is
	 * drawn.
	 */
	private static final int BLUE = Color.argb(235, 74, 138, 255);
	/**
	 * The core paints' colour, which updateColor must leave unchanged.
	 */
	private static final int WHITE = Color.argb(248, 255, 255, 255);
	/**
	 * JUnit makes a new instance for each test, so every test starts with a fresh EcLine and an
	 * empty canvas.
	 */
	private final EcLine ecLine = new EcLine(BLUE);
	private final LineCanvas canvas = new LineCanvas();

	@Test
	public void drawLightningJoinsItsEndsWithSegmentsDrawnAsCoreThenGlow() {
		ecLine.drawLightning(10, 20, 300, 700, 64, canvas, false, true);
		List<LineCanvas.Line> lines = canvas.lines;
		assertTrue(lines.size() >= 2);
		assertTrue(LineCanvas.joined(lines, 10, 20, 300, 700));
		// Segments come in core-then-glow pairs, so the loop steps by two and reads index i + 1 as
		// the glow partner of i.
		for (int i = 0; i < lines.size(); i += 2) {
			assertSame(ecLine.lightColorPaint, lines.get(i).paint);
			assertSame(ecLine.lightGlowPaint, lines.get(i + 1).paint);
			assertArrayEquals(lines.get(i).ends, lines.get(i + 1).ends, 0);
			// Line copies the paint's colour at draw time, so this checks the colour the glow had
			// when the segment was drawn.
			assertEquals(BLUE, lines.get(i + 1).color);
		}
	}

	@Test
	public void boldDrawsTheCoreWithTheBoldPaintAndTheGlowWithTheUsualOne() {
		// With the seventh argument true, only the core of the first pair switches to the bold
		// paint.
		ecLine.drawLightning(10, 20, 300, 700, 0, canvas, true, false);
		assertSame(ecLine.lightColorPaintBold, canvas.lines.get(0).paint);
		assertSame(ecLine.lightGlowPaint, canvas.lines.get(1).paint);
	}

	@Test
	public void ranColorGivesTheGlowANewColourOnEachCall() {
		ecLine.setRanColor(true);
		Set<Integer> colors = new HashSet<>();
		for (int i = 0; i < 5; i++) {
			ecLine.drawLightning(10, 20, 300, 700, 0, canvas, false, true);
			colors.add(ecLine.getCurrentColor());
		}
		// Five distinct values in the set means no two of the five draws gave the same colour.
		assertEquals(5, colors.size());
	}

	@Test
	public void updateColorRecoloursTheGlowPaintsOnly() {
		ecLine.updateColor(Color.RED);
		assertEquals(Color.RED, ecLine.lightGlowPaint.getColor());
		assertEquals(Color.RED, ecLine.lightGlowPaintBold.getColor());
		assertEquals(WHITE, ecLine.lightColorPaint.getColor());
		assertEquals(WHITE, ecLine.lightColorPaintBold.getColor());
	}
}
