/*
 * Wraps a single AlbumActivity reference, set once in the constructor and never reassigned.
 */
package app.click;

import com.ixritro.photo.blender.image.mixture.AlbumActivity;

public final class AlbumActivityHolder {
    public final AlbumActivity activity;

    public AlbumActivityHolder(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
