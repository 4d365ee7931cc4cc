/*
 * Renders a full-screen update prompt. Its texts come from a ConfigsVersion read out of the view
 * model's state, and each text falls back to a string resource when the config or that field is
 * null. ForceUpdateComposable only reads the state value and hands it to the private screen. The
 * update type picks the title, the subtitle, the bottom spacing and whether a download button
 * appears. That button forwards clicks to onCtaClicked.
 */
package com.lanteren.android.presentation.screen.forceupdate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import app.ui.remember.contentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun ForceUpdateComposable(
    viewModel: ForceUpdateViewModel,
    updateType: ForceUpdateType,
    onCtaClicked: () -> Unit
) {
    // Reading the State's value during composition subscribes this composable to it, so the screen
    // recomposes when the view model assigns a config; until then it receives null and shows the
    // resource fallbacks.
    ForceUpdateScreen(viewModel.configsVersionState.value, updateType, onCtaClicked)
}

@Composable
private fun ForceUpdateScreen(
    configsVersion: ConfigsVersion?,
    updateType: ForceUpdateType,
    onCtaClicked: () -> Unit
) {
    val theme = LVAppDalteTiaTheme

    // Only OS_VERSION can take a remote title; for APP_VERSION this is always null, so the title
    // below falls back to force_update_title.
    val titleText =
        if (updateType == ForceUpdateType.OS_VERSION) configsVersion?.androidMinOsAuthorizedVersionTitle else null

    // The when covers both enum entries with no else branch, so adding a ForceUpdateType entry
    // will not compile until it gets a branch here.
    val subTitleTextLocalized = when (updateType) {
        ForceUpdateType.OS_VERSION -> configsVersion?.androidMinOsAuthorizedVersionSubTitle
        ForceUpdateType.APP_VERSION -> configsVersion?.lastAuthorizedVersionCodeSubtitle
    }

    // The Box stacks two columns: the icon and title block is centred in the screen, while the
    // subtitle and optional button are pinned to the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.surfaceLightColor()),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                painter = painterResource(id = theme.icons.blossom),
                contentDescription = "",
                modifier = Modifier
                    .size(IconSize.xl)
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = theme.spacings.spacing16),
            )

            Text(
                modifier = Modifier.padding(
                    horizontal = theme.spacings.spacing32
                ),
                text = titleText ?: stringResource(id = CoreR.string.force_update_title),
                color = theme.contentIntenseColor(),
                textAlign = TextAlign.Center,
                style = theme.typography.headingL
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With APP_VERSION the button below adds its own spacing40 bottom padding, so the text
            // only needs spacing32; OS_VERSION has no button, so the text itself ends with
            // spacing40.
            Text(modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.spacings.spacing16,
                    top = theme.spacings.spacing24,
                    end = theme.spacings.spacing16,
                    bottom = if (updateType == ForceUpdateType.APP_VERSION) {
                        theme.spacings.spacing32
                    } else {
                        theme.spacings.spacing40
                    }
                ),
                text = subTitleTextLocalized ?: if (updateType == ForceUpdateType.APP_VERSION) {
                    stringResource(id = CoreR.string.force_update_subtitle)
                } else {
                    stringResource(id = CoreR.string.force_os_update_subtitle_android)
                },
                color = theme.contentIntenseColor(),
                textAlign = TextAlign.Center,
                style = theme.typography.labelXSRegular
            )

            // Only the app update case gets an action; with OS_VERSION nothing on this screen
            // invokes onCtaClicked.
            if (updateType == ForceUpdateType.APP_VERSION) {
                // The background is applied before the padding, so the extra-light surface also
                // fills the padded area around the button.
                LVButton(
                    modifier = Modifier.fillMaxWidth()
                        .background(theme.surfaceExtraLightColor()).padding(
                        start = theme.spacings.spacing16,
                        top = theme.spacings.spacing8,
                        end = theme.spacings.spacing16,
                        bottom = theme.spacings.spacing40,
                    ),
                    configuration = theme.buttons.primary,
                    text = stringResource(id = CoreR.string.download_app),
                    onClick = onCtaClicked,
                )
            }
        }
    }
}

/**
 * Previews the state with no config loaded, so every text comes from the string resources and the
 * download button is shown.
 */
@Composable
@Preview
private fun ForceUpdateScreenPreview() {
    LVAppDalteTiaTheme {
        ForceUpdateScreen(
            configsVersion = null,
            updateType = ForceUpdateType.APP_VERSION,
            onCtaClicked = {}
        )
    }
}
