/*
 * Renders the repair details body inside the app theme and a local provider, and passes it the
 * system bar insets. The top inset is wrapped by rememberUpdatedState, so the body reads its
 * latest value through a State. The bottom inset is passed as a plain integer recomputed on each
 * recomposition.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.extensions.dpToDp

class RepairDetailsThemeContent(private val fragment: RepairDetailsFragment) {
    @Composable
    fun Content() {
        LVAppDalteTiaTheme {
            val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()
            // Each inset's dp value goes through dpToDp and is then cut to an Int.
            val topPaddingState = rememberUpdatedState(
                systemBarsPadding.calculateTopPadding().value.let(::dpToDp).value.toInt()
            )
            val bottomPaddingDp = systemBarsPadding.calculateBottomPadding().value.let(::dpToDp).value.toInt()

            LVDistantCareLocalProvider {
                RepairDetailsBody(
                    repairDetailsFragment = fragment,
                    topInsetState = topPaddingState,
                    bottomInsetDp = bottomPaddingDp,
                )
            }
        }
    }
}
