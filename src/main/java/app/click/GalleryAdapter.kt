/*
 * Shows one of three RecyclerView lists, picked by which constructor ran: AlbumActivityHolder
 * gives type 0, MainActivityHolder type 1 and QuoteListHolder type 2. That fixed type decides the
 * inflated layout, the holder class, the binding and the item count. All row data is read by
 * position from the MixUtils lists albumPaths, apps and quotes. Binding gets the adapter back
 * through the holder and attaches a click listener with a per-type code.
 */
package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixritro.photo.blender.image.mixture.R

class GalleryAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @JvmField
    val navigator : Any
    val context: Context?
    val type:Int
    constructor(context: Context?, navigator: AlbumActivityHolder) {
        this.type = 0
        this.navigator = navigator
        this.context = context
    }


    constructor(context: Context, navigator: MainActivityHolder) {
        this.type = 1
        this.navigator = navigator
        this.context = context
    }

    constructor(context: Context?, navigator: QuoteListHolder) {
        this.type = 2
        this.navigator = navigator
        this.context = context
    }



    /**
     * viewType is ignored, so every row of one adapter uses the layout for its type. Any type
     * other than 0 or 1 gets the quote layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val albumItemView: View = LayoutInflater.from(parent.context).inflate(R.layout.album_item, parent, false)
                return ItemViewHolder( this,albumItemView)
            }
            1 -> {
                val appItemView: View = LayoutInflater.from(parent.context).inflate(R.layout.app_item, parent, false)
                return GalleryItemViewHolder( this,appItemView)
            }
            else  -> {
                val quoteDisplayView: View = LayoutInflater.from(parent.context).inflate(R.layout.quote_item, parent, false)
                return QuoteViewHolder( this,quoteDisplayView)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            1 -> {
                val adapter = (holder as GalleryItemViewHolder).owner
                val v = holder.itemView
                try {
                    val appContainer = v.findViewById<View>(R.id.appitem) as RelativeLayout
                    val appIcon = v.findViewById<View>(R.id.appicon) as ImageView

                    // Sizes come from MixUtils.defaultHeight: a value of 1000 gives a width of 800
                    // and a height of 400, and the icon gets the same size.
                    val width = (MixUtils.defaultHeight /1.25).toInt()
                    appContainer.layoutParams.width = width
                    appContainer.layoutParams.height = width/2
                    appIcon.layoutParams.width = width
                    appIcon.layoutParams.height = width/2
                    appIcon.setAnimation(MixUtils.createPulseAnimation())
                    // The image request is tied to the application context, not to the row view. A
                    // null adapter or context throws here, and the catch leaves the row without an
                    // image or click listener.
                    adapter!!.context!!.let {
                        Glide.with(it.applicationContext).load(MixUtils.apps[position].iconUrl).into(appIcon)}
                     v.setOnClickListener(ItemClickListener(adapter,position,0))
                } catch (ex: java.lang.Exception) {
                }
            }
            2 -> {
                val adapter = (holder as QuoteViewHolder).owner
                val v = holder.itemView
                try {
                     val quoteContainer = v.findViewById<View>(R.id.quoteitem) as RelativeLayout
                    val quoteView = v.findViewById<View>(R.id.quote) as TextView
                    quoteView.text = MixUtils.quotes[position]
                      v.setOnClickListener(ItemClickListener(adapter,position,4))
                } catch (ex: java.lang.Exception) {
                }
            }
            else -> {
                val adapter = (holder as ItemViewHolder).adapter
                val v = holder.itemView
                val path = MixUtils.albumPaths[position]
                try {
                     // With a defaultHeight of 1000, the width is 487 and the height is 487 *
                     // 1.675 = 815 after truncation, for both the container and the photo.
                     val width = (MixUtils.defaultHeight /2.05).toInt()
                    val albumContainer = v.findViewById<View>(R.id.albumitem) as RelativeLayout
                    val photoView = v.findViewById<View>(R.id.photo) as ImageView
                    albumContainer.layoutParams.width = width
                    albumContainer.layoutParams.height = (width*1.675).toInt()
                    photoView.layoutParams.width = width
                    photoView.layoutParams.height = (width*1.675).toInt()
                    adapter!!.context!!.let { Glide.with(it.applicationContext).load(path).into(photoView) }
                    // The launch listener gets code 2 and this row's path.
                    v.setOnClickListener(ActivityLaunchListener(adapter,2,path))
                } catch (ex: java.lang.Exception) {
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // Each count must come from the same list that the matching bind branch indexes; otherwise
        // position would run past the end of the list.
        when (type) {
            1 -> {
                return MixUtils.apps.size
            }
            2 -> {
                return MixUtils.quotes.size
            }
            else -> {
                return MixUtils.albumPaths.size
            }
        }


    }


}
