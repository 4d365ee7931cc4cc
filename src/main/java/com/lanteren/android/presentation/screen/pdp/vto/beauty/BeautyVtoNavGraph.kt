/*
 * Builds a function object that, when invoked with a NavGraphBuilder, registers six destinations
 * keyed by the BeautyVtoRoutes types, each rendering one content composable. Every destination
 * reuses the view model instances and callbacks captured by the constructor, so screens share one
 * BeautyVtoViewModel state holder instead of each creating its own. Moving between screens is
 * handed back to the host through the callbacks, though four screens also receive navController
 * directly.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel

/**
 * Registers all BeautyVto screens (from VTO to SelraTiaResultEmpty) in the NavGraph.
 */
class BeautyVtoNavGraph(
    val beautyVtoViewModel: BeautyVtoViewModel,
    val permissionsViewModel: PermissionsViewModel,
    val onBack: () -> Unit,
    val onOpenCamera: () -> Unit,
    val onPictureCaptured: (String) -> Unit,
    val onOpenSelraTia: () -> Unit,
    val onSelraTiaResult: () -> Unit,
    val onSelraTiaRetry: () -> Unit,
    val onSelraTiaClose: () -> Unit,
    val onShadeSelected: (String) -> Unit,
    val onVtoClose: () -> Unit,
    val onPictureAction: (VtoAction) -> Unit,
    val navController: NavHostController,
    val onPreviewBack: () -> Unit,
    val onSelraTiaIntroNext: () -> Unit,
    val onShadeScanStart: () -> Unit,
    val onShadeScanCancel: () -> Unit,
    val onEmptyResultRetry: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Adds the destinations to the given builder. All lambdas read the constructor properties, so
     * the values passed at construction are the ones every screen sees.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // ── Main VTO screen ───────────────────────────────────────────
        builder.composable<BeautyVtoRoutes.Vto> {
            // The main screen takes the widest set of callbacks, with onVtoClose arriving as its
            // onClose. It gets no navController, so any navigation from here goes through the
            // callbacks.
            VtoContent(
                beautyVtoViewModel = beautyVtoViewModel,
                permissionsViewModel = permissionsViewModel,
                onBack = onBack,
                onOpenCamera = onOpenCamera,
                onPictureCaptured = onPictureCaptured,
                onOpenSelraTia = onOpenSelraTia,
                onSelraTiaResult = onSelraTiaResult,
                onSelraTiaRetry = onSelraTiaRetry,
                onSelraTiaClose = onSelraTiaClose,
                onShadeSelected = onShadeSelected,
                onClose = onVtoClose,
                onPictureAction = onPictureAction,
            )
        }

        // ── Picture preview ───────────────────────────────────────────
        builder.composable<BeautyVtoRoutes.PicturePreview> {
            // The preview's shade-finder action goes to onPreviewBack, not onOpenSelraTia, so
            // the host decides where that button leads from this screen.
            PicturePreviewContent(
                navController = navController,
                beautyVtoViewModel = beautyVtoViewModel,
                onBack = onBack,
                onOpenSelraTia = onPreviewBack,
            )
        }

        // ── Shade finder — intro ──────────────────────────────────────
        builder.composable<BeautyVtoRoutes.SelraTiaIntro> {
            // The "take photo" action on the intro goes to onSelraTiaIntroNext. Advancing to
            // the scan step is left to the caller.
            SelraTiaIntroContent(
                navController = navController,
                beautyVtoViewModel = beautyVtoViewModel,
                onBack = onBack,
                onTakePhoto = onSelraTiaIntroNext,
            )
        }

        // ── Shade finder — scan ───────────────────────────────────────
        builder.composable<BeautyVtoRoutes.SelraTiaScan> {
            // The scan screen's result action is wired to onShadeScanStart and its close to
            // onShadeScanCancel, not to the similarly named onSelraTiaResult or onSelraTiaClose
            // properties.
            SelraTiaScanContent(
                beautyVtoViewModel = beautyVtoViewModel,
                onBack = onBack,
                onSelraTiaResult = onShadeScanStart,
                navController = navController,
                onClose = onShadeScanCancel,
            )
        }

        // ── Shade finder — result ─────────────────────────────────────
        builder.composable<BeautyVtoRoutes.SelraTiaResult> {
            // The result screen is the second destination, after the main screen, that receives
            // permissionsViewModel. Its retry goes to onEmptyResultRetry.
            SelraTiaResultContent(
                beautyVtoViewModel = beautyVtoViewModel,
                permissionsViewModel = permissionsViewModel,
                onBack = onBack,
                onSelraTiaResult = onSelraTiaResult,
                navController = navController,
                onRetry = onEmptyResultRetry,
            )
        }

        // ── Shade finder — empty ──────────────────────────────────────
        builder.composable<BeautyVtoRoutes.SelraTiaResultEmpty> {
            // This screen gets neither view model, so it cannot read the shared state, and its
            // close action uses the same onBack as the other screens.
            SelraTiaResultEmptyContent(onClose = onBack)
        }
    }
}
