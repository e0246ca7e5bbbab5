/*
 * Adjusts bitmaps by drawing each through a ColorMatrix filter onto a new bitmap of the same size
 * and config, leaving the input unchanged. adjustContrastBrightness runs a contrast and brightness
 * pass first, then hands its output to adjustSaturation; if that pass throws, it reports the error
 * and saturates the original instead.
 */
package app.click

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import b6.ErrorReportTask

/**
 * The brightness, contrast and saturation filter that SecondActivity, BgSinglePhotoMixActivity and
 * Text2Activity all apply.
 */
object ImageFilters {

    @JvmStatic
    fun adjustSaturation(bm: Bitmap, saturation: Float): Bitmap {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(bm.width, bm.height, bm.config)
            val c = Canvas(bitmap)
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(saturation)
            val f = ColorMatrixColorFilter(cm)
            paint.colorFilter = f
            c.drawBitmap(bm, 0f, 0f, paint)
        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - adjustSatur", e.localizedMessage)
        }
        // If createBitmap throws, bitmap stays null and this line throws a NullPointerException
        // after the report is queued.
        return bitmap!!
    }

    @JvmStatic
    fun adjustContrastBrightness(
        bitmap: Bitmap,
        contrast: Float,
        brightness: Float,
        saturation: Float
    ): Bitmap {
        return try {
            // Each colour channel becomes contrast times itself plus brightness, clamped to
            // 0..255, and alpha is kept; with contrast 1.5 and brightness 10, a red of 100 becomes
            // 160.
            val contrastMatrix =
                ColorMatrix(floatArrayOf(contrast, 0f, 0f, 0f, brightness, // red
                    0f, contrast, 0f, 0f, brightness, // green
                    0f, 0f, contrast, 0f, brightness, // blue
                    0f, 0f, 0f, 1f, 0f))

            val adjusted = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
            val c = Canvas(adjusted)
            val paint = Paint()
            paint.colorFilter =
                ColorMatrixColorFilter(contrastMatrix)
            c.drawBitmap(bitmap, 0f, 0f, paint)
            adjustSaturation(adjusted, saturation)
        } catch (e: Exception) {
            ErrorReportTask().execute(
                "SecondActivity - changeBitmapContrastBrightness",
                e.localizedMessage
            )
            // The fallback skips the contrast and brightness pass.
            adjustSaturation(bitmap, saturation)
        }
    }
}
