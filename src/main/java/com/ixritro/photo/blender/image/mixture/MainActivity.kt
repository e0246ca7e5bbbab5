/*
 * Home screen wiring. Each menu view gets a MenuClickListener with its own action number, and the
 * exit dialog's buttons get 11 and 12. The app list uses a GalleryAdapter fed through
 * MainActivityHolder. It is refreshed on the main thread after the app-list fetch completes, when
 * apps is replaced with MixUtils.apps. A second background coroutine uploads app info and is never
 * awaited. Back is overridden to show the exit dialog.
 */
package com.ixritro.photo.blender.image.mixture

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.AppInfoUploadTask
import app.click.AppLink
import app.click.AppListFetchTask
import app.click.BannerLayoutListener
import app.click.GalleryAdapter
import app.click.MainActivityHolder
import app.click.MenuClickListener
import app.click.MixUtils
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The launcher: the menu, the publisher's app list and the exit dialog shown on back.
 */
class MainActivity : AppCompatActivity() {

    @JvmField
    var ready = false

    // The apps the featured buttons (MenuClickListener 3 to 7) open, by position.
    @JvmField
    var apps = ArrayList<AppLink>()

    lateinit var adContainerView1: FrameLayout

    lateinit var appRecyclerView: RecyclerView

    /**
     * Assigned in onCreate; onBackPressed reads it, so it must be set before back is pressed.
     */
    lateinit var exit_dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        try {

            setContentView(R.layout.activity_main)

            adContainerView1 = findViewById(R.id.ad_view_container1)

            val adView = AdView(this)

            adContainerView1.addView(adView)

            // Tag 4 tells the shared banner listener which screen it sizes the ad for.
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView, 4))

            findViewById<View>(R.id.share).setOnClickListener(MenuClickListener(this, 0))

            findViewById<View>(R.id.rate).setOnClickListener(MenuClickListener(this, 1))

            findViewById<View>(R.id.more_apps).setOnClickListener(MenuClickListener(this, 2))

            findViewById<View>(R.id.app1).setOnClickListener(MenuClickListener(this, 3))

            findViewById<View>(R.id.app2).setOnClickListener(MenuClickListener(this, 4))

            findViewById<View>(R.id.app3).setOnClickListener(MenuClickListener(this, 5))

            findViewById<View>(R.id.app4).setOnClickListener(MenuClickListener(this, 6))

            findViewById<View>(R.id.app5).setOnClickListener(MenuClickListener(this, 7))

            findViewById<View>(R.id.photo_mix).setOnClickListener(MenuClickListener(this, 8))

            findViewById<View>(R.id.text_on_photo).setOnClickListener(MenuClickListener(this, 9))

            findViewById<View>(R.id.album).setOnClickListener(MenuClickListener(this, 10))

            // One dialog is built once and shown again on each back press.
            exit_dialog = Dialog(this)

            exit_dialog.setContentView(R.layout.exit_dialog)

            exit_dialog.findViewById<View>(R.id.cancel).setOnClickListener(MenuClickListener(this, 11))

            exit_dialog.findViewById<View>(R.id.exit).setOnClickListener(MenuClickListener(this, 12))

            appRecyclerView = findViewById(R.id.appRecyclerView)

            appRecyclerView.layoutManager = LinearLayoutManager(this)

            appRecyclerView.adapter = GalleryAdapter(this, MainActivityHolder(this))

            // Both requests run off the main thread; the list is shown once the fetch has ended.
            val appList = GlobalScope.async(block = AppListFetchTask(MixUtils(), null) as suspend CoroutineScope.() -> Any?)

            // Not awaited, so its result, or any failure inside it, stays in its Deferred and does
            // not affect this screen.
            GlobalScope.async(block = AppInfoUploadTask(applicationContext, null) as suspend CoroutineScope.() -> Any?)

            // Runs on Dispatchers.Main so the adapter is notified on the UI thread. GlobalScope
            // work is not cancelled when the activity is destroyed.
            GlobalScope.launch(Dispatchers.Main) {
                // If the fetch failed, await rethrows and the refresh below does not run.
                appList.await()
                // The featured buttons read apps by position, so they only work once this
                // assignment has run.
                apps = MixUtils.apps
                appRecyclerView.adapter?.notifyDataSetChanged()
            }

        } catch (e: Exception) {

        }

    }

    /**
     * Back only shows the dialog; the activity is not finished here.
     */
    override fun onBackPressed() {
        exit_dialog.show()
    }

}
