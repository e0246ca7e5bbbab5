/*
 * Holds a RecyclerView item view together with the StickerEffectAdapter passed in, kept in host.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final StickerEffectAdapter host;

    public StickerViewHolder(StickerEffectAdapter stickerEffectAdapter, View view) {
        super(view);
        this.host = stickerEffectAdapter;
    }
}
