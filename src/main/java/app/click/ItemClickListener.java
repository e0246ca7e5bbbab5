/*
 * Handles a tap on one list row by acting on the item at its stored position, with kind choosing
 * the list and the action. An app link opens the item's url in one named app package, and falls
 * back to a browser if that app is missing. A background either waits for a loaded interstitial or
 * passes bg_id on at once. Borders and sticker backgrounds set a drawable, where position 0 means
 * a transparent image. A quote is returned to the calling screen, and the effect list adds a
 * sticker to EffectActivity. Every branch except the sticker background one catches Exception and
 * returns without acting.
 */
package app.click;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.ixritro.photo.blender.image.mixture.BgActivity;
import com.ixritro.photo.blender.image.mixture.BgSinglePhotoMixActivity;
import com.ixritro.photo.blender.image.mixture.EffectActivity;
import com.ixritro.photo.blender.image.mixture.R;
import com.ixritro.stickerview.StickerView;

import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.recyclerview.widget.RecyclerView;
import stickers.DrawableSticker;

// Click handler shared by several item lists; kind tells which list the click came from.
public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 is app links, 1 backgrounds, 2 borders, 3 stickers and 4 quotes; any other value is the
     * effect list. Each kind casts adapter and navigator to a fixed type, so a mismatched kind
     * throws ClassCastException.
     */
    public final int kind;
    /**
     * Index into the list or array behind the adapter, captured when the listener is created.
     */
    public final int position;
    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int resId;
        switch (this.kind) {
            case 0:
                GalleryAdapter galleryAdapter = (GalleryAdapter) this.adapter;
                int appIndex = this.position;
                MainActivityHolder mainActivityHolder = (MainActivityHolder) galleryAdapter.navigator;
                // The lookup in MixUtils.apps, the list that parseApps fills, happens before the
                // try, so an index past its end throws to the caller.
                String url = MixUtils.apps.get(appIndex).url;
                Context context = mainActivityHolder.activity;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    // Because the intent is limited to one package, startActivity throws
                    // ActivityNotFoundException when that app is absent, and that exception
                    // selects the browser fallback below.
                    intent.setPackage("com.android.vending");
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Uri parse = Uri.parse("https://publisher.example");
                    context.startActivity(new Intent("android.intent.action.VIEW", parse));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                FilterNavigator filterNavigator = (FilterNavigator) this.adapter;
                int bgIndex = this.position;
                BgHolder bgHolder = (BgHolder) filterNavigator.navigator;
                int bgId = filterNavigator.ids[bgIndex];
                BgActivity bgActivity = bgHolder.activity;
                try {
                    // With an ad loaded, navigation waits for BgAdCallback, which applies the same
                    // three-way choice as the code below once the ad closes or fails to show.
                    InterstitialAd ad = bgActivity.interstitialAd;
                    if (ad != null) {
                        ad.setFullScreenContentCallback(new BgAdCallback(bgActivity, bgId));
                        // Re-reads the field, and shows the ad only if the field is still set.
                        InterstitialAd shownAd = bgActivity.interstitialAd;
                        if (shownAd != null) {
                            shownAd.show(bgActivity);
                            return;
                        }
                        return;
                    } else if (MixUtils.singlePhotoMode) {
                        if (MixUtils.mixMode == 1) {
                            Intent intent = new Intent(bgActivity, BgSinglePhotoMixActivity.class);
                            intent.putExtra("bg_id", bgId);
                            bgActivity.startActivity(intent);
                        }
                        return;
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("bg_id", bgId);
                        bgActivity.setResult(Activity.RESULT_OK, intent);
                        bgActivity.finish();
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            case 2:
                FilterNavigator filterNavigator2 = (FilterNavigator) this.adapter;
                int borderIndex = this.position;
                TextActivityRef textActivityRef = (TextActivityRef) filterNavigator2.navigator;
                // Row 0 is the empty choice and maps to a transparent drawable instead of ids[0];
                // for example, position 3 uses ids[3].
                if (borderIndex == 0) {
                    resId = R.drawable.transparent_300x450;
                } else {
                    resId = filterNavigator2.ids[borderIndex];
                }
                try {
                    View borderView = textActivityRef.activity.border;
                    // The try also catches a null border view or a resource id that does not
                    // resolve.
                    borderView.setBackgroundResource(resId);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                StickerEffectAdapter stickerEffectAdapter = (StickerEffectAdapter) this.adapter;
                int stickerIndex = this.position;
                if (stickerIndex == 0) {
                    resId = R.drawable.transparent_300x450;
                } else {
                    // drawableIds holds boxed Integers, so each entry is unboxed here; as with
                    // borders, row 0 means transparent.
                    resId = stickerEffectAdapter.drawableIds[stickerIndex].intValue();
                }
                stickerEffectAdapter.navigator.setEffectBackground(resId);
                return;
            case 4:
                GalleryAdapter galleryAdapter2 = (GalleryAdapter) this.adapter;
                int quoteIndex = this.position;
                QuoteListHolder quoteListHolder = (QuoteListHolder) galleryAdapter2.navigator;
                // The quote at the row's position in MixUtils.quotes is read before the try.
                String quote = MixUtils.quotes.get(quoteIndex);
                Activity activity = quoteListHolder.activity;
                try {
                    Intent intent = new Intent();
                    intent.putExtra("quote", quote);
                    // The quote goes back to the screen that started QuoteListActivity, in the
                    // result intent under the key "quote".
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                StickerEffectAdapter stickerEffectAdapter2 = (StickerEffectAdapter) this.adapter;
                // Unlike kinds 2 and 3, position 0 here is a real sticker, not a transparent
                // choice.
                int intValue = stickerEffectAdapter2.drawableIds[this.position].intValue();
                EffectActivity effectActivity = stickerEffectAdapter2.navigator.activity;
                try {
                    StickerView stickerView = effectActivity.stickerView;
                    // Loads the drawable with the activity as context, wraps it in a
                    // DrawableSticker and adds it to the activity's StickerView.
                    Drawable drawableFromId = ContextCompat.getDrawable(effectActivity, intValue);
                    stickerView.addSticker(new DrawableSticker(drawableFromId));
                    View stickerLayout = effectActivity.stickerLayout;
                    // Hides the picker once the sticker is added.
                    stickerLayout.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    /**
     * The compiler picks this constructor by argument types; it sets the same three fields as the
     * first constructor.
     */
    public ItemClickListener(int position, RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.position = position;
        this.adapter = adapter;
    }
}
