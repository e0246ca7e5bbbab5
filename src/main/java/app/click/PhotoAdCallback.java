package app.click;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixritro.photo.blender.image.mixture.MainActivity;
import com.ixritro.photo.blender.image.mixture.PhotoActivity;

import com.google.android.gms.ads.AdError;

/**
 * Callback for PhotoActivity; dismissed and failed-to-show end the screen the same way, and shown drops the held ad.
 */
public final class PhotoAdCallback extends FullScreenContentCallback {
    public final PhotoActivity activity;

    @Override
    public final void onAdDismissedFullScreenContent() {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.exitRequested) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            // With CLEAR_TOP an existing MainActivity in the task is
            // reused and the activities above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoActivity.startActivity(intent);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        PhotoActivity photoActivity = this.activity;
        if (photoActivity.exitRequested) {
            Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            photoActivity.startActivity(intent);
            return;
        }
        photoActivity.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Nulls the activity's ad reference, so later checks find no ad.
        this.activity.interstitialAd = null;
    }

    public PhotoAdCallback(PhotoActivity photoActivity) {
        super();
        this.activity = photoActivity;
    }
}
