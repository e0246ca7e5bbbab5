/*
 * Switches BgSinglePhotoMixActivity from its brightness panel to its opacity panel: the brightness
 * layout is hidden, then the opacity layout is shown. Any failure, including either layout still
 * being null, is caught and ignored.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.ixritro.photo.blender.image.mixture.BgSinglePhotoMixActivity;

public final class BgOpacityHelper {
    public final BgSinglePhotoMixActivity activity;

    public BgOpacityHelper(BgSinglePhotoMixActivity bgSinglePhotoMixActivity) {
        this.activity = bgSinglePhotoMixActivity;
    }

    public final void showOpacityLayout() {
        BgSinglePhotoMixActivity bgSinglePhotoMixActivity = this.activity;
        // The order of steps matters on failure. If opacityLayout is null, the brightness layout
        // has already been hidden, so neither panel is left showing.
        try {
            View brightnessLayout = bgSinglePhotoMixActivity.brightnessLayout;
            if (brightnessLayout != null) {
                brightnessLayout.setVisibility(View.GONE);
                View opacityLayout = bgSinglePhotoMixActivity.opacityLayout;
                if (opacityLayout != null) {
                    opacityLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
            throw null;
        } catch (Exception unused) {
        }
    }
}
