/*
 * Runs after the interstitial ad that BgActivity shows for a background pick, and then carries out
 * that pick. When the ad is dismissed or fails to show, the chosen bg_id goes one of three ways.
 * In single-photo mode with mixMode 1 it starts BgSinglePhotoMixActivity. In single-photo mode
 * with any other mixMode nothing happens. Otherwise BgActivity returns the id as RESULT_OK and
 * finishes. Once the ad is shown, the activity's reference to it is cleared, so later picks in
 * ItemClickListener skip straight to navigation.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixritro.photo.blender.image.mixture.BgActivity;
import com.ixritro.photo.blender.image.mixture.BgSinglePhotoMixActivity;

import com.google.android.gms.ads.AdError;

public final class BgAdCallback extends FullScreenContentCallback {
    public final int bgId;
    public final BgActivity activity;

    public BgAdCallback(BgActivity bgActivity, int bgId) {
        super();
        this.activity = bgActivity;
        this.bgId = bgId;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        boolean singlePhotoMode = MixUtils.singlePhotoMode;
        int id = this.bgId;
        BgActivity bgActivity = this.activity;
        // In single-photo mode BgActivity stays open and the mix screen starts on top of it; the
        // other path closes BgActivity and hands the id back to the screen that started it.
        if (singlePhotoMode) {
            if (MixUtils.mixMode == 1) {
                Intent intent = new Intent(bgActivity, BgSinglePhotoMixActivity.class);
                intent.putExtra("bg_id", id);
                bgActivity.startActivity(intent);
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bg_id", id);
        bgActivity.setResult(Activity.RESULT_OK, intent);
        bgActivity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // This repeats onAdDismissedFullScreenContent(), so navigation still happens on this path.
        boolean singlePhotoMode = MixUtils.singlePhotoMode;
        int id = this.bgId;
        BgActivity bgActivity = this.activity;
        if (singlePhotoMode) {
            if (MixUtils.mixMode == 1) {
                Intent intent = new Intent(bgActivity, BgSinglePhotoMixActivity.class);
                intent.putExtra("bg_id", id);
                bgActivity.startActivity(intent);
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bg_id", id);
        bgActivity.setResult(Activity.RESULT_OK, intent);
        bgActivity.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.activity.interstitialAd = null;
    }
}
