package bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet

/**
 * Show listener of a [BaseBottomSheet]'s dialog: once the sheet view exists, its behavior takes the
 * sheet's hideable, skip-collapsed and start state settings.
 */
class ActivityBreachCallback(
    private val dialog: Dialog,
    private val sheet: BaseBottomSheet,
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val sheetView = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheetView).apply {
            isHideable = sheet.isHideable
            skipCollapsed = sheet.shouldSkipCollapsed
            state = sheet.behaviorState
        }
    }
}
