/*
 * Robolectric tests, with native graphics, that render text through
 * MainActivity.getImageAfterGlyphForText and decode the returned PNG bytes. They check wrapping,
 * best fit, alignment, styles and the zero-width error by scanning pixel alpha. The png and image
 * helpers fix the shared arguments, and inkLines and inkColumns measure where non-transparent
 * pixels lie.
 */
package com.pridera.AnyTextRenderer;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static byte[] png(String text, int width, int bestFit, String align, String style) {
        // The fixed 20 and 100 fill the slots that RenderExample reads as size and quality.
        return MainActivity.getImageAfterGlyphForText(text, width, 20, 100, "Arial", bestFit, align, style);
    }

    private static Bitmap image(String text, int width, int bestFit, String align, String style) {
        byte[] bytes = png(text, width, bestFit, align, style);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Runs of rows with ink, separated by clear rows: one per line of text. */
    private static int inkLines(Bitmap b) {
        int lines = 0;
        boolean inLine = false;
        for (int y = 0; y < b.getHeight(); y++) {
            boolean ink = false;
            // Ink means any alpha above zero, and the scan of a row stops at the first such pixel.
            for (int x = 0; x < b.getWidth() && !ink; x++) ink = Color.alpha(b.getPixel(x, y)) > 0;
            // Only a clear-to-ink change counts, so rows clear, ink, ink, clear, ink give 2.
            if (ink && !inLine) lines++;
            inLine = ink;
        }
        return lines;
    }

    /** The first and last columns with ink. */
    private static int[] inkColumns(Bitmap b) {
        int first = -1, last = -1;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (Color.alpha(b.getPixel(x, y)) > 0) { if (first < 0) first = x; last = x; }
        return new int[] {first, last};
    }

    @Test
    public void rendersWrappedWhiteTextAsPng() {
        Bitmap b = image("Hello wide world", 80, 0, "Left", "Normal");
        assertEquals(80, b.getWidth());
        // More than one run of ink at width 80 shows that the text wrapped.
        assertTrue(inkLines(b) > 1);
        boolean white = false;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++) white |= b.getPixel(x, y) == Color.WHITE;
        assertTrue(white);
    }

    @Test
    public void bestFitShrinksLongTextOnlyAndKeepsEmptyTextOneLine() {
        assertEquals(1, inkLines(image("Hello wide world of words", 80, 1, "Left", "Normal")));
        // Byte-equal output shows best fit leaves text that already fits untouched.
        assertArrayEquals(png("Hi", 300, 0, "Left", "Normal"), png("Hi", 300, 1, "Left", "Normal"));
        // Empty text still gets the height of one line.
        assertEquals(image("Hi", 300, 0, "Left", "Normal").getHeight(), image("", 300, 1, "Left", "Normal").getHeight());
    }

    @Test
    public void alignmentPlacesInkLeftRightOrCentre() {
        int[] left = inkColumns(image("Hi", 300, 0, "Left", "Normal"));
        int[] right = inkColumns(image("Hi", 300, 0, "Right", "Normal"));
        int[] centre = inkColumns(image("Hi", 300, 0, "Middle", "Normal"));
        assertTrue(left[0] < 10 && left[1] < 150);
        assertTrue(right[0] > 150 && right[1] > 290);
        // Compares the left margin with the right margin, so ink at 140..159 gives 140 against
        // 140.
        assertTrue(Math.abs(centre[0] - (299 - centre[1])) <= 4);
    }

    @Test
    public void eachStyleDrawsOtherPixelsThanTheOthers() {
        String[] styles = {"Normal", "Bold", "Italic", "BI"};
        // Each pair with i < j is compared once, giving six pairs.
        for (int i = 0; i < styles.length; i++)
            for (int j = i + 1; j < styles.length; j++)
                assertFalse(styles[i] + " " + styles[j],
                        Arrays.equals(png("Hi", 300, 0, "Left", styles[i]), png("Hi", 300, 0, "Left", styles[j])));
    }

    @Test(expected = IllegalArgumentException.class)
    public void zeroWidthThrows() {
        png("Hi", 0, 0, "Left", "Normal");
    }
}
