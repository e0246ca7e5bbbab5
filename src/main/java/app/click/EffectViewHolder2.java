package app.click;

import android.view.View;

import d1.e1_2;

/**
 * Item holder that keeps the FilterNavigator it was built with.
 */
public final class EffectViewHolder2 extends e1_2 {
    public static final int VIEW_TYPE = 0;
    public final FilterNavigator host;

    public EffectViewHolder2(FilterNavigator host2, View view) {
        super(view);
        this.host = host2;
    }
}
