/*
 * Tests SecondActivity, a mix screen whose working photo is photo.jpg in the cache dir and whose
 * photo view shows what that file holds. With no such file the screen starts with a dialog
 * offering camera or gallery, and both sources pass through CropActivity, which rewrites the file.
 * start deletes photo.jpg and, when asked, writes a 300x200 gray JPEG before building the screen,
 * so each test begins from a known state. The other tests cover the brightness slider, the frame
 * list, dragging the photo, and the next button, which saves temp_photo1.jpg and starts
 * EffectActivity.
 */
package com.ixritro.photo.blender.image.mixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import b6.FrameAdapter;

// The other version's mix screen, started directly.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondActivityTest {

    private static byte[] grayJpeg(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(100, 100, 100));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG is lossy, but quality 100 keeps decoded values close to 100, which is why the
        // brightness check allows a difference of 3.
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static SecondActivity start(boolean withPhoto) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // Removes a file left by an earlier test, so withPhoto false really starts without a
        // photo.
        photo.delete();
        if (withPhoto) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(grayJpeg(300, 200));
            }
        }
        SecondActivity a = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Lets posted work run before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Bitmap photo(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    @Test
    public void photoDialogShowsAndCameraWritesCachePhoto() throws Exception {
        SecondActivity a = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.camerabtn).performClick();
        // Tapping camera dismisses the dialog and starts the capture for result with the screen's
        // own camera request code.
        assertFalse(dialog.isShowing());
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(a.getREQUEST_CODE_FROM_CAMERA(), camera.requestCode);
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write into the same photo.jpg that the screen reads.
        assertTrue(out.toString(), out.toString().endsWith("/photo.jpg"));
        // A camera that wrote nothing and a cancelled crop leave crop's empty photo.jpg behind.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // A new screen built over that empty photo.jpg still gets its next button wired, so an
        // empty file does not stop setup.
        SecondActivity again = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.nextBtn).hasOnClickListeners());
    }

    @Test
    public void galleryPickIsCroppedIntoSquarePhoto() throws Exception {
        SecondActivity a = start(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallerybtn).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves the gray JPEG for this Uri, so opening the picked Uri
        // yields a known photo.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(grayJpeg(300, 200)));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        String path = crop.intent.getStringExtra("image-path");
        // The crop screen is handed, in "image-path", the file it must overwrite: the screen's own
        // photo.jpg.
        assertEquals(new File(a.getCacheDir(), "photo.jpg").getAbsolutePath(), path);
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cropper.findViewById(R.id.doneBtn).performClick();
        // The crop screen's result code and intent are delivered back, after which the screen
        // shows the cropped file.
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap shown = photo(a);
        assertTrue(shown.getWidth() > 25);
        // The 300x200 pick comes back square and wider than 25 pixels, so a real crop was written.
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void brightnessSliderBrightensPhoto() throws Exception {
        SecondActivity a = start(true);
        Bitmap before = photo(a);
        int red = Color.red(before.getPixel(before.getWidth() / 2, before.getHeight() / 2));
        ((SeekBar) a.findViewById(R.id.brightseekbar)).setProgress(75);
        Bitmap after = photo(a);
        int red2 = Color.red(after.getPixel(after.getWidth() / 2, after.getHeight() / 2));
        // Progress 75 raises the centre's red from about 100 to about 150; the tolerance of 3
        // covers JPEG rounding.
        assertEquals(red + 50, red2, 3);
    }

    @Test
    public void frameRowSetsFrame() throws Exception {
        SecondActivity a = start(false);
        a.findViewById(R.id.bgBtn).performClick();
        // The background button opens the frame panel, whose rows bind on the next idle.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frames_Layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.frameRecyclerview);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // FrameAdapter.getIds holds the drawable id for each row, so the expected frame is read
        // from the adapter rather than written into the test.
        int id = ((FrameAdapter) list.getAdapter()).getIds()[2];
        View frame = a.findViewById(R.id.bgframe);
        // Drawables loaded from one resource share a ConstantState. So assertSame shows the frame
        // now has row 2's drawable, and assertNotSame shows it is not bg_01.
        assertSame(ContextCompat.getDrawable(a, id).getConstantState(), frame.getBackground().getConstantState());
        assertNotSame(ContextCompat.getDrawable(a, R.drawable.bg_01).getConstantState(), frame.getBackground().getConstantState());
    }

    @Test
    public void draggingMovesPhotoAndHidesPanels() throws Exception {
        SecondActivity a = start(true);
        a.findViewById(R.id.brightBtn).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.brightness_Layout).getVisibility());
        ImageView photo = a.findViewById(R.id.photo);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 40, 0));
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        // A move of (50,30) from the down point gives a translation of exactly (50,30), so the
        // image matrix starts with no translation.
        assertEquals(50f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, m[Matrix.MTRANS_Y], 0.01f);
        // Dragging hides the brightness panel that the button opened.
        assertEquals(View.GONE, a.findViewById(R.id.brightness_Layout).getVisibility());
    }

    @Test
    public void nextSavesPictureAndOpensEffects() throws Exception {
        SecondActivity a = start(true);
        File saved = new File(a.getCacheDir(), "temp_photo1.jpg");
        // The file is deleted first so that a non-empty file can only come from this click.
        saved.delete();
        a.findViewById(R.id.nextBtn).performClick();
        assertTrue(saved.length() > 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), next.getComponent().getClassName());
    }
}
