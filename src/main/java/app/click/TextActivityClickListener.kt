/*
 * Routes a click on the text-editing screen to one of several actions, picked by the integer mode
 * fixed when the listener is built, and each action reads or changes views owned by the
 * TextActivity. The dialog action gives one AlertDialog to a DismissDialogListener and two
 * TextQuoteClickListeners. The save action draws layoutSaving into a bitmap and writes it as a
 * JPEG, through MediaStore on Android 10 and later or into a public Pictures folder before that.
 * It then starts PhotoActivity with the path it got.
 */
package app.click

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import com.ixritro.photo.blender.image.mixture.PhotoActivity
import com.ixritro.photo.blender.image.mixture.R
import com.ixritro.photo.blender.image.mixture.TextActivity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * mode never changes for this listener, and any value other than 0, 1 or 2 goes to the save
 * branch.
 */
class TextActivityClickListener(val activity : TextActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){

            // Drops the sticker selection and hides the border panel
            0-> {
                activity.stickerView.clearSelection()
                activity.borderLayout.visibility = View.GONE
            }

            // Toggles the border panel
            1-> {

                // Only VISIBLE counts as shown, so a panel that is INVISIBLE or GONE is made
                // VISIBLE.
                val isVisible = activity.borderLayout.visibility == View.VISIBLE

                if (isVisible) {

                    activity.borderLayout.visibility = View.GONE

                } else {

                    activity.borderLayout.visibility = View.VISIBLE
                }
            }

            // Shows the quote chooser dialog
            2->  {

                // Any failure while building the dialog is swallowed, and the border panel is
                // still hidden afterwards.
                try {

                    val dialogBuilder = AlertDialog.Builder(activity)

                    val inflater = activity.layoutInflater

                    val dialogView = inflater.inflate(R.layout.dialog1, null)

                    dialogBuilder.setView(dialogView)

                    val alertDialog = dialogBuilder.create()

                    val listQuote = dialogView.findViewById<View>(R.id.list_quote) as Button

                    val customQuote = dialogView.findViewById<View>(R.id.custom_quote) as Button

                    val closeButton = dialogView.findViewById<ImageView>(R.id.close_dialog1)

                    // The close button is square, with a side one tenth of MixUtils.defaultHeight;
                    // for example 1920 gives 192.
                    closeButton.layoutParams.width = MixUtils.defaultHeight / 10

                    closeButton.layoutParams.height = MixUtils.defaultHeight / 10

                    closeButton.setOnClickListener(DismissDialogListener(alertDialog, 1))


                    // Both quote buttons get the same alertDialog so either can act on it, and the
                    // trailing 0 or 1 picks the TextQuoteClickListener behaviour.
                    listQuote.setOnClickListener(TextQuoteClickListener(activity,alertDialog, 0))


                    customQuote.setOnClickListener(TextQuoteClickListener(activity,alertDialog, 1))


                    alertDialog.show()

                } catch (e: Exception) {

                }

                activity.borderLayout.visibility = View.GONE
            }

            // Renders the edited layout to a JPEG, stores it and opens it
            else->  {

                activity.borderLayout.visibility = View.GONE

                var savedPath = ""

                try {

                    // The sticker view is locked and its selection cleared before layoutSaving is
                    // drawn, so the capture is taken with nothing selected.
                    activity.stickerView.setLocked(true)

                    activity.stickerView.clearSelection()

                    val w = activity.layoutSaving.width

                    val h = activity.layoutSaving.height

                    // The bitmap takes layoutSaving's current size; a zero width or height makes
                    // createBitmap throw, which ends in the save-failed toast.
                    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

                    val canvas = Canvas(bitmap)

                    activity.layoutSaving.draw(canvas)

                    // The name is the current millisecond count plus .jpg, so two saves within the
                    // same millisecond would get the same name.
                    val image = System.currentTimeMillis().toString() + ".jpg"

                    var fos: OutputStream? = null

                    // API 29 and later write through the MediaStore; older versions write a File
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        activity.contentResolver?.also { resolver ->

                            val contentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, image)
                                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                                // This is the Pictures/BlendStudio/trimmed-app-name folder, the
                                // same one the older branch writes to and AlbumActivity.loadPhotos
                                // reads.
                                put(
                                    MediaStore.MediaColumns.RELATIVE_PATH,
                                    Environment.DIRECTORY_PICTURES + "/BlendStudio/" +
                                        activity.resources.getString(R.string.app_name)
                                    .trim().toString()
                                )
                            }

                            // insert gives the new row's Uri, or null if the row could not be
                            // created.
                            val imageUri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                            fos = imageUri?.let { resolver.openOutputStream(it) }
                            // If insert returned null, the cast to Uri throws and the save ends in
                            // the toast, although the stream was never opened.
                            savedPath=activity.getRealPathFromUri(imageUri as Uri) as String
                        }

                    } else {

                        var imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/BlendStudio/" + activity.resources.getString(R.string.app_name).trim().toString())

                        // mkdirs also creates any missing parent folders.
                        imagesDir.mkdirs()
                        var imageFile = File(imagesDir, image)

                        fos = FileOutputStream(imageFile)
                        savedPath=imageFile.absolutePath
                    }

                    // use closes the stream after compress, even if compress throws; when fos is
                    // null nothing is written, but the broadcast and PhotoActivity still run.
                    fos?.use {

                        // Quality 100 is the highest JPEG quality.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

                    }

                    activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedPath)))

                    val intent = Intent(activity, PhotoActivity::class.java)

                    // PhotoActivity gets the saved location under the "path" extra.
                    intent.putExtra("path", savedPath)

                    activity.startActivity(intent)


                } catch (e: Exception) {
                    // Any exception anywhere in the save branch ends here, with a short toast.
                    Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
