/*
 * Wraps a BgActivity so ItemClickListener can reach it through a navigator.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.BgActivity;

public final class BgHolder {
    public final BgActivity activity;

    public BgHolder(BgActivity bgActivity) {
        this.activity = bgActivity;
    }
}
