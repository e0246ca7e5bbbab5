/*
 * Maps one action id to a Text2Activity UI action on click: clearing the sticker selection,
 * showing or hiding the brightness panel, starting the gallery picker, showing the quote dialog,
 * or saving. Saving renders layoutSaving into a bitmap and writes it as a JPEG, through MediaStore
 * from Q on or to a file in the public Pictures folder before Q. It then asks the media scanner to
 * index the image and opens PhotoActivity with the saved path.
 */
package app.click

import android.app.AlertDialog
import android.content.ContentResolver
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
import com.ixritro.photo.blender.image.mixture.Text2Activity
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Click handler for Text2Activity; actionId selects the action:
 *   1 → hides the brightness panel
 *   2 → toggles the brightness panel
 *   3 → picks a photo from the gallery
 *   4 → shows the quote dialog
 *   else → saves the image and opens it in PhotoActivity
 */
class TextClickHandler(
    private val activity: Text2Activity,
    private val actionId: Int
) : View.OnClickListener {

    /**
     * All branches except 0 and 2 leave the brightness panel hidden.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Clears the sticker selection only; the panel is left as it is.
            0 -> {
                activity.stickerView.clearSelection()
            }
            1 -> { // hide the brightness panel
                activity.brightnessLayout.setVisibility(View.GONE)
                activity.stickerView.clearSelection()
            }
            2 -> { // toggle the brightness panel
                // VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
                val isVisible = activity.brightnessLayout.getVisibility() == View.VISIBLE
                if (!isVisible) {
                    activity.brightnessLayout.setVisibility(View.VISIBLE)
                } else {
                    activity.brightnessLayout.setVisibility(View.GONE)
                }
            }
            3 -> { // pick a photo from the gallery
                // The string is the value of Intent.ACTION_PICK.
                val intent = Intent("android.intent.action.PICK")
                intent.setType("image/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                activity.photoPickerLauncher.launch(intent)
                // launch returns without waiting for the pick, so the panel is hidden right away.
                activity.brightnessLayout.setVisibility(View.GONE)
            }
            4 -> { // quote dialog
                try {
                    val builder = AlertDialog.Builder(activity)
                    val layoutInflater = activity.layoutInflater
                    val dialogView: View = layoutInflater.inflate(R.layout.dialog1, null)
                    builder.setView(dialogView)
                    val dialog = builder.create()
                    val listQuote = dialogView.findViewById<View>(R.id.list_quote) as Button
                    val customQuote = dialogView.findViewById<View>(R.id.custom_quote) as Button
                    val closeDialog = dialogView.findViewById<View>(R.id.close_dialog1) as ImageView
                    // The close button is a square one tenth of MixUtils.defaultHeight, truncated
                    // by integer division: 1925 gives 192.
                    closeDialog.layoutParams.width = MixUtils.defaultHeight / 10
                    closeDialog.layoutParams.height = MixUtils.defaultHeight / 10
                    closeDialog.setOnClickListener(DismissDialogListener(dialog, 0))
                    listQuote.setOnClickListener(ActivityLaunchListener(activity, 0, dialog))
                    customQuote.setOnClickListener(ActivityLaunchListener(activity, 1, dialog))
                    // Shown only after all three listeners are attached.
                    dialog.show()
                } catch (e: Exception) {
                }
                // Outside the try, so the panel is hidden even if building the dialog failed.
                activity.brightnessLayout.setVisibility(View.GONE)
            }
            else -> { // save the image
                try {
                    // Done before draw so the captured layout has no sticker selected. Nothing in
                    // this handler unlocks the view again.
                    activity.stickerView.setLocked(true)
                    activity.stickerView.clearSelection()

                    var width: Int = activity.layoutSaving.getWidth()
                    // The bitmap matches layoutSaving's current size. A width or height of 0 makes
                    // createBitmap throw, which ends in the save_failed toast.
                    var bitmap = Bitmap.createBitmap(width, activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888)
                    var c = Canvas(bitmap)
                    activity.layoutSaving.draw(c)

                    var fos: OutputStream? = null
                    var imagePath = ""
                    // Two saves within the same millisecond get the same file name.
                    val imageName = System.currentTimeMillis().toString() + ".jpg"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver: ContentResolver? = activity.contentResolver
                        // With no resolver, fos stays null and imagePath stays empty, so nothing
                        // is written but PhotoActivity still opens with an empty path.
                        if (resolver != null) {
                            val contentValues = ContentValues()
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                            contentValues.put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_PICTURES + "/BlendStudio/" + activity.resources.getString(R.string.app_name).trim().toString()
                            )
                            // If insert returns null, let skips opening a stream and imageUri!!
                            // below throws into the catch.
                            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                            fos = imageUri?.let { resolver.openOutputStream(it) }
                            // A null result from getRealPathFromUri fails this cast and also ends
                            // in the catch.
                            imagePath = activity.getRealPathFromUri(imageUri!!) as String
                        }
                    } else {
                        val imageFile = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES + "/BlendStudio/" + activity.resources.getString(R.string.app_name).trim().toString()
                            ), imageName
                        )
                        // The Pictures subfolder may not exist yet; the stream needs it.
                        imageFile.parentFile?.mkdirs()
                        fos = FileOutputStream(imageFile)
                        imagePath = imageFile.getAbsolutePath()
                    }
                    // use closes the stream even if compress throws, and a null fos writes
                    // nothing. Quality 100 is the highest JPEG setting.
                    fos?.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                    activity.sendBroadcast(
                        Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.parse("file://$imagePath")
                        )
                    )
                    val intent = Intent(activity, PhotoActivity::class.java)
                    intent.putExtra("path", imagePath)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // startActivity is the last step in the try, so PhotoActivity opens only when
                    // every earlier step succeeded.
                    Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show()
                }
                // Runs whether the save succeeded or not.
                activity.brightnessLayout.setVisibility(View.GONE)
            }
        }
    }
}
