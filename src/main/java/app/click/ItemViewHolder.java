/*
 * Wraps one item view for RecyclerView reuse and keeps a fixed reference to the given
 * GalleryAdapter.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final GalleryAdapter adapter;

    public ItemViewHolder(GalleryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
