/*
 * Renders an article screen from a list of section models, wrapping the body in a
 * BoxWithConstraints that also hosts a dismissible screenshot-share notification, with a
 * permissions modal sheet composed after it. The permissions state drives the sheet: a
 * LaunchedEffect shows or hides the sheet state whenever the current sheet changes, and the sheet
 * composable is added only while that state's showBottomSheet flag is set. Overscroll is switched
 * off for the whole body when a 3D section is first or last. Saveable boolean states created here
 * are handed to the body, and the status bar is recoloured on each pass from the notification's
 * visibility.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.DismissibleNotification
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.models.CtaListArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTix3dSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionListUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSlideUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TextArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.WallpaperArticleSectionUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.reflect.KClass

/**
 * Each callback parameter is passed unchanged to the body, the share notification or the
 * permissions sheet; the only decisions made here are the overscroll switch, sheet visibility and
 * status-bar icon colour.
 */
@Composable
fun TelneTixContent(
    viewState: TelneTixViewState,
    permissionViewState: PermissionsUiModel,
    telneTixSections: List<TelneTixSectionUiModel>,
    articleKey: String,
    articleType: TelneTixType,
    onWallpaperModuleClick: (WallpaperArticleSectionUiModel) -> Unit,
    onNotificationsAlreadyAllowed: (String) -> Unit,
    onVideoModuleCtaClick: (VideoCtaArticleSectionUiModel) -> Unit,
    onNavigateFromTelneTix: (TelneTixNavigationType) -> Unit,
    onPlayerReadyForFirstVideo: () -> Unit,
    onProductWishlistClick: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
    onNotificationButtonClick: (String) -> Unit,
    onSceneLoaded: () -> Unit,
    on3dError: (Error3dType) -> Unit,
    hideScreenshotNotification: () -> Unit,
    onShareNotificationClick: () -> Unit,
    closePermissionsBottomSheet: () -> Unit,
    onPermissionBottomSheetPositiveClick: () -> Unit,
    openPrivacyPolicy: () -> Unit,
    trackEvent: (TelneTixTrackingUiModel) -> Unit,
    dragAreaSize: Dp
) {

    // Created outside BoxWithConstraints so the LaunchedEffect and the modal sheet below share one
    // instance.
    val modalBottomSheetState = rememberLVModalBottomSheetState()
    val context = LocalContext.current
    // Remembered without keys, so the class list is built once while this composable stays in the
    // composition and is handed to the body unchanged.
    val possibleStickyTypes = remember {
        listOf<KClass<*>>(
            TextArticleSectionUiModel::class,
            CtaListArticleSectionUiModel::class,
            TelneTixExpansionListUiModel::class,
            ProductsArticleSectionUiModel::class,
            TelneTixSlideUiModel::class
        )
    }

    // True when a 3D section sits at either end of the article; overscroll is then disabled
    val isHeaderSticky = remember(telneTixSections) {
        // Example: sections [3D, text] or [text, 3D] give true; [text] gives false; an empty list
        // gives false because firstOrNull returns null, which is not a 3D section. Keyed on the
        // list, so it is recomputed only when a different list is passed.
        telneTixSections.firstOrNull() is TelneTix3dSectionUiModel ||
                telneTixSections.lastOrNull() is TelneTix3dSectionUiModel
    }

    // Keyed on the current sheet, so the effect restarts only when that value changes; a new value
    // cancels an in-flight show or hide coroutine before acting.
    LaunchedEffect(permissionViewState.currentBottomSheet) {
        if (permissionViewState.currentBottomSheet !is PermissionsBottomSheet.None) {
            modalBottomSheetState.show()
        } else {
            modalBottomSheetState.hideSilently()
        }
    }

    BoxWithConstraints {

        val listState = rememberLazyListState()
        // Saved through rememberSaveable, so these three flags are restored after configuration
        // changes; they start false, and in this code only the body receives them as MutableState
        // and can change them.
        val events = rememberSaveable { mutableStateOf(false) }
        val scrollEvent = rememberSaveable { mutableStateOf(false) }
        val state = rememberSaveable { mutableStateOf(false) }
        // True only while both scrollEvent and state are true; derivedStateOf makes readers
        // recompose only when that combined result flips, not on every change to either input.
        val combinedScrollState = remember { derivedStateOf { scrollEvent.value && state.value } }

        // Providing null for the overscroll factory turns off the overscroll effect for
        // scrollables in the body; otherwise the inherited factory is passed through.
        val overScrollEffect = if (isHeaderSticky) null else LocalOverscrollFactory.current

        CompositionLocalProvider(LocalOverscrollFactory provides overScrollEffect) {
            // The body is built as an object from all inputs and rendered by calling invoke; it
            // receives this BoxWithConstraints scope so it can read the available constraints.
            TelneTixContentBody(
                listState = listState,
                boxWithConstraintsScope = this@BoxWithConstraints,
                hasBeenViewed = events,
                scrollEvent = scrollEvent,
                state = state,
                combinedScrollState = combinedScrollState,
                context = context,
                articleKey = articleKey,
                articleType = articleType,
                telneTixSections = telneTixSections,
                viewState = viewState,
                permissionViewState = permissionViewState,
                onWallpaperModuleClick = onWallpaperModuleClick,
                onNotificationsAlreadyAllowed = onNotificationsAlreadyAllowed,
                onVideoModuleCtaClick = onVideoModuleCtaClick,
                onNavigateFromTelneTix = onNavigateFromTelneTix,
                onPlayerReadyForFirstVideo = onPlayerReadyForFirstVideo,
                onProductWishlistClick = onProductWishlistClick,
                onNotificationButtonClick = onNotificationButtonClick,
                onSceneLoaded = onSceneLoaded,
                on3dError = on3dError,
                trackEvent = trackEvent,
                dragAreaSize = dragAreaSize,
                possibleStickyTypes = possibleStickyTypes
            ).invoke()
        }

        val screenshot = viewState.screenshotNotification.screenshot
        val shouldShowScreeshotNotification = viewState.screenshotNotification.display
        // Plain remember, unlike the saveable flags above, so it is not restored after a
        // configuration change; only the notification's onValueChange callback sets it.
        val stickyNotification = remember { mutableStateOf(false) }

        DismissibleNotification(
            isVisible = shouldShowScreeshotNotification,
            onValueChange = { stickyNotification.value = it },
            onDismiss = hideScreenshotNotification,
        ) {
            // Share content is built from the view state, the share callback and the screenshot
            // read above, then rendered by calling invoke within its scope.
            with(ShareNotificationContent(viewState, onShareNotificationClick, screenshot)) { invoke() }
        }

        val systemUiController = rememberSystemUiController()
        // Called on every recomposition of this box. Icons stay dark while the notification is
        // displayed or while stickyNotification is true, so display = false with
        // stickyNotification = true still gives dark icons.
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = shouldShowScreeshotNotification || stickyNotification.value
        )
    }

    // The sheet is composed only while the state's showBottomSheet flag is set; that flag is
    // separate from currentBottomSheet, so the content below checks for None again.
    if (modalBottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            sheetState = modalBottomSheetState,
            closeContentDescription = stringResource(id = CoreR.string.alt_close),
            onCloseClicked = closePermissionsBottomSheet,

            content = {
                if (permissionViewState.currentBottomSheet !is PermissionsBottomSheet.None) {
                    // Texts are resolved with the context captured at the top; a null link gives a
                    // null linkText, while onLinkClick is still passed.
                    LVGenericBottomSheetContent(
                        title = permissionViewState.currentBottomSheet.title.resolve(context),
                        description = permissionViewState.currentBottomSheet.message.resolve(context),
                        primaryButtonText = permissionViewState.currentBottomSheet.positiveText.resolve(context),
                        onPrimaryButtonClick = onPermissionBottomSheetPositiveClick,
                        linkText = permissionViewState.currentBottomSheet.link?.resolve(context),
                        onLinkClick = openPrivacyPolicy
                    )
                }
            }
        )
    }
}
