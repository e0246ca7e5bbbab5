/*
 * Ties a RecyclerView row view to the given GalleryAdapter; both are fixed at construction.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    public final GalleryAdapter owner;

    public GalleryItemViewHolder(GalleryAdapter galleryAdapter, View view) {
        super(view);
        this.owner = galleryAdapter;
    }
}
