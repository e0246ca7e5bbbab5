/*
 * Checks StickerView under Robolectric with native graphics, so drawing yields real pixels that
 * can be read back. Each test starts from the view built in setUp, which has three corner icons
 * and one selected sticker. It drives the view through dispatchTouchEvent with synthetic
 * MotionEvents, then reads sticker geometry or rendered pixels. The icon tests rely on where each
 * icon sits: a tap at the top-left corner closes the sticker, a tap at the top-right flips it, and
 * a drag from the bottom-right scales and turns it.
 */
package com.ixritro.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sticker.FetchHolder;
import sticker.StickerIcon;
import stickers.DrawableSticker;

/** A 400x400 view with a 100x100 sticker (left half red, right half blue) centred at 200,200. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private StickerView view;
    private Sticker sticker;

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication(), null);
        // Each gravity and FetchHolder pair decides which corner does what, so changing a pair
        // changes which of the corner taps at 150,150, 250,150 and 250,250 acts.
        view.setIcons(Arrays.asList(icon(0, new FetchHolder(0)), icon(3, new FetchHolder(2)), icon(1, new FetchHolder())));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue fills x 50..100, so mirroring the sticker swaps the colours seen on either side of
        // its centre.
        new Canvas(bitmap).drawRect(50, 0, 100, 100, blue);
        sticker = new DrawableSticker(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap));
        view.addSticker(sticker);
        // Layout gives the view its 400x400 size, and the sticker is centred in it, spanning
        // 150..250 on both axes.
        view.layout(0, 0, 400, 400);
    }

    private StickerIcon icon(int gravity, FetchHolder event) {
        StickerIcon icon = new StickerIcon(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(54, 54, Bitmap.Config.ARGB_8888)), gravity);
        icon.iconEvent = event;
        return icon;
    }

    private boolean touch(int action, float x, float y) {
        // Down time, event time and meta state are all zero; the result tells whether the view
        // consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Renders the whole view into a fresh bitmap on every call, so each read reflects the current
     * state.
     */
    private int pixel(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void addedStickerIsCentredAndDrawn() {
        assertSame(sticker, view.selected);
        view.setLocked(true);
        assertEquals(Color.RED, pixel(160, 200));
        assertEquals(Color.BLUE, pixel(240, 200));
        // x 100 lies left of the sticker's edge at 150, so nothing is drawn there and the pixel
        // stays transparent.
        assertEquals(0, pixel(100, 200));
    }

    @Test
    public void tapSelectsAndDragMoves() {
        // The sticker is selected after setUp, so clearing first shows that the touch itself
        // selects it.
        view.clearSelection();
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        assertSame(sticker, view.selected);
        touch(MotionEvent.ACTION_MOVE, 230, 210);
        touch(MotionEvent.ACTION_UP, 230, 210);
        // The drag offset of (30,10) moves the centre from 200,200 to 230,210.
        assertArrayEquals(new float[] {230, 210}, sticker.center());
    }

    @Test
    public void tapOnNothingClearsSelection() {
        // 20,20 lies outside the 150..250 square, so the down touch is not consumed and the
        // selection from setUp is dropped.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        assertNull(view.selected);
    }

    @Test
    public void lockedIgnoresTouches() {
        view.clearSelection();
        view.setLocked(true);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 200));
        touch(MotionEvent.ACTION_MOVE, 260, 260);
        assertNull(view.selected);
        assertArrayEquals(new float[] {200, 200}, sticker.center());
    }

    @Test
    public void scaleIconEnlargesAndTurnsAboutTheCentre() {
        // Relative to the centre the drag goes from (50,50) to (100,0): length 70.7 to 100, a
        // factor of 1.414, so the 100-wide edge becomes 141.4; the angle goes from 45° to 0°, a
        // turn of -45°.
        touch(MotionEvent.ACTION_DOWN, 250, 250);
        touch(MotionEvent.ACTION_MOVE, 300, 200);
        touch(MotionEvent.ACTION_UP, 300, 200);
        float[] c = sticker.corners();
        assertArrayEquals(new float[] {200, 200}, sticker.center());
        assertEquals(141.4f, Math.hypot(c[2] - c[0], c[3] - c[1]), 0.5f);
        assertEquals(-45f, Math.toDegrees(Math.atan2(c[3] - c[1], c[2] - c[0])), 0.5f);
    }

    @Test
    public void flipIconMirrors() {
        tap(250, 150);
        view.setLocked(true);
        assertEquals(Color.BLUE, pixel(160, 200));
        assertEquals(Color.RED, pixel(240, 200));
    }

    @Test
    public void closeIconRemoves() {
        tap(150, 150);
        assertTrue(view.stickers.isEmpty());
        assertNull(view.selected);
    }

    /**
     * A tolerance of 0.5 absorbs float rounding from the transform maths.
     */
    private static void assertArrayEquals(float[] expected, float[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual, 0.5f);
    }
}
