/*
 * A RecyclerView row holder whose owner field points to a GalleryAdapter, set once in the
 * constructor.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Quote list row that keeps its GalleryAdapter.
 */
public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final GalleryAdapter owner;

    public QuoteViewHolder(GalleryAdapter galleryAdapter, View view) {
        super(view);
        this.owner = galleryAdapter;
    }
}
