/*
 * Sets up the background picker screen: a banner ad of fixed height, the two-column grid, and a
 * background request for an interstitial ad. Everything runs once in onCreate, and any failure
 * stops setup silently at that point. The interstitial result goes to ActivityCallback in mode 0.
 */
package com.ixritro.photo.blender.image.mixture

import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ActivityCallback
import app.click.BgHolder
import app.click.FilterNavigator
import app.click.MixUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Shows a two-column grid through FilterNavigator, with item clicks going to bgHolder.
 */
class BgActivity : AppCompatActivity() {

    lateinit var frameRecyclerView: RecyclerView

    lateinit var adContainerView1: FrameLayout

    /**
     * Starts as null, and nothing shown here assigns it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    val bgHolder = BgHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        try {

            setContentView(R.layout.activity_bg)

            adContainerView1 = findViewById(R.id.ad_view_container1)

            // 100 dp is converted to pixels; for example a density of 2.75 gives 275 px.
            adContainerView1.layoutParams.height = (resources.displayMetrics.density * 100.0).toInt()

            val adView = AdView(this)

            adView.setAdUnitId(getString(R.string.admob_banner_id))

            // The height of 100 matches the container's 100 dp, and the width comes from
            // MixUtils.defaultWidth.
            val adSize = AdSize(MixUtils.defaultWidth, 100)

            adView.setAdSize(adSize)

            val adRequest1 = AdRequest.Builder().build()

            adView.loadAd(adRequest1)

            adContainerView1.addView(adView)

            frameRecyclerView = findViewById(R.id.frameRecyclerView)

            frameRecyclerView.layoutManager = GridLayoutManager(this, 2)

            val adapter = FilterNavigator(this, bgHolder)

            frameRecyclerView.adapter = adapter

            val interstitialId = getString(R.string.admob_interstitial_id)

            val adRequest = AdRequest.Builder().build()

            // The load runs in the background, and its success or failure is delivered to
            // ActivityCallback with mode 0.
            InterstitialAd.load(this@BgActivity, interstitialId, adRequest, ActivityCallback(this,0))

        } catch (e: Exception) {

        }

    }

}
