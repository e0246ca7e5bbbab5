/*
 * Each onGlobalLayout call casts the host to the activity class fixed by screenIndex, then works
 * on that activity's own once-only flag and adContainerView1 field, so the listener keeps no state
 * beyond its three constructor values. On the first call for an unflagged host, it sets the flag
 * and assigns the ad unit id from resources. It then measures the width, converts pixels to dp and
 * loads a freshly built AdRequest into the given AdView. Later layout passes see the flag and
 * return at once. Every branch repeats these steps against a different activity class and flag
 * name.
 */
package app.click;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.ixritro.photo.blender.image.mixture.AlbumActivity;
import com.ixritro.photo.blender.image.mixture.BgSinglePhotoMixActivity;
import com.ixritro.photo.blender.image.mixture.CropActivity;
import com.ixritro.photo.blender.image.mixture.EffectActivity;
import com.ixritro.photo.blender.image.mixture.MainActivity;
import com.ixritro.photo.blender.image.mixture.PhotoActivity;
import com.ixritro.photo.blender.image.mixture.QuoteListActivity;
import com.ixritro.photo.blender.image.mixture.R;
import com.ixritro.photo.blender.image.mixture.Text2Activity;
import com.ixritro.photo.blender.image.mixture.TextActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads an adaptive banner once the host's ad container has been laid out.
 * The screen index selects which activity hosts the banner. When the container
 * has no width yet, the window width is used instead.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Chooses the branch: 0 AlbumActivity, 1 BgSinglePhotoMixActivity, 2 CropActivity, 3
     * EffectActivity, 4 MainActivity, 5 PhotoActivity, 6 QuoteListActivity, 7 Text2Activity, and
     * any other value TextActivity. It must agree with the runtime class of host.
     */
    public final int screenIndex;
    /**
     * Cast to the class chosen by screenIndex on every layout pass. A mismatch throws
     * ClassCastException at the cast, before any flag is read or written.
     */
    public final AppCompatActivity host;
    /**
     * Receives the ad unit id, size and request. It is only configured and loaded here, never
     * added to a container.
     */
    public final AdView bannerView;

    /**
     * Stores the values only; nothing is measured or loaded until the first global layout callback
     * arrives.
     */
    public BannerLayoutListener(AppCompatActivity host, AdView bannerView, int screenIndex) {
        this.screenIndex = screenIndex;
        this.host = host;
        this.bannerView = bannerView;
    }

    /**
     * The view tree may call this after every layout pass. Each branch returns without work once
     * its host's flag is true, so only the first pass that finds the flag false loads a banner.
     */
    @Override
    public final void onGlobalLayout() {
        // Each case ends in return, so control never falls through from one activity's branch into
        // the next.
        switch (this.screenIndex) {
            case 0:
                // Throws ClassCastException here if host is not an AlbumActivity.
                AlbumActivity albumActivity = (AlbumActivity) this.host;
                // Kotlin runtime null checks on the activity and the view. They throw if either is
                // null and otherwise do nothing.
                Intrinsics.checkNotNullParameter(albumActivity, "this$0");
                AdView bannerView1 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView1, "$bannerView1");
                // The guard lives on the activity, not on this listener, so any other listener for
                // the same activity sees the same flag.
                if (!albumActivity.initialized) {
                    // Set before the work below, so if the uninitialized-container throw is
                    // reached, the flag stays true and later passes skip this branch rather than
                    // retry.
                    albumActivity.initialized = true;
                    // The ad unit id comes from a string resource and is set before the size and
                    // the load.
                    bannerView1.setAdUnitId(albumActivity.getResources().getString(R.string.admob_banner_id));
                    // The container must already be assigned. Otherwise
                    // throwUninitializedPropertyAccessException is called, and the throw null after
                    // it ensures the method never goes on with a null view.
                    View view = albumActivity.adContainerView1;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // Current laid-out width of the container in pixels. A value of 0 means it has
                    // not been measured yet, and the code below replaces it with the window width.
                    float width = view.getWidth();
                    // WindowMetrics exists only from API 30 (R). Older devices take the
                    // Display.getMetrics path instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics = albumActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                        // bounds is the whole window rectangle in pixels, so its width can exceed
                        // the container's own width.
                        Rect bounds = currentWindowMetrics.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                        // Only an exact 0.0 triggers the fallback. Any positive container width,
                        // however small, is used as it is.
                        if (width == 0.0f) {
                            width = bounds.width();
                        }
                    } else {
                        // getMetrics fills this empty DisplayMetrics in place; widthPixels is then
                        // read from it.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        albumActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        if (width == 0.0f) {
                            width = displayMetrics.widthPixels;
                        }
                    }
                    // The adaptive size call takes a width in dp, so pixels are divided by density
                    // and the result is truncated. Example: 1080 px at density 2.75 gives 392.7,
                    // which becomes 392 dp; a 720 px container at density 2.0 gives 360 dp.
                    bannerView1.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(albumActivity, (int) (width / albumActivity.getResources().getDisplayMetrics().density)));
                    // A new default request with no extra options is built for this one load.
                    AdRequest.Builder builder = new AdRequest.Builder();
                    bannerView1.loadAd(builder.build());
                    return;
                }
                // Flag already set: this layout pass does nothing.
                return;
            case 1:
                // Throws ClassCastException unless host is a BgSinglePhotoMixActivity; the steps
                // after that match case 0.
                BgSinglePhotoMixActivity bgSinglePhotoMixActivity = (BgSinglePhotoMixActivity) this.host;
                Intrinsics.checkNotNullParameter(bgSinglePhotoMixActivity, "this$0");
                AdView bannerView2 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView2, "$bannerView1");
                if (!bgSinglePhotoMixActivity.initialized) {
                    bgSinglePhotoMixActivity.initialized = true;
                    bannerView2.setAdUnitId(bgSinglePhotoMixActivity.getResources().getString(R.string.admob_banner_id));
                    View view2 = bgSinglePhotoMixActivity.adContainerView1;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // Example for this branch: if the container reports 0 on an API 30+ device, a
                    // 1440 px window at density 3.5 gives 411.4, which is truncated to 411 dp.
                    float width2 = view2.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics2 = bgSinglePhotoMixActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics2, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds2 = currentWindowMetrics2.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds2, "windowMetrics.bounds");
                        if (width2 == 0.0f) {
                            width2 = bounds2.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics2 = new DisplayMetrics();
                        bgSinglePhotoMixActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                        if (width2 == 0.0f) {
                            width2 = displayMetrics2.widthPixels;
                        }
                    }
                    bannerView2.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(bgSinglePhotoMixActivity, (int) (width2 / bgSinglePhotoMixActivity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder2 = new AdRequest.Builder();
                    bannerView2.loadAd(builder2.build());
                    return;
                }
                return;
            case 2:
                // Requires host to be a CropActivity. Its initialized flag is read and written
                // during the layout callback on the UI thread, and this code adds no other
                // synchronization.
                CropActivity cropActivity = (CropActivity) this.host;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                AdView bannerView3 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView3, "$bannerView1");
                if (!cropActivity.initialized) {
                    cropActivity.initialized = true;
                    bannerView3.setAdUnitId(cropActivity.getResources().getString(R.string.admob_banner_id));
                    View view3 = cropActivity.adContainerView1;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // Even a nonzero width here is still pixels; for example, 1000 px at density
                    // 2.5 becomes 400 dp at the size call.
                    float width3 = view3.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics3 = cropActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics3, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds3 = currentWindowMetrics3.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds3, "windowMetrics.bounds");
                        if (width3 == 0.0f) {
                            width3 = bounds3.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics3 = new DisplayMetrics();
                        cropActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics3);
                        if (width3 == 0.0f) {
                            width3 = displayMetrics3.widthPixels;
                        }
                    }
                    bannerView3.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(cropActivity, (int) (width3 / cropActivity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder3 = new AdRequest.Builder();
                    bannerView3.loadAd(builder3.build());
                    return;
                }
                return;
            case 3:
                // Requires host to be an EffectActivity; its guard is also named initialized.
                EffectActivity effectActivity = (EffectActivity) this.host;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                AdView bannerView4 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView4, "$bannerView1");
                if (!effectActivity.initialized) {
                    effectActivity.initialized = true;
                    bannerView4.setAdUnitId(effectActivity.getResources().getString(R.string.admob_banner_id));
                    View view4 = effectActivity.adContainerView1;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float width4 = view4.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics4 = effectActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics4, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds4 = currentWindowMetrics4.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds4, "windowMetrics.bounds");
                        if (width4 == 0.0f) {
                            width4 = bounds4.width();
                        }
                    } else {
                        // Pre-API-30 path: the metrics come from the window manager's default
                        // display and are read only when the container width is 0.
                        DisplayMetrics displayMetrics4 = new DisplayMetrics();
                        effectActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics4);
                        if (width4 == 0.0f) {
                            width4 = displayMetrics4.widthPixels;
                        }
                    }
                    bannerView4.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(effectActivity, (int) (width4 / effectActivity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder4 = new AdRequest.Builder();
                    bannerView4.loadAd(builder4.build());
                    return;
                }
                return;
            case 4:
                // Requires host to be a MainActivity. Its guard is named ready rather than
                // initialized, and it plays the same once-only role.
                MainActivity mainActivity = (MainActivity) this.host;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                AdView bannerView5 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView5, "$bannerView1");
                // Once ready is true, no layout pass loads another banner into MainActivity
                // through this listener.
                if (!mainActivity.ready) {
                    mainActivity.ready = true;
                    bannerView5.setAdUnitId(mainActivity.getResources().getString(R.string.admob_banner_id));
                    View view5 = mainActivity.adContainerView1;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float width5 = view5.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics5 = mainActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics5, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds5 = currentWindowMetrics5.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds5, "windowMetrics.bounds");
                        if (width5 == 0.0f) {
                            width5 = bounds5.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics5 = new DisplayMetrics();
                        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics5);
                        if (width5 == 0.0f) {
                            width5 = displayMetrics5.widthPixels;
                        }
                    }
                    // Example: a container width of 0 on an API 30+ device with a 1080 px window
                    // and density 3.0 gives 360 dp.
                    bannerView5.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(mainActivity, (int) (width5 / mainActivity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder5 = new AdRequest.Builder();
                    bannerView5.loadAd(builder5.build());
                    return;
                }
                return;
            // Same steps as case 0, with PhotoActivity's initialized as the once-only guard. If
            // initialized is already true, no banner is loaded here.
            case 5:
                // Throws ClassCastException unless host is a PhotoActivity.
                PhotoActivity photoActivity = (PhotoActivity) this.host;
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                AdView bannerView6 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView6, "$bannerView1");
                if (!photoActivity.initialized) {
                    photoActivity.initialized = true;
                    bannerView6.setAdUnitId(photoActivity.getResources().getString(R.string.admob_banner_id));
                    View view6 = photoActivity.adContainerView1;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // Read after the flag is set. If it is 0 on a pre-API-30 device, widthPixels
                    // from the default display takes its place.
                    float width6 = view6.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics6 = photoActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics6, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds6 = currentWindowMetrics6.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds6, "windowMetrics.bounds");
                        if (width6 == 0.0f) {
                            width6 = bounds6.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics6 = new DisplayMetrics();
                        photoActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics6);
                        if (width6 == 0.0f) {
                            width6 = displayMetrics6.widthPixels;
                        }
                    }
                    bannerView6.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(photoActivity, (int) (width6 / photoActivity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder6 = new AdRequest.Builder();
                    bannerView6.loadAd(builder6.build());
                    return;
                }
                return;
            case 6:
                // Requires host to be a QuoteListActivity, whose guard is named adLoaded.
                QuoteListActivity quoteListActivity = (QuoteListActivity) this.host;
                Intrinsics.checkNotNullParameter(quoteListActivity, "this$0");
                AdView bannerView7 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView7, "$bannerView1");
                if (!quoteListActivity.adLoaded) {
                    // Becomes true before loadAd is called, so it records that a load was started,
                    // not that an ad arrived.
                    quoteListActivity.adLoaded = true;
                    bannerView7.setAdUnitId(quoteListActivity.getResources().getString(R.string.admob_banner_id));
                    View view7 = quoteListActivity.adContainerView1;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float width7 = view7.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics7 = quoteListActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics7, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds7 = currentWindowMetrics7.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds7, "windowMetrics.bounds");
                        if (width7 == 0.0f) {
                            width7 = bounds7.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics7 = new DisplayMetrics();
                        quoteListActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics7);
                        if (width7 == 0.0f) {
                            width7 = displayMetrics7.widthPixels;
                        }
                    }
                    // Truncation drops the fraction: 1079 px at density 2.625 gives about 411.05,
                    // so 411 dp.
                    bannerView7.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(quoteListActivity, (int) (width7 / quoteListActivity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder7 = new AdRequest.Builder();
                    bannerView7.loadAd(builder7.build());
                    return;
                }
                return;
            // Text2Activity uses initialized as the once-only guard. If anything sets initialized before the
            // first layout pass, the banner is never loaded from here.
            case 7:
                // Throws ClassCastException unless host is a Text2Activity.
                Text2Activity text2Activity = (Text2Activity) this.host;
                Intrinsics.checkNotNullParameter(text2Activity, "this$0");
                AdView bannerView8 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView8, "$bannerView1");
                if (!text2Activity.initialized) {
                    text2Activity.initialized = true;
                    bannerView8.setAdUnitId(text2Activity.getResources().getString(R.string.admob_banner_id));
                    View view8 = text2Activity.adContainerView1;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float width8 = view8.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics8 = text2Activity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics8, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds8 = currentWindowMetrics8.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds8, "windowMetrics.bounds");
                        if (width8 == 0.0f) {
                            width8 = bounds8.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics8 = new DisplayMetrics();
                        text2Activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics8);
                        if (width8 == 0.0f) {
                            width8 = displayMetrics8.widthPixels;
                        }
                    }
                    // Same dp conversion as the other branches: a density of 1.0 leaves the number
                    // unchanged, so 480 px becomes 480 dp.
                    bannerView8.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(text2Activity, (int) (width8 / text2Activity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder8 = new AdRequest.Builder();
                    bannerView8.loadAd(builder8.build());
                    return;
                }
                return;
            // Catch-all for every index not listed above. TextActivity also uses initialized as its
            // guard.
            default:
                // Any index outside 0 to 7, negative ones included, reaches this cast, so host
                // must really be a TextActivity.
                TextActivity textActivity = (TextActivity) this.host;
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                AdView bannerView9 = this.bannerView;
                Intrinsics.checkNotNullParameter(bannerView9, "$bannerView1");
                if (!textActivity.initialized) {
                    textActivity.initialized = true;
                    bannerView9.setAdUnitId(textActivity.getResources().getString(R.string.admob_banner_id));
                    View view9 = textActivity.adContainerView1;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float width9 = view9.getWidth();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics currentWindowMetrics9 = textActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics9, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds9 = currentWindowMetrics9.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds9, "windowMetrics.bounds");
                        if (width9 == 0.0f) {
                            width9 = bounds9.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics9 = new DisplayMetrics();
                        textActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics9);
                        if (width9 == 0.0f) {
                            width9 = displayMetrics9.widthPixels;
                        }
                    }
                    // Same conversion again. For example, 1200 px at density 2.0 asks for a 600 dp
                    // adaptive banner.
                    bannerView9.setAdSize(AdSize.getCurrentOrientationBannerAdSizeWithWidth(textActivity, (int) (width9 / textActivity.getResources().getDisplayMetrics().density)));
                    AdRequest.Builder builder9 = new AdRequest.Builder();
                    bannerView9.loadAd(builder9.build());
                    return;
                }
                return;
        }
    }
}
