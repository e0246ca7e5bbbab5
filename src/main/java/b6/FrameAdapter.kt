package b6

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.click.FilterNavigator
import app.click.MixUtils
import com.ixritro.photo.blender.image.mixture.SecondActivity

/**
 * SecondActivity's frames list: one row per background frame drawable; a tap hands its id to
 * onFrameSelected.
 */
class FrameAdapter(val listener: SecondActivity.FrameSelectionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val ids = FilterNavigator.backgroundIds

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Square rows a fifth of the screen width, e.g. 216 px on a 1080 px screen.
        val size = MixUtils.defaultWidth / 5
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setPadding(4, 4, 4, 4)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(ids[position])
        holder.itemView.setOnClickListener { listener.onFrameSelected(ids[position]) }
    }

    override fun getItemCount(): Int = ids.size
}
