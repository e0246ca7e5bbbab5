/*
 * Wraps a CropActivity so CropTouchListener can reach its photo view and copy its transform onto
 * it.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.CropActivity;

public final class CropNavigator {
    public final CropActivity activity;

    public CropNavigator(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
