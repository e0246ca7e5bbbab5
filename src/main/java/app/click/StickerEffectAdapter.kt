/*
 * Fills a RecyclerView with either stickers or framed effect previews, using drawable ids chosen
 * once from type. Type 1 selects the 36 sticker ids, and any other type selects the 26 effect ids,
 * whose first entry is effect_no. Any non-zero type uses the sticker layout with EffectViewHolder.
 * Type 0 uses the effect layout with StickerViewHolder, which also draws the cached photo beside
 * each frame. Each bound row gets an ItemClickListener with its position and code 5 for stickers
 * or 3 for effects.
 */
package app.click

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.photo.blender.image.mixture.R

class StickerEffectAdapter(val context: Context?, @JvmField val navigator: EffectBackgroundSetter, val type:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Built in the initializer from the constructor's type, so the array never changes afterwards,
     * and positions index straight into it.
     */
    @JvmField
    val drawableIds: Array<Int> = if (type == 1) {
        arrayOf(
            R.drawable.st_01,
            R.drawable.st_02,
            R.drawable.st_03,
            R.drawable.st_04,
            R.drawable.st_05,
            R.drawable.st_06,
            R.drawable.st_07,
            R.drawable.st_08,
            R.drawable.st_09,
            R.drawable.st_10,
            R.drawable.st_11,
            R.drawable.st_12,
            R.drawable.st_13,
            R.drawable.st_14,
            R.drawable.st_15,
            R.drawable.st_16,
            R.drawable.st_17,
            R.drawable.st_18,
            R.drawable.st_19,
            R.drawable.st_20,
            R.drawable.st_21,
            R.drawable.st_22,
            R.drawable.st_23,
            R.drawable.st_24,
            R.drawable.st_25,
            R.drawable.st_26,
            R.drawable.st_27,
            R.drawable.st_28,
            R.drawable.st_29,
            R.drawable.st_30,
            R.drawable.st_31,
            R.drawable.st_32,
            R.drawable.st_33,
            R.drawable.st_34,
            R.drawable.st_35,
            R.drawable.st_36
        )
    } else {
        arrayOf(
            R.drawable.effect_no,
            R.drawable.effect_01,
            R.drawable.effect_02,
            R.drawable.effect_03,
            R.drawable.effect_04,
            R.drawable.effect_05,
            R.drawable.effect_06,
            R.drawable.effect_07,
            R.drawable.effect_08,
            R.drawable.effect_09,
            R.drawable.effect_10,
            R.drawable.effect_11,
            R.drawable.effect_12,
            R.drawable.effect_13,
            R.drawable.effect_14,
            R.drawable.effect_15,
            R.drawable.effect_16,
            R.drawable.effect_17,
            R.drawable.effect_18,
            R.drawable.effect_19,
            R.drawable.effect_20,
            R.drawable.effect_21,
            R.drawable.effect_22,
            R.drawable.effect_23,
            R.drawable.effect_24,
            R.drawable.effect_25
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            // The test here is type != 0, not type == 1, so this layout choice and the id-list
            // choice agree only for types 0 and 1.
            type != 0 -> {
                val stickerDisplayView: View = LayoutInflater.from(parent.context).inflate(R.layout.sticker_item, parent, false)
                return EffectViewHolder( this,stickerDisplayView)
            }
            else  -> {
                val effectDisplayView: View = LayoutInflater.from(parent.context).inflate(R.layout.effect_item, parent, false)
                return StickerViewHolder( this,effectDisplayView)
            }
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            type != 0 -> {
                val adapter = (holder as EffectViewHolder).adapter
                val v = holder.itemView
                try {
                    val stickerContainer = v.findViewById<View>(R.id.stickeritem) as RelativeLayout
                    val stickerView = v.findViewById<View>(R.id.sticker) as ImageView
                    // Sticker cells are square: a defaultHeight of 1000 gives 317 on each side.
                    val effectSize = (MixUtils.defaultHeight/3.15).toInt()
                    stickerContainer.layoutParams.width = effectSize
                    stickerContainer.layoutParams.height = effectSize
                    stickerView.layoutParams.width = effectSize
                    stickerView.layoutParams.height = effectSize
                    // The drawable id comes from the holder's adapter, which is this adapter,
                    // because onCreateViewHolder passed this.
                    stickerView.setBackgroundResource(adapter!!.drawableIds[position])
                    v.setOnClickListener(ItemClickListener(adapter,position,5))
                } catch (e: Exception) {
                 }
            }else -> {
            val adapter = (holder as StickerViewHolder).host
            val v = holder.itemView
            try {
                val frameContainer = v.findViewById<View>(R.id.frameitem) as RelativeLayout
                val frameView = v.findViewById<View>(R.id.frame) as ImageView
                val photoView = v.findViewById<View>(R.id.photo) as ImageView

                // defaultHeight/5 is integer division, so 1000 gives 200. Each height is then 200
                // * 1.5 = 300, truncated by toInt.
                val effectSize = MixUtils.defaultHeight/5
                frameContainer.layoutParams.width = effectSize
                frameContainer.layoutParams.height = (effectSize.toDouble()*1.5).toInt()
                frameView.layoutParams.width = effectSize
                frameView.layoutParams.height = (effectSize.toDouble()*1.5).toInt()
                photoView.layoutParams.width = effectSize
                photoView.layoutParams.height = (effectSize.toDouble()*1.5).toInt()

                // The effect drawable goes on frameView, while photoView gets the photo as its own
                // background.
                frameView.setBackgroundResource(adapter!!.drawableIds[position])

                try {

                    val photo : String
                    // The path is rebuilt on every bind. If context is null, the string template
                    // writes "null" into the path.
                    photo = "${adapter.context?.cacheDir?.absolutePath}/temp_photo1.jpg"
                    // This BitmapDrawable constructor decodes the file at that path itself, once
                    // per bound row. The click listener is attached only if this step does not
                    // throw.
                    photoView.background = BitmapDrawable(
                        adapter.context?.resources,
                        photo
                    )
                    v.setOnClickListener(ItemClickListener(position, adapter,3))
                } catch (oom: java.lang.Exception) {
                 }
            } catch (e: Exception) {
             }

        }
        }

    }

    /**
     * Both branches return the same size, so the count is always the length of the id array picked
     * at construction.
     */
    override fun getItemCount(): Int {
        when (type) {
            1 -> {
                return drawableIds.size
            }else ->{
                return drawableIds.size
            }
        }

    }

}
