/*
 * Shows a maintenance screen and connects its view model to navigation callbacks.
 * MaintenanceComposable collects the view model's navState and hands each contact-us or
 * client-services event to a lambda from the caller. It also passes the collected viewState and
 * the view model's request methods into MaintenanceScreen. MaintenanceScreen layers a centered
 * icon and title, a bottom block with a description and two buttons, and an optional loader.
 * Button taps call the view model, and any navigation it then emits comes back through the
 * collector.
 */
package com.lanteren.android.presentation.screen.maintenance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVImage
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.heightSpacing16
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor

@Composable
fun MaintenanceComposable(
    viewModel: MaintenanceViewModelImpl = hiltViewModel(),
    onContactUsRequested: (String) -> Unit,
    onPhoneAppRequested: (String) -> Unit,
) {
    // Keyed on Unit, so the collector starts once when this composable enters composition and is
    // cancelled when it leaves; recomposition does not restart it or add a second collector.
    LaunchedEffect(Unit) {
        viewModel.navState.collect {
            when (it) {
                is MaintenanceViewModel.Navigation.GoToContactUs -> {
                    // The contact-us string is passed through unchanged, and the caller decides
                    // what to open with it.
                    onContactUsRequested(it.contactUs)
                }
                is MaintenanceViewModel.Navigation.GoToClientServices -> {
                    // Only the phone number goes to the caller; this composable does not start any
                    // app itself.
                    onPhoneAppRequested(it.customerServicePhoneNumber)
                }
            }
        }
    }

    // collectAsState subscribes to viewState, so a change such as displayLoader flipping makes
    // this screen recompose with the new value.
    MaintenanceScreen(
        viewModel.viewState.collectAsState().value,
        onContactUs = viewModel::onContactRequested,
        onClientServices = viewModel::onClientServicesRequested
    )
}

@Preview
@Composable
private fun MaintenancePreview() {
    // The preview is wrapped in the theme because the screen reads spacings, icons and colors from
    // LVAppDalteTiaTheme; the loader is turned off here.
    LVAppDalteTiaTheme {
        MaintenanceScreen(
            MaintenanceViewModel.MaintenanceViewState(displayLoader = false),
            onContactUs = {},
            onClientServices = {}
        )
    }
}

@Composable
private fun MaintenanceScreen(
    onState: MaintenanceViewModel.MaintenanceViewState,
    onContactUs: () -> Unit,
    onClientServices: () -> Unit
) {
    val dalteTia = LVAppDalteTiaTheme
    // Modifier order matters here. The first background fills the whole box, including the
    // navigation bar area, with the intense color. navigationBarsPadding then insets the box, and
    // the second background paints the rest with the light surface color. statusBarsPadding
    // finally keeps the content below the status bar, which shows the light color.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dalteTia.contentIntenseColor())
            .navigationBarsPadding()
            .background(dalteTia.surfaceLightColor())
            .statusBarsPadding(),
    ) {
        // Box draws its children in order, so the full-size messages come first, the bottom block
        // overlaps them, and the loader added below draws on top of both.
        CenteredMessages()
        BottomContainer(onContactUs = onContactUs, onClientServices = onClientServices)
        if (onState.displayLoader) {
            LVFlowerLoader(
                Modifier
                    .align(Alignment.Center)
            )
        }
    }
}

@Composable
private fun CenteredMessages() {
    val dalteTia = LVAppDalteTiaTheme

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image reuses the title string as its content description rather than using a
        // separate label.
        LVImage(
            modifier = Modifier.size(dalteTia.dimens.dimens48),
            painter = painterResource(id = dalteTia.icons.settings),
            contentDescription = stringResource(id = CoreR.string.maintenance_title)
        )
        Spacer(modifier = Modifier.height(dalteTia.spacings.spacing32))
        Text(
            text = stringResource(id = CoreR.string.maintenance_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dalteTia.spacings.spacing32),
            textAlign = TextAlign.Center,
            style = dalteTia.typography.headingL,
        )
        // The column centers all of its content, including this trailing spacer. That shifts the
        // icon and title up by half of spacing80, which keeps them clear of the bottom block.
        Spacer(modifier = Modifier.height(dalteTia.spacings.spacing80))
    }
}

@Composable
private fun BoxScope.BottomContainer(
    onContactUs: () -> Unit,
    onClientServices: () -> Unit,
) {
    val dalteTia = LVAppDalteTiaTheme
    // The BoxScope receiver is what allows align, which pins this block to the bottom center of
    // the parent Box.
    Column(modifier = Modifier.align(Alignment.BottomCenter)) {
        Text(
            text = stringResource(id = CoreR.string.maintenance_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dalteTia.spacings.spacing56),
            textAlign = TextAlign.Center,
            style = dalteTia.typography.labelXSRegular,
        )
        Spacer(modifier = Modifier.height(dalteTia.spacings.spacing12))
        // The background comes before the padding, so the extra-light color also covers the padded
        // margin around the buttons.
        Column(
            modifier = Modifier
                .background(dalteTia.surfaceExtraLightColor())
                .padding(
                    horizontal = dalteTia.spacings.spacing16,
                    vertical = dalteTia.spacings.spacing12,
                ),
        ) {
            // The primary button uses the FAQ label but calls onContactUs, and the secondary
            // button calls onClientServices.
            LVButton(
                Modifier.fillMaxWidth(),
                dalteTia.buttons.primary,
                stringResource(id = CoreR.string.maintenance_button_faq),
                onClick = onContactUs
            )
            Spacer(modifier = dalteTia.heightSpacing16(Modifier))
            LVButton(
                Modifier.fillMaxWidth(),
                dalteTia.buttons.secondary,
                stringResource(id = CoreR.string.maintenance_button_client_service),
                onClick = onClientServices
            )
        }
    }
}
