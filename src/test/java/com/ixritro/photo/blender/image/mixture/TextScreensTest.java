/*
 * Covers the text stage and the screens it opens. TextActivity turns a quote returned by
 * QuoteListActivity or CustomQuoteActivity into a sticker and sets borders. Text2Activity takes a
 * picked photo through CropActivity and adjusts it. Both save a JPEG into a Pictures album and
 * start PhotoActivity with the file's path. CropActivity reads and writes cache files whose names
 * depend on whether it got an "image-path" extra, and the quote screens return their text through
 * setResult. setUp registers MediaStoreProvider for the "media" authority before every test.
 */
package com.ixritro.photo.blender.image.mixture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.click.FilterNavigator;
import com.ixritro.stickerview.StickerView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import mediastore.MediaStoreProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScreensTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** A JPEG whose left half is left and right half is right. */
    private static byte[] jpeg(int w, int h, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The whole bitmap gets right first, then the left half is painted over. So a 200-wide
        // image is left from x 0 to 99 and right from 100 on, and quality 100 keeps the colours
        // near their values.
        bitmap.eraseColor(right);
        Paint paint = new Paint();
        paint.setColor(left);
        new Canvas(bitmap).drawRect(0, 0, w / 2f, h, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    private static File albumDir(Activity activity) {
        // The expected album is Pictures/BlendStudio/ plus the trimmed app name; tests compare it
        // with the saved file's parent directory.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BlendStudio/" + activity.getString(R.string.app_name).trim());
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Lays a view out at a fixed 320x400 so a RecyclerView binds its first rows and a
        // StickerView has a centre to touch.
        view.layout(0, 0, 320, 400);
    }

    private static boolean stickerAtCentre(StickerView view) {
        // Sends one ACTION_DOWN at the view's centre straight to onTouchEvent. A true return is
        // read as a sticker lying there, and false as none.
        return view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    private static void assertRed(int pixel) {
        // Green is not checked, so a brightened red still passes.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }

    /** A fresh text screen that got quote back from the screen that button of the quote dialog opens. */
    private static TextActivity quote(int button, Class<?> screen, String quote) {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        assertTrue(text.initialized);
        text.findViewById(R.id.quoteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent started = shadowOf(text).getNextStartedActivity();
        // The dialog button must have opened the expected quote screen, whose answer is then
        // supplied as RESULT_OK with the quote.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        shadowOf(text).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("quote", quote));
        return text;
    }

    @Test
    public void listQuoteAndOwnQuoteBecomeCentredTextStickers() {
        assertTrue(stickerAtCentre(quote(R.id.list_quote, QuoteListActivity.class, "Make today count.").stickerView));
        assertTrue(stickerAtCentre(quote(R.id.custom_quote, CustomQuoteActivity.class, "Own words").stickerView));
        // A quote of only spaces adds no sticker, so the centre touch is not handled.
        assertFalse(stickerAtCentre(quote(R.id.custom_quote, CustomQuoteActivity.class, "   ").stickerView));
    }

    @Test
    public void borderRowSetsBorderAndRowZeroClearsIt() {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        text.findViewById(R.id.borderBtn).performClick();
        assertEquals(View.VISIBLE, text.borderLayout.getVisibility());
        RecyclerView rows = text.findViewById(R.id.borderRecyclerview);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // FilterNavigator.ids lists the drawable for each row. The border's background shares a
        // ConstantState with row 2's drawable, and row 0 sets transparent_300x450 rather than
        // clearing the background.
        int border2 = ((FilterNavigator) rows.getAdapter()).ids[2];
        assertSame(text.getDrawable(border2).getConstantState(), text.border.getBackground().getConstantState());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertSame(text.getDrawable(R.drawable.transparent_300x450).getConstantState(), text.border.getBackground().getConstantState());
    }

    @Test
    public void saveWritesJpegIntoAlbumAndOpensIt() throws Exception {
        TextActivity text = quote(R.id.custom_quote, CustomQuoteActivity.class, "Own words");
        // The open border panel lies over the picture, which keeps its size and the quote its centre.
        text.findViewById(R.id.borderBtn).performClick();
        // Idle lets the layout settle after the border panel opens, before the centre touch and
        // the save.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stickerAtCentre(text.stickerView));
        text.findViewById(R.id.saveBtn).performClick();
        Intent opened = shadowOf(text).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        File saved = new File(opened.getStringExtra("path"));
        assertEquals(albumDir(text), saved.getParentFile());
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // FF D8 is the JPEG start-of-image marker, so the saved file is a JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        shadowOf(Looper.getMainLooper()).idle();
        // The decoded height equals layoutSaving's height, so the saved picture is that layout at
        // full size despite the open panel.
        assertEquals(text.layoutSaving.getHeight(), BitmapFactory.decodeFile(saved.getPath()).getHeight());
    }

    @Test
    public void pickedPhotoIsCroppedIntoPictureSlidersChangeItAndSaveReachesAlbum() {
        Text2Activity text2 = Robolectric.buildActivity(Text2Activity.class).setup().get();
        assertTrue(text2.initialized);
        text2.findViewById(R.id.photoBtn).performClick();
        Intent pick = shadowOf(text2).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://gallery/1");
        // The shadow resolver serves a 60x40 all-red JPEG for this Uri, so the pick yields a known
        // photo.
        shadowOf(text2.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(60, 40, Color.RED, Color.RED)));
        shadowOf(text2).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(text2).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.doneBtn).performClick();
        // The crop screen's result is delivered to Text2Activity, whose photoBitmap then has the
        // cropped width.
        shadowOf(text2).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        assertEquals(cropper.photo.getWidth(), text2.photoBitmap.getWidth());
        Bitmap shown = ((BitmapDrawable) text2.photoView.getBackground()).getBitmap();
        int before = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertRed(before);
        // Progress 90 must raise the centre's green by more than 40. Red is already near full, so
        // green is what shows the change.
        text2.brightSeekBar.setProgress(90);
        shown = ((BitmapDrawable) text2.photoView.getBackground()).getBitmap();
        assertTrue(Color.green(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > Color.green(before) + 40);

        text2.findViewById(R.id.saveBtn).performClick();
        Intent opened = shadowOf(text2).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(albumDir(text2), new File(opened.getStringExtra("path")).getParentFile());
    }

    @Test
    public void cropDoneWritesFramedPartOfMovedPhoto() throws Exception {
        // With no "image-path" extra, CropActivity reads temp.jpg from the cache and writes its
        // result to temp2.jpg.
        File temp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.jpg");
        Files.write(temp.toPath(), jpeg(200, 100, Color.RED, Color.BLUE));
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class).setup().get();
        assertTrue(cropper.initialized);
        int side = cropper.photo.getWidth();
        // The photo fills the frame's height, centred; dragging it right by half the frame
        // brings its red left half under the whole frame.
        cropper.photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The 200x100 image scaled to height side is 2·side wide and, centred, spans x from
        // -side/2 to 3·side/2, with red up to side/2. Dragging by side/2 moves red to 0..side, so
        // (3·side/4, side/2), blue before, is red after.
        cropper.photo.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 10 + side / 2f, 10, 0));
        cropper.photo.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 10 + side / 2f, 10, 0));
        cropper.findViewById(R.id.doneBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(new File(cropper.getCacheDir(), "temp2.jpg").getPath());
        assertEquals(side, cropped.getWidth());
        assertRed(cropped.getPixel(side * 3 / 4, side / 2));

        // SecondActivity's use: the file named by image-path is read, overwritten and returned.
        File own = new File(cropper.getCacheDir(), "photo.jpg");
        Files.write(own.toPath(), jpeg(200, 100, Color.RED, Color.BLUE));
        // Given "image-path", the crop overwrites that file in place and returns the same path in
        // its result.
        Intent start = new Intent().putExtra("image-path", own.getPath());
        CropActivity second = Robolectric.buildActivity(CropActivity.class, start).setup().get();
        second.findViewById(R.id.doneBtn).performClick();
        assertEquals(own.getPath(), shadowOf(second).getResultIntent().getStringExtra("image-path"));
        assertEquals(side, BitmapFactory.decodeFile(own.getPath()).getWidth());
    }

    @Test
    public void quoteListTapReturnsThatQuote() {
        QuoteListActivity list = Robolectric.buildActivity(QuoteListActivity.class).setup().get();
        assertTrue(list.adLoaded);
        RecyclerView rows = list.findViewById(R.id.quoteRecyclerView);
        layOut(rows);
        View row = rows.findViewHolderForAdapterPosition(2).itemView;
        String shown = ((TextView) row.findViewById(R.id.quote)).getText().toString();
        // Row 2 shows entry 2 of R.array.quotes. Tapping it returns that text with RESULT_OK and
        // finishes the list.
        assertEquals(list.getResources().getStringArray(R.array.quotes)[2], shown);
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(shown, shadowOf(list).getResultIntent().getStringExtra("quote"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void ownQuoteScreenReturnsTypedText() {
        CustomQuoteActivity own = Robolectric.buildActivity(CustomQuoteActivity.class).setup().get();
        ((EditText) own.findViewById(R.id.quote_text)).setText("My own words");
        // The typed text comes back unchanged in the "quote" extra.
        own.findViewById(R.id.doneBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
        assertEquals("My own words", shadowOf(own).getResultIntent().getStringExtra("quote"));
    }
}
