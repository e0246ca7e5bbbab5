/*
 * Receives the result of an interstitial ad load and stores it on the activity that asked for it.
 * A kind of 0 means the held activity is a BgActivity, and any other value means a PhotoActivity;
 * each callback casts to that type to write its interstitialAd field. A successful load passes the
 * ad through setAd, and a failed load sets the field to null, so the activity finds no ad to show.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.BgActivity;
import com.ixritro.photo.blender.image.mixture.PhotoActivity;

import com.google.android.gms.ads.LoadAdError;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ActivityCallback extends InterstitialAdLoadCallback {
    /**
     * If kind does not match the activity's real class, the cast in any callback throws
     * ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityCallback(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (this.kind) {
            case 0:
                ((BgActivity) this.activity).interstitialAd = null;
                break;
            default:
                ((PhotoActivity) this.activity).interstitialAd = null;
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                setAd(interstitialAd);
                break;
            default:
                setAd(interstitialAd);
                break;
        }
    }

    public final void setAd(InterstitialAd interstitialAd) {
        switch (this.kind) {
            case 0:
                ((BgActivity) this.activity).interstitialAd = interstitialAd;
                break;
            default:
                ((PhotoActivity) this.activity).interstitialAd = interstitialAd;
                break;
        }
    }
}
