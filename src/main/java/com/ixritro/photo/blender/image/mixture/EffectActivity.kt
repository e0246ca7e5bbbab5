/*
 * Shows a cached photo beneath an effect layer and a sticker canvas, with two pickers that start
 * hidden: one for effects and one for stickers. onCreate binds every view, sizes the toolbar
 * icons, loads the photo from the cache directory and wires up the pickers and buttons, all inside
 * one try block. Both picker adapters share the single selectionHandler. Clicks on the canvas and
 * on the three toolbar buttons go to EffectClickListener instances that differ only by their
 * integer argument. onResume unlocks the sticker canvas and clears its selection each time the
 * screen comes back.
 */
package com.ixritro.photo.blender.image.mixture

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.click.BannerLayoutListener
import app.click.EffectBackgroundSetter
import app.click.EffectClickListener
import app.click.MixUtils
import app.click.StickerEffectAdapter

import com.ixritro.stickerview.StickerView

import sticker.FetchHolder
import sticker.StickerIcon

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdView

import androidx.core.content.ContextCompat

class EffectActivity : AppCompatActivity() {

    @JvmField
    var initialized = false
    lateinit var photoImage: ImageView
    lateinit var effectImage: ImageView
    lateinit var effectIcon: ImageView
    lateinit var stickerIcon: ImageView
    lateinit var nextIcon: ImageView
    lateinit var effectLayout: LinearLayout
    lateinit var effectRecyclerView: RecyclerView
    lateinit var stickerLayout: LinearLayout
    lateinit var stickerRecyclerView: RecyclerView
    lateinit var layoutForSaving: FrameLayout
    lateinit var stickerView: StickerView
    lateinit var adContainerView1: FrameLayout

    /**
     * Built with the activity itself during construction, before onCreate runs. The same instance
     * is passed to both the effect and sticker adapters, so both report to one object.
     */
    @JvmField
    val selectionHandler = EffectBackgroundSetter(this)

    /**
     * Gives the sticker canvas three control icons, in the listed order. Each icon is a drawable
     * plus an integer, with a FetchHolder as its event. Any exception, such as stickerView not yet
     * being assigned, is swallowed so the screen keeps running.
     */
    fun setupStickerIcons() {
        try {
            val closeIcon = StickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                0
            ).apply { iconEvent = FetchHolder(0) }
            val scaleIcon = StickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                3
            ).apply { iconEvent = FetchHolder(2) }
            val flipIcon = StickerIcon(
                ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                1
            ).apply { iconEvent = FetchHolder() }

            // After the icons are set, the canvas is unlocked and its selection cleared, so
            // stickers start editable with none selected.
            stickerView.setIcons(listOf(closeIcon, scaleIcon, flipIcon))
            stickerView.setLocked(false)
            stickerView.clearSelection()
        } catch (_: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_effect)

            // Banner Ad
            adContainerView1 = findViewById(R.id.ad_view_container1)
            // The AdView is added to its container before the listener is registered. The listener
            // receives both, so it can act on the ad once the container has been laid out.
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(
                BannerLayoutListener(this, adView1, 3)
            )

            effectImage = findViewById(R.id.effect)
            photoImage = findViewById(R.id.photo)

            // Setup ImageViews and RecyclerViews
            stickerIcon = findViewById(R.id.stickericon)
            effectIcon = findViewById(R.id.effecticon)
            nextIcon = findViewById(R.id.nexticon)
            effectRecyclerView = findViewById(R.id.effectRecyclerview)
            stickerRecyclerView = findViewById(R.id.stickerRecyclerview)
            effectLayout = findViewById(R.id.effect_Layout)
            stickerLayout = findViewById(R.id.sticker_Layout)
            layoutForSaving = findViewById(R.id.layoutforsaving)
            stickerView = findViewById(R.id.stickerview)
            stickerView.clearSelection()

            // Clicks on the saving frame use the same listener class as the toolbar buttons, told
            // apart by the argument 0.
            layoutForSaving.setOnClickListener(EffectClickListener(this, 0))

            // Setting stickers and effect icon sizes in linear layout
            val iconSize = MixUtils.defaultHeight / 14
            stickerIcon.layoutParams.width = iconSize
            stickerIcon.layoutParams.height = iconSize
            effectIcon.layoutParams.width = iconSize
            effectIcon.layoutParams.height = iconSize
            nextIcon.layoutParams.width = iconSize
            nextIcon.layoutParams.height = iconSize

            // Load the cached photo as background
            val photoPath = cacheDir.absolutePath + "/temp_photo1.jpg"
            photoImage.background = BitmapDrawable(resources, photoPath)
            effectImage.setBackgroundResource(R.drawable.transparent_300x450)

            // Setup RecyclerViews
            effectRecyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            effectRecyclerView.adapter = StickerEffectAdapter(
                this,
                selectionHandler,
                0
            )

            stickerRecyclerView.layoutManager = GridLayoutManager(this, 3)
            stickerRecyclerView.adapter = StickerEffectAdapter(
                this,
                selectionHandler,
                1
            )

            // Both effect and sticker panels start hidden
            effectLayout.visibility = View.GONE
            stickerLayout.visibility = View.GONE

            // Sticker btn Toolbar
            val toolbarStickerBtn: LinearLayout = findViewById(R.id.stickerBtn)
            toolbarStickerBtn.setOnClickListener(EffectClickListener(this, 1))

            // Effect btn Toolbar
            val toolbarEffectBtn: LinearLayout = findViewById(R.id.effectBtn)
            toolbarEffectBtn.setOnClickListener(EffectClickListener(this, 2))

            val nextBtn: LinearLayout = findViewById(R.id.nextBtn)
            nextBtn.setOnClickListener(EffectClickListener(this, 3))

            // Runs last because it depends on stickerView, which is assigned above.
            setupStickerIcons()
        } catch (_: Exception) {
        }
    }

    /**
     * Runs on every return to the screen. If onCreate failed before stickerView was assigned,
     * accessing it throws, and the exception is caught here.
     */
    override fun onResume() {
        super.onResume()
        try {
            stickerView.setLocked(false)
            stickerView.clearSelection()
        } catch (_: Exception) {
        }
    }
}
