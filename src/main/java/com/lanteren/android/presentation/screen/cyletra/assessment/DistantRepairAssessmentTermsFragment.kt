/*
 * Shows the assessment terms and conditions as a Compose screen hosted in a fragment. onCreateView
 * first sets up system bar and bottom bar handling for this fragment. It then returns a
 * ComposeView whose themed content closes by navigating back or finishing.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.cyletra.assessment.components.TermsAndConditionsComposable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DistantRepairAssessmentTermsFragment : Hilt_DistantRepairAssessmentTermsFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SystemBarsHandling(
            fragment = this,
            systemBarsConfig = SystemBarsHandling.SystemBarsConfig()
        )

        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed,
            // instead of until the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    TermsAndConditionsComposable(
                        close = this@DistantRepairAssessmentTermsFragment::navigateBackOrFinish
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The router uses this both as the fragment tag and as the back stack entry name.
         */
        val TAG: String = DistantRepairAssessmentTermsFragment::class.java.simpleName
    }
}
