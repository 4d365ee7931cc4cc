/*
 * Renders the wardrobing detail screen from the view model's state, choosing loading, error,
 * expired or detail content on each state change. Notifications from the view model become
 * snackbars on a host that is handed only to the detail content. User actions either leave through
 * the navigation lambdas passed in or go straight to view model methods.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun WardrobingDetailComposable(
    viewModel: WardrobingDetailViewModel,
    onBackPressed: () -> Unit,
    shareWardrobing: () -> Unit,
    login: () -> Unit,
    register: () -> Unit,
    closeExpiredWardrobing: () -> Unit,
    onRetryClicked: () -> Unit,
    routeToProductDetail: (SkuIdUiModel) -> Unit,
    onLookClicked: (WardrobingBoardProductUiModel) -> Unit,
    onVisualVideoClicked: (id: String, index: Long) -> Unit,
    onVisualPictureClicked: (id: String) -> Unit,
) {
    // Reading .value in the branches below makes this function recompose on each new state.
    val wardrobingDetailViewState = viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // remember keeps one host across recompositions, so a snackbar that is showing survives state
    // changes.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, the collector starts once when the composable enters composition and is not
    // restarted when state changes.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so collectLatest cancels the
        // current snackbar when a newer notification arrives.
        viewModel.notification.collectLatest { notification ->
            val snackbarVisuals = notification.toSnackbarVisuals(
                context = context,
                LVColorScheme.DEFAULT
            )
            snackbarHostState.showSnackbar(snackbarVisuals)
        }
    }

    when {
        // Branch order sets priority: loading beats error, and error beats expired. Detail shows
        // only when none of these hold and wardrobing is non-null; otherwise nothing is drawn.
        wardrobingDetailViewState.value.isLoading -> {
            WardrobingLoadingScreen(onClose = onBackPressed)
        }

        wardrobingDetailViewState.value.isError -> {
            WardrobingErrorScreen(onClose = onBackPressed, onRetry = onRetryClicked)
        }

        wardrobingDetailViewState.value.isExpired -> {
            WardrobingExpiredScreen(onClose = closeExpiredWardrobing)
        }

        wardrobingDetailViewState.value.wardrobing != null -> {
            // If isUserConnected is false, the footer shows and canShowActions is never called,
            // because || short-circuits.
            WardrobingDetailScreen(
                viewState = wardrobingDetailViewState.value,
                snackbarHostState = snackbarHostState,
                showFooter = wardrobingDetailViewState.value.isUserConnected.not() || viewModel.canShowActions(),
                onBackPressed = onBackPressed,
                shareWardrobing = shareWardrobing,
                login = login,
                register = register,
                routeToProductDetail = routeToProductDetail,
                likeProduct = viewModel::postInteraction,
                unlikeProduct = viewModel::deleteInteraction,
                loadVariance = viewModel::loadVariance,
                onLookClicked = onLookClicked,
                onVisualVideoClicked = onVisualVideoClicked,
                onVisualPictureClicked = onVisualPictureClicked,
                trackEvent = viewModel::sendTrackingHit
            )
        }
    }
}

/**
 * Previews only the loading state, wrapped in the app theme.
 */
@Preview
@Composable
private fun WardrobingMainLayoutPreview() {
    LVAppDalteTiaTheme {
        WardrobingLoadingScreen(onClose = {})
    }
}
