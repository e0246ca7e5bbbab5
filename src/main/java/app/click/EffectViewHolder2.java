/*
 * Holds a RecyclerView item view together with a FilterNavigator reference kept in host.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EffectViewHolder2 extends RecyclerView.ViewHolder {
    public final FilterNavigator host;

    public EffectViewHolder2(FilterNavigator host2, View view) {
        super(view);
        this.host = host2;
    }
}
