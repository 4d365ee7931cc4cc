/*
 * A composable share banner for a row that shows the immersive page title, a localized share label
 * and an optional bitmap. A tap on the button goes to the supplied onShareClick callback.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.presentation.compose.components.LVShareNotification
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.foundation.resources.phrase.CoreR

class ShareNotificationContent(
    private val viewState: TelneTixViewState,
    private val onShareClick: () -> Unit,
    private val bitmap: Bitmap?,
) {
    @Composable
    operator fun RowScope.invoke() {
        // A missing immersive page or a null title both give an empty message rather than skipping
        // the banner.
        val message = viewState.immersivePage?.title.orEmpty()
        // The label is resolved during composition, so it follows the current locale and
        // configuration.
        val actionLabel = stringResource(CoreR.string.product_share)

        LVShareNotification(
            text = message,
            buttonText = actionLabel,
            onButtonClick = onShareClick,
            bitmap = bitmap,
        )
    }
}
