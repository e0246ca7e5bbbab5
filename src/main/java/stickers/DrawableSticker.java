/*
 * Wraps a drawable so StickerView can place, scale, rotate and flip it like any sticker. Its size
 * is the drawable's intrinsic width and height, and those numbers feed centring, hit testing and
 * corner placement.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixritro.stickerview.Sticker;

/**
 * A sticker showing a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Bounds are set in the sticker's own coordinates before each draw. The matrix that
        // Sticker.draw applies does the placing on the view.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
