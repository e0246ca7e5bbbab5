/*
 * Wraps a QuoteListActivity so ItemClickListener can finish it with the chosen quote.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.QuoteListActivity;

public final class QuoteListHolder {
    public final QuoteListActivity activity;

    public QuoteListHolder(QuoteListActivity quoteListActivity) {
        this.activity = quoteListActivity;
    }
}
