/*
 * Click handler whose action is picked by kind. Kinds 0 and 1 treat target as a Text2Activity and
 * extra as an AlertDialog: they start a quote screen through one of the activity's result
 * launchers, then close the dialog. Every other kind treats target as a GalleryAdapter and extra
 * as an image path, and opens PhotoActivity for that path. The casts run only when the view is
 * clicked, so a target or extra of the wrong type fails at click time rather than at construction.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixritro.photo.blender.image.mixture.CustomQuoteActivity;
import com.ixritro.photo.blender.image.mixture.PhotoActivity;
import com.ixritro.photo.blender.image.mixture.QuoteListActivity;
import com.ixritro.photo.blender.image.mixture.Text2Activity;

public final class ActivityLaunchListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Any value other than 0 or 1 takes the gallery branch.
     */
    public final int kind;
    /**
     * The type depends on kind: a Text2Activity for kinds 0 and 1, a GalleryAdapter for any other
     * kind.
     */
    public final Object target;
    /**
     * The type depends on kind: an AlertDialog for kinds 0 and 1, a String path for any other
     * kind.
     */
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 expects a Text2Activity target and an AlertDialog extra. It opens
            // QuoteListActivity through quoteListLauncher, then dismisses the dialog.
            case 0:
                Text2Activity activity = (Text2Activity) this.target;
                Dialog dialog = (AlertDialog) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, QuoteListActivity.class);
                activity.quoteListLauncher.launch(intent);
                dialog.dismiss();
                return;
            // Kind 1 takes the same types and opens CustomQuoteActivity through customQuoteLauncher.
            case 1:
                Text2Activity activity2 = (Text2Activity) this.target;
                Dialog dialog2 = (AlertDialog) this.extra;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intent intent2 = new Intent(activity2, CustomQuoteActivity.class);
                activity2.customQuoteLauncher.launch(intent2);
                dialog2.dismiss();
                return;
            default:
                GalleryAdapter galleryAdapter = (GalleryAdapter) this.target;
                String path = (String) this.extra;
                Intrinsics.checkNotNullParameter(galleryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                // The starting Context comes from casting the adapter's navigator to
                // AlbumActivityHolder, so any other navigator type throws here, before the try.
                Context context = ((AlbumActivityHolder) galleryAdapter.navigator).activity;
                // Any exception while building or starting the intent is caught, and the click
                // then does nothing.
                try {
                    Intent intent3 = new Intent(context, PhotoActivity.class);
                    intent3.putExtra("path", path);
                    context.startActivity(intent3);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    /**
     * The parameter order (target, kind, extra) differs from the field order, so check callers
     * against this signature.
     */
    public ActivityLaunchListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
