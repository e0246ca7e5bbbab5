package app.click;

import android.view.View;

import d1.e1_2;

/**
 * Item holder that keeps the StickerEffectAdapter it was built with.
 */
public final class StickerViewHolder extends e1_2 {
    public static final int VIEW_TYPE = 0;
    public final StickerEffectAdapter host;

    public StickerViewHolder(StickerEffectAdapter stickerEffectAdapter, View view) {
        super(view);
        this.host = stickerEffectAdapter;
    }
}
