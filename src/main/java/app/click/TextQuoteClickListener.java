/*
 * Click handler for TextActivity's quote dialog. Each click starts a screen through one of the
 * activity's result launchers and then dismisses the dialog, so the chosen quote comes back
 * through that launcher's callback.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixritro.photo.blender.image.mixture.CustomQuoteActivity;
import com.ixritro.photo.blender.image.mixture.QuoteListActivity;
import com.ixritro.photo.blender.image.mixture.TextActivity;

/**
 * Quote dialog buttons for TextActivity. Kind 0 opens QuoteListActivity through quoteListLauncher;
 * any other kind opens CustomQuoteActivity through customQuoteLauncher.
 */
public final class TextQuoteClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 for the quote list, and any other value for a custom quote.
     */
    public final int kind;
    public final TextActivity activity;
    /**
     * Closed after the launch in both branches, so the dialog does not remain when the user
     * returns.
     */
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        TextActivity textActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                Intent intent = new Intent(textActivity, QuoteListActivity.class);
                textActivity.quoteListLauncher.launch(intent);
                dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                Intent intent2 = new Intent(textActivity, CustomQuoteActivity.class);
                textActivity.customQuoteLauncher.launch(intent2);
                dialog.dismiss();
                break;
        }
    }

    /**
     * The dialog passed in should be the one holding this button, since each click dismisses it.
     */
    public TextQuoteClickListener(TextActivity textActivity, AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.activity = textActivity;
        this.dialog = alertDialog;
    }
}
