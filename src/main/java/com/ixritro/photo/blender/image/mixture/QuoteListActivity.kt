/*
 * Fills the shared MixUtils.quotes list from the "quotes" string array, then shows the quotes in a
 * vertical RecyclerView through a GalleryAdapter paired with a QuoteListHolder, under a banner
 * sized after the first layout. The list is stored before the adapter is attached. Any exception
 * during setup is swallowed, so a failure leaves a partly built screen rather than a crash.
 */
package com.ixritro.photo.blender.image.mixture

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.BannerLayoutListener
import app.click.GalleryAdapter
import app.click.MixUtils
import app.click.QuoteListHolder
import com.google.android.gms.ads.AdView

/**
 * Lists the quotes shipped in res (array "quotes"); a tap returns the quote under "quote"
 * (ItemClickListener 4).
 */
class QuoteListActivity : AppCompatActivity() {

    @JvmField
    var adLoaded = false
    lateinit var quoteRecyclerView: RecyclerView
    lateinit var adContainerView1: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_quote_list)

            adContainerView1 = findViewById(R.id.ad_view_container1)
            val adView1 = AdView(this)
            adContainerView1.addView(adView1)
            adContainerView1.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, adView1, 6))

            // Rewritten from resources each time the screen is created, so any earlier contents of
            // the shared field are replaced, not merged.
            MixUtils.quotes = resources.getStringArray(R.array.quotes).toList()

            quoteRecyclerView = findViewById(R.id.quoteRecyclerView)
            quoteRecyclerView.layoutManager = LinearLayoutManager(this)
            // The holder gets the activity, so a tapped row can set the result and finish this
            // screen.
            quoteRecyclerView.adapter = GalleryAdapter(this, QuoteListHolder(this))
        } catch (_: Exception) {
        }
    }
}
