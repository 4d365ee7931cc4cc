/*
 * Keeps a reusable composable lambda that calls showNativeRegisterPasswordCheck twice inside a
 * start-aligned column, with the theme's spacing16 gap between the two calls.
 */
package com.lanteren.android.presentation.screen.authentication.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

// Success and error states of the password check, one below the other.
internal val passwordCheckLambda: @Composable () -> Unit = {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
    ) {
        // The call order sets the top-to-bottom order, so the "Success" row with true sits above
        // the "Error" row with false.
        showNativeRegisterPasswordCheck("Success", true)
        showNativeRegisterPasswordCheck("Error", false)
    }
}
