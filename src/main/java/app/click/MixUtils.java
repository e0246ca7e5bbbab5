/*
 * Holds app-wide static state that other classes read and write, plus helpers for bitmaps, streams
 * and animation that keep no state. singlePhotoMode and mixMode decide where a chosen background
 * goes, apps is replaced by parseApps after AppListFetchTask downloads the list, and quotes backs
 * the quote list. blurBitmap and roundCorners draw into bitmaps they create and never draw on the
 * input. copyStream and createPulseAnimation are independent of the shared fields.
 */
package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.random.Random;
import kotlin.math.MathKt;

public final class MixUtils {
    public static int defaultWidth = 480;
    public static int defaultHeight = 480;
    public static List<String> quotes = new ArrayList<>();
    public static List albumPaths = new ArrayList();
    public static boolean singlePhotoMode = true;
    public static int mixMode = 1;
    public static ArrayList<AppLink> apps = new ArrayList<>();

    /**
     * For example, {"apps":[{"appname":"A","appurl":"u","iconurl":"i"}]} yields one
     * AppLink("A","u","i"). The mixUtils argument is not read.
     */
    public static final void parseApps(MixUtils mixUtils, String json) {
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("apps");
            if (jsonArray != null) {
                // The new list is assigned before the loop, so a bad element partway through
                // leaves apps holding only the entries before it.
                apps = new ArrayList();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String appName = jsonObject.getString("appname");
                    String appUrl = jsonObject.getString("appurl");
                    String iconUrl = jsonObject.getString("iconurl");
                    apps.add(new AppLink(appName, appUrl, iconUrl));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Blurs a copy scaled to 40% per side, so the result is smaller than the input; for
        // example, 1000x600 becomes 400x240. A side under 2 px rounds to 0, and createScaledBitmap
        // then throws.
        Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, MathKt.roundToInt(bitmap.getWidth() * 0.4d), MathKt.roundToInt(bitmap.getHeight() * 0.4d), false);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmapCreateScaledBitmap);
        RenderScript renderScriptCreate = RenderScript.create(context);
        // U8_4 sets the blur for 4-byte-per-pixel images, the layout of ARGB_8888 bitmaps.
        ScriptIntrinsicBlur scriptIntrinsicBlurCreate = ScriptIntrinsicBlur.create(renderScriptCreate, Element.U8_4(renderScriptCreate));
        Allocation allocationCreateFromBitmap = Allocation.createFromBitmap(renderScriptCreate, bitmapCreateScaledBitmap);
        Allocation allocationCreateFromBitmap2 = Allocation.createFromBitmap(renderScriptCreate, bitmapCreateBitmap);
        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25; values outside that range
        // throw.
        scriptIntrinsicBlurCreate.setRadius(radius);
        scriptIntrinsicBlurCreate.setInput(allocationCreateFromBitmap);
        // forEach writes the blurred input into the output allocation, and copyTo then moves those
        // pixels into the bitmap that is returned.
        scriptIntrinsicBlurCreate.forEach(allocationCreateFromBitmap2);
        allocationCreateFromBitmap2.copyTo(bitmapCreateBitmap);
        // Frees the native allocations, script and context that this call made.
        allocationCreateFromBitmap.destroy();
        allocationCreateFromBitmap2.destroy();
        scriptIntrinsicBlurCreate.destroy();
        renderScriptCreate.destroy();
        return bitmapCreateBitmap;
    }

    /**
     * Copies in 1 KB chunks until end of stream and closes neither stream. An exception stops the
     * copy and is thrown on, unchecked, so the caller does not go on with a partial file.
     */
    public static void copyStream(InputStream inputStream, FileOutputStream fileOutputStream) {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                // read may return fewer than 1024 bytes, and only that count is written.
                int read = inputStream.read(buffer, 0, 1024);
                if (read == -1) {
                    return;
                } else {
                    fileOutputStream.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static ScaleAnimation createPulseAnimation() {
        ScaleAnimation scaleAnimation = null;
        try {
            // Picks one of two pulses at random on each call. In the first, over 500 ms, the width
            // goes from full to 95% while the height goes from 95% to full. The second does the
            // same between 100% and 90% over 750 ms.
            if (Random.Default.nextBoolean()) {
                // A pivot at 0.5 of the view's own size scales about its center.
                scaleAnimation = new ScaleAnimation(1.0f, 0.95f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500L);
                scaleAnimation.setInterpolator(new LinearInterpolator());
            } else {
                scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(750L);
                scaleAnimation.setInterpolator(new LinearInterpolator());
            }
            // Repeating forever, back and forth, gives a pulse.
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            return scaleAnimation;
        } catch (Exception e) {
            // If construction threw, this returns whatever was built so far, which may be null.
            return scaleAnimation;
        }
    }

    public static Bitmap roundCorners(Bitmap bitmap) {
        Bitmap bitmapCreateScaledBitmap;
        Bitmap bitmapCreateBitmap;
        Bitmap bitmapCopy;
        try {
            // The divisor keeps the scaled width below defaultHeight. For example, a 1000 px width
            // gives 1000/480+1 = 3 and a width of 333, 480 gives a divisor of 2 and 240, and 479
            // gives 1 and leaves the width as it is.
            int width = (bitmap.getWidth() / defaultHeight) + 1;
            bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / width, bitmap.getHeight() / width, true);
        } catch (Exception e) {
            // Each stage that fails returns the last bitmap it managed to build, so a failure
            // yields a less-processed image instead of an exception.
            return bitmap;
        }
        try {
            bitmapCreateBitmap = Bitmap.createBitmap(bitmapCreateScaledBitmap.getWidth(), bitmapCreateScaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return bitmapCreateScaledBitmap;
        }
        try {
            // Canvas needs a mutable bitmap, and copy with true gives one.
            bitmapCopy = bitmapCreateBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            return bitmapCreateBitmap;
        }
        try {
            Canvas canvas = new Canvas(bitmapCopy);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmapCreateScaledBitmap.getWidth(), bitmapCreateScaledBitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent, so only the rounded rectangle drawn next
            // gets opaque pixels.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.parseColor("#FFFFFFFF"));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // An opaque white rounded rectangle with a 100 px corner radius acts as the mask.
            canvas.drawRoundRect(rectF, 100.0f, 100.0f, paint);
            // SRC_IN keeps the photo only where the mask is opaque, so the corners stay
            // transparent, and the 25 px BlurMaskFilter feathers the drawn edge.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paint.setMaskFilter(new BlurMaskFilter(25.0f, BlurMaskFilter.Blur.NORMAL));
            canvas.drawBitmap(bitmapCreateScaledBitmap, 0.0f, 0.0f, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The xfermode is still SRC_IN, so this fully transparent 50 px stroke, centred on the
            // outline, clears a band about 25 px wide just inside the rounded edge.
            paint.setColor(0);
            paint.setStrokeWidth(50.0f);
            canvas.drawRoundRect(rectF, 100.0f, 100.0f, paint);
            return bitmapCopy;
        } catch (Exception e) {
            return bitmapCopy;
        }
    }
}
