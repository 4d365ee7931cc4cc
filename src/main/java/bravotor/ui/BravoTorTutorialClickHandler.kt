/*
 * Handles tutorial-screen view events by branch: 0 and the default publish a "TUTORIAL" result,
 * and 1 binds the subtitle through the fragment's bindSubtitle helper.
 */
package bravotor.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorTutorialScreenFragment

class BravoTorTutorialClickHandler(
    private val fragment: BravoTorTutorialScreenFragment,
    private val branch: Int
) : (Any) -> Any {
    override fun invoke(view: Any): Any =
        when (branch) {
            0 -> {
                // The cast only checks that a View arrived; the view is not used afterwards.
                view as View
                // Only the key matters here: "BACK" or "NEXT" maps to an empty string, so a
                // listener tells back from next by which key is present.
                fragment.setFragmentResult(
                    "TUTORIAL",
                    Bundle().apply { putString("BACK", "") }
                )
            }
            1 -> BravoTorTutorialScreenFragment.bindSubtitle(fragment, view as TextView)
            else -> {
                view as View
                fragment.setFragmentResult(
                    "TUTORIAL",
                    Bundle().apply { putString("NEXT", "") }
                )
            }
        }
}
