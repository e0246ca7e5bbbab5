/*
 * Lets the user place a photo inside a square window nine tenths of the screen wide, then saves
 * what the photo view shows. The photo is decoded downsampled and placed by a matrix that fills
 * the window. It is then handed to CropTouchListener, whose static drawMatrix and savedMatrix are
 * replaced with new objects so an earlier crop leaves no transform behind. Saving draws the
 * ImageView itself into a bitmap, so the output has the view's pixel size, including any area the
 * photo no longer covers.
 */
package com.ixritro.photo.blender.image.mixture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.click.BannerLayoutListener
import app.click.CropNavigator
import app.click.CropTouchListener
import com.google.android.gms.ads.AdView
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the cache photo temp.jpg (or the file named by the "image-path" extra) under a square
 * frame; the photo is dragged, zoomed and rotated by CropTouchListener. Done writes the framed part
 * to temp2.jpg (or back to the "image-path" file, returned under the same key) with RESULT_OK.
 */
class CropActivity : AppCompatActivity() {

    @JvmField
    var initialized = false
    lateinit var photo: ImageView
    lateinit var cropFrame: FrameLayout
    lateinit var adContainerView1: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_crop)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 2))

            photo = findViewById(R.id.photo)
            cropFrame = findViewById(R.id.crop_frame)
            // Integer math: 1080 px wide gives a 972 px square.
            val side = resources.displayMetrics.widthPixels * 9 / 10
            cropFrame.layoutParams.width = side
            cropFrame.layoutParams.height = side

            // Decoded at no more than about twice the frame's size.
            val path = intent.getStringExtra("image-path") ?: (cacheDir.absolutePath + "/temp.jpg")
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inJustDecodeBounds = false
            options.inSampleSize = 1
            // Halves until the long side fits within twice the square. For a 4000x3000 photo and a
            // limit of 1944: 4000, then 2000, then 1000, so inSampleSize is 4. If the bounds
            // decode fails, the outWidth and outHeight are -1, the loop ends at 1, the decode
            // yields null, and reading its width throws into the catch.
            while (maxOf(options.outWidth, options.outHeight) / options.inSampleSize > side * 2) {
                options.inSampleSize *= 2
            }
            val bitmap = BitmapFactory.decodeFile(path, options)
            photo.setImageBitmap(bitmap)

            // The photo starts filling the frame, centred.
            val scale = maxOf(side / bitmap.width.toFloat(), side / bitmap.height.toFloat())
            CropTouchListener.drawMatrix = Matrix()
            CropTouchListener.drawMatrix.setScale(scale, scale)
            CropTouchListener.drawMatrix.postTranslate((side - bitmap.width * scale) / 2f, (side - bitmap.height * scale) / 2f)
            CropTouchListener.savedMatrix = Matrix()
            photo.imageMatrix = CropTouchListener.drawMatrix
            photo.setOnTouchListener(CropTouchListener(this, CropNavigator(this)))

            findViewById<Button>(R.id.doneBtn).setOnClickListener { saveCrop() }
        } catch (_: Exception) {
        }
    }

    private fun saveCrop() {
        try {
            // Needs the view to be laid out; with a zero width or height, createBitmap throws and
            // the catch ends the save silently.
            val bitmap = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
            photo.draw(Canvas(bitmap))
            val imagePath = intent.getStringExtra("image-path")
            val out = File(imagePath ?: (cacheDir.absolutePath + "/temp2.jpg"))
            // With an "image-path" extra, that file is overwritten in place at JPEG quality 100.
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            val result = Intent()
            // The path is echoed back only when the caller passed one; otherwise the caller reads
            // temp2.jpg.
            if (imagePath != null) {
                result.putExtra("image-path", imagePath)
            }
            setResult(RESULT_OK, result)
            finish()
        } catch (_: Exception) {
        }
    }
}
