/*
 * Applies results returned to BgSinglePhotoMixActivity. For code 0, a picked image is copied into
 * the cache, decoded, passed through MixUtils.roundCorners and shown, and EffectTouchListener's
 * shared matrices and the activity's adjustments are reset. For other codes, a drawable resource
 * id from the result is decoded and set, through MixUtils.blurBitmap, as the frame background.
 * Both paths write straight into the activity's public fields, change the photo or frame only on
 * RESULT_OK, and print and swallow any exception.
 */
package app.click

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.os.FileUtils
import com.ixritro.photo.blender.image.mixture.BgSinglePhotoMixActivity
import com.ixritro.photo.blender.image.mixture.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Bound to one request code for its whole life, so each launcher needs its own instance.
 */
class BgResultHandler(
    private val activity: BgSinglePhotoMixActivity,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {
    /**
     * Code 0 handles a picked photo; any other code handles a chosen background.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // The same cache path is reused for every pick. FileOutputStream below
                        // truncates it, so no bytes of an older, larger image remain.
                        val f = File(activity.cacheDir.absolutePath + "/temp.jpg")
                        if (!f.exists()) f.createNewFile()
                        val selectedImageUri = result.data?.data
                        // A result without a data URI throws on the !! and ends in the catch
                        // below, which leaves the current photo in place.
                        val inputStream = activity.contentResolver.openInputStream(selectedImageUri!!) as InputStream
                        val fos = FileOutputStream(f)
                        try {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtils.copy(inputStream, fos)
                            } else {
                                MixUtils.copyStream(inputStream, fos)
                            }
                        } finally {
                            // Both streams are closed before decoding, so the whole image is on
                            // disk when decodeFile reads it.
                            fos.close()
                            inputStream.close()
                        }
                        val bitmap = BitmapFactory.decodeFile(activity.cacheDir.absolutePath + "/temp.jpg")
                        activity.processedBitmap = MixUtils.roundCorners(bitmap)
                        activity.photo.setImageBitmap(activity.processedBitmap)
                        // reset the photo's touch transformation
                        // Fresh identity matrices drop the previous photo's pan and zoom.
                        EffectTouchListener.drawMatrix = Matrix()
                        EffectTouchListener.savedMatrix = Matrix()
                        // The view gets the same Matrix instance that
                        // EffectTouchListener.drawMatrix holds.
                        activity.photo.imageMatrix = EffectTouchListener.drawMatrix
                        activity.resetAdjustments()
                    } catch (e: Exception) {
                        // Steps done before a failure stay applied, and the handler returns
                        // normally.
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // BgToolbarClickListener cleared it for this pick; the grid the menu opened needs it back.
                MixUtils.singlePhotoMode = true
                // The flag above is restored even when the pick is cancelled; only RESULT_OK
                // changes the frame.
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // getIntExtra falls back to bg_01 when the extra is missing, so bgId is
                        // null only when the result has no intent. That case takes the else branch
                        // to the same default.
                        val bgId = result.data?.getIntExtra("bg_id", R.drawable.bg_01)
                        if (bgId != null) {
                            activity.frameBitmap = BitmapFactory.decodeResource(activity.resources, bgId)
                            activity.frame.background = BitmapDrawable(
                                MixUtils.blurBitmap(activity, activity.frameBitmap, 5.0f)
                            )
                        } else {
                            activity.frameBitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.bg_01)
                            activity.frame.background = BitmapDrawable(
                                MixUtils.blurBitmap(activity, activity.frameBitmap, 5.0f)
                            )
                        }
                        // The seekbar is set to 5 to match the 5.0f passed to blurBitmap just
                        // above.
                        activity.blurSeekbar.progress = 5
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
