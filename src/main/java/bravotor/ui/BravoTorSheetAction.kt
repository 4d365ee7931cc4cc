/*
 * Runs one step of the bottom-sheet tutorial chosen by branch: 0 and 4 show the second step, while
 * 1 and any unlisted value dismiss the sheet.
 */
package bravotor.ui

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorBottomSheet

class BravoTorSheetAction(
    private val sheet: BravoTorBottomSheet,
    private val branch: Int
) : () -> Any {

    override fun invoke(): Any =
        when (branch) {
            0 -> sheet.showSecondTutorialStep()
            1 -> sheet.dismiss()
            2 -> {
                // Publishes "tutorialFinished" with an empty bundle, then closes the sheet.
                sheet.setFragmentResult(
                    "tutorialFinished",
                    Bundle.EMPTY
                )
                sheet.dismiss()
                Unit
            }

            3 -> {
                sheet.childFragmentManager.popBackStack()
                // After the child back stack is popped, the listeners are registered again with
                // the same show-second-step and dismiss callbacks used by branches 0 and 1.
                sheet.registerTutorialListeners({
                    sheet.showSecondTutorialStep()
                }) {
                    sheet.dismiss()
                }
                Unit
            }

            4 -> sheet.showSecondTutorialStep()
            else -> sheet.dismiss()
        }
}
