/*
 * Lays out a tutorial as a column: an optional introduction text, an image centered horizontally,
 * then each step on its own numbered line. The numbers follow the order of the steps list.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TutorialUiModel
import androidx.compose.ui.text.style.TextAlign

@Composable
fun ApplicationTipsTutorial(
    modifier: Modifier = Modifier,
    tutorial: TutorialUiModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Copied into a local so the null check smart-casts it to a non-null String; when it is
        // null, neither the text nor its bottom spacing is added.
        val introduction = tutorial.introduction
        if (introduction != null) {
            // The caller's modifier is applied only on the Column, so its settings act on the
            // column and not separately on this text.
            Text(
                text = introduction,
                modifier = Modifier
                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                color = LVAppDalteTiaTheme.contentSubtleColor,
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.bodyS
            )
        }

        // The image is always shown. Its align call overrides the column's Start alignment for
        // this child only, and the larger bottom padding separates it from the steps.
        ImageLoader(
            modifier = Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                .align(Alignment.CenterHorizontally),
            data = ImageData(tutorial.image.url),
            scale = ContentScale.FillWidth,
        )

        // The index from forEachIndexed starts at 0, so one is added: steps ["Apply", "Blend"]
        // render as "1. Apply" and "2. Blend". Unlike the texts above, these lines set no
        // textAlign.
        tutorial.steps.forEachIndexed { index, step ->
            Text(
                text = "${index + 1}. $step",
                style = LVAppDalteTiaTheme.typography.bodyS,
                color = LVAppDalteTiaTheme.contentIntenseColor,
            )
        }
    }
}
