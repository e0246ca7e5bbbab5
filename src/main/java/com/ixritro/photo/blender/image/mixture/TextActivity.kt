/*
 * Shows the cached mix as the photo background, with a border ImageView and a StickerView layered
 * for text. A horizontal border chooser is fed by FilterNavigator and is hidden at first. Four
 * click targets share one TextActivityClickListener, told apart by index. Two quote launchers feed
 * QuoteResultCallback. Also holds two shared helpers. realPathFromUri turns a content Uri into the
 * file path the media store records. setStickerIcons gives a StickerView its close, scale and flip
 * corner icons, then leaves it unlocked with nothing selected; Text2Activity calls it too.
 */
package com.ixritro.photo.blender.image.mixture

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.BannerLayoutListener
import app.click.FilterNavigator
import app.click.QuoteResultCallback
import app.click.TextActivityClickListener
import app.click.TextActivityRef
import com.google.android.gms.ads.AdView
import com.ixritro.stickerview.StickerView
import sticker.FetchHolder
import sticker.StickerIcon

/**
 * Text and borders on the mix saved by EffectActivity (cache temp_photo2.jpg): quotes become text
 * stickers, a border lies over the photo, and save stores the whole layout as a JPEG.
 */
class TextActivity : AppCompatActivity() {

    @JvmField
    var initialized = false
    lateinit var photo: ImageView
    lateinit var border: ImageView
    lateinit var stickerView: StickerView
    lateinit var layoutSaving: FrameLayout
    lateinit var borderLayout: LinearLayout
    lateinit var borderRecyclerView: RecyclerView
    lateinit var adContainerView1: FrameLayout

    // Results of QuoteListActivity (kind 0) and CustomQuoteActivity (kind 1).
    @JvmField
    val quoteListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), QuoteResultCallback(this, 0))
    /**
     * Registered as a field initialiser because result launchers must exist before the activity
     * starts.
     */
    @JvmField
    val customQuoteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), QuoteResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup exceptions are swallowed, so a failure leaves a partial screen rather than a
        // crash.
        try {
            setContentView(R.layout.activity_text)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 8))

            photo = findViewById(R.id.photo)
            border = findViewById(R.id.border)
            stickerView = findViewById(R.id.stickerview)
            layoutSaving = findViewById(R.id.layoutforsaving)
            borderLayout = findViewById(R.id.border_Layout)
            borderRecyclerView = findViewById(R.id.borderRecyclerview)

            // This BitmapDrawable constructor decodes the file at that path. If the cache file is
            // missing, the drawable has no bitmap and the photo area stays empty.
            photo.background = BitmapDrawable(resources, cacheDir.absolutePath + "/temp_photo2.jpg")
            setStickerIcons(this, stickerView)

            // Borders scroll sideways, and TextActivityRef gives the adapter its way back to this
            // screen.
            borderRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            borderRecyclerView.adapter = FilterNavigator(this, TextActivityRef(this))
            // The border strip starts hidden, and the border button (listener index 1) works with
            // it.
            borderLayout.visibility = View.GONE

            layoutSaving.setOnClickListener(TextActivityClickListener(this, 0))
            findViewById<Button>(R.id.borderBtn).setOnClickListener(TextActivityClickListener(this, 1))
            findViewById<Button>(R.id.quoteBtn).setOnClickListener(TextActivityClickListener(this, 2))
            findViewById<Button>(R.id.saveBtn).setOnClickListener(TextActivityClickListener(this, 3))
        } catch (_: Exception) {
        }
    }

    /**
     * Unlocks the stickers whenever the screen comes back, so selection and dragging work again.
     * The call is guarded because stickerView is unset if onCreate failed.
     */
    override fun onResume() {
        super.onResume()
        try {
            stickerView.setLocked(false)
        } catch (_: Exception) {
        }
    }

    fun getRealPathFromUri(uri: Uri): String? = realPathFromUri(this, uri)
}

/** The file path (DATA column) the media store keeps for uri; TextActivity and Text2Activity use it. */
fun realPathFromUri(context: Context, uri: Uri): String? {
    // A null cursor skips the block and gives null. use closes the cursor on every exit path,
    // including the early return.
    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
        // An empty result makes moveToFirst false, so the function falls through to null.
        if (it.moveToFirst()) {
            // getColumnIndexOrThrow raises IllegalArgumentException if the provider does not
            // return the DATA column. The value itself may still be null.
            return it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
        }
    }
    return null
}

/** The sticker icons EffectActivity uses too: close, scale (zoom and rotate), flip. */
fun setStickerIcons(context: Context, stickerView: StickerView) {
    // Gravity 0 puts the close icon at the top-left corner, and FetchHolder(0) removes the sticker
    // when the finger lifts.
    val closeIcon = StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp), 0)
    closeIcon.iconEvent = FetchHolder(0)
    // Gravity 3 is the bottom-right corner, and FetchHolder(2) scales and rotates about the
    // sticker's centre while the finger moves.
    val scaleIcon = StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp), 3)
    scaleIcon.iconEvent = FetchHolder(2)
    // Gravity 1 is the top-right corner. The no-argument FetchHolder uses kind 1, which flips the
    // sticker when the finger lifts.
    val flipIcon = StickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip_white_18dp), 1)
    flipIcon.iconEvent = FetchHolder()
    // StickerView keeps its own copy of this list, so later changes to the list passed here have
    // no effect.
    stickerView.setIcons(listOf(closeIcon, scaleIcon, flipIcon))
    stickerView.setLocked(false)
    // Clearing the selection means no border or icons show until the user taps a sticker.
    stickerView.clearSelection()
}
