package sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at a corner of the selected sticker (gravity 0 top left, 1 top right, 2 bottom
 * left, 3 bottom right); a touch on it goes to iconEvent.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public FetchHolder iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}
