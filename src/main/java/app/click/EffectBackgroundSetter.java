/*
 * Sets a drawable background on EffectActivity's effectImage view and does nothing when that view
 * is unassigned or the call fails.
 */
package app.click;

import android.view.View;

import com.ixritro.photo.blender.image.mixture.EffectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EffectBackgroundSetter {

    public final EffectActivity activity;

    public EffectBackgroundSetter(EffectActivity effectActivity) {
        this.activity = effectActivity;
    }

    /**
     * resId goes straight to setBackgroundResource; the unassigned-view exception is thrown inside
     * the try and swallowed with any other failure.
     */
    public final void setEffectBackground(int resId) {
        try {
            View view = this.activity.effectImage;
            if (view != null) {
                view.setBackgroundResource(resId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("effect");
                throw null;
            }
        } catch (Exception unused) {
        }
    }
}
