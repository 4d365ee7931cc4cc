/*
 * Renders the QuaroVo tutorial: a full-screen video with instructions anchored at the bottom, plus
 * a close button. The public entry point only turns on test tags as resource IDs on the modifier
 * and delegates to a private screen. The preview also calls that private screen, with a black
 * shutter color and empty callbacks. Explore and exit clicks are forwarded unchanged to the
 * caller's lambdas.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.compose.CrossfadeVideoPlayer
import com.lanteren.android.presentation.screen.catalog.quarovo.components.tutorial.QuaroVoTutorialInstructions
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Opting into the experimental Compose UI API is required here because testTagsAsResourceId comes
 * from it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun QuaroVoTutorialComposable(
    modifier: Modifier = Modifier,
    shutterBackgroundColor: String,
    onExploreClicked: () -> Unit,
    onExitClicked: () -> Unit,
) {
    QuaroVoTutorialScreen(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        shutterBackgroundColor = shutterBackgroundColor,
        onExploreClicked = onExploreClicked,
        onExitClicked = onExitClicked,
    )
}

@Composable
private fun QuaroVoTutorialScreen(
    modifier: Modifier = Modifier,
    shutterBackgroundColor: String,
    onExploreClicked: () -> Unit,
    onExitClicked: () -> Unit,
) {
    // The string is resolved here because stringResource is composable and cannot be called inside
    // the non-composable semantics lambda.
    val closeDescription = stringResource(CoreR.string.alt_close)

    // isTraversalGroup makes accessibility services treat the video and the instructions as one
    // group when traversing.
    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics { isTraversalGroup = true },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The shutter color string is passed through as given, for example "#000000" in the
        // preview.
        CrossfadeVideoPlayer(
            modifier = Modifier.fillMaxSize(),
            videoResId = R.raw.anim_gift_tuto_theme,
            shutterBackgroundColor = shutterBackgroundColor,
        )

        QuaroVoTutorialInstructions(
            onExploreClicked = onExploreClicked,
        )
    }

    // The button is emitted after the Box, as its sibling, not its child. statusBarsPadding keeps
    // it below the status bar before the 16 spacing offsets are added.
    LVIconButton(
        modifier = Modifier
            .statusBarsPadding()
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing16,
                top = LVAppDalteTiaTheme.spacings.spacing16,
            )
            .size(LVAppDalteTiaTheme.dimens.dimens42)
            .semantics { contentDescription = closeDescription }
            .withSemanticsId("quaroVo_tutorialClose_button"),
        configuration = LVAppDalteTiaTheme.iconButtons.primary,
        iconRes = LVAppDalteTiaTheme.icons.close,
        onClick = onExitClicked,
    )
}

@Preview
@Composable
private fun QuaroVoTutorialScreenPreview() {
    LVAppDalteTiaTheme {
        QuaroVoTutorialScreen(
            modifier = Modifier,
            shutterBackgroundColor = "#000000",
            onExploreClicked = {},
            onExitClicked = {},
        )
    }
}
