/*
 * Draws the account home screen from the view model's state and turns each user action into a
 * tracking event followed by an activity launch. MyLvComposable collects viewState, tracks the
 * screen once, reloads on every resume and shows the view model's notification stream as
 * snackbars. The top bar depends on the caller's isUserEligibleForPass flag. The body delegates to
 * MyLvScreen and lays a bottom progress indicator and a full loading overlay over it. One
 * SnackbarHostState is shared by the notification collector and the edit-avatar result callback,
 * so both feed the same snackbar host.
 */
package com.lanteren.android.presentation.screen.mylv.components

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVHeaderTopBar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotListener
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel
import com.lanteren.android.presentation.screen.mylv.toIntent
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.remember.surfaceExtraLightColor
@Suppress("LongMethod")
@Composable
fun MyLvComposable(
    viewModel: MyLvViewModel,
    isUserEligibleForPass: Boolean,
    onBackPressed: () -> Unit,
) {
    // Delegated collection means every new viewState emission recomposes this function, and each
    // branch below reads the latest snapshot.
    val viewState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Remembered so the same host survives recomposition. Both the notification collector and the
    // avatar callback post to this instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // The Unit key runs this once each time the composable enters composition, so recompositions
    // caused by state changes never send a second screen event.
    LaunchedEffect(Unit) {
        viewModel.trackEvent(MyLvTrackingUiModel.MyLvScreen)
    }

    // Runs viewModel.reload on every resume, not just the first composition, so state is
    // refreshed when the user comes back from another screen or activity.
    LifecycleResumeEffect(Unit) {
        viewModel.reload()
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose. It is empty
        // because nothing started in onResume needs undoing on pause.
        onPauseOrDispose { }
    }

    // collectLatest cancels the previous block when a new notification arrives. The suspended
    // showSnackbar call for the old message is cancelled, so the newest notification replaces the
    // one on screen instead of queueing behind it.
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest { notification ->
            snackbarHostState.showSnackbar(notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }

    // Activity result callbacks are not suspending, so this composition-bound scope is what lets
    // the avatar callback call the suspending showSnackbar. Its coroutines are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    val activityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        viewModel.reload()
    }

    // Shows the message returned by the edit avatar screen
    val editAvatarActivityResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.getStringExtra("extra_success_message")?.let { message ->
            scope.launch {
                // Only a result whose intent carries the string extra reaches this line. A null
                // data intent or a missing extra shows nothing, and the result code is never
                // checked.
                snackbarHostState.showSnackbar(message)
            }
        }
    }

    ScreenshotListener(onScreenshotDetected = {})

    Scaffold(
        topBar = {
            if (isUserEligibleForPass) {
                // Two different flags drive the bar. The isUserEligibleForPass parameter picks
                // greeting header versus centered bar, while viewState.isEligibleForPass decides
                // whether the pass icon appears. For example, parameter true and state false gives
                // the greeting header with no icon.
                LVHeaderTopBar(
                    title = stringResource(
                        CoreR.string.welcome_user,
                        viewState.displayUserName,
                    ),
                    content = {
                        if (viewState.isEligibleForPass) {
                            // The event is tracked before the activity starts, so a click is
                            // recorded even if the launch throws. This block is duplicated in the
                            // other branch and both copies must change together.
                            UserWorldwideIdActionIcon(
                                modifier = Modifier.padding(
                                    start = LVAppDalteTiaTheme.spacings.spacing8,
                                    end = LVAppDalteTiaTheme.spacings.spacing24
                                ),
                                onClick = {
                                    viewModel.trackEvent(MyLvTrackingUiModel.ClickOnQrCodeEvent)
                                    context.startActivity(MyLvDestinations.ToLVPassPage.toIntent(context))
                                }
                            )
                        }
                    }
                )
            } else {
                // The close button wired to onBackPressed exists only in this branch. The greeting
                // header above offers no built-in way back.
                CenterAlignedTopAppBar(
                    title = { MyLvComposableSingletons.MyLvComposableKt.myLvTabBarLambda() },
                    navigationIcon = {
                        IconButton(
                            onClick = onBackPressed,
                            content = { MyLvComposableSingletons.MyLvComposableKt.closeIconLambda() },
                        )
                    },
                    actions = {
                        if (viewState.isEligibleForPass) {
                            // Identical to the header branch's icon, including padding, tracking
                            // and destination. Keep the two in sync.
                            UserWorldwideIdActionIcon(
                                modifier = Modifier.padding(
                                    start = LVAppDalteTiaTheme.spacings.spacing8,
                                    end = LVAppDalteTiaTheme.spacings.spacing24
                                ),
                                onClick = {
                                    viewModel.trackEvent(MyLvTrackingUiModel.ClickOnQrCodeEvent)
                                    context.startActivity(MyLvDestinations.ToLVPassPage.toIntent(context))
                                }
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = LVAppDalteTiaTheme.surfaceExtraLightColor,
                    )
                )
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            val myLvState = viewState
            // Most callbacks track an event, then start an activity from the composition's
            // context. openOrderDetail tracks nothing and ignores its third argument.
            // onEditAvatarClick goes through the result launcher instead of startActivity, so the
            // edit screen's message can come back as a snackbar.
            MyLvScreen(
                viewState = myLvState,
                openMyInformation = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenProfileEvent)
                    context.startActivity(MyLvDestinations.ToMyInformationPage.toIntent(context))
                },
                openAddressBook = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenAddressBookEvent)
                    context.startActivity(MyLvDestinations.ToAddressBookPage.toIntent(context))
                },
                openInbox = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenMyNotificationsEvent)
                    context.startActivity(MyLvDestinations.ToInboxPage.toIntent(context))
                },
                openAppointments = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenMyAppointmentsEvent)
                    context.startActivity(MyLvDestinations.ToOsaPage.toIntent(context))
                },
                openRepairs = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenCareServiceEvent)
                    context.startActivity(MyLvDestinations.ToCareServicesPage.toIntent(context))
                },
                openOrders = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenOrdersEvent)
                    context.startActivity(MyLvDestinations.ToOrdersPage.toIntent(context))
                },
                openOrderDetail = { transaction, item, _ ->
                    context.startActivity(
                        MyLvDestinations.ToOrderDetailPage(transaction.identifier, item).toIntent(context)
                    )
                },
                openCertificates = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenMyCertificatesEvent)
                    context.startActivity(MyLvDestinations.ToCertificatesPage().toIntent(context))
                },
                openWishList = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenWishlistEvent)
                    context.startActivity(MyLvDestinations.ToWishlistPage.toIntent(context))
                },
                openConnectivity = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenConnectivityEvent)
                    context.startActivity(MyLvDestinations.ToConnectivityPage.toIntent(context))
                },
                openExclusiveSales = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenExclusiveSalesEvent)
                    context.startActivity(MyLvDestinations.ToExclusiveSalesPage.toIntent(context))
                },
                openOptions = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenSettingsEvent)
                    context.startActivity(MyLvDestinations.ToOptionsPage.toIntent(context))
                },
                openSeldaRia = {
                    viewModel.trackEvent(MyLvTrackingUiModel.OpenSeldaRiaEvent)
                    context.startActivity(MyLvDestinations.ToSeldaRia.toIntent(context))
                },
                onTrackFirstSwipe = { sku -> viewModel.trackEvent(MyLvTrackingUiModel.OrderCarouselFirstSwipeEvent(sku)) },
                onEditAvatarClick = {
                    editAvatarActivityResult.launch(MyLvDestinations.ToEditAvatarPage.toIntent(context))
                },
            )

            // Either flag alone shows the small indicator at the bottom of the content box. It
            // does not block interaction, unlike the overlay driven by isLoading.
            if (viewState.isCountersLoading || viewState.isCheckingForEligibilityLoading) {
                ProgressView(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
                )
            }
        }
    }

    // Emitted after the Scaffold, so in the caller's layout it follows the whole screen, including
    // the top bar and snackbar host. It is independent of the two flags that drive the bottom
    // indicator, so both can show at once.
    if (viewState.isLoading) {
        LVLoadingOverlay()
    }
}
