/*
 * Seek bar listener for Text2Activity's colour controls. Each change reads photoBitmap and all
 * three bars: contrast is progress / 25, brightness is the raw progress, and saturation is
 * progress / 20. These go through Text2Activity.applyBrightnessContrast, and the result becomes
 * photoView's background. The three mode branches are identical, so mode has no effect. Any of
 * these fields still null throws UninitializedPropertyAccessException.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixritro.photo.blender.image.mixture.Text2Activity;

public final class Text2FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Every branch of onProgressChanged does the same work, so any value gives the same result.
     */
    public final int mode;
    public final Text2Activity activity;



    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This local shadows the field of the same name, so each branch below reads through it.
        Text2Activity activity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Work always starts from photoBitmap rather than the current background, so
                // moving a bar recomputes from one source instead of stacking adjustments.
                Bitmap bitmap = activity.photoBitmap;
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar progressBar = activity.contrastSeekBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                // The progress argument is unused, and the contrast bar is read directly. Example:
                // progress 25 gives a factor of 1.0 and progress 50 gives 2.0.
                float contrast = progressBar.getProgress() / 25.0f;
                ProgressBar progressBar2 = activity.brightSeekBar;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                // Brightness is the bar's raw progress value, passed as a float with no scaling.
                float brightness = progressBar2.getProgress();
                ProgressBar progressBar3 = activity.saturationSeekBar;
                if (progressBar3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                // Saturation is progress / 20, so progress 20 gives 1.0 and progress 40 gives 2.0.
                Bitmap applyBrightnessContrast = Text2Activity.applyBrightnessContrast(activity, bitmap, contrast, brightness, progressBar3.getProgress() / 20.0f);
                View view = activity.photoView;
                if (view != null) {
                    // Passing the activity's Resources gives the drawable the display's density.
                    // The image is set as a background, so it scales to the view's bounds.
                    view.setBackground(new BitmapDrawable(activity.getResources(), applyBrightnessContrast));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
            // Identical to mode 0: it reads the same three bars and writes the same background.
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap bitmap2 = activity.photoBitmap;
                if (bitmap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar progressBar4 = activity.contrastSeekBar;
                if (progressBar4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                float contrast2 = progressBar4.getProgress() / 25.0f;
                ProgressBar progressBar5 = activity.brightSeekBar;
                if (progressBar5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                float brightness2 = progressBar5.getProgress();
                ProgressBar progressBar6 = activity.saturationSeekBar;
                if (progressBar6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                Bitmap applyBrightnessContrast2 = Text2Activity.applyBrightnessContrast(activity, bitmap2, contrast2, brightness2, progressBar6.getProgress() / 20.0f);
                View view2 = activity.photoView;
                if (view2 != null) {
                    view2.setBackground(new BitmapDrawable(activity.getResources(), applyBrightnessContrast2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
            // Every mode other than 0 and 1 repeats the same recolour.
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap bitmap3 = activity.photoBitmap;
                if (bitmap3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar progressBar7 = activity.contrastSeekBar;
                if (progressBar7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                float contrast3 = progressBar7.getProgress() / 25.0f;
                ProgressBar progressBar8 = activity.brightSeekBar;
                if (progressBar8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                float brightness3 = progressBar8.getProgress();
                ProgressBar progressBar9 = activity.saturationSeekBar;
                if (progressBar9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                Bitmap applyBrightnessContrast3 = Text2Activity.applyBrightnessContrast(activity, bitmap3, contrast3, brightness3, progressBar9.getProgress() / 20.0f);
                View view3 = activity.photoView;
                if (view3 != null) {
                    view3.setBackground(new BitmapDrawable(activity.getResources(), applyBrightnessContrast3));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
        }
    }

    /**
     * The tracking callbacks only check that seekBar is non-null, and all updates happen in
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    /**
     * mode is stored but does not change the result, because all branches match.
     */
    public Text2FilterSeekBarListener(Text2Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
