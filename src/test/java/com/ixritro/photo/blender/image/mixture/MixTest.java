/*
 * Drives the background-mix screens under Robolectric with native graphics, so pixels read from
 * views and saved files are real. A row tap in BgActivity starts BgSinglePhotoMixActivity with the
 * chosen drawable id in "bg_id". A photo arrives as a simulated ACTION_PICK result, and sliders,
 * drags and the background button then change the view. The next button writes temp_photo1.jpg to
 * the cache and starts EffectActivity, which writes temp_photo2.jpg and starts TextActivity. Tests
 * that build BgActivity set the static MixUtils.singlePhotoMode and mixMode first.
 */
package com.ixritro.photo.blender.image.mixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.click.MixUtils;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Background list, single-photo mix, effects and stickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixTest {
    /**
     * Fill colour of every picked photo. All of its channels are under 128, so the contrast test
     * can expect each one doubled without clipping.
     */
    private static final int PHOTO = Color.rgb(60, 80, 100);

    private static void idle() {
        // Runs the tasks queued on the main looper, so posted work such as row binding and result
        // handling is done before a test reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap bitmapOf(Drawable d) {
        return ((BitmapDrawable) d).getBitmap();
    }

    private static int pixelOf(Context c, int resId) {
        return BitmapFactory.decodeResource(c.getResources(), resId).getPixel(10, 10);
    }

    private static View row(RecyclerView list, int position) {
        // Layout and binding are posted, so without draining the looper the holder for position is
        // null and the next line throws NullPointerException.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertNear(int expected, int actual) {
        // Sums the absolute red, green and blue differences and ignores alpha. For example,
        // #3C5064 against #3E5263 gives 2 + 2 + 1 = 5 and passes, while a sum of 40 or more fails
        // and prints both colours in hex.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), d < 40);
    }

    private static File writeJpeg(File file, int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compresses as lossless PNG whatever the file is called, so decoding gives back color
            // exactly in every pixel and tests can use assertEquals on it.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String nextActivity(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The mix screen opened as a background tap opens it, with a 200x200 photo picked. */
    private static BgSinglePhotoMixActivity mixWithPhoto() throws Exception {
        Intent open = new Intent().putExtra("bg_id", R.drawable.bg_05);
        BgSinglePhotoMixActivity mix = Robolectric.buildActivity(BgSinglePhotoMixActivity.class, open).setup().get();
        pickPhoto(mix);
        return mix;
    }

    private static void pickPhoto(BgSinglePhotoMixActivity mix) throws Exception {
        File picked = writeJpeg(new File(mix.getFilesDir(), "picked.png"), 200, 200, PHOTO);
        // The photo button must start an ACTION_PICK for result. That request is answered with
        // RESULT_OK and a file Uri as its data, as a gallery would answer, and idle lets the
        // loaded photo reach the view.
        mix.findViewById(R.id.photoBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(mix).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(mix).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    @Test
    public void backgroundTapOpensMixScreenWithThatBackground() {
        // As the menu's "mix" control starts BgActivity.
        MixUtils.singlePhotoMode = true;
        MixUtils.mixMode = 1;
        BgActivity bg = Robolectric.buildActivity(BgActivity.class).setup().get();
        // In both cases here the row index maps to the drawable numbered one higher: row 2 gives
        // bg_03, and row 3 in the change test gives bg_04.
        row(bg.findViewById(R.id.frameRecyclerView), 2).performClick();
        idle();
        Intent open = shadowOf(bg).getNextStartedActivity();
        assertEquals(BgSinglePhotoMixActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.drawable.bg_03, open.getIntExtra("bg_id", 0));

        BgSinglePhotoMixActivity mix = Robolectric.buildActivity(BgSinglePhotoMixActivity.class, open).setup().get();
        // The frame's corner pixel matches the sample from bg_03, showing the screen put the
        // drawable named by "bg_id" into its background.
        assertEquals(pixelOf(mix, R.drawable.bg_03), bitmapOf(mix.frame.getBackground()).getPixel(2, 2));
    }

    @Test
    public void pickedPhotoIsShownRounded() throws Exception {
        Bitmap shown = bitmapOf(mixWithPhoto().photo.getDrawable());
        // A transparent corner pixel shows the photo's corners were cut away, while the centre
        // still equals PHOTO exactly.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(PHOTO, shown.getPixel(100, 100));
    }

    @Test
    public void slidersChangePhotoAndBackground() throws Exception {
        BgSinglePhotoMixActivity mix = mixWithPhoto();
        // Contrast 50 doubles each channel of the picked colour: 60, 80 and 100 become 120, 160
        // and 200.
        mix.contrastSeekbar.setProgress(50);
        assertEquals(Color.rgb(120, 160, 200), bitmapOf(mix.photo.getDrawable()).getPixel(100, 100));
        mix.opacitySeekbar.setProgress(25);
        assertEquals(0.5f, mix.photo.getAlpha(), 0.001f);
        Drawable before = mix.frame.getBackground();
        mix.blurSeekbar.setProgress(10);
        assertTrue(before != mix.frame.getBackground());
    }

    @Test
    public void changeBackgroundShowsTheOneTapped() {
        // The grid the menu's "mix" control opened stays below the mix screen.
        MixUtils.singlePhotoMode = true;
        MixUtils.mixMode = 1;
        BgActivity grid = Robolectric.buildActivity(BgActivity.class).setup().get();
        BgSinglePhotoMixActivity mix = Robolectric.buildActivity(BgSinglePhotoMixActivity.class,
                new Intent().putExtra("bg_id", R.drawable.bg_05)).setup().get();
        mix.findViewById(R.id.bgBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(mix).getNextStartedActivityForResult();
        // This BgActivity gets the very intent the background button started for result, so it
        // acts as a picker: a row tap sets a result and finishes.
        BgActivity bg = Robolectric.buildActivity(BgActivity.class, pick.intent).setup().get();
        row(bg.findViewById(R.id.frameRecyclerView), 3).performClick();
        idle();
        assertTrue(bg.isFinishing());
        shadowOf(mix).receiveResult(pick.intent, shadowOf(bg).getResultCode(), shadowOf(bg).getResultIntent());
        assertEquals(pixelOf(mix, R.drawable.bg_04), bitmapOf(mix.frame.getBackground()).getPixel(2, 2));
        // The grid built before the pick still starts the mix screen on a tap, so serving as a
        // picker in the other BgActivity left this one's behaviour unchanged.
        row(grid.findViewById(R.id.frameRecyclerView), 2).performClick();
        idle();
        assertEquals(BgSinglePhotoMixActivity.class.getName(), nextActivity(grid));
    }

    @Test
    public void dragThenNextSavesTempPhoto1AndOpensEffects() throws Exception {
        BgSinglePhotoMixActivity mix = mixWithPhoto();
        long t = SystemClock.uptimeMillis();
        // Down at (10,10) and move to (110,60) drag the photo 100 right and 50 down before the
        // picture is saved.
        mix.photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mix.photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 110, 60, 0));
        mix.photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 110, 60, 0));
        File out = new File(mix.getCacheDir(), "temp_photo1.jpg");
        out.delete();
        mix.findViewById(R.id.nextBtn).performClick();

        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // The saved picture is as wide as layoutForSaving, so it is a capture of that layout.
        assertEquals(mix.layoutForSaving.getWidth(), saved.getWidth());
        // The test expects (200,150) to lie inside the dragged photo and (40,20) to show the
        // background around it. The tolerance absorbs compression loss.
        assertNear(PHOTO, saved.getPixel(200, 150));
        assertNear(pixelOf(mix, R.drawable.bg_05), saved.getPixel(40, 20));
        assertEquals(EffectActivity.class.getName(), nextActivity(mix));
        // Picking another photo resets the image matrix to identity, so the earlier drag does not
        // carry over to the new photo.
        pickPhoto(mix);
        assertTrue(mix.photo.getImageMatrix().isIdentity());
    }

    private static EffectActivity effects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // EffectActivity works from temp_photo1.jpg in the app cache, so a 240x360 blue picture is
        // put there before the screen is built.
        writeJpeg(new File(app.getCacheDir(), "temp_photo1.jpg"), 240, 360, Color.BLUE);
        return Robolectric.buildActivity(EffectActivity.class).setup().get();
    }

    @Test
    public void effectRowSetsOverlayAndRowZeroClearsIt() throws Exception {
        EffectActivity fx = effects();
        // The effect button shows the effect list. Row 2 overlays effect_02, and row 0 leaves a
        // fully transparent overlay rather than removing the background.
        fx.findViewById(R.id.effectBtn).performClick();
        RecyclerView list = fx.findViewById(R.id.effectRecyclerview);
        row(list, 2).performClick();
        assertEquals(pixelOf(fx, R.drawable.effect_02), bitmapOf(fx.effectImage.getBackground()).getPixel(10, 10));
        row(list, 0).performClick();
        assertEquals(0, Color.alpha(bitmapOf(fx.effectImage.getBackground()).getPixel(10, 10)));
    }

    @Test
    public void stickerThenNextSavesTempPhoto2WithIt() throws Exception {
        EffectActivity fx = effects();
        fx.findViewById(R.id.stickerBtn).performClick();
        row(fx.findViewById(R.id.stickerRecyclerview), 1).performClick();
        idle();
        fx.findViewById(R.id.nextBtn).performClick();

        Bitmap saved = BitmapFactory.decodeFile(new File(fx.getCacheDir(), "temp_photo2.jpg").getPath());
        int sticker = BitmapFactory.decodeResource(fx.getResources(), R.drawable.st_02).getPixel(32, 32);
        // The sticker's middle pixel is expected at the centre of the saved picture and blue at
        // its corner (5,5), so both the sticker and the photo are in the file.
        assertNear(sticker, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertNear(Color.BLUE, saved.getPixel(5, 5));
        assertEquals(TextActivity.class.getName(), nextActivity(fx));
    }
}
