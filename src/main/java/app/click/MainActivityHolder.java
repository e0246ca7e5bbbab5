/*
 * Wraps a single MainActivity reference, set once in the constructor and final afterward.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
