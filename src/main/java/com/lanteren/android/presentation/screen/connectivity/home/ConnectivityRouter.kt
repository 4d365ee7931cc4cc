package com.lanteren.android.presentation.screen.connectivity.home

import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.connectivity.section.SectionType
import javax.inject.Inject

class ConnectivityRouter @Inject constructor() {

    /**
     * A null activity, e.g. a detached fragment, makes this a no-op.
     */
    fun openSectionDetail(activity: FragmentActivity?, sectionType: SectionType) {
        activity?.apply {
            // The third argument is always false for this entry point.
            startActivity(ConnectivitySectionDetailActivity.createIntent(this, sectionType, false))
        }
    }
}
