/*
 * Starts the system camera and has it write into photo.jpg in the cache directory. The camera app
 * gets a content URI from the FileProvider registered under the package name plus ".provider",
 * with read and write access granted. The result comes back to SecondActivity under
 * REQUEST_CODE_FROM_CAMERA.
 */
package b6

import android.app.AlertDialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.ixritro.photo.blender.image.mixture.SecondActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The photo dialog's camera button: the camera writes its picture into the cache's photo.jpg,
 * shared through the app's FileProvider; SecondActivity crops it on REQUEST_CODE_FROM_CAMERA.
 */
class CameraOptionListener(
    val activity: SecondActivity,
    val dialog: Ref.ObjectRef<AlertDialog>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            val file = File(activity.cacheDir.absolutePath + "/photo.jpg")
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            activity.startActivityForResult(intent, activity.REQUEST_CODE_FROM_CAMERA)
        } catch (e: Exception) {
            ErrorReportTask().execute("CameraOptionListener - onClick", e.localizedMessage)
        }
        // Outside the try, so the dialog closes even when the camera could not be started.
        dialog.element.dismiss()
    }
}
