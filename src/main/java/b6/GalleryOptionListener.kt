package b6

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.ixritro.photo.blender.image.mixture.SecondActivity
import kotlin.jvm.internal.Ref

/**
 * The photo dialog's gallery button: asks for any image; SecondActivity copies and crops it on
 * REQUEST_CODE_FROM_GALLERY.
 */
class GalleryOptionListener(
    val activity: SecondActivity,
    val dialog: Ref.ObjectRef<AlertDialog>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            activity.startActivityForResult(intent, activity.REQUEST_CODE_FROM_GALLERY)
        } catch (e: Exception) {
            ErrorReportTask().execute("GalleryOptionListener - onClick", e.localizedMessage)
        }
        dialog.element.dismiss()
    }
}
