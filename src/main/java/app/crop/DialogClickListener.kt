/*
 * Routes dialog clicks by kind: kind 0 maps item 0 to camera and any other index to gallery, gives
 * that source to the callback, then reports the click to the auto-track helper. Other kinds pass
 * the callback, dialog and index to ShareMediaDialog.a.
 */
package app.crop

import android.content.DialogInterface
import com.canhub.cropper.CropImageActivity.Source
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmezo.sharemedia.ShareMediaDialog

class DialogClickListener(
    val callback: (Source) -> Unit,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val target = callback
        when (kind) {
            0 -> {
                target.invoke(if (which == 0) Source.CAMERA else Source.GALLERY)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            else -> ShareMediaDialog.a(target, dialog, which)
        }
    }
}
