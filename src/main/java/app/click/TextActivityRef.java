/*
 * Holds a final reference to one TextActivity and nothing else.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.TextActivity;

public final class TextActivityRef {
    public final TextActivity activity;

    public TextActivityRef(TextActivity textActivity) {
        this.activity = textActivity;
    }
}
