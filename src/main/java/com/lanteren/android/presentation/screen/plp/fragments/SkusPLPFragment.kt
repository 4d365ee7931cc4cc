/*
 * Shows the SKU product-listing screen inside a fragment. onCreateView returns a ComposeView whose
 * content wraps PLPSimpleComposable in the app theme and the catalog local provider. The screen
 * gets a Hilt-supplied PLPSkusViewModelImpl and no title, and its back action calls
 * navigateBackOrFinish.
 */
package com.lanteren.android.presentation.screen.plp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCatalogLocalProvider
import com.lanteren.android.presentation.screen.plp.components.composables.PLPSimpleComposable
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPSkusViewModelImpl
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SkusPLPFragment : Hilt_SkusPLPFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view-tree lifecycle
            // rather than to window detach, so the composition lives exactly as long as the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    LVCatalogLocalProvider {
                        PLPSimpleComposable(
                            viewModel = hiltViewModel<PLPSkusViewModelImpl>(),
                            title = null,
                            onBackClick = { navigateBackOrFinish() }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Taken from the class's simple name, so it follows a rename of the class.
         */
        val TAG: String = SkusPLPFragment::class.java.simpleName
    }
}
