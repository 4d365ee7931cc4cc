/*
 * Builds the screen title as a content lambda that fades in over 1000 ms once contentVisible
 * becomes true and stays hidden before then. It uses the theme's intense content color and regular
 * label style.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal fun ThankYouScreenTitle(
    contentVisible: MutableState<Boolean>,
    text: String
): @Composable () -> Unit = {
    AnimatedVisibility(
        visible = contentVisible.value,
        enter = fadeIn(animationSpec = tween(durationMillis = 1000))
    ) {
        // The heading semantics let accessibility services treat this text as the screen's title
        // when navigating.
        Text(
            text = text,
            modifier = Modifier.semantics { heading() },
            color = LVAppDalteTiaTheme.contentIntenseColor(),
            style = LVAppDalteTiaTheme.typography.labelMRegular
        )
    }
}
