/*
 * Draws a shared full-screen frame for a paged, multi-step authentication flow whose step count,
 * titles and test ids depend on a REGISTER or FORGET_PASSWORD context. The caller owns the
 * PagerState, and every part of the frame reads its currentPage: the back icon, the progress bar,
 * the header title and the pager itself. Pages move only when the code scrolls the pager, as the
 * back icon does, and the caller supplies each page's body through pageContent. A loading overlay
 * and an optional modal bottom sheet draw on top of the frame, and the sheet's buttons report back
 * through the nullable click callbacks.
 */
package com.lanteren.android.presentation.screen.authentication.common.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVPageNumberIndicator
import com.lanteren.android.daltetia.ui.theme.atoms.LVProgressIndicator
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.authentication.common.models.nativeForgetPasswordTitles
import com.lanteren.android.presentation.screen.authentication.common.models.nativeRegisterTitles
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetLayout
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.launch

/**
 * Takes no ViewModel and keeps no state of its own apart from a coroutine scope, so the pager,
 * focus, snackbar and sheet states must all be remembered by the caller and passed in on every
 * recomposition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NativeAuthenticationLayout(
    modifier: Modifier = Modifier,
    screenContext: NativeAuthenticationLayoutContext,
    pagerState: PagerState,
    focusManager: FocusManager,
    bottomSheetState: LVModalBottomSheetState? = null,
    registerScreen: NativeRegisterBottomSheetScreen? = null,
    isLoading: Boolean,
    birthdate: String? = null,
    snackbarHostState: SnackbarHostState,
    onAccountClick: (() -> Unit)? = null,
    onPartnersClick: (() -> Unit)? = null,
    onBirthdateClick: (() -> Unit)? = null,
    onBackPressed: () -> Unit,
    onClose: () -> Unit,
    pageContent: @Composable ColumnScope.(Int) -> Unit,
) {
    // This scope lives as long as this composable stays in composition, and it runs the pager
    // scrolls and the sheet hides started from click lambdas, which cannot call suspend functions
    // directly.
    val coroutineScope = rememberCoroutineScope()

    // A tap anywhere the children do not consume clears focus through the given FocusManager. The
    // pointerInput key is Unit, so the detector is set up once and is not restarted on
    // recomposition.
    Scaffold(
        modifier =
            modifier
                .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
                .imePadding(),
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackbarHostState)
        },
        content = { paddingValues ->
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .paint(
                            painter = painterResource(id = R.drawable.native_login_background),
                            contentScale = ContentScale.FillBounds,
                        ).padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The control bar that contains the buttons of the navigation at the top
                Box(
                    modifier =
                        Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                            .fillMaxWidth(),
                ) {
                    // The back icon is shown only from page 1 onward, so on the first page there
                    // is nothing to go back to. It fades in and out as the page changes.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = pagerState.currentPage > 0,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Wrapping the click lambda in remember with onBackPressed, the scope and
                        // the pager state as keys keeps the same lambda instance across
                        // recompositions until one of those keys changes.
                        Icon(
                            modifier =
                                Modifier
                                    .padding(start = LVAppDalteTiaTheme.spacings.spacing24)
                                    .size(LVAppDalteTiaTheme.dimens.dimens24)
                                    .align(Alignment.CenterStart)
                                    .clickableOnce(
                                        onClick =
                                            remember<() -> Unit>(onBackPressed, coroutineScope, pagerState) {
                                                {
                                                    // The caller's callback runs first. The scroll to
                                                    // the previous page is then launched without waiting
                                                    // for it, so from page 2 the pager animates to page
                                                    // 1.
                                                    onBackPressed()
                                                    coroutineScope.launch {
                                                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                                    }
                                                }
                                            },
                                    ).withSemanticsId(
                                        when (screenContext) {
                                            // The when has no else branch, so these two contexts
                                            // are all of them. Each one gets its own semantics id
                                            // so that the back button can be told apart in each
                                            // flow.
                                            NativeAuthenticationLayoutContext.REGISTER ->
                                                "nativeRegister_back_button"

                                            NativeAuthenticationLayoutContext.FORGET_PASSWORD ->
                                                "nativeForgetPassword_back_button"
                                        },
                                    ),
                            painter = painterResource(id = LVAppDalteTiaTheme.icons.chevronLeft),
                            contentDescription = "Back",
                            tint = LVAppDalteTiaTheme.invertContentIntenseColor,
                        )
                    }
                    // Page indicator that is centred between the back and close icons and reads
                    // the same pager state.
                    LVPageNumberIndicator(
                        modifier =
                            Modifier.align(Alignment.Center),
                        pagerState = pagerState,
                    )

                    // Cross Close button
                    Icon(
                        modifier =
                            Modifier
                                .padding(end = LVAppDalteTiaTheme.spacings.spacing24)
                                .size(LVAppDalteTiaTheme.dimens.dimens24)
                                .align(Alignment.CenterEnd)
                                .clickableOnce(onClick = onClose)
                                .withSemanticsId(
                                    if (screenContext == NativeAuthenticationLayoutContext.REGISTER) {
                                        "nativeRegister_cross_button"
                                    } else {
                                        "nativeForgetPassword_cross_button"
                                    },
                                ),
                        painter = painterResource(id = LVAppDalteTiaTheme.icons.close),
                        contentDescription = "Close",
                        tint = LVAppDalteTiaTheme.invertContentIntenseColor,
                    )
                }

                // Both fromStep and toStep come from the current page, so the filled steps always
                // equal currentPage + 1. For example, page 0 fills 1 of 4 in register and page 2
                // fills 3 of 3 in forgot password.
                LVProgressIndicator(
                    modifier =
                        Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing64),
                    fromStep = pagerState.currentPage,
                    toStep = pagerState.currentPage + 1,
                    totalSteps =
                        when (screenContext) {
                            // These totals must match the number of pages the caller renders.
                            // Otherwise the bar never fills, or it overflows on the last page.
                            NativeAuthenticationLayoutContext.REGISTER -> 4

                            NativeAuthenticationLayoutContext.FORGET_PASSWORD -> 3
                        },
                    backgroundColor =
                        LVAppDalteTiaTheme.surfaceExtraLightColor.copy(
                            alpha = 0.8f,
                        ),
                    color =
                        LVAppDalteTiaTheme.surfaceExtraLightColor.copy(
                            alpha = 0.4f,
                        ),
                    animationSpec =
                        tween(
                            durationMillis = 1000,
                            delayMillis = 200,
                            easing = LinearOutSlowInEasing,
                        ),
                )

                //  The header that includes the title of the page
                HeaderTitle(
                    modifier =
                        Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing32)
                            .fillMaxWidth(),
                    titleList =
                        when (screenContext) {
                            // The title list is indexed by the current page, so it needs at least
                            // as many entries as the flow has pages.
                            NativeAuthenticationLayoutContext.REGISTER -> nativeRegisterTitles
                            NativeAuthenticationLayoutContext.FORGET_PASSWORD -> nativeForgetPasswordTitles
                        },
                    selectedIndex = pagerState.currentPage,
                )

                //  The horizontal pager, that displays the content that will be navigated
                HorizontalPager(
                    state = pagerState,
                    modifier =
                        Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing32)
                            .weight(1f),
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = false,
                    pageContent = { index ->
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                                    .verticalScroll(
                                        rememberScrollState(),
                                    ).imeNestedScroll()
                                    .imePadding(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Each page's body runs inside a padded Column that scrolls vertically
                            // and reacts to the keyboard. The caller therefore gets a ColumnScope
                            // and the page index, and it can rely on scrolling when the content is
                            // taller than the screen. Because userScrollEnabled is false, swipes
                            // never change the index, and only code that calls the pager state
                            // moves between pages.
                            pageContent(index)
                        }
                    },
                )
            }
            if (isLoading) {
                // Emitted after the main column inside the Scaffold content, so it draws above the
                // frame while isLoading is true.
                LVLoadingOverlay()
            }

            if (bottomSheetState != null && bottomSheetState.showBottomSheet) {
                // The sheet is composed only when a state object is given and its showBottomSheet
                // flag is true. A null state means this layout never shows a sheet. The sheet's
                // close action reuses onBirthdateClick, and when that callback is null, closing
                // does nothing here.
                LVModalBottomSheet(
                    modifier = Modifier,
                    title = stringResource(CoreR.string.bottom_sheet_label),
                    onCloseClicked = remember<() -> Unit>(onBirthdateClick) { { onBirthdateClick?.invoke() } },
                    sheetState = bottomSheetState,
                    content = {
                        registerScreen?.let {
                            // Sheet content is built only when registerScreen is not null. With a
                            // null screen the sheet opens with its title and an empty body.
                            val showLoginHint =
                                remember<() -> Unit>(
                                    onAccountClick,
                                    coroutineScope,
                                    bottomSheetState,
                                ) {
                                    {
                                        // If onAccountClick is null, the ?.also and ?.invoke chain
                                        // skips both the hide and the call. Otherwise the hide is
                                        // launched and the callback then runs at once, without
                                        // waiting for the hide to finish.
                                        onAccountClick
                                            ?.also {
                                                // The hide is launched on the remembered scope
                                                // because hideSilently is called as a suspend
                                                // function here.
                                                coroutineScope.launch {
                                                    bottomSheetState.hideSilently()
                                                }
                                            }?.invoke()
                                    }
                                }
                            // Mirrors the account handler for onPartnersClick. It is remembered
                            // with the same kind of keys, so a new lambda is built only when the
                            // callback, the scope or the sheet state changes.
                            val onPartnerClicked =
                                remember<() -> Unit>(
                                    onPartnersClick,
                                    coroutineScope,
                                    bottomSheetState,
                                ) {
                                    {
                                        onPartnersClick
                                            ?.also {
                                                coroutineScope.launch {
                                                    bottomSheetState.hideSilently()
                                                }
                                            }?.invoke()
                                    }
                                }

                            // A separate remembered lambda with the same behaviour as the sheet's
                            // onCloseClicked. Pressing close inside the register content calls
                            // onBirthdateClick when it is not null and does nothing otherwise.
                            val onClosePressed =
                                remember<() -> Unit>(onBirthdateClick) { { onBirthdateClick?.invoke() } }

                            // The partners handler is passed as navigateToForgetPassword, and a
                            // null birthdate reaches the layout as an empty string through
                            // orEmpty.
                            NativeRegisterBottomSheetLayout(
                                currentScreen = it,
                                formattedBirthDate = birthdate.orEmpty(),
                                navigateToLogin = showLoginHint,
                                navigateToForgetPassword = onPartnerClicked,
                                closeSheet = onClosePressed,
                            )
                        }
                    },
                )
            }
        },
    )
}
