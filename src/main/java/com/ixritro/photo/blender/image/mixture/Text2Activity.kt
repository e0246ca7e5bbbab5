/*
 * Builds a square editing frame that stays blank white until a photo arrives through one of the
 * four result launchers, which all funnel into TextActivityResultHandler with their own kind.
 * Three sliders report to Text2FilterSeekBarListener, which can recompute the shown image through
 * the static applyBrightnessContrast. The six buttons and the frame itself all report to one
 * TextClickHandler, told apart by index. Fields are lateinit and are only assigned in onCreate, so
 * handlers that run before or after a failed setup would meet uninitialised properties.
 */
package com.ixritro.photo.blender.image.mixture

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.click.BannerLayoutListener
import app.click.ImageFilters
import app.click.Text2FilterSeekBarListener
import app.click.TextActivityResultHandler
import app.click.TextClickHandler
import com.google.android.gms.ads.AdView
import com.ixritro.stickerview.StickerView

/**
 * Text on an own photo: a picked photo is cropped (CropActivity) and shown, the sliders filter it,
 * quotes become text stickers, and save stores the layout as a JPEG.
 */
class Text2Activity : AppCompatActivity() {

    @JvmField
    var initialized = false
    lateinit var photoView: ImageView
    lateinit var photoBitmap: Bitmap
    lateinit var contrastSeekBar: SeekBar
    lateinit var brightSeekBar: SeekBar
    lateinit var saturationSeekBar: SeekBar
    lateinit var brightnessLayout: LinearLayout
    lateinit var stickerView: StickerView
    lateinit var layoutSaving: FrameLayout
    lateinit var adContainerView1: FrameLayout

    // Gallery pick (0), CropActivity (1), QuoteListActivity (2), CustomQuoteActivity (3).
    @JvmField
    val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextActivityResultHandler(this, 0))
    /**
     * Launchers must be registered while the activity is being constructed, before it starts,
     * which is why they are field initialisers rather than set up in onCreate.
     */
    @JvmField
    val cropPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextActivityResultHandler(this, 1))
    @JvmField
    val quoteListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextActivityResultHandler(this, 2))
    @JvmField
    val customQuoteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextActivityResultHandler(this, 3))

    companion object {
        // @JvmStatic lets Java handlers call this as a plain static method on Text2Activity, and
        // the work itself is done by ImageFilters.adjustContrastBrightness.
        @JvmStatic
        fun applyBrightnessContrast(activity: Text2Activity, bitmap: Bitmap, contrast: Float, brightness: Float, saturation: Float): Bitmap =
            ImageFilters.adjustContrastBrightness(bitmap, contrast, brightness, saturation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception while building the screen is swallowed, so a bad layout or missing view
        // leaves the screen partly built instead of crashing.
        try {
            setContentView(R.layout.activity_text2)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 7))

            photoView = findViewById(R.id.photo)
            stickerView = findViewById(R.id.stickerview)
            layoutSaving = findViewById(R.id.layoutforsaving)
            brightnessLayout = findViewById(R.id.brightness_Layout)
            contrastSeekBar = findViewById(R.id.contrastseekbar)
            brightSeekBar = findViewById(R.id.brightseekbar)
            saturationSeekBar = findViewById(R.id.saturationseekbar)

            // A square picture, as CropActivity cuts it; blank white until a photo is picked.
            val side = resources.displayMetrics.widthPixels * 9 / 10
            // Integer arithmetic multiplies before dividing: on a 1080-pixel-wide screen the side
            // is 1080*9/10 = 972, so the saving frame is 972 x 972.
            layoutSaving.layoutParams.width = side
            layoutSaving.layoutParams.height = side
            // The bitmap matches the frame exactly and is filled white, so the frame shows a
            // visible square and a JPEG saved before any pick is not transparent.
            photoBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
            photoBitmap.eraseColor(Color.WHITE)
            photoView.background = BitmapDrawable(resources, photoBitmap)
            // Gives the sticker view the same close, scale and flip icons that TextActivity uses.
            setStickerIcons(this, stickerView)

            // Indices 0, 1 and 2 tell the shared listener which slider moved: contrast, brightness
            // or saturation.
            contrastSeekBar.setOnSeekBarChangeListener(Text2FilterSeekBarListener(this, 0))
            brightSeekBar.setOnSeekBarChangeListener(Text2FilterSeekBarListener(this, 1))
            saturationSeekBar.setOnSeekBarChangeListener(Text2FilterSeekBarListener(this, 2))

            // Index 0 goes on the frame itself, and 1 to 5 go on the hide, adjust, photo, quote
            // and save buttons in that order.
            layoutSaving.setOnClickListener(TextClickHandler(this, 0))
            findViewById<Button>(R.id.hideBtn).setOnClickListener(TextClickHandler(this, 1))
            findViewById<Button>(R.id.adjustBtn).setOnClickListener(TextClickHandler(this, 2))
            findViewById<Button>(R.id.photoBtn).setOnClickListener(TextClickHandler(this, 3))
            findViewById<Button>(R.id.quoteBtn).setOnClickListener(TextClickHandler(this, 4))
            findViewById<Button>(R.id.saveBtn).setOnClickListener(TextClickHandler(this, 5))
        } catch (_: Exception) {
        }
    }

    /**
     * Unlocking on every return makes the selection border and icons visible again and lets
     * touches reach the stickers if the view was locked elsewhere. The call is wrapped because
     * stickerView is unset when onCreate failed.
     */
    override fun onResume() {
        super.onResume()
        try {
            stickerView.setLocked(false)
        } catch (_: Exception) {
        }
    }

    /** Puts the three sliders back at 25, as SecondActivity does. */
    fun resetSeekBars() {
        // 25 is the neutral starting position the filter listener expects.
        contrastSeekBar.progress = 25
        brightSeekBar.progress = 25
        saturationSeekBar.progress = 25
    }

    /**
     * Delegates to the file-level realPathFromUri below.
     */
    fun getRealPathFromUri(uri: Uri): String? = realPathFromUri(this, uri)
}
