package com.ixritro.photo.blender.image.mixture

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.click.ActionClickListener
import app.click.ActivityCallback
import app.click.BannerLayoutListener
import app.click.PhotoAdCallback
import app.click.PhotoRetryRunnable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.io.File

/**
 * Shows the saved JPEG named by the "path" extra, with its share, wallpaper and delete controls.
 */
class PhotoActivity : AppCompatActivity() {

    @JvmField
    var initialized = false

    // True when the ad closes on the way home, false when it closes on the way back.
    @JvmField
    var exitRequested = false

    @JvmField
    var interstitialAd: InterstitialAd? = null

    // How many times PhotoRetryRunnable has shown the paste hint.
    @JvmField
    var pasteHintCount = 0

    lateinit var adContainerView1: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        try {

            setContentView(R.layout.activity_photo)

            adContainerView1 = findViewById(R.id.ad_view_container1)

            val adView = AdView(this)

            adContainerView1.addView(adView)

            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView, 5))

            findViewById<ImageView>(R.id.photo).setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")))

            findViewById<View>(R.id.home).setOnClickListener(ActionClickListener(this, 0))

            findViewById<View>(R.id.back).setOnClickListener(ActionClickListener(this, 1))

            findViewById<View>(R.id.whatsapp).setOnClickListener(ActionClickListener(this, 2))

            findViewById<View>(R.id.facebook).setOnClickListener(ActionClickListener(this, 3))

            findViewById<View>(R.id.share).setOnClickListener(ActionClickListener(this, 4))

            findViewById<View>(R.id.wallpaper).setOnClickListener(ActionClickListener(this, 5))

            findViewById<View>(R.id.delete).setOnClickListener(ActionClickListener(this, 6))

            InterstitialAd.load(this, getString(R.string.admob_interstitial_id), AdRequest.Builder().build(), ActivityCallback(this, 1))

        } catch (e: Exception) {

        }

    }

    fun showInterstitialAd() {
        interstitialAd?.setFullScreenContentCallback(PhotoAdCallback(this))
        interstitialAd?.show(this)
    }

    // A content Uri of the shown file, readable by the app it is shared with.
    fun toContentUri(): Uri {
        return FileProvider.getUriForFile(this, "$packageName.provider", File(intent.getStringExtra("path")!!))
    }

    // Asks to paste the copied text, then lets PhotoRetryRunnable repeat the hint.
    fun showPasteHint() {
        Toast.makeText(this, getString(R.string.paste_hint), Toast.LENGTH_LONG).show()
        Handler(Looper.getMainLooper()).postDelayed(PhotoRetryRunnable(this, 1), 3500)
    }

}
