/*
 * RecyclerView holder for one item view, keeping the FilterNavigator that created it in owner.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public final FilterNavigator owner;

    public ItemViewHolder3(FilterNavigator filterNavigator, View view) {
        super(view);
        this.owner = filterNavigator;
    }
}
