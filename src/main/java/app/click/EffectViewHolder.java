/*
 * Binds a row view to a StickerEffectAdapter; the adapter reference is set once in the constructor
 * and never changes.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Effect list row that keeps its StickerEffectAdapter.
 */
public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public final StickerEffectAdapter adapter;

    public EffectViewHolder(StickerEffectAdapter stickerEffectAdapter, View view) {
        super(view);
        this.adapter = stickerEffectAdapter;
    }
}
