/*
 * Turns a click on a PhotoActivity screen into one of several actions, chosen by the integer code
 * fixed at construction. Codes 2, 3 and 4 share the image that the activity exposes through
 * toContentUri. Code 5 sets the file named by the launch intent's "path" extra as wallpaper. Codes
 * 0 and 1 leave the screen, possibly through an interstitial ad. Any other code deletes that path
 * and returns it as the activity result. The listener keeps no state of its own: everything it
 * reads or writes lives on the activity and its launch intent.
 */
package app.click

import android.app.Activity
import android.app.WallpaperManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.View
import android.widget.Toast
import com.ixritro.photo.blender.image.mixture.MainActivity
import com.ixritro.photo.blender.image.mixture.PhotoActivity
import java.io.File
import java.io.IOException

class ActionClickListener(
    val context: PhotoActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            5 -> {
                val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
                try {
                     // decodeFile reads the file named by the "path" extra. The toast appears only
                     // if setBitmap returns without throwing, and every failure is only printed.
                     wallpaperManager.setBitmap(BitmapFactory.decodeFile(context.intent.getStringExtra("path")))
                    Toast.makeText(context, "Set image as wallpaper.", Toast.LENGTH_SHORT).show()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                var appInstalled = false
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that is the only signal used to choose between sharing and the toast.
                    context.packageManager.getPackageInfo("com.whatsapp", 0)
                    appInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    appInstalled = false
                }
                if (appInstalled) {
                     try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        // Naming the package sends the intent straight to that app with no
                        // chooser. The read-URI flag below lets that app read the content URI
                        // passed in EXTRA_STREAM.
                        shareIntent.setPackage("com.whatsapp")
                        shareIntent.putExtra(Intent.EXTRA_STREAM, context.toContentUri())
                        shareIntent.type = "image/jpg"
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + context.packageName + "\n\n"
                        )
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(shareIntent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(context, "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            0 -> {
                // The flag is set before branching, so it is already true whether the ad is shown
                // or MainActivity is launched directly. Code 1 sets it to false instead.
                context.exitRequested = true
                if (context.interstitialAd != null) {
                    context.showInterstitialAd()
                } else {
                    val mainActivityIntent = Intent(context.applicationContext, MainActivity::class.java)
                    // CLEAR_TOP reuses a MainActivity already in the task and closes the
                    // activities above it, rather than stacking another copy.
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(mainActivityIntent)
                }
            }
            4 -> {
                try {
                    // This intent names no package and adds no URI grant flag, so the system
                    // chooser lists every app that accepts an image send. Exceptions are caught
                    // with no output.
                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, context.toContentUri())
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + context.packageName + "\n\n"
                    )
                    sharingIntent.type = "image/jpg"
                    context.startActivity(Intent.createChooser(sharingIntent, "Send to..."))
                } catch (e: java.lang.Exception) {
                }
            }
            3 -> {
                var appInstalled = false
                try {
                    context.packageManager.getPackageInfo("com.facebook.katana", 0)
                    appInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    appInstalled = false
                }
                if (appInstalled) {
                     try {
                        val handler = Handler()
                        // Handler() binds to the looper of the clicking thread. The runnable is
                        // queued before startActivity, so it still runs 3500 ms later even if the
                        // share below throws.
                        handler.postDelayed(PhotoRetryRunnable(context, 0), 3500)
                        val textMsg =
                            "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + context.packageName + "\n #examplestudio"
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The same text goes both to the clipboard and into EXTRA_TEXT, and the
                        // clipboard is set before the share starts.
                        val clipData = ClipData.newPlainText("label", textMsg)
                        clipboard.setPrimaryClip(clipData)
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, context.toContentUri())
                        shareIntent.type = "image/jpg"
                        shareIntent.setPackage("com.facebook.katana")
                        shareIntent.putExtra(Intent.EXTRA_TEXT, textMsg)
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(shareIntent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        context,
                        "Facebook is not installed in your mobile.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            1 -> {
                context.exitRequested = false
                if (context.interstitialAd != null) {
                    context.showInterstitialAd()
                } else {
                    context.finish()
                }
            }
            else -> {
                // The !! throws if the launch intent has no "path" extra, so nothing is deleted in
                // that case.
                val dir = File(context.intent.getStringExtra("path")!!)
                if (dir.exists()) {
                    // walkBottomUp visits children before their directory, so each directory is
                    // already empty when its own delete runs. A plain file at the path is deleted
                    // as a single entry.
                    dir.walkBottomUp().forEach { file ->
                        if (!file.delete() && file.exists()) return@forEach
                    }
                }
                // The result reuses the activity's own launch intent with the same path put back,
                // so the caller still receives the path after its files are gone.
                val intent = context.intent
                intent.putExtra("path", context.intent.getStringExtra("path"))
                context.setResult(Activity.RESULT_OK, intent)
                context.finish()
            }
        }
    }
}
