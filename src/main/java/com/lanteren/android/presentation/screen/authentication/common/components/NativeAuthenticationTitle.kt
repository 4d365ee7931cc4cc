/*
 * Draws an authentication header that crossfades between entries of a title list as the selected
 * index changes. Before drawing, it measures every subtitle at the width the parent allows. The
 * subtitle box then takes the tallest of those heights, so switching entries does not change the
 * header's height. The measurement is cached and redone only when the list, style, measurer or
 * constraints change.
 */
package com.lanteren.android.presentation.screen.authentication.common.components

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.authentication.common.models.NativeAuthenticationTitle

/**
 * selectedIndex is used directly as a list index, so it must lie within titleList's bounds or the
 * access throws.
 */
@Composable
public fun HeaderTitle(
    modifier: Modifier,
    titleList: List<NativeAuthenticationTitle>,
    selectedIndex: Int,
) {
    val context: Context = LocalContext.current
    val labelStyle: TextStyle = LVAppDalteTiaTheme.typography.labelSRegular
    val measurer: TextMeasurer = rememberTextMeasurer()

    BoxWithConstraints(modifier = modifier) {
        // Height of the tallest subtitle at the available width.
        val maxSubtitleHeight: Int = remember(
            titleList,
            labelStyle,
            measurer,
            constraints,
        ) {
            // maxOf throws NoSuchElementException on an empty titleList. For example, subtitles
            // measuring 40, 60 and 20 px give 60.
            titleList.maxOf { title ->
                measurer.measure(
                    text = title.subtitle.resolve(context),
                    style = labelStyle,
                    constraints = Constraints(maxWidth = constraints.maxWidth),
                ).size.height
            }
        }
        // Converts pixels to dp with the current density for the height modifier below, e.g. 60 px
        // at density 2 gives 30 dp.
        val subtitleHeight = with(LocalDensity.current) { maxSubtitleHeight.toDp() }

        // Each change of selectedIndex fades the old column out and the new one in over 500 ms.
        // The lambda's index is the state being drawn, which can be the previous index mid-fade.
        Crossfade(
            targetState = selectedIndex,
            animationSpec = tween(500),
            label = "header_content_slide",
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = titleList[it].title.resolve(context),
                    modifier = Modifier.withSemanticsId(titleList[it].automationTagTitle),
                    color = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.headingS,
                )
                // The fixed height stops shorter subtitles from shrinking the column. Padding
                // comes before height, so the spacing8 padding sits outside the fixed box.
                Text(
                    text = titleList[it].subtitle.resolve(context),
                    modifier = Modifier
                        .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8)
                        .withSemanticsId(titleList[it].automationTagSubtitle)
                        .height(subtitleHeight),
                    color = LVAppDalteTiaTheme.colors.sem.invertContentSubtle,
                    textAlign = TextAlign.Center,
                    style = labelStyle,
                )
            }
        }
    }
}
