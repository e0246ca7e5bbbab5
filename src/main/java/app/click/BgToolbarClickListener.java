/*
 * Toolbar click handler for BgSinglePhotoMixActivity, with the button's behaviour chosen by
 * action. Action 0 opens BgActivity through backgroundLauncher, and action 1 opens the system
 * image picker through photoPickLauncher. Action 2 toggles between the brightness and opacity
 * panels. Every other action renders layoutForSaving to a JPEG in the cache and opens
 * EffectActivity. Every branch reads brightnessLayout first, and all but the toggle hide it, so
 * that field must be set before any button is clicked.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.photo.blender.image.mixture.BgActivity;
import com.ixritro.photo.blender.image.mixture.BgSinglePhotoMixActivity;
import com.ixritro.photo.blender.image.mixture.EffectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BgToolbarClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. Values 0, 1 and 2 have their own branches, and every other value
     * saves and opens the effects screen.
     */
    public final int action;
    public final BgSinglePhotoMixActivity activity;

    public BgToolbarClickListener(BgSinglePhotoMixActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BgSinglePhotoMixActivity mixActivity = activity;

        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(mixActivity, "this$0");
                View brightnessLayout = mixActivity.brightnessLayout;
                if (brightnessLayout != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    // Static flag shared through MixUtils. It is cleared here before the launch,
                    // and BgResultHandler sets it back when the result returns.
                    MixUtils.singlePhotoMode = false;
                    Intent intent = new Intent(mixActivity, BgActivity.class);
                    // The result arrives at whatever callback the activity registered for
                    // backgroundLauncher, not in this class.
                    mixActivity.backgroundLauncher.launch(intent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(mixActivity, "this$0");
                View brightnessLayout2 = mixActivity.brightnessLayout;
                if (brightnessLayout2 != null) {
                    brightnessLayout2.setVisibility(View.GONE);
                    // Picks any image type, with read and write URI permission grants.
                    Intent intent2 = new Intent("android.intent.action.PICK");
                    intent2.setType("image/*");
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mixActivity.photoPickLauncher.launch(intent2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(mixActivity, "this$0");
                View brightnessLayout3 = mixActivity.brightnessLayout;
                if (brightnessLayout3 != null) {
                    // Toggle. If the brightness panel is visible, it is swapped for the opacity
                    // panel; otherwise the brightness panel is shown and the opacity panel hidden.
                    // Either way, one of the two ends up visible and the other gone.
                    if (brightnessLayout3.getVisibility() == View.VISIBLE) {
                        View brightnessLayout4 = mixActivity.brightnessLayout;
                        if (brightnessLayout4 != null) {
                            brightnessLayout4.setVisibility(View.GONE);
                            View opacityLayout = mixActivity.opacityLayout;
                            if (opacityLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                                throw null;
                            }
                            opacityLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                        throw null;
                    }
                    View brightnessLayout5 = mixActivity.brightnessLayout;
                    if (brightnessLayout5 != null) {
                        brightnessLayout5.setVisibility(View.VISIBLE);
                        View opacityLayout2 = mixActivity.opacityLayout;
                        if (opacityLayout2 != null) {
                            opacityLayout2.setVisibility(View.GONE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("opacityLayout");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(mixActivity, "this$0");
                View brightnessLayout6 = mixActivity.brightnessLayout;
                if (brightnessLayout6 != null) {
                    brightnessLayout6.setVisibility(View.GONE);
                    // Any exception while saving or launching is caught here. That includes the
                    // IOException and a zero-sized view, for which Bitmap.createBitmap throws.
                    // Nothing is reported and EffectActivity does not open.
                    try {
                        View view = mixActivity.layoutForSaving;
                        if (view != null) {
                            saveForEffects(mixActivity, view);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                        throw null;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("brightnessLayout");
                    throw null;
                }
        }
    }

    /**
     * Renders view at its current size into temp_photo1.jpg in the cache directory, replacing any
     * earlier file, then opens EffectActivity. SecondActivity's next button does the same.
     */
    public static void saveForEffects(Activity mixActivity, View view) throws IOException {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        int width = view.getWidth();
        Bitmap createBitmap = Bitmap.createBitmap(width, view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Drawing onto the canvas copies the view's current on-screen content into the bitmap at
        // the view's own pixel size.
        view.draw(canvas);
        File file = new File(mixActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
        // Opening the stream sits outside the try, so a failure to create the file throws before
        // anything needs closing.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            // JPEG at quality 90 drops any alpha channel from the ARGB_8888 bitmap.
            createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
        } finally {
            // The stream is closed even when compress or flush throws, and the exception still
            // propagates to the caller.
            fileOutputStream.close();
        }
        // EffectActivity starts only after the file has been written and closed, because any
        // IOException above skips these lines.
        Intent intent3 = new Intent(mixActivity, EffectActivity.class);
        mixActivity.startActivity(intent3);
    }
}
