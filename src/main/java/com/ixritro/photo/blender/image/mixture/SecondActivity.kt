/*
 * Lets the user choose a photo by camera or gallery, crops it square, and shows it over a chosen
 * background frame with adjustable opacity, contrast, brightness and saturation. onCreate builds
 * the screen, loads any photo already in the cache file photo.jpg, wires the seek bars and
 * buttons, then opens the photo-choice dialog. onActivityResult routes each returned request: a
 * gallery pick is copied into photo.jpg, and a camera result goes straight to CropActivity. A crop
 * result reloads photo.jpg, and an internet result downloads a background off the main thread and
 * applies it on the main thread. The cache file, photoBitmap, viewCache and the shared
 * ImageTouchListener matrices are the state these paths share.
 */
package com.ixritro.photo.blender.image.mixture

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import android.content.Intent
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.MixUtils
import app.click.ImageFilters
import b6.BackgroundButtonListener
import b6.BrightButtonListener
import b6.CameraOptionListener
import b6.ErrorReportTask
import b6.FrameAdapter
import b6.GalleryOptionListener
import b6.ImageTouchListener
import b6.NextButtonListener
import b6.PhotoButtonListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import kotlin.jvm.internal.Ref

class SecondActivity : AppCompatActivity() {

    /**
     * Scaled but unfiltered source image; every seek bar change filters this copy again, so
     * effects never stack on an already filtered bitmap. Both branches in onCreate assign it
     * before any seek bar listener is attached.
     */
    lateinit var photoBitmap: Bitmap
    /**
     * Built once in onCreate; shown when a background download starts and dismissed by
     * applyBackground or by the start-up catch.
     */
    lateinit var loadingDialog: AlertDialog
    /**
     * Handles touches on the photo view; it receives frameListener so it can reach the frame
     * callbacks.
     */
    lateinit var touchListener: ImageTouchListener
    lateinit var adView: AdView

    /**
     * Maps a view id to the view found the first time it is requested, so repeated lookups in
     * redraw handlers skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    //  Variable codes
    var REQUEST_CODE_FROM_CAMERA = 11
    /**
     * onActivityResult matches returned request codes against these values, so the four must stay
     * distinct.
     */
    var REQUEST_CODE_FROM_GALLERY = 12
    var REQUEST_CODE_CROP_IMAGE = 13
    var REQUEST_CODE_FROM_INTERNET = 14

    //...........................................................................................
    // Override Methods
    //...........................................................................................


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as a cancelled pick, is ignored and the screen is
        // left unchanged.
        if (resultCode == RESULT_OK) {
            try {
                when (requestCode) {
                    REQUEST_CODE_FROM_GALLERY -> {
                        try {
                            // Gallery content is copied into the same cache file that the camera
                            // and crop paths use, so every source ends up in photo.jpg;
                            // FileOutputStream truncates any earlier photo.
                            val selectedFile = File(cacheDir.absolutePath + "/photo.jpg")
                            if (!selectedFile.exists())
                                selectedFile.createNewFile()
                            // A missing intent or URI throws here, and the catch below reports it
                            // and skips the crop.
                            val uri: Uri = data?.data!!
                            // If the resolver returns null, the cast throws and the failure is
                            // reported the same way.
                            val inputStream: InputStream =
                                contentResolver.openInputStream(uri) as InputStream
                            val outputStream = FileOutputStream(selectedFile)
                            try {
                                // API 30 and above use the platform stream copy. Older versions use
                                // MixUtils.copyStream.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                                    FileUtils.copy(inputStream, outputStream)
                                else
                                    MixUtils.copyStream(inputStream, outputStream)
                            } finally {
                                // Runs even when the copy throws, so neither stream stays open.
                                outputStream.close()
                                inputStream.close()
                            }
                            // The crop starts only after the whole file has been written and
                            // closed.
                            startCrop()
                        } catch (e: Exception) {
                            ErrorReportTask().execute(
                                "SecondActivity - onactivityresult-gallery",
                                e.localizedMessage
                            )
                        }
                    }
                    REQUEST_CODE_FROM_CAMERA -> {
                        // Nothing is copied for the camera; startCrop opens whatever photo.jpg
                        // holds and creates it empty if it is absent.
                        startCrop()
                    }
                    REQUEST_CODE_CROP_IMAGE -> {
                        try {
                            // The image-path extra only gates the reload; its value is not used,
                            // and the bitmap is always read from the fixed cache path.
                            data.let { intent ->
                                intent!!.getStringExtra("image-path")?.let {

                                    // Setting progress fires the attached seek bar listeners,
                                    // which briefly redraw the previous photoBitmap at default
                                    // values before the new photo replaces it below.
                                    resetSeekBars()
                                    // Fresh matrices drop any pan or zoom left from the previous
                                    // photo, since these are held on ImageTouchListener itself
                                    // rather than on an instance.
                                    ImageTouchListener.matrix = Matrix()
                                    ImageTouchListener.savedMatrix = Matrix()

                                    photoBitmap =
                                        BitmapFactory.decodeFile(cacheDir.absolutePath + "/photo.jpg")
                                    // Both sides use the same size regardless of the decoded
                                    // shape, so a 1080 default width gives 540 by 540; the crop
                                    // asks for a 1:1 aspect to match.
                                    photoBitmap = Bitmap.createScaledBitmap(
                                        photoBitmap,
                                        MixUtils.defaultWidth / 2,
                                        MixUtils.defaultWidth / 2,
                                        true
                                    )
                                    // The divisors map the default progress of 25 to contrast 1.0,
                                    // brightness 25 and saturation 1.25; a contrast bar at 100
                                    // gives 4.0.
                                    findViewCached<ImageView>(R.id.photo).setImageBitmap(
                                        MixUtils.roundCorners(
                                            adjustContrastBrightness(
                                                photoBitmap,
                                                findViewCached<SeekBar>(R.id.contrastseekbar).progress / 25f,
                                                findViewCached<SeekBar>(R.id.brightseekbar).progress.toFloat(),
                                                findViewCached<SeekBar>(R.id.saturationseekbar).progress / 20f
                                            )
                                        )
                                    )
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ErrorReportTask().execute(
                                "SecondActivity-onactivityresut-REQUEST_CODE_CROP_IMAGE ",
                                e.localizedMessage
                            )
                        }
                    }
                    REQUEST_CODE_FROM_INTERNET -> {
                        try {
                            // Shown before the download begins; applyBackground dismisses it on
                            // every path once the result arrives.
                            loadingDialog.show()

                            // async on GlobalScope runs on Dispatchers.Default, so the network
                            // read stays off the main thread; toBitmap yields null rather than
                            // throwing on read or decode failure.
                            val deferred = GlobalScope.async {
                                URL(data?.getStringExtra("bgurl")).toBitmap()
                            }
                            // Launching on Main lets await suspend without blocking the UI, and
                            // the view updates in applyBackground run on the UI thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                applyBackground(deferred)
                            }
                        } catch (e: Exception) {
                            // Covers only failures while starting the coroutines, so the spinner
                            // is not left on screen.
                            loadingDialog.dismiss()
                            e.printStackTrace()
                            ErrorReportTask().execute(
                                "SecondActivity-onactivityresut-REQUEST_CODE_FOR_STORE_BG_IMAGE ",
                                e.localizedMessage
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Reports anything the inner branches let escape, so a bad result never leaves
                // onActivityResult with an exception.
                ErrorReportTask().execute("SecondActivity-onActivityResult", e.localizedMessage)
            }
        }
    }


    //...........................................................................................
    // On Create Activity
    //...........................................................................................

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Must come first, because every findViewCached lookup below searches this layout.
            setContentView(R.layout.activity_second)

            // The banner is created in code and added to adLayout before setupAdView sizes it and
            // loads an ad.
            adView = AdView(this)
            val layout: LinearLayout = findViewCached(R.id.adLayout)
            layout.addView(adView)
            setupAdView()

            // Created here so the lateinit field exists before any internet result arrives.
            AlertDialog.Builder(this).run {
                layoutInflater.run {
                    setView(inflate(R.layout.loadingdialoglayout, null))
                }
                loadingDialog = create()
            }
            // Each of the four buttons becomes a square one eighth of the default width, for
            // example 135 px when it is 1080.
            val buttonSize = (MixUtils.defaultWidth / 8)
            findViewCached<ImageView>(R.id.photoBtn).run {
                layoutParams.width = buttonSize
                layoutParams.height = buttonSize
            }
            findViewCached<ImageView>(R.id.bgBtn).run {
                layoutParams.width = buttonSize
                layoutParams.height = buttonSize
            }
            findViewCached<ImageView>(R.id.brightBtn).run {
                layoutParams.width = buttonSize
                layoutParams.height = buttonSize
            }
            findViewCached<ImageView>(R.id.nextBtn).run {
                layoutParams.width = buttonSize
                layoutParams.height = buttonSize
            }

            // Both panels start hidden; onLayersHidden and applyBackground hide them again later.
            findViewCached<LinearLayout>(R.id.frames_Layout).visibility = View.GONE
            findViewCached<LinearLayout>(R.id.brightness_Layout).visibility = View.GONE

            // Runs before any seek bar listener is attached, so it triggers no redraw while
            // photoBitmap is still unset, and the first render below uses the defaults.
            resetSeekBars()
            // The frame comes from the launching intent's id extra, with bg_01 when the extra is
            // absent.
            findViewCached<ImageView>(R.id.bgframe).setBackgroundResource(
                intent.getIntExtra(
                    "id",
                    R.drawable.bg_01
                )
            )


            // ................................
            //  Touch Listener for photo
            // ................................

            // An empty file, as startCrop leaves when the camera wrote nothing and the crop was
            // cancelled, holds no photo.
            if (File(cacheDir.absolutePath + "/photo.jpg").length() > 0) {
                photoBitmap =
                    BitmapFactory.decodeFile(cacheDir.absolutePath + "/photo.jpg")
                // Same square scaling as the crop result path, so both load paths produce the same
                // size.
                photoBitmap = Bitmap.createScaledBitmap(
                    photoBitmap,
                    MixUtils.defaultWidth / 2,
                    MixUtils.defaultWidth / 2,
                    true
                )
                findViewCached<ImageView>(R.id.photo).setImageBitmap(
                    MixUtils.roundCorners(
                        adjustContrastBrightness(
                            photoBitmap,
                            findViewCached<SeekBar>(R.id.contrastseekbar).progress / 25f,
                            findViewCached<SeekBar>(R.id.brightseekbar).progress.toFloat(),
                            findViewCached<SeekBar>(R.id.saturationseekbar).progress / 20f
                        )
                    )
                )
            } else {
                // A transparent placeholder keeps photoBitmap initialized for the seek bar
                // listeners; it is shown without rounding or filters.
                photoBitmap = BitmapFactory.decodeResource(resources, R.drawable.transparent_25x25)
                findViewCached<ImageView>(R.id.photo).setImageBitmap(photoBitmap)
            }
            // frameListener is a property initializer, so it is set at construction, before
            // onCreate, even though it is declared lower in the class.
            touchListener = ImageTouchListener(this, frameListener)
            findViewCached<ImageView>(R.id.photo).setOnTouchListener(touchListener)

            // Resets the shared matrices so this screen does not inherit pan or zoom state from an
            // earlier one.
            ImageTouchListener.matrix = Matrix()
            ImageTouchListener.savedMatrix = Matrix()

            // ................................
            //  Frames List
            // ................................

            findViewCached<RecyclerView>(R.id.frameRecyclerview).run {
                layoutManager = LinearLayoutManager(
                    this@SecondActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // The adapter gets the same frameListener, so a tapped frame goes through
                // onFrameSelected.
                adapter = FrameAdapter(frameListener)
            }

            // ................................
            //  Brightness, Contrast & Saturation Listeners
            // ................................
            findViewCached<SeekBar>(R.id.opacityseekbar).run {
                // With max 90 and the +0.1 offset below, alpha ranges from 0.1 to 1.0. The
                // listener is attached only afterwards, so setting progress 75 does not change
                // alpha; the next line sets 0.9, while moving the bar to 75 would give 0.85.
                max = 90
                progress = 75
            }
            findViewCached<ImageView>(R.id.photo).alpha = 0.9f
            findViewCached<SeekBar>(R.id.opacityseekbar).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress 0 gives alpha 0.1 and progress 90 gives 1.0, so the photo never
                    // becomes fully invisible.
                    findViewCached<ImageView>(R.id.photo).alpha = progress / 100f + 0.1f
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            // Each of the three image bars redraws from photoBitmap using the current values of
            // all three bars, not just its own progress argument, and it rounds the corners again
            // on every step.
            findViewCached<SeekBar>(R.id.brightseekbar).max = 100
            findViewCached<SeekBar>(R.id.brightseekbar).setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    findViewCached<ImageView>(R.id.photo).setImageBitmap(
                        MixUtils.roundCorners(
                            adjustContrastBrightness(
                                photoBitmap,
                                findViewCached<SeekBar>(R.id.contrastseekbar).progress / 25f,
                                findViewCached<SeekBar>(R.id.brightseekbar).progress.toFloat(),
                                findViewCached<SeekBar>(R.id.saturationseekbar).progress / 20f
                            )
                        )
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            // Same full redraw as the brightness bar; the contrast value is progress divided by
            // 25.
            findViewCached<SeekBar>(R.id.contrastseekbar).run {
                max = 100
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        findViewCached<ImageView>(R.id.photo).setImageBitmap(
                            MixUtils.roundCorners(
                                adjustContrastBrightness(
                                    photoBitmap,
                                    findViewCached<SeekBar>(R.id.contrastseekbar).progress / 25f,
                                    findViewCached<SeekBar>(R.id.brightseekbar).progress.toFloat(),
                                    findViewCached<SeekBar>(R.id.saturationseekbar).progress / 20f
                                )
                            )
                        )
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })
            }
            // Same full redraw; the saturation value is progress divided by 20.
            findViewCached<SeekBar>(R.id.saturationseekbar).run {
                max = 100
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        findViewCached<ImageView>(R.id.photo).setImageBitmap(
                            MixUtils.roundCorners(
                                adjustContrastBrightness(
                                    photoBitmap,
                                    findViewCached<SeekBar>(R.id.contrastseekbar).progress / 25f,
                                    findViewCached<SeekBar>(R.id.brightseekbar).progress.toFloat(),
                                    findViewCached<SeekBar>(R.id.saturationseekbar).progress / 20f
                                )
                            )
                        )
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })
            }

            // ................................
            //  Button Listeners
            // ................................

            findViewCached<ImageView>(R.id.photoBtn).setOnClickListener(
                PhotoButtonListener(
                    this,
                    1
                )
            )
            // Each button listener receives this activity and the same second argument; their
            // click behaviour lives in those classes.
            findViewCached<ImageView>(R.id.bgBtn).setOnClickListener(
                BackgroundButtonListener(
                    this,
                    1
                )
            )
            findViewCached<ImageView>(R.id.brightBtn).setOnClickListener(
                BrightButtonListener(
                    this,
                    1
                )
            )
            findViewCached<ImageView>(R.id.nextBtn).setOnClickListener(
                NextButtonListener(
                    this,
                    1
                )
            )

            // The photo-choice dialog opens on every creation, even when a cached photo was
            // already loaded above.
            showPhotoDialog()
        } catch (e: Exception) {
            // Any setup failure is reported, and the screen keeps whatever was built before it.
            ErrorReportTask().execute("SecondActivity-onCreate", e.localizedMessage)
        }
    }


    //...........................................................................................
    // Helper Methods
    //...........................................................................................

    fun setupAdView() {
        // The banner unit id comes from string resources.
        adView.adUnitId = resources.getString(R.string.admob_banner_id)
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // During onCreate the layout has not been measured yet, so this width is usually 0 and the
        // screen width is used instead.
        var adWidthPixels = findViewCached<LinearLayout>(R.id.adLayout).width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        // Requests an adaptive banner for the current orientation at that dp width.
        adView.adSize = AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * Suspends on the main thread until the download finishes; a null result means the download or
     * decode failed, and the user gets a connection toast.
     */
    private suspend fun applyBackground(deferred: Deferred<Bitmap?>) {
        val result = deferred.await()
        if (result != null) {
            try {  // Convert Bitmap to Drawable
                val drawable: Drawable = BitmapDrawable(resources, result)
                // The downloaded image replaces the frame background, and the frames panel is
                // hidden as after a normal selection.
                findViewCached<ImageView>(R.id.bgframe).background = drawable
                findViewCached<LinearLayout>(R.id.frames_Layout).visibility = View.GONE
            } catch (ee: Exception) {
                loadingDialog.dismiss()
                ErrorReportTask().execute(
                    "SecondActivity-bitmap to bitmapdrawable ",
                    ee.localizedMessage
                )
                Toast.makeText(this, "Failed to load try again.", Toast.LENGTH_LONG)
                    .show()
            }
        } else {
            Toast.makeText(
                this,
                "Check your internet connection and try again.",
                Toast.LENGTH_LONG
            ).show()
        }
        // Runs on the success, failure and null paths alike, so the spinner is always cleared.
        loadingDialog.dismiss()
    }

    // Downloads and decodes the image at this URL; returns null when that fails
    private fun URL.toBitmap(): Bitmap? {
        return try {
            // use closes the stream even when decoding throws; decodeStream returns null for
            // unreadable data, which also reaches the caller as null.
            openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            ErrorReportTask().execute("SecondActivity - URL.toBitmap()1", e.localizedMessage)
            null
        } catch (e: Exception) {
            ErrorReportTask().execute("SecondActivity - URL.toBitmap()2", e.localizedMessage)
            null
        }
    }

    /**
     * Creates photo.jpg empty if it is missing, so CropActivity always receives an existing path;
     * the square aspect and scale extras go with the request, and the result returns under
     * REQUEST_CODE_CROP_IMAGE.
     */
    fun startCrop(

    ) {
        try {
            //  Crop the captured image using an other intent
            val imageFile = File(cacheDir.absolutePath + "/photo.jpg")
            if (!imageFile.exists())
                imageFile.createNewFile()
            val intent = Intent(this, CropActivity::class.java)
            intent.putExtra("image-path", imageFile.absolutePath)
            intent.putExtra("scale", true)
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReportTask().execute("SecondActivity-crop", e.localizedMessage)
        }
    }

    fun adjustSaturation(bm: Bitmap, saturation: Float): Bitmap =
        ImageFilters.adjustSaturation(bm, saturation)

    /**
     * Delegates to ImageFilters; every caller in this class passes contrast as progress/25,
     * brightness as raw progress and saturation as progress/20.
     */
    fun adjustContrastBrightness(
        bitmap: Bitmap,
        contrast: Float,
        brightness: Float,
        saturation: Float
    ): Bitmap = ImageFilters.adjustContrastBrightness(bitmap, contrast, brightness, saturation)

    /**
     * Puts all three bars at 25, giving contrast 1.0, brightness 25 and saturation 1.25. Any bar
     * with a listener attached redraws when its value changes, and a failure is reported instead
     * of propagating.
     */
    fun resetSeekBars() {
        try {
            findViewCached<SeekBar>(R.id.brightseekbar).progress = 25
            findViewCached<SeekBar>(R.id.contrastseekbar).progress = 25
            findViewCached<SeekBar>(R.id.saturationseekbar).progress = 25
        } catch (e: Exception) {
            ErrorReportTask().execute(
                "SecondActivity - setDefaultSeekbarValues",
                e.localizedMessage
            )
        }
    }

    /**
     * Shows the choice between camera and gallery for a new photo.
     */
    fun showPhotoDialog() {
        try {
            AlertDialog.Builder(this).run {
                var inflatedView: View
                layoutInflater.run {
                    inflatedView = inflate(R.layout.photodialoglayout, null)
                    setView(inflatedView)
                }
                // The dialog is wrapped in a holder and assigned before the two option listeners
                // receive that holder, so they can reach the dialog created here; it is shown only
                // after both are wired.
                val alertDialog = Ref.ObjectRef<AlertDialog>()
                alertDialog.element = create()

                inflatedView.findViewById<Button>(R.id.camerabtn)
                    .setOnClickListener(CameraOptionListener(this@SecondActivity, alertDialog))
                inflatedView.findViewById<Button>(R.id.gallerybtn).setOnClickListener(
                    GalleryOptionListener(
                        this@SecondActivity, alertDialog
                    )
                )
                alertDialog.element.show()
            }
        } catch (e: Exception) {
            ErrorReportTask().execute(
                "SecondActivity - showPhotoSelectionDialog",
                e.localizedMessage
            )
        }
    }

    //...........................................................................................
    // Object INNER interface
    //...........................................................................................

    interface FrameSelectionListener {
        /**
         * Implemented below by frameListener, which is shared by the touch listener and the frame
         * adapter.
         */
        fun onFrameSelected(frameResId: Int)

        fun onLayersHidden()
    }

    //...........................................................................................
    // Object instances
    //...........................................................................................

    private val frameListener: FrameSelectionListener =
        object : FrameSelectionListener {

            // The given resource replaces the frame background, the same way the id extra does at
            // creation.
            override fun onFrameSelected(frameResId: Int) {
                try {
                    findViewCached<ImageView>(R.id.bgframe).setBackgroundResource(frameResId)
                } catch (e: Exception) {
                    ErrorReportTask().execute(
                        "SecondActivity - frameSelectedClick",
                        e.localizedMessage
                    )
                }
            }

            // Returns both panels to the hidden state they have after onCreate.
            override fun onLayersHidden() {
                try {
                    findViewCached<LinearLayout>(R.id.frames_Layout).visibility = View.GONE
                    findViewCached<LinearLayout>(R.id.brightness_Layout).visibility = View.GONE
                } catch (e: Exception) {
                    ErrorReportTask().execute("SecondActivity - setAlphaClick", e.localizedMessage)
                }
            }
        }

    //...........................................................................................
    // Object companion for constants
    //...........................................................................................

    companion object {
        //  Private Constants
        private val ACTION_ID = 0

    }

    /**
     * Although declared on Activity, this always reads and fills this activity's viewCache. The
     * cast is unchecked, so requesting an id with the wrong view type fails only where the result
     * is used.
     */
    fun <T : View> Activity.findViewCached(id: Int): T =
        viewCache.getOrPut(id) { findViewById(id) } as T

}
