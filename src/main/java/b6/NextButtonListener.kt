package b6

import android.view.View
import app.click.BgToolbarClickListener
import com.ixritro.photo.blender.image.mixture.R
import com.ixritro.photo.blender.image.mixture.SecondActivity

/**
 * SecondActivity's next button: renders the picture (frame and photo) into the cache's
 * temp_photo1.jpg and opens EffectActivity, as the single-photo mix screen's next does.
 */
class NextButtonListener(val activity: SecondActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            BgToolbarClickListener.saveForEffects(activity, activity.findViewById(R.id.pictureLayout))
        } catch (e: Exception) {
            ErrorReportTask().execute("NextButtonListener - onClick", e.localizedMessage)
        }
    }
}
