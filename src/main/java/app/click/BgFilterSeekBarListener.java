/*
 * Seek bar listener for BgSinglePhotoMixActivity, with the effect chosen by mode. Modes 0 and 3,
 * and every value other than 1 or 2, rebuild the photo from processedBitmap using the current
 * contrast, brightness and saturation bars, then show the result in the photo ImageView. Mode 1
 * changes the photo view's alpha, and mode 2 blurs frameBitmap into the frame's background. Every
 * branch reads the activity's fields directly. A field that is still null throws
 * UninitializedPropertyAccessException, so the activity must set up its views and bitmaps before
 * any bar moves.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixritro.photo.blender.image.mixture.BgSinglePhotoMixActivity;

public final class BgFilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Selects the effect in onProgressChanged. Values 0, 3 and anything other than 1 or 2 all give
     * the same three-bar recolour.
     */
    public final int mode;
    /**
     * Shared activity whose views, seek bars and bitmaps every branch reads and writes.
     */
    public final BgSinglePhotoMixActivity activity;

    public BgFilterSeekBarListener(BgSinglePhotoMixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Called on every progress change, whether the user or code made it.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BgSinglePhotoMixActivity activityLocal = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // The filter always starts from processedBitmap rather than from the image on
                // screen, so repeated moves recompute from one source instead of stacking effects.
                Bitmap processedBitmap = activityLocal.processedBitmap;
                if (processedBitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastSeekbar = activityLocal.contrastSeekbar;
                if (contrastSeekbar != null) {
                    // The progress argument is ignored here. All three bars are read again, so
                    // moving any of them combines their current values. Example: contrast progress
                    // 50 gives a factor of 2.0.
                    float contrast = contrastSeekbar.getProgress() / 25.0f;
                    ProgressBar brightSeekbar = activityLocal.brightSeekbar;
                    if (brightSeekbar != null) {
                        // Brightness is passed as the raw progress value, with no scaling.
                        float brightness = brightSeekbar.getProgress();
                        ProgressBar saturationSeekbar = activityLocal.saturationSeekbar;
                        if (saturationSeekbar != null) {
                            // Saturation is progress / 20, so progress 20 gives 1.0 and progress 0
                            // gives 0.0.
                            Bitmap applyBrightnessContrast = BgSinglePhotoMixActivity.applyBrightnessContrast(activityLocal, processedBitmap, contrast, brightness, saturationSeekbar.getProgress() / 20.0f);
                            ImageView imageView = activityLocal.photo;
                            if (imageView != null) {
                                imageView.setImageBitmap(applyBrightnessContrast);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("photo");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Mode 1 uses the progress argument directly and never touches the bitmaps.
                View view = activityLocal.photo;
                if (view != null) {
                    // Alpha is progress / 100 + 0.25. Progress 0 gives 0.25, so the photo never
                    // becomes fully transparent, and progress 50 gives 0.75.
                    view.setAlpha((progress / 100.0f) + 0.25f);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // The blur radius is progress + 0.4. Progress 0 gives 0.4 and progress 10 gives
                // 10.4.
                float f = progress + 0.4f;
                View frame = activityLocal.frame;
                if (frame == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frame");
                    throw null;
                }
                Bitmap bitmap = activityLocal.frameBitmap;
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frameBitmap");
                    throw null;
                }
                // Blurs frameBitmap rather than the current background each time, so blurs do not
                // pile up. The BitmapDrawable is built without Resources.
                frame.setBackground(new BitmapDrawable(MixUtils.blurBitmap(activityLocal, bitmap, f)));
                return;
            // Same recolour path as mode 0. It reads all three bars and writes the photo
            // ImageView.
            case 3:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap processedBitmap2 = activityLocal.processedBitmap;
                if (processedBitmap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastSeekbar2 = activityLocal.contrastSeekbar;
                if (contrastSeekbar2 != null) {
                    float contrast2 = contrastSeekbar2.getProgress() / 25.0f;
                    ProgressBar brightSeekbar2 = activityLocal.brightSeekbar;
                    if (brightSeekbar2 != null) {
                        float brightness2 = brightSeekbar2.getProgress();
                        ProgressBar saturationSeekbar2 = activityLocal.saturationSeekbar;
                        if (saturationSeekbar2 != null) {
                            Bitmap applyBrightnessContrast2 = BgSinglePhotoMixActivity.applyBrightnessContrast(activityLocal, processedBitmap2, contrast2, brightness2, saturationSeekbar2.getProgress() / 20.0f);
                            ImageView imageView2 = activityLocal.photo;
                            if (imageView2 != null) {
                                imageView2.setImageBitmap(applyBrightnessContrast2);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("photo");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                throw null;
            // Every mode other than 0 to 3 also runs the three-bar recolour.
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap processedBitmap3 = activityLocal.processedBitmap;
                if (processedBitmap3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastSeekbar3 = activityLocal.contrastSeekbar;
                if (contrastSeekbar3 != null) {
                    float contrast3 = contrastSeekbar3.getProgress() / 25.0f;
                    ProgressBar brightSeekbar3 = activityLocal.brightSeekbar;
                    if (brightSeekbar3 != null) {
                        float brightness3 = brightSeekbar3.getProgress();
                        ProgressBar saturationSeekbar3 = activityLocal.saturationSeekbar;
                        if (saturationSeekbar3 != null) {
                            Bitmap applyBrightnessContrast3 = BgSinglePhotoMixActivity.applyBrightnessContrast(activityLocal, processedBitmap3, contrast3, brightness3, saturationSeekbar3.getProgress() / 20.0f);
                            ImageView imageView3 = activityLocal.photo;
                            if (imageView3 != null) {
                                imageView3.setImageBitmap(applyBrightnessContrast3);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("photo");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                throw null;
        }
    }

    /**
     * Both tracking callbacks only check that seekBar is non-null. All work happens in
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
