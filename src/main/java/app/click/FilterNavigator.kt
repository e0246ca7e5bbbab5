package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixritro.photo.blender.image.mixture.R

/**
 * Each constructor fixes type by the navigator's class: BgHolder is 0 (the backgrounds of
 * BgActivity) and TextActivityRef is 1 (the borders of TextActivity). type then chooses the ids,
 * the row layout, the holder and the click kind.
 */
class FilterNavigator : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @JvmField
    val navigator: Any
    @JvmField
    val context: Context?
    @JvmField
    val type: Int
    @JvmField
    val ids: IntArray

    companion object {
        // The background drawables, also SecondActivity's frames (b6.FrameAdapter).
        @JvmField
        val backgroundIds = intArrayOf(
            R.drawable.bg_01, R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04,
            R.drawable.bg_05, R.drawable.bg_06, R.drawable.bg_07, R.drawable.bg_08,
            R.drawable.bg_09, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12
        )
    }

    constructor(context: Context?, navigator: BgHolder) {
        this.type = 0
        this.navigator = navigator
        this.context = context
        this.ids = backgroundIds
    }

    /**
     * Row 0 shows effect_no and stands for no border; ItemClickListener maps it to a transparent
     * drawable.
     */
    constructor(context: Context?, navigator: TextActivityRef) {
        this.type = 1
        this.navigator = navigator
        this.context = context
        this.ids = intArrayOf(
            R.drawable.effect_no, R.drawable.border_01, R.drawable.border_02, R.drawable.border_03,
            R.drawable.border_04, R.drawable.border_05, R.drawable.border_06
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (type == 0) {
            ItemViewHolder3(this, LayoutInflater.from(parent.context).inflate(R.layout.bg_item, parent, false))
        } else {
            EffectViewHolder2(this, LayoutInflater.from(parent.context).inflate(R.layout.border_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v: View = holder.itemView
        try {
            if (type == 0) {
                (v.findViewById<View>(R.id.bgitem) as ImageView).setImageResource(ids[position])
                // Click kind 1: open the mix screen with this background, or return it.
                v.setOnClickListener(ItemClickListener(this, position, 1))
            } else {
                (v.findViewById<View>(R.id.borderitem) as ImageView).setImageResource(ids[position])
                // Click kind 2: set this border on TextActivity.
                v.setOnClickListener(ItemClickListener(this, position, 2))
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int = ids.size
}
