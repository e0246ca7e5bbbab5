package app.click;

import android.content.Intent;

import com.google.android.gms.internal.measurement.m3_2;
import com.ixritro.photo.blender.image.mixture.MainActivity;
import com.ixritro.photo.blender.image.mixture.PhotoActivity;

import adshow.ShowFailure;

/**
 * Callback for PhotoActivity; l() and m() end the screen the same way, and n() drops the held ad.
 */
public final class PhotoAdCallback extends m3_2 {
    public final PhotoActivity activity;

    @Override
    public final void l() {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.exitRequested) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity in the task is
            // reused and the activities above it are closed.
            intent.setFlags(67108864);
            photoActivity.startActivity(intent);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void m(ShowFailure adError) {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.exitRequested) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            intent.setFlags(67108864);
            photoActivity.startActivity(intent);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void n() {
        // Nulls the activity's ad reference, so later checks find no ad.
        this.activity.interstitialAd = null;
    }

    public PhotoAdCallback(PhotoActivity photoActivity) {
        super();
        this.activity = photoActivity;
    }
}
