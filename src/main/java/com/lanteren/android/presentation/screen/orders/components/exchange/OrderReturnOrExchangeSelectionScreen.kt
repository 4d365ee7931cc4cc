/*
 * Builds the screen where the user chooses between exchanging and returning the selected order
 * items. A function-object class links navigation to the view model: on entry it clears the
 * selection, sends a tracking event once variations have loaded, and passes remembered action
 * handlers to OrderReturnOrExchangeSelectionComposable. The stateless composable of the same name
 * takes a plain view state and callbacks, shows a loader until variations arrive, and otherwise
 * hands the body to Content. Content enables the exchange card only when canSubmit is true and
 * picks its description from the exchange state. A preview renders the screen with sample state
 * and no-op callbacks.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.callbacks4.ContactUsActionHandler
import app.callbacks4.PolicySelectionAction
import app.callbacks4.ReturnExchangeActionHandler
import app.callbacks4.ReturnExchangeBackHandler
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVDisclaimer
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCard
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContent
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * It keeps the State holder rather than a value, so each composition and each handler it builds
 * reads the view state that is current at that moment.
 */
internal class OrderReturnOrExchangeSelectionScreen constructor(
    private val viewModel: OrderReturnOrExchangeViewModel,
    private val state: State<OrderReturnOrExchangeViewState>,
    private val navHostController: NavHostController,
    private val context: Context,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animationScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, this runs once when the destination enters composition and not on
        // recomposition, so clearSelection is called once per entry.
        LaunchedEffect(key1 = Unit) { viewModel.clearSelection() }
        // Reading variations during composition makes the effect below restart whenever this value
        // changes.
        val variations = state.value.variations
        // Tracks the selection screen once the variations have finished loading.
        LaunchedEffect(key1 = variations) {
            // The null and Loading states are skipped. If variations goes from null to Loading to
            // a loaded result, the effect runs three times and tracks only on the third run. Each
            // later change to another loaded value tracks again.
            if (
                state.value.variations != null &&
                state.value.variations != VariationsResponseUiModel.Loading
            ) {
                // Each selected item's sku is passed through SkuIdUiModel.checkId before it is
                // sent with the event.
                val selectedSkus = state.value.selectedItems
                    .map { it.item.sku }
                    .map { SkuIdUiModel.checkId(it) }
                // The canSubmit flag is the value sent as isExchangeEnabled in the event.
                val selectedExchangeItemsCount = state.value.canSubmit
                viewModel.trackOrder(
                    OrderTrackingUiModel.ExchangeSelectionScreen(
                        skus = selectedSkus,
                        isExchangeEnabled = selectedExchangeItemsCount,
                    )
                )
            }
        }

        // remember keeps one handler across recompositions and builds a new one only when the view
        // model, the State holder or the controller instance changes. The trailing integer
        // argument differs between this handler and the next one.
        val proceedToExchangeAction = remember(viewModel, state, navHostController) {
            ReturnExchangeActionHandler(
                viewModel,
                navHostController,
                state,
                1,
            )
        }

        val proceedToReturnAction = remember(viewModel, state, navHostController) {
            ReturnExchangeActionHandler(
                viewModel,
                navHostController,
                state,
                2,
            )
        }

        // This handler takes the Context along with the view model and state, and it is rebuilt
        // under the same keying rule as the handlers above.
        val contactUsAction = remember(viewModel, context, state) {
            ContactUsActionHandler(
                viewModel,
                context,
                state,
                0,
            )
        }

        val selectPoliciesCallback = remember(viewModel) {
            PolicySelectionAction(viewModel, 3)
        }

        // It is built from both the controller and the view model, unlike NavigateBackAction,
        // which only pops the back stack.
        val onBackHandlerPressed = remember(navHostController, viewModel) {
            ReturnExchangeBackHandler(navHostController, viewModel)
        }

        // The wrapping lambdas are created anew on each composition, while the handler instances
        // they call stay remembered.
        OrderReturnOrExchangeSelectionComposable(
            viewModel,
            { proceedToExchangeAction.invoke() },
            { proceedToReturnAction.invoke() },
            { contactUsAction.invoke() },
            { selectPoliciesCallback.invoke() },
            { onBackHandlerPressed.invoke() },
        )
    }
}

/**
 * Stateless: everything it shows comes from viewState, and every user action is reported through
 * the callbacks, so the preview can drive it without a view model.
 */
@Composable
fun OrderReturnOrExchangeSelectionScreen(
    viewState: OrderReturnOrExchangeViewState,
    snackbarHostState: SnackbarHostState,
    onExchangeClick: () -> Unit,
    onReturnClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Null counts as loading too, so the loader shows before any variations state exists, just as
    // it does during Loading.
    val isLoading = viewState.variations == null || viewState.variations is VariationsResponseUiModel.Loading

    Scaffold(
        topBar = {
            LVStandardTopBar(
                onBackClick = onBackPressed,
                title = stringResource(
                    when {
                        // The header follows the exchange feature flag and falls back to the
                        // return wording when exchanges are disabled.
                        viewState.featureFlags.isExchangeEnabled -> CoreR.string.exchange_select_reason_header
                        else -> CoreR.string.return_select_reason_header
                    }
                )
            )
        },
        bottomBar = {
            if (!isLoading) {
                // The policy link appears only once loading has ended, inset above the navigation
                // bar.
                Box(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .fillMaxWidth()
                        .padding(LVAppDalteTiaTheme.spacings.spacing8),
                    contentAlignment = Alignment.Center
                ) {
                    LVLinkPrimary(
                        text = stringResource(
                            when {
                                // The same flag decides whether the link names the exchange policy
                                // or the return policy.
                                viewState.featureFlags.isExchangeEnabled -> CoreR.string.exchange_view_policy_link
                                else -> CoreR.string.return_view_policy_link
                            }
                        ),
                        onClick = onPolicyClick
                    )
                }
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // While loading, only the centred loader is drawn and Content is not composed at all.
            when {
                isLoading -> LVFlowerLoader(modifier = Modifier.align(Alignment.Center))
                else -> with(viewState) {
                    // exchanged is false when there is no exchangeable item or it has no item, so
                    // a missing item never shows the already-exchanged text.
                    Content(
                        onReturnClick = onReturnClick,
                        onExchangeClick = onExchangeClick,
                        onContactUsClick = onContactUsClick,
                        canSubmit = canSubmit,
                        variations = variations,
                        exchangeSetup = exchangeSetup,
                        exchanged = exchangeableItem?.item?.isExchanged ?: false,
                    )
                }
            }
        }
    }
}

/**
 * It lays out the introduction, the exchange and return cards and the help disclaimer in a single
 * padded column.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
private fun Content(
    onReturnClick: () -> Unit,
    onExchangeClick: () -> Unit,
    onContactUsClick: () -> Unit,
    canSubmit: Boolean,
    variations: VariationsResponseUiModel?,
    exchangeSetup: ExchangeSetupResponseUiModel?,
    exchanged: Boolean,
) {

    Column(
        modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing8))
        OrderOrExchangeIntroduction(
            header = stringResource(CoreR.string.exchange_select_action_title),
            description = stringResource(CoreR.string.exchange_select_action_description),
        )
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing32))
        // When canSubmit is false, the exchange card is both disabled and drawn at half opacity.
        // The return card below has no such condition.
        LVPushCard(
            modifier = Modifier.alpha(alpha = if (canSubmit) 1f else .5f),
            isEnabled = canSubmit,
            onClick = onExchangeClick,
        ) {
            LVPushCardContent(
                content = with(LVAppDalteTiaTheme.pushCardsContent) { content },
                image = painterResource(R.drawable.order_return_or_exchange_exchange),
                title = stringResource(CoreR.string.exchange_select_action_exchange),
                description = when {
                    // The first matching branch wins, so the order sets the priority: an already
                    // exchanged item hides every other reason, and the out-of-stock and Skip
                    // messages outrank canSubmit. For example, canSubmit true with Skip variations
                    // shows the no-attribute text, while canSubmit false with Error variations
                    // shows the error's own message.
                    exchanged -> stringResource(CoreR.string.exchange_already_exchanged_description)
                    exchangeSetup is ExchangeSetupResponseUiModel.Error.OutOfStock ->
                        stringResource(CoreR.string.exchange_out_of_stock_description)
                    variations is VariationsResponseUiModel.Skip ->
                        stringResource(CoreR.string.exchange_select_action_exchange_description_no_attribute)
                    canSubmit -> stringResource(CoreR.string.exchange_select_action_exchange_description)
                    // The error message is resolved against the current composition's context. Any
                    // other case that cannot be submitted falls through to the generic eligibility
                    // text.
                    variations is VariationsResponseUiModel.Error -> variations.message.resolve(LocalContext.current)
                    else -> stringResource(CoreR.string.exchange_eligibility_error)
                },
            )
        }
        Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
        // This card has no enabled or alpha condition, so returning stays available whatever the
        // exchange state is.
        LVPushCard(onClick = onReturnClick) {
            LVPushCardContent(
                content = with(LVAppDalteTiaTheme.pushCardsContent) { content },
                image = painterResource(R.drawable.order_return_or_exchange_return),
                title = stringResource(CoreR.string.exchange_select_action_return),
                description = stringResource(CoreR.string.exchange_select_action_return_description),
            )
        }
        // The weighted spacer takes the column's leftover height, which places the disclaimer
        // after it at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // In this layout, onContactUsClick is reached only through the link of this disclaimer.
        LVDisclaimer(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(CoreR.string.exchange_help_banner_description),
            linkText = stringResource(CoreR.string.exchange_help_banner_link),
            onLinkClick = onContactUsClick,
        )
    }
}

/**
 * It renders inside the app theme with the state from previewViewState and empty callbacks, so it
 * needs no view model or navigation.
 */
@Preview
@Composable
private fun OrderReturnOrExchangeSelectionScreenPreview(
) = LVAppDalteTiaTheme {
    val viewState = previewViewState()
    OrderReturnOrExchangeSelectionScreen(
        viewState = viewState,
        snackbarHostState = remember { SnackbarHostState() },
        onExchangeClick = {},
        onReturnClick = {},
        onPolicyClick = {},
        onContactUsClick = {},
        onBackPressed = {},
    )
}
