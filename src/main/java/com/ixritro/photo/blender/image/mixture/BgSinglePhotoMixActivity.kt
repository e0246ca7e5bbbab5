/*
 * Builds the single-photo mix screen: a blurred background behind a movable photo, with seek bars
 * and toolbar buttons. Their handlers are separate listener classes that read this activity's
 * public views and bitmaps. The two result launchers send picked photos and backgrounds to
 * BgResultHandler, tagged 0 and 1. Touch uses EffectTouchListener's shared static matrices, which
 * are reset here so an earlier session's transform does not carry over.
 */
package com.ixritro.photo.blender.image.mixture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.click.BannerLayoutListener
import app.click.BgFilterSeekBarListener
import app.click.BgOpacityHelper
import app.click.BgResultHandler
import app.click.BgToolbarClickListener
import app.click.EffectTouchListener
import app.click.ImageFilters
import app.click.MixUtils
import com.google.android.gms.ads.AdView

/**
 * Single-photo mix: a photo dragged over the blurred background of the bg_id extra, with filter,
 * opacity and blur bars. Toolbar: 0 change background, 1 pick a photo, 2 panels, 3 next.
 */
class BgSinglePhotoMixActivity : AppCompatActivity() {

    @JvmField
    var initialized = false
    lateinit var adContainerView1: FrameLayout
    lateinit var layoutForSaving: FrameLayout
    lateinit var frame: ImageView
    lateinit var photo: ImageView
    lateinit var brightnessLayout: LinearLayout
    lateinit var opacityLayout: LinearLayout
    lateinit var contrastSeekbar: SeekBar
    lateinit var brightSeekbar: SeekBar
    lateinit var saturationSeekbar: SeekBar
    lateinit var opacitySeekbar: SeekBar
    lateinit var blurSeekbar: SeekBar
    /**
     * frameBitmap keeps the unblurred background, so the blur can be redone from the original;
     * processedBitmap is the picture the filters work on.
     */
    lateinit var frameBitmap: Bitmap
    lateinit var processedBitmap: Bitmap
    lateinit var touchListener: EffectTouchListener

    /**
     * registerForActivityResult must be called before the activity is started, which is why both
     * launchers are property initializers and not set up in onCreate.
     */
    @JvmField
    val backgroundLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BgResultHandler(this, 1))

    @JvmField
    val photoPickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BgResultHandler(this, 0))

    companion object {
        // The activity argument is unused; the values go straight to
        // ImageFilters.adjustContrastBrightness.
        @JvmStatic
        fun applyBrightnessContrast(
            activity: BgSinglePhotoMixActivity,
            bitmap: Bitmap,
            contrast: Float,
            brightness: Float,
            saturation: Float
        ): Bitmap = ImageFilters.adjustContrastBrightness(bitmap, contrast, brightness, saturation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any setup failure is swallowed. Fields assigned after the failing step stay
        // uninitialized and throw when they are later read.
        try {
            setContentView(R.layout.activity_bg_single_photo_mix)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            // Tag 1 tells the shared banner listener which screen it sizes the ad for.
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 1))

            layoutForSaving = findViewById(R.id.layoutforsaving)
            frame = findViewById(R.id.frame)
            photo = findViewById(R.id.photo)
            brightnessLayout = findViewById(R.id.brightness_Layout)
            opacityLayout = findViewById(R.id.opacity_Layout)
            contrastSeekbar = findViewById(R.id.contrastseekbar)
            brightSeekbar = findViewById(R.id.brightseekbar)
            saturationSeekbar = findViewById(R.id.saturationseekbar)
            opacitySeekbar = findViewById(R.id.opacityseekbar)
            blurSeekbar = findViewById(R.id.blurseekbar)

            // The background is blurred as BgResultHandler does for a changed one.
            frameBitmap = BitmapFactory.decodeResource(resources, intent.getIntExtra("bg_id", R.drawable.bg_01))
            // Blur radius 5.0 matches the blur bar's starting progress of 5, so the bar shows the
            // current blur.
            frame.background = BitmapDrawable(resources, MixUtils.blurBitmap(this, frameBitmap, 5.0f))
            blurSeekbar.progress = 5

            // Until a photo is picked, the filters work on a transparent picture.
            processedBitmap = BitmapFactory.decodeResource(resources, R.drawable.transparent_300x450)
            photo.setImageBitmap(processedBitmap)
            // The matrices are static and shared between screens, so they are cleared before being
            // attached. imageMatrix affects display only under ImageView.ScaleType.MATRIX.
            EffectTouchListener.drawMatrix.reset()
            EffectTouchListener.savedMatrix.reset()
            photo.imageMatrix = EffectTouchListener.drawMatrix
            touchListener = EffectTouchListener(this, BgOpacityHelper(this))
            photo.setOnTouchListener(touchListener)

            // Both panels start hidden; toolbar button 2 shows them.
            brightnessLayout.visibility = View.GONE
            opacityLayout.visibility = View.GONE
            // Progress is set before the listeners below are attached, so these starting values do
            // not trigger a filter pass.
            resetAdjustments()
            opacitySeekbar.progress = 75
            // Mode numbers: 0 contrast, 3 brightness, 4 saturation, 1 opacity, 2 blur.
            contrastSeekbar.setOnSeekBarChangeListener(BgFilterSeekBarListener(this, 0))
            brightSeekbar.setOnSeekBarChangeListener(BgFilterSeekBarListener(this, 3))
            saturationSeekbar.setOnSeekBarChangeListener(BgFilterSeekBarListener(this, 4))
            opacitySeekbar.setOnSeekBarChangeListener(BgFilterSeekBarListener(this, 1))
            blurSeekbar.setOnSeekBarChangeListener(BgFilterSeekBarListener(this, 2))

            // The toolbar mode numbers match the list in the class comment.
            findViewById<View>(R.id.bgBtn).setOnClickListener(BgToolbarClickListener(this, 0))
            findViewById<View>(R.id.photoBtn).setOnClickListener(BgToolbarClickListener(this, 1))
            findViewById<View>(R.id.brightBtn).setOnClickListener(BgToolbarClickListener(this, 2))
            findViewById<View>(R.id.nextBtn).setOnClickListener(BgToolbarClickListener(this, 3))
        } catch (_: Exception) {
        }
    }

    /**
     * Contrast 25 (x1), brightness 0 and saturation 20 (x1) leave the new photo as it is.
     */
    fun resetAdjustments() {
        contrastSeekbar.progress = 25
        brightSeekbar.progress = 0
        saturationSeekbar.progress = 20
    }
}
