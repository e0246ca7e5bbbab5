/*
 * Runs three Robolectric checks of ad flows. The banner on the album screen must load exactly
 * once, after the first layout, at the container's width in dp. On the background list, a tap with
 * a loaded interstitial must show and clear it, then open the single-photo mix screen with the
 * tapped background's id. On the saved-photo screen, home and back must each consume the
 * interstitial. Home then restarts MainActivity with CLEAR_TOP, while back finishes the screen.
 */
package com.ixritro.photo.blender.image.mixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.click.FilterNavigator;
import app.click.MixUtils;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    // The banner gets its unit id, size and request after the first layout, and only once.
    @Test
    public void bannerLoadsOnceAfterFirstLayout() {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Draining the main looper runs the layout pass and the global-layout listener that sets
        // up the banner.
        shadowOf(Looper.getMainLooper()).idle();
        AdView adView = (AdView) activity.adContainerView1.getChildAt(0);
        assertEquals(activity.getString(R.string.admob_banner_id), adView.getAdUnitId());
        float density = activity.getResources().getDisplayMetrics().density;
        // The expected ad width is the container's pixel width divided by the density, giving its
        // width in dp.
        assertEquals((int) (activity.adContainerView1.getWidth() / density), adView.getAdSize().getWidth());
        assertEquals(1, adView.getChildCount());

        // A later layout pass must not load again.
        adView.removeAllViews();
        // After the views are removed, a second layout must leave the AdView empty, which proves
        // the listener does not load again.
        activity.adContainerView1.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adView.getChildCount());
    }

    // With the interstitial loaded, a background tap shows it, then opens the mix screen.
    @Test
    public void backgroundTapShowsInterstitialThenOpensMix() {
        // The shared MixUtils flags are set before launch, because the screen reads them to decide
        // where a tap leads.
        MixUtils.singlePhotoMode = true;
        MixUtils.mixMode = 1;
        BgActivity activity = Robolectric.buildActivity(BgActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.interstitialAd);

        RecyclerView list = activity.frameRecyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The interstitial reference is cleared once it is shown, so it cannot be shown twice.
        assertNull(activity.interstitialAd);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BgSinglePhotoMixActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries the id at adapter position 0, matching the row that was
        // clicked.
        assertEquals(((FilterNavigator) list.getAdapter()).ids[0], next.getIntExtra("bg_id", -1));
    }

    // Home and back on the saved-photo screen go through the loaded interstitial first.
    @Test
    public void photoHomeAndBackGoThroughInterstitial() {
        // The path does not exist, so decodeFile returns null and the screen still builds with an
        // empty image.
        Intent start = new Intent().putExtra("path", "/nonexistent.jpg");
        PhotoActivity home = Robolectric.buildActivity(PhotoActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.interstitialAd);
        home.findViewById(R.id.home).performClick();
        assertNull(home.interstitialAd);
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must equal CLEAR_TOP exactly, with no other flags added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());

        PhotoActivity back = Robolectric.buildActivity(PhotoActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(back.interstitialAd);
        back.findViewById(R.id.back).performClick();
        assertNull(back.interstitialAd);
        assertTrue(back.isFinishing());
    }
}
