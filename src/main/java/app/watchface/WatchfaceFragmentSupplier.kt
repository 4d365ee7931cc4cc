/*
 * Returns, by kind, either the watchface fragment hosted in the pager's child container or the
 * watch version taken from the pager's arguments.
 */
package app.watchface

import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment

class WatchfaceFragmentSupplier(
    val fragment: WatchfacePresentationPagerFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.childFragmentManager
            .findFragmentById(R.id.fragment_watchface_item) as WatchfacePresentationFragment
        else -> fragment.arguments?.getInt("CURRENT_WATCH_VERSION")
    }
}
