/*
 * Shows the JPEGs saved in the app's Pictures folder as a two-column grid, with a banner ad above
 * it. The paths live in the shared MixUtils.albumPaths, which loadPhotos rebuilds in onCreate and
 * on every onResume. The GalleryAdapter, built with albumHolder, is notified after each reload.
 */
package com.ixritro.photo.blender.image.mixture

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.AlbumActivityHolder
import app.click.BannerLayoutListener
import app.click.GalleryAdapter
import app.click.MixUtils
import androidx.appcompat.app.AppCompatActivity
import e0.FileOrderComparator
import com.google.android.gms.ads.AdView
import java.util.Collections

class AlbumActivity : AppCompatActivity() {

    lateinit var photoRecyclerView: RecyclerView

    lateinit var albumAdapter: GalleryAdapter

    lateinit var adContainerView1: FrameLayout

    @JvmField var initialized = false

    /**
     * Built along with the activity and handed to the adapter.
     */
    val albumHolder = AlbumActivityHolder(this)

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        try {

            setContentView(R.layout.activity_album)

            adContainerView1 = findViewById<FrameLayout>(R.id.ad_view_container1)

            val adView = AdView(this)

            adContainerView1.addView(adView)

            // Banner setup waits for a global layout pass and goes through BannerLayoutListener in
            // mode 0.
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView, 0))

            photoRecyclerView = findViewById<RecyclerView>(R.id.photoRecyclerView)

            // The list is filled before the adapter is created, so the adapter sees the paths from
            // the start.
            loadPhotos()

            albumAdapter = GalleryAdapter(this, albumHolder)

            photoRecyclerView.layoutManager = GridLayoutManager(this, 2)

            photoRecyclerView.adapter = albumAdapter

        } catch (e: Exception) {

        }

    }

    override fun onResume() {

        super.onResume()

        try {

            // onResume also runs right after onCreate, so the folder is read twice at launch;
            // later resumes pick up newly saved images.
            loadPhotos()

            // If onCreate failed before albumAdapter was set, this lateinit access throws and the
            // error is swallowed.
            albumAdapter.notifyDataSetChanged()

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        } catch (e: Exception) {

        }

    }

    // Collects the saved JPEG paths from the app's pictures folder
    fun loadPhotos() {

        try {

            // A new list replaces the old one rather than clearing it, so anything holding the
            // earlier list keeps its old contents.
            MixUtils.albumPaths = ArrayList<String>()

            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BlendStudio/" + resources.getString(R.string.app_name).trim().toString())

            if (imagesDir.exists()) {

                val files = imagesDir.listFiles()

                if (files != null) {

                    if (files.size != 0) {

                        for (file in files) {

                            // Only the lower-case .jpg suffix matches, so .jpeg or .JPG files are
                            // left out.
                            if (file.absolutePath.endsWith(".jpg")) {

                                MixUtils.albumPaths.add(file.absolutePath)

                            }

                        }

                    }

                }

            } else {

                // A missing folder is created, and the list stays empty.
                imagesDir.mkdirs()

            }

            // Sorted with FileOrderComparator in mode 1; an empty list stays empty.
            Collections.sort(MixUtils.albumPaths, FileOrderComparator(1))

        } catch (e: Exception) {

        }
    }


}
