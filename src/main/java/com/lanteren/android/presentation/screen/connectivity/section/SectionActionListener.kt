/*
 * Maps a numeric action id to a section screen action. Most ids call the fragment's handlers or
 * its router, and the rest open a FAQ page, an external helper or a browser view. Because the
 * class implements (View) -> Unit, an instance can be set directly as a click callback, with its
 * id fixed at construction.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lanteren.android.presentation.helper.LVConnectHelper
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.ScanActivity
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType

// Click handler of the section screen; actionId selects which action runs.
class SectionActionListener(
    private val fragment: ConnectivitySectionDetailFragment,
    private val actionId: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Ids 7 and 9 run the same action, and ids 4, 8 and 10 differ only in FAQ category. Any id
        // outside 0 to 13, for example 14 or -1, falls through to the sneakers pairing handler.
        when (actionId) {
            0 -> fragment.onSneakersHelpClick()
            1 -> fragment.onPairNewObjectClick()
            2 -> faqClick(FaqType.WATCH_FAQ)
            // 111 is the request code of the trunk speaker scan result
            3 -> fragment.startActivityForResult(Intent(view.context, ScanActivity::class.java), 111)
            4 -> fragment.connectivitySectionDetailActivityRouter.openFaqCategories(
                fragment.activity,
                FaqCategoryType.SPEAKER_TRUNK
            )
            5 -> LVTrunkSpotifyHelper.openSpotify(fragment.activity)
            6 -> openSpotifyWebsite()
            // requireActivity throws if the fragment is detached, unlike the nullable
            // fragment.activity used by the other branches.
            7 -> LVConnectHelper.openLVConnect(fragment.requireActivity())
            8 -> fragment.connectivitySectionDetailActivityRouter.openFaqCategories(
                fragment.activity,
                FaqCategoryType.SPEAKER_HORIZON
            )
            9 -> LVConnectHelper.openLVConnect(fragment.requireActivity())
            10 -> fragment.connectivitySectionDetailActivityRouter.openFaqCategories(
                fragment.activity,
                FaqCategoryType.WATCH_V3
            )
            11 -> fragment.onKeepAllPairClick(view.context)
            12 -> fragment.onKeepAllHelpClick()
            13 -> fragment.onEarphoneFaqClick()
            else -> fragment.onSneakersPairClick(view.context)
        }
    }

    private fun openSpotifyWebsite() {
        // The page is opened through an ACTION_VIEW intent, so any installed handler, such as a
        // browser, can show it.
        fragment.activity?.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.spotify.com/us/connect/"))
        )
    }

    private fun faqClick(faqType: FaqType) {
        val activity = fragment.activity
        activity?.startActivity(FaqActivity.createIntent(activity, faqType))
    }
}
