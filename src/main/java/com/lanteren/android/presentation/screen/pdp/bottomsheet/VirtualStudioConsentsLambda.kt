/*
 * Holds one composable lambda that shows the virtual studio consents bottom sheet, passing a
 * single no-op callback by position.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable

object VirtualStudioConsentsLambda {
    val instance = @Composable {
        VirtualStudioConsentsBottomSheet({})
    }
}
