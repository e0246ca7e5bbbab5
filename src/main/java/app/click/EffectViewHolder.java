package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Effect list row that keeps its StickerEffectAdapter; viewType is fixed at 0.
 */
public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public final StickerEffectAdapter adapter;
    public static final int viewType = 0;

    public EffectViewHolder(StickerEffectAdapter stickerEffectAdapter, View view) {
        super(view);
        this.adapter = stickerEffectAdapter;
    }
}
