package b6

import android.view.View
import com.ixritro.photo.blender.image.mixture.SecondActivity

/**
 * SecondActivity's photo button: opens the photo source dialog (camera or gallery) again.
 */
class PhotoButtonListener(val activity: SecondActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showPhotoDialog()
    }
}
