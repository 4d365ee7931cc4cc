/*
 * Renders the pinned title block of a top bar: a one-line heading, then, if a subtitle is given, a
 * 2 dp gap and a one-line subtitle, stacked from the top-start of a column. Both texts are cut
 * with an ellipsis when too long. They take their styles from the theme's headingS and
 * labelSRegular typography, recolored with the colors the caller passes in.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * graphicsLayer alpha only changes drawing, so the block keeps its layout size even at 0; at 0.5
 * both lines draw half transparent.
 */
@Composable
fun TopBarPinnedTitle(
    title: String,
    subtitle: String?,
    titleColor: Color,
    subtitleColor: Color,
    titleAlpha: Float = 1.0f,
) {
    // The last parameter drives the column's alpha
    Column(
        modifier = Modifier.graphicsLayer(alpha = titleAlpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // heading() marks the title as a heading for accessibility services, and the semantics id
        // "header_title_text" tags it for lookup.
        BasicText(
            modifier = Modifier.withSemanticsId("header_title_text").semantics { heading() },
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = LVAppDalteTiaTheme.typography.headingS.copy(
                color = titleColor,
            )
        )
        // A null subtitle emits neither the spacer nor the second text, so the column is only as
        // tall as the title.
        subtitle?.let {
            Spacer(Modifier.size(2.dp))
            BasicText(
                modifier = Modifier.withSemanticsId("header_subtitle_text"),
                text = it,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = LVAppDalteTiaTheme.typography.labelSRegular.copy(
                    color = subtitleColor,
                ),
            )
        }
    }
}
