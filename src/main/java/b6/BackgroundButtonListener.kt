package b6

import android.view.View
import com.ixritro.photo.blender.image.mixture.R
import com.ixritro.photo.blender.image.mixture.SecondActivity

/**
 * SecondActivity's background button: shows or hides the frames panel; the brightness panel is
 * hidden either way, so at most one panel is visible.
 */
class BackgroundButtonListener(val activity: SecondActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val frames = activity.findViewById<View>(R.id.frames_Layout)
        frames.visibility = if (frames.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        activity.findViewById<View>(R.id.brightness_Layout).visibility = View.GONE
    }
}
