/*
 * Renders a night-mode IDE preview of PiplCbdtComposable on the background colour set in the
 * annotation.
 */
package com.lanteren.android.presentation.screen.privacy.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Suppress("UnusedPrivateMember")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xff191c20)
@Composable
private fun PiplCbdtComposablePreview() {
    // All three callbacks are no-op lambdas, passed by position.
    PiplCbdtComposable({}, {}, {})
}
