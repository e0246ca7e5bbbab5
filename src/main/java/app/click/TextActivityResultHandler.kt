/*
 * Routes each result of Text2Activity's launchers by the request code fixed at construction. A
 * picked image is copied to temp.jpg in the cache, and the crop screen is started through
 * cropPhotoLauncher. The cropped result is then read from temp2.jpg in the same directory and
 * shown as the photo background. Quote results become text stickers on stickerView. After that, a
 * QuoteSubmitTask is started on GlobalScope, and its Deferred is handed to SuspendFlagAction,
 * which is launched on the main dispatcher.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Layout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.os.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.sticker.StickerTextBuilder
import com.ixritro.photo.blender.image.mixture.CropActivity
import com.ixritro.photo.blender.image.mixture.Text2Activity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Handles the activity results of Text2Activity:
 *   0 → picked photo: copied to the cache and opened in CropActivity
 *   1 → cropped photo: set as the photo background
 *   2 → quote: added as a text sticker and submitted as "Old"
 *   3 → quote: trimmed, added as a text sticker when not empty and submitted as "New"
 */
class TextActivityResultHandler(
    private val activity: Text2Activity,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Codes other than 0, 1 and 2 all take the else branch.
        when (requestCode) {
            0 -> { // picked photo
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // Same cache path as BgResultHandler. FileOutputStream truncates the file,
                        // so a shorter image leaves no old bytes behind.
                        val fileName = "${activity.cacheDir.absolutePath}/temp.jpg"
                        var f = File(fileName)
                        if (!f.exists()) f.createNewFile()

                        val uri = result.data?.data
                        // A result with no data URI throws on the !! and ends in the catch, so the
                        // crop screen is not started.
                        val inputStream = activity.contentResolver.openInputStream(uri!!) as InputStream
                        val fos = FileOutputStream(f)
                        try {
                            // Above Q FileUtils.copy is used; Q and below use MixUtils.copyStream.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtils.copy(inputStream, fos)
                            } else {
                                MixUtils.copyStream(inputStream, fos)
                            }
                        } finally {
                            fos.close()
                            inputStream.close()
                        }

                        val intent = Intent(activity, CropActivity::class.java)
                        // Started only after both streams are closed in the finally, so temp.jpg
                        // is complete. The intent carries no extras.
                        activity.cropPhotoLauncher.launch(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> { // cropped photo
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // decodeFile returns null instead of throwing for a missing or undecodable
                        // file, so that case never reaches the catch.
                        activity.photoBitmap = BitmapFactory.decodeFile(
                            activity.cacheDir.absolutePath + "/temp2.jpg"
                        )
                        activity.photoView.setBackground(
                            BitmapDrawable(activity.resources, activity.photoBitmap)
                        )
                        activity.resetSeekBars()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> { // quote, submitted as "Old"
                if (result.resultCode == Activity.RESULT_OK) {
                    // Declared outside the try so the submission step below can read it.
                    var quote: String? = null
                    try {
                        quote = result.data?.getStringExtra("quote")
                        val textBuilder = StickerTextBuilder(activity).apply {
                            text = quote
                            textColorEnable()
                            alignment = Layout.Alignment.ALIGN_CENTER
                            shadowEnable()
                        }
                        activity.stickerView.addSticker(textBuilder)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Returning here means no quote is submitted when the sticker could not be
                        // added.
                        return
                    }
                    try {
                        // async starts QuoteSubmitTask at once on Dispatchers.Default. The catch
                        // covers only failures while starting the coroutines or in the cast to
                        // suspend CoroutineScope.() -> Boolean, not errors thrown later inside
                        // them. If the extra was missing, quote is null and quote.toString()
                        // passes the text "null".
                        GlobalScope.launch(Dispatchers.Main, block = SuspendFlagAction(GlobalScope.async(block = QuoteSubmitTask(quote.toString(), "Old", null) as suspend CoroutineScope.() -> Boolean)))
                    } catch (e: Exception) {
                    }
                }
            }
            else -> { // quote, trimmed and submitted as "New"
                if (result.resultCode == Activity.RESULT_OK) {
                    var quote: String? = null
                    try {
                        // trim turns a blank quote such as "   " into "", which then adds no
                        // sticker.
                        quote = result.data?.getStringExtra("quote")?.trim()
                        // An empty or missing quote adds no sticker and is not submitted.
                        if (quote != null && quote.length >= 1) {
                            val textBuilder = StickerTextBuilder(activity).apply {
                                text = quote
                                textColorEnable()
                                alignment = Layout.Alignment.ALIGN_CENTER
                                shadowEnable()
                            }
                            activity.stickerView.addSticker(textBuilder)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    if (quote.isNullOrEmpty()) return
                    try {
                        // Same launch as code 2 but tagged "New". The text is trimmed and
                        // non-empty, so " Hi " is sent as "Hi".
                        GlobalScope.launch(Dispatchers.Main, block = SuspendFlagAction(GlobalScope.async(block = QuoteSubmitTask(quote.toString(), "New", null) as suspend CoroutineScope.() -> Boolean)))
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
