/*
 * Handles two activity results for the crop activity, chosen by kind. Kind 0 receives a Uri; any
 * other kind receives a Boolean and then reads the Uri from target.m. A usable Uri is stored in
 * target.i and passed to target.k for async loading, while a null Uri or a false result cancels
 * and finishes the activity.
 */
package app.crop

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageActivity

class CropResultHandler(
    val activity: CropImageActivity,
    val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val target = activity
        when (kind) {
            0 -> {
                val uri = result as Uri?
                if (uri == null) {
                    target.setResult(Activity.RESULT_CANCELED)
                    target.finish()
                    return
                }
                target.i = uri
                target.k?.setImageUriAsync(uri)
            }
            else -> {
                // The Boolean carries no Uri, so m must already be set before this result arrives.
                val saved = result as Boolean
                if (!saved) {
                    target.setResult(Activity.RESULT_CANCELED)
                    target.finish()
                    return
                }
                val uri = target.m
                if (uri == null) {
                    target.setResult(Activity.RESULT_CANCELED)
                    target.finish()
                    return
                }
                target.i = uri
                target.k?.setImageUriAsync(uri)
            }
        }
    }
}
