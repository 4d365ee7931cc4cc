/*
 * Turns a back-key release in a dialog into the crop activity's back handling, and consumes every
 * key event, presses included, so the dialog never handles keys itself.
 */
package app.crop

import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity

class BackKeyListener(val activity: CropImageActivity) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        val target = activity
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            event.action == KeyEvent.ACTION_UP
        ) {
            target.onBackPressed()
        }
        return true
    }
}
