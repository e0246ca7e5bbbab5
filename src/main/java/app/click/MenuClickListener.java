/*
 * Handles clicks for MainActivity, with an actionIndex fixed at construction choosing one action
 * per click. Indexes 0 to 7 send intents: a plain-text share through a chooser, then store pages
 * opened in the Play Store app, with a plain VIEW fallback when that app is missing. Indexes 3 to
 * 7 read entries 0 to 4 of the activity's apps list. Index 8 sets MixUtils state before starting
 * BgActivity, and 9 and 10 start Text2Activity and AlbumActivity. Index 11 only dismisses
 * exit_dialog, and any other index dismisses it and finishes the activity.
 */
package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.photo.blender.image.mixture.AlbumActivity;
import com.ixritro.photo.blender.image.mixture.BgActivity;
import com.ixritro.photo.blender.image.mixture.MainActivity;
import com.ixritro.photo.blender.image.mixture.Text2Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no mutable state. Every click reads the activity's apps and exit_dialog fields as they are
 * at that moment.
 */
public final class MenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 have their own cases; every other value, negative included, takes the default
     * exit branch.
     */
    public final int actionIndex;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    /**
     * The clicked view is never read; only actionIndex decides what happens.
     */
    @Override
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                try {
                    // SEND with text/plain. The message ends with the store details url built from
                    // this app's own package name.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", "Hi Friends,\n I recommend you this application to decorate your photos more attractive.\nhttps://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
                    intent.setType("text/plain");
                    // The chooser lets the user pick a target. Any exception from building or
                    // starting it is swallowed below, and the click then does nothing.
                    mainActivity.startActivity(Intent.createChooser(intent, "Send to..."));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                try {
                    // Pinned to the Play Store app package, so the url opens in that app rather
                    // than in any other handler.
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity2.getPackageName()));
                    intent2.setPackage("com.android.vending");
                    mainActivity2.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    // This fallback start sits outside the try, so an exception here propagates to
                    // the caller instead of being ignored.
                    mainActivity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity2.getPackageName())));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                MainActivity mainActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    // Opens the publisher's developer page in the store app. Its fallback is a
                    // separate fixed web address, the same one that cases 3 to 7 fall back to.
                    intent3.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                    intent3.setPackage("com.android.vending");
                    mainActivity3.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException e) {
                    mainActivity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example")));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                MainActivity mainActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                try {
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    // The apps index is actionIndex minus 3, so case 3 reads index 0 and case 7
                    // reads index 4. A list that is too short throws IndexOutOfBoundsException
                    // inside the try, and the generic catch swallows it.
                    intent4.setData(Uri.parse(mainActivity4.apps.get(0).url));
                    intent4.setPackage("com.android.vending");
                    mainActivity4.startActivity(intent4);
                    return;
                } catch (ActivityNotFoundException e) {
                    // The fallback opens the fixed developer web address, not this entry's own
                    // url.
                    mainActivity4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example")));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 4:
                MainActivity mainActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity5, "this$0");
                try {
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    // Reads index 1 of apps, so the list needs at least two entries.
                    intent5.setData(Uri.parse(mainActivity5.apps.get(1).url));
                    intent5.setPackage("com.android.vending");
                    mainActivity5.startActivity(intent5);
                    return;
                } catch (ActivityNotFoundException e) {
                    mainActivity5.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example")));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                MainActivity mainActivity6 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity6, "this$0");
                try {
                    Intent intent6 = new Intent("android.intent.action.VIEW");
                    // Reads index 2 of apps, so the list needs at least three entries.
                    intent6.setData(Uri.parse(mainActivity6.apps.get(2).url));
                    intent6.setPackage("com.android.vending");
                    mainActivity6.startActivity(intent6);
                    return;
                } catch (ActivityNotFoundException e) {
                    mainActivity6.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example")));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 6:
                MainActivity mainActivity7 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity7, "this$0");
                try {
                    Intent intent7 = new Intent("android.intent.action.VIEW");
                    // Reads index 3 of apps, so the list needs at least four entries.
                    intent7.setData(Uri.parse(mainActivity7.apps.get(3).url));
                    intent7.setPackage("com.android.vending");
                    mainActivity7.startActivity(intent7);
                    return;
                } catch (ActivityNotFoundException e) {
                    mainActivity7.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example")));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 7:
                MainActivity mainActivity8 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity8, "this$0");
                try {
                    Intent intent8 = new Intent("android.intent.action.VIEW");
                    // Reads index 4 of apps, so the list needs at least five entries.
                    intent8.setData(Uri.parse(mainActivity8.apps.get(4).url));
                    intent8.setPackage("com.android.vending");
                    mainActivity8.startActivity(intent8);
                    return;
                } catch (ActivityNotFoundException e) {
                    mainActivity8.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example")));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 8:
                MainActivity mainActivity9 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity9, "this$0");
                // The static MixUtils state is written before the start call, so it is in place
                // when BgActivity is launched. It stays set for any later reader until something
                // changes it.
                MixUtils.singlePhotoMode = true;
                MixUtils.mixMode = 1;
                // An explicit intent from the application context with no extras, so the mode is
                // passed only through MixUtils.
                mainActivity9.startActivity(new Intent(mainActivity9.getApplicationContext(), BgActivity.class));
                return;
            case 9:
                MainActivity mainActivity10 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity10, "this$0");
                mainActivity10.startActivity(new Intent(mainActivity10.getApplicationContext(), Text2Activity.class));
                return;
            case 10:
                MainActivity mainActivity11 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity11, "this$0");
                mainActivity11.startActivity(new Intent(mainActivity11.getApplicationContext(), AlbumActivity.class));
                return;
            case 11:
                MainActivity mainActivity12 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity12, "this$0");
                // Only dismisses the dialog; the activity stays open. exit_dialog must already be
                // assigned, or throwUninitializedPropertyAccessException is reached.
                Dialog dialog2 = mainActivity12.exit_dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("exit_dialog");
                    throw null;
                }
            // Dismisses the exit dialog, then finishes the activity. exit_dialog must already be
            // assigned, or throwUninitializedPropertyAccessException is reached.
            default:
                MainActivity mainActivity13 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity13, "this$0");
                Dialog dialog3 = mainActivity13.exit_dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    mainActivity13.finish();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("exit_dialog");
                    throw null;
                }
        }
    }
}
