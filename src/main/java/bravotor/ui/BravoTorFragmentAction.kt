/*
 * Maps a view click to an action on the host activity by branch: 0 asks a LightUpActivity host to
 * check permissions, and any other value finishes the activity. With no activity attached, or with
 * another host type for branch 0, the click does nothing.
 */
package bravotor.ui

import android.view.View
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorFragment

class BravoTorFragmentAction(
    private val fragment: BravoTorFragment,
    private val branch: Int
) : (View) -> Any {
    override fun invoke(click: View): Any =
        when (branch) {
            0 -> {
                (fragment.activity as? LightUpActivity)?.checkForPermissions()
                Unit
            }

            else -> {
                fragment.activity?.finish()
                Unit
            }
        }
}
