/*
 * Shows the tutorial's instructions anchored to the bottom of the screen: centered description
 * text above an explore button that calls onExploreClicked. The text displays one string resource
 * and sets another as its accessibility description. Both elements get semantics ids so they can
 * be found by id. A preview renders the composable inside LVAppDalteTiaTheme on a black background
 * with an empty callback.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

@Preview(backgroundColor = 0xFF000000, showBackground = true)
@Composable
private fun QuaroVoTutoInstructionsPreview() {
    LVAppDalteTiaTheme {
        // remember keeps the same empty lambda across recompositions of the preview.
        QuaroVoTutorialInstructions(onExploreClicked = remember { {} })
    }
}

@Composable
fun QuaroVoTutorialInstructions(
    modifier: Modifier = Modifier,
    onExploreClicked: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    // Both strings are read as a pair and destructured. altContent is set below as the text's
    // content description, while content is what is drawn.
    val (content, altContent) =
        stringResource(CoreR.string.tuto_theme_description) to stringResource(CoreR.string.alt_theme_description)

    // Arrangement.Bottom pushes the children to the bottom of the column's height. The bottom gap
    // is the navigation-bar inset plus spacing64, because both paddings are added.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(bottom = theme.spacings.spacing64),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // spacing48 of side padding keeps the centered text narrower than the full width.
        // spacing32 below it separates the text from the button.
        Text(
            modifier = Modifier
                .padding(horizontal = theme.spacings.spacing48)
                .padding(bottom = theme.spacings.spacing32)
                .semantics { contentDescription = altContent }.withSemanticsId("quaroVo_tutorial_text"),
            text = content,
            color = theme.invertContentIntenseColor,
            style = theme.typography.bodyM,
            textAlign = TextAlign.Center,
        )


        // The semantics block declares a click action with a null label and a null handler. The
        // real click is wired through LVButton's onClick parameter.
        LVButton(
            modifier = Modifier
                .padding(bottom = theme.spacings.spacing16)
                .semantics { onClick(action = null, label = null) }
                .withSemanticsId("quaroVo_tutorialExplore_button"),
            configuration = theme.buttons.secondaryInvert,
            text = stringResource(CoreR.string.tuto_cta_explore),
            onClick = onExploreClicked,
        )
    }
}
