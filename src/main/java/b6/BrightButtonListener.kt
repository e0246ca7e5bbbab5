package b6

import android.view.View
import com.ixritro.photo.blender.image.mixture.R
import com.ixritro.photo.blender.image.mixture.SecondActivity

/**
 * SecondActivity's brightness button: shows or hides the opacity, brightness, contrast and
 * saturation panel; the frames panel is hidden either way.
 */
class BrightButtonListener(val activity: SecondActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val brightness = activity.findViewById<View>(R.id.brightness_Layout)
        brightness.visibility = if (brightness.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        activity.findViewById<View>(R.id.frames_Layout).visibility = View.GONE
    }
}
