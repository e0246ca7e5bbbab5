/*
 * Tests the main menu, the exit dialog, the album and the saved-photo screen under Robolectric.
 * Files go in a fixed storage folder that setUp empties. jpeg writes small dated JPEGs there, and
 * click taps a view and returns the activity that tap started, or null. A custom WallpaperManager
 * shadow records the bitmap that the photo screen sets. The last test installs a Facebook package
 * and advances the clock to count the repeated paste hints.
 */
package com.ixritro.photo.blender.image.mixture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.click.AppLink;
import app.click.MixUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * The album folder the app reads and writes, worked out from the same public-directory path
     * the app uses.
     */
    private File albumDir;

    /**
     * Runs before each test, so each test starts with no files left over from an earlier one.
     */
    @Before
    public void setUp() throws Exception {
        // As on a device, Pictures lies inside external storage, whose place stays the same for the
        // whole run (FileProvider keeps the roots it found first).
        Path storage = Files.createDirectories(Paths.get("target", "screens-storage")).toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Context app = RuntimeEnvironment.getApplication();
        // Built from the app_name resource, trimmed, under Pictures/BlendStudio. It must match the
        // folder the album and save code use.
        albumDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BlendStudio/" + app.getString(R.string.app_name).trim());
        for (File old : albumDir.listFiles()) {
            old.delete();
        }
    }

    /**
     * Writes a real 4x4 JPEG, so decoding works and the wallpaper test can check a width of 4.
     */
    private File jpeg(String name, long modified) throws Exception {
        File file = new File(albumDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Dates are set explicitly because the album orders files by last-modified time.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Returns null when the tap started nothing, which is how the app2 check asserts that no
     * activity was started.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainMenuControlsStartTheirActions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent share = click(main, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with the store id of this package.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        Intent rate = click(main, R.id.rate);
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), rate.getDataString());
        // Only one app link is set, so app1 opens it and app2, having no entry, starts nothing.
        main.apps = new java.util.ArrayList<>(Arrays.asList(new AppLink("One", "https://play.google.com/store/apps/details?id=one", "icon")));
        assertEquals("https://play.google.com/store/apps/details?id=one", click(main, R.id.app1).getDataString());
        assertNull(click(main, R.id.app2));
        assertEquals(BgActivity.class.getName(), click(main, R.id.photo_mix).getComponent().getClassName());
        assertEquals(Text2Activity.class.getName(), click(main, R.id.text_on_photo).getComponent().getClassName());
        assertEquals(AlbumActivity.class.getName(), click(main, R.id.album).getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsCancelAndExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each back press shows the dialog again; its cancel button must leave the activity
        // running.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void albumListsJpegsNewestFirstAndOpensTappedPhoto() throws Exception {
        File older = jpeg("older.jpg", 1_600_000_000_000L);
        File newer = jpeg("newer.jpg", 1_700_000_000_000L);
        // A non-JPEG file in the same folder must be left out of MixUtils.albumPaths.
        new File(albumDir, "notes.txt").createNewFile();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), MixUtils.albumPaths);
        RecyclerView grid = album.findViewById(R.id.photoRecyclerView);
        // The grid is measured and laid out by hand so view holders exist and a row can be
        // clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("path"));
    }

    private PhotoActivity photo(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("path", file.getAbsolutePath());
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    // Robolectric's own WallpaperManager shadow needs a class SDK 35 lacks: this one keeps the bitmap.
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void photoControlsShareSetWallpaperAndDelete() throws Exception {
        File file = jpeg("saved.jpg", 1_700_000_000_000L);
        PhotoActivity screen = photo(file);
        Intent chooser = click(screen, R.id.share);
        // The shared stream must be a content Uri under this package's ".provider" authority, as
        // toContentUri builds it.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(screen.getPackageName() + ".provider", stream.getAuthority());
        screen.findViewById(R.id.whatsapp).performClick();
        // With neither app installed, each button must show its not-installed toast rather than
        // start anything.
        assertEquals("Whatsapp is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.facebook).performClick();
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.wallpaper).performClick();
        // The wallpaper set must be the decoded 4x4 test file.
        assertEquals(4, WallpaperShadow.wallpaper.getWidth());
        screen.findViewById(R.id.delete).performClick();
        assertFalse(file.exists());
        assertTrue(screen.isFinishing());
        // Deleting must return RESULT_OK with the deleted path, so the caller can drop it from its
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(file.getAbsolutePath(), shadowOf(screen).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void facebookShareCopiesTextAndRepeatsPasteHintFourTimes() throws Exception {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing a package named com.facebook.katana makes the Facebook button target that
        // package instead of showing the toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        PhotoActivity screen = photo(jpeg("fb.jpg", 1_700_000_000_000L));
        assertEquals("com.facebook.katana", click(screen, R.id.facebook).getPackage());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share text is copied to the clipboard, and it must contain the package name.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(screen.getPackageName()));
        int before = ShadowToast.shownToastCount();
        // Sixty seconds of simulated time lets every delayed repeat of the hint run.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        // Exactly four toasts must appear after the tap, each showing the paste_hint text.
        assertEquals(4, ShadowToast.shownToastCount() - before);
        assertEquals(screen.getString(R.string.paste_hint), ShadowToast.getTextOfLatestToast());
    }
}
