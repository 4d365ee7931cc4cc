/*
 * Renders a full-screen empty or error state in Compose: a patterned background sits behind a
 * transparent Scaffold, whose content centres an icon with an optional title and pins an optional
 * description and link to the bottom. LVEmptyView builds the whole layout, and LVErrorView only
 * forwards its arguments with the theme's error icon. An optional primary button goes into the
 * Scaffold bottom bar. buttonText is also passed to the footer, where it enlarges the bottom
 * spacer, so that one value drives two places. A snackbar host bound to the given
 * SnackbarHostState shows messages over the content.
 */
package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVButtons
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar

/**
 * Each text parameter is optional, and a null value leaves its element out. The default state is
 * remembered, so the same host survives recomposition while this composable stays in the tree.
 * Callers who show snackbars from outside must pass their own state.
 */
@Composable
fun LVEmptyView(
    modifier: Modifier = Modifier,
    icon: Int,
    state: SnackbarHostState = remember { SnackbarHostState() },
    title: String? = null,
    description: String? = null,
    linkText: String? = null,
    useZeroInsets: Boolean = false,
    linkAction: () -> Unit = {},
    buttonText: String? = null,
    buttonAction: () -> Unit = {},
    buttonAutomation: AutomationTagsAction? = null,
    linkAutomation: AutomationTagsAction? = null
) {
    // Background is drawn first, so it sits under the Scaffold. The Scaffold's transparent
    // containerColor lets the pattern show through.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LVAppDalteTiaTheme.surfaceLightColor),
    ) {
        Background()

        // With useZeroInsets the Scaffold reserves no system-bar space, so paddingValues only
        // reflect the bottom bar's height. Otherwise the default Scaffold insets apply.
        Scaffold(
            contentWindowInsets = if (useZeroInsets) WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) else ScaffoldDefaults.contentWindowInsets,
            bottomBar = {
                buttonText?.let {
                    // The button exists only when buttonText is non-null. buttonAction and
                    // buttonAutomation are ignored without it.
                    StickyButton(it, buttonAction, buttonAutomation)
                }
            },
            snackbarHost = {
                LVSnackbar(snackbarHostState = state)
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
            ) {
                // The outer Box already pads by spacing24 horizontally, and this modifier adds
                // another spacing24. The title block is therefore inset by twice that amount on
                // each side, while the footer gets it once.
                CentralTitle(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                        .align(Alignment.Center),
                    icon,
                    title,
                )
                // buttonText is passed here only to choose the footer's bottom spacer height, not
                // to draw anything.
                FooterDescription(
                    Modifier.align(Alignment.BottomCenter),
                    description,
                    linkText,
                    linkAction,
                    buttonText,
                    linkAutomation
                )
            }
        }

    }
}

/**
 * These previews render the same screen on several device profiles, including a foldable spec of
 * 673 by 841 dp at 420 dpi.
 */
@Preview(name = "Pixel", device = "id:pixel")
@Preview(name = "5X", device = "id:Nexus 5X")
@Preview(name = "6P", device = "id:Nexus 6P")
@Preview(
    name = "Unfolded Foldable",
    device = "spec:id=reference_foldable,shape=Normal,width=673,height=841,unit=dp,dpi=420"
)
@Composable
private fun LVEmptyViewPreview() {
    LVAppDalteTiaTheme {
        LVEmptyView(
            icon = LVAppDalteTiaTheme.icons.error,
            state = SnackbarHostState(),
            title = "Title text",
            description = "Paragraph text",
            linkText = "Link text",
        )
    }
}

/**
 * ContentScale.Crop fills the area while keeping the image's aspect ratio and clipping the
 * overflow. The null contentDescription keeps this decorative image out of accessibility.
 */
@Composable
private fun Background() {
    Image(
        painter = painterResource(id = R.drawable.background_flower_pattern),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        contentScale = ContentScale.Crop,
        contentDescription = null
    )
}

/**
 * Arguments after the named icon are matched by position, which works because icon is
 * LVEmptyView's second parameter. Reordering LVEmptyView's parameters would silently rebind them.
 * No automation tags are forwarded, so both stay null.
 */
@Composable
fun LVErrorView(
    modifier: Modifier = Modifier,
    state: SnackbarHostState = remember { SnackbarHostState() },
    title: String? = null,
    description: String? = null,
    linkText: String? = null,
    useZeroInsets: Boolean = false,
    linkAction: () -> Unit = {},
    buttonText: String? = null,
    buttonAction: () -> Unit = {}
) {
    LVEmptyView(
        modifier,
        icon = LVAppDalteTiaTheme.icons.error,
        state,
        title,
        description,
        linkText,
        useZeroInsets,
        linkAction,
        buttonText,
        buttonAction
    )
}

@Preview
@Composable
private fun LVErrorViewPreview() {
    LVAppDalteTiaTheme {
        LVErrorView(
            state = SnackbarHostState(),
            title = "Error title",
            description = "Something went wrong paragraph",
            linkText = "Link text",
        )
    }
}

/**
 * The column aligns to Start, but the icon overrides this with CenterHorizontally. The text fills
 * the width with centred alignment, so both end up centred.
 */
@Composable
private fun CentralTitle(modifier: Modifier, icon: Int, text: String?) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painterResource(icon),
            null,
            modifier = Modifier
                .withSemanticsId("emptystate_stateImage_image")
                .size(IconSize.xl)
                .align(Alignment.CenterHorizontally),
        )
        // The text is also set as the node's contentDescription, so accessibility reads the title.
        // It is omitted entirely when text is null.
        text?.let {
            BasicText(
                text,
                modifier = Modifier
                    .semantics { contentDescription = text }
                    .withSemanticsId("emptystate_stateMessage_text")
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                style = LVAppDalteTiaTheme.typography.labelMRegular.copy(
                    color = LVAppDalteTiaTheme.contentIntenseColor,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Composable
private fun StickyButton(
    text: String,
    onClick: () -> Unit,
    automation: AutomationTagsAction? = null
) {
    // navigationBarsPadding comes before the fixed padding, so the 40 dp bottom gap is added above
    // the system navigation bar. When automation is given, its testTag is applied after the fixed
    // "emptystate_primaryButton_button" id.
    LVButton(
        modifier = Modifier
            .withSemanticsId("emptystate_primaryButton_button")
            .navigationBarsPadding()
            .padding(
                start = LVAppDalteTiaTheme.spacings.spacing24,
                end = LVAppDalteTiaTheme.spacings.spacing24,
                bottom = 40.dp
            )
            .fillMaxWidth()
            .then(automation?.let { Modifier.withSemanticsId(it.testTag) } ?: Modifier),
        text = text,
        onClick = onClick,
        configuration = LocalLVButtons.current.primary
    )
}

@Composable
private fun FooterDescription(
    modifier: Modifier = Modifier,
    description: String? = null,
    linkText: String? = null,
    linkAction: () -> Unit,
    buttonText: String? = null,
    linkAutomation: AutomationTagsAction? = null
) {
    // Each element here is optional, so with a null description and linkText this column holds
    // only the bottom spacer.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        description?.let {
            BasicText(
                description,
                modifier = Modifier
                    .withSemanticsId("emptystate_stateDescrption_text").fillMaxWidth(),
                style = LVAppDalteTiaTheme.typography.bodyS.copy(
                    color = LVAppDalteTiaTheme.contentSubtleColor,
                    textAlign = TextAlign.Center
                )
            )
        }
        // The link centres itself in the Start-aligned column and sits 16 dp below the
        // description. An automation testTag is added as a further semantics id only when one is
        // present.
        linkText?.let {
            LVLinkPrimary(
                modifier = Modifier
                    .withSemanticsId("emptystate_link_button")
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .then(linkAutomation?.testTag?.let { Modifier.withSemanticsId(it) } ?: Modifier),
                text = linkText,
                onClick = linkAction
            )
        }
        // Leaves more room at the bottom when a sticky button is shown
        if (buttonText != null) {
            // With a button, spacing32 is used, compared with spacing24 when there is none.
            Spacer(modifier = Modifier.size(LVAppDalteTiaTheme.spacings.spacing32))
        } else {
            Spacer(modifier = Modifier.size(LVAppDalteTiaTheme.spacings.spacing24))
        }
    }
}
