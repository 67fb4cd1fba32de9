/*
 * Copies an image, given by URI, into the device's shared Pictures collection through MediaStore.
 * Glide fetches the image to a local file, simplemagic guesses its MIME type, and a MediaStore row
 * is inserted and then filled with the bytes. On Android Q and later the row stays pending while
 * it is written; on older releases it names an explicit file path. Every failure is caught and
 * printed, so callers get no signal of success.
 */
package site.timemachine.dictation.core

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.j256.simplemagic.ContentInfoUtil
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUtil {
    suspend fun saveToGallery(host: Fragment, imageUri: Uri) {
        withContext(Dispatchers.IO) {
            try {
                // submit().get() blocks, which is why the work sits on Dispatchers.IO; it must not
                // run on the main thread.
                val imageFile = Glide.with(host)
                    .downloadOnly()
                    .load(imageUri)
                    .submit()
                    .get()

                val contentInfoUtil = ContentInfoUtil()
                // Falls back to "image/jpeg" when the file content matches no known signature.
                val type = contentInfoUtil.findMatch(imageFile)?.mimeType ?: "image/jpeg"
                Logger.d("Guess mime type is $type")

                val values = ContentValues().apply {
                    val fileName = "timemachine_${System.currentTimeMillis()}.${
                        MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(type)
                    }"
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, type)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // IS_PENDING = 1 hides the new entry from other apps until the bytes are
                        // written and the flag is cleared below.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    } else {
                        val file = File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES),
                            fileName)
                        val path = file.absolutePath
                        @Suppress("DEPRECATION")
                        put(MediaStore.Images.Media.DATA, path)
                        Logger.d("Compat file path: $path")
                    }
                }
                val contentResolver = host.requireContext().contentResolver
                var uri: Uri? = null
                try {
                    uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    checkNotNull(uri) { "create media record failed." }
                    val outputStream = contentResolver.openOutputStream(uri)
                    checkNotNull(outputStream) { "failed to open output stream" }
                    val nBytes = imageFile.inputStream().use { input -> outputStream.use { input.copyTo(it) } }
                    // Zero bytes copied counts as a failure, so the catch below removes the empty
                    // entry.
                    if (nBytes <= 0) {
                        error("write stream failed")
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Clearing first makes the update change only IS_PENDING, not name or
                        // type.
                        values.clear()
                        values.put(MediaStore.Images.Media.IS_PENDING, 0)
                        contentResolver.update(uri, values, null, null)
                    }
                    Logger.d("Saved to $uri")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Deletes the row inserted above so a failed write leaves no broken gallery
                    // entry; uri is null if the insert itself failed.
                    uri?.apply {
                        contentResolver.delete(this, null, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
