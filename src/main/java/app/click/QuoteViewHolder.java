package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Quote list row that keeps its GalleryAdapter; viewType is fixed at 0.
 */
public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final GalleryAdapter owner;

    public QuoteViewHolder(GalleryAdapter galleryAdapter, View view) {
        super(view);
        this.owner = galleryAdapter;
    }
}
