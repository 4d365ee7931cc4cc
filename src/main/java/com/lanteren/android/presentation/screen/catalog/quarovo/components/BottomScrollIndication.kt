/*
 * Draws a bottom-of-list indicator that shows either a bare progress spinner or a caption above a
 * flower loader. The loader's opacity follows how far the caller-supplied scrollOffset has moved
 * toward scrollLimit, and the caption color also picks the loader style.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import com.lanteren.android.presentation.utils.interpolate
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun BottomScrollIndication(
    modifier: Modifier = Modifier,
    isProgressOnly: Boolean,
    color: Color,
    scrollOffset: Float,
    scrollLimit: Float
) {
    // Read here rather than inside the semantics block, because stringResource is composable and
    // the semantics lambda is not.
    val loadingLabel = stringResource(CoreR.string.alert_loading)
    // Loader fades in as the scroll offset approaches the limit
    val opacity = remember(scrollOffset) {
        interpolate(
            value = scrollOffset,
            inputStart = 0f,
            outputStart = 0f,
            inputEnd = scrollLimit,
            outputEnd = 1f
        )
    }
    // Colors are compared by equality, so only the exact contentIntense color selects
    // LIGHT_BACKGROUND. Any other color, including the previews' Color.Red, gets DARK_BACKGROUND.
    val style = when (color) {
        LVAppDalteTiaTheme.colors.sem.contentIntense -> {
            LVFlowerLoaderStyle.LIGHT_BACKGROUND
        }

        else -> {
            LVFlowerLoaderStyle.DARK_BACKGROUND
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing80,
                vertical = LVAppDalteTiaTheme.spacings.spacing24
            ),
        contentAlignment = Alignment.Center
    ) {
        // The progress-only branch uses neither color nor opacity. Having no visible text, the
        // spinner takes the loading label as its accessibility description.
        if (isProgressOnly) {
            ProgressView(
                modifier = Modifier.semantics { contentDescription = loadingLabel }
            )
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(CoreR.string.plp_gift_switch_theme),
                    color = color,
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.labelSRegular
                )

                LVFlowerLoader(
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                        .alpha(opacity),
                    style = style
                )
            }
        }
    }
}

@Preview(name = "Message displayed")
@Composable
private fun BottomScrollIndicationMessagePreview() {
    LVAppDalteTiaTheme {
        // Previews the caption-and-loader branch with opacity taken from half the scroll limit.
        BottomScrollIndication(isProgressOnly = false, color = Color.Red, scrollOffset = 10f, scrollLimit = 20f)
    }
}

@Preview(name = "Loading displayed")
@Composable
private fun BottomScrollIndicationLoadingPreview() {
    LVAppDalteTiaTheme {
        // Previews the spinner-only branch, where the scroll values have no visible effect.
        BottomScrollIndication(isProgressOnly = true, color = Color.Red, scrollOffset = 10f, scrollLimit = 20f)
    }
}
