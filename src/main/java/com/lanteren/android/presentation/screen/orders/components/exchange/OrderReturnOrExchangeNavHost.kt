package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel

/**
 * Hosts the return or exchange flow. Every screen shares one view state and one view model, so
 * data entered on one screen survives moving between destinations, and a bottom sheet chosen by
 * the view model overlays whichever screen is current.
 */
@Composable
fun OrderReturnOrExchangeNavHost(
    viewModel: OrderReturnOrExchangeViewModel,
    onOrderReturned: () -> Unit,
    onOrderExchanged: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Captured once and handed to view model calls that need an Android context, such as closing
    // the flow or opening terms.
    val context = LocalContext.current
    val viewState by viewModel.viewState.collectAsState()
    val bottomSheet by viewModel.bottomSheet.collectAsState()
    val navController = rememberNavController()

    // Forward moves slide toward Start and pops slide toward End, so going back visually reverses
    // the last step.
    NavHost(
        navController = navController,
        startDestination = ReturnOrExchangeRoute.Reason,
        enterTransition = { slideIntoContainer(SlideDirection.Start) },
        exitTransition = { slideOutOfContainer(SlideDirection.Start) },
        popEnterTransition = { slideIntoContainer(SlideDirection.End) },
        popExitTransition = { slideOutOfContainer(SlideDirection.End) }
    ) {
        // Start of the flow. Its back action leaves the whole flow through onBackPressed, not the
        // nav stack, since nothing lies below it. Moving on is decided by the view model through
        // onNext, not by navigating here.
        composable<ReturnOrExchangeRoute.Reason> {
            OrderReturnOrExchangeReasonScreen(
                viewState = viewState,
                onClosePressed = { viewModel.closeFlow(context) },
                onBackPressed = onBackPressed,
                onSelectReturnReason = viewModel::selectReturnReason,
                onExchangeItemChange = viewModel::exchangeItemChange,
                onExchangeRequestItemChange = viewModel::exchangeRequestItemChange,
                onContinuePressed = viewModel::refreshSubmitReturnOrExchangeButtonEnabled,
                onSizeGuidePressed = viewModel::loadSizeGuide,
                onExchangePolicyPressed = viewModel::loadExchangePolicy,
                onReturnPolicyPressed = viewModel::loadReturnPolicy,
                onSelectItem = viewModel::setItemSelected,
                onReturnPressed = viewModel::requestReturn,
                onReturnRequestItemChange = viewModel::returnRequestItemChange,
                onNext = viewModel::nextReturnOrExchangeAddresses
            )
        }
        // Choosing the reason from here navigates forward to a fresh Reason entry rather than
        // popping back to the first one.
        composable<ReturnOrExchangeRoute.Return> {
            OrderReturnOrExchangeReturnAddressesScreen(
                viewState = viewState,
                onClosePressed = { viewModel.closeFlow(context) },
                onBackPressed = navController::popBackStack,
                refreshSubmitButtonEnabled = viewModel::refreshSubmitReturnOrExchangeButtonEnabled,
                onAddContactInformationPressed = { navController.navigate(ReturnOrExchangeRoute.ContactInfo) },
                onAddDropOffAddressAddressPressed = viewModel::addDropOffAddress,
                onAddDropOffAddressContactPressed = viewModel::addDropOffAddressContact,
                onDropOffAddressChange = viewModel::dropOffAddressIndex,
                onSelectReasonPressed = { navController.navigate(ReturnOrExchangeRoute.Reason) },
                onReturnShippingLabelPressed = { navController.navigate(ReturnOrExchangeRoute.ReturnShippingLabel) },
                onSubmitPressed = viewModel::submitReturnRequest
            )
        }
        composable<ReturnOrExchangeRoute.Exchange> {
            OrderReturnOrExchangeExchangeAddressesScreen(
                viewState = viewState,
                onClosePressed = { viewModel.closeFlow(context) },
                onBackPressed = navController::popBackStack,
                refreshSubmitButtonEnabled = viewModel::refreshSubmitReturnOrExchangeButtonEnabled,
                onAddContactInformationPressed = { navController.navigate(ReturnOrExchangeRoute.ContactInfo) },
                onBillingAddressChange = viewModel::billingAddressIndex,
                onPickedDeliveryAddressChange = viewModel::selectPickedDeliveryAddress,
                onCompleteAddress = viewModel::completeAddressErrorMessage,
                onSubmitPressed = viewModel::submitExchangeRequest
            )
        }
        // Reached from both the return and exchange address screens; back returns to whichever one
        // opened it.
        composable<ReturnOrExchangeRoute.ContactInfo> {
            OrderReturnOrExchangeContactInfoScreen(
                viewState = viewState,
                onClosePressed = { viewModel.closeFlow(context) },
                onBackPressed = navController::popBackStack,
                onPhoneNumberChange = viewModel::phoneNumberChange,
                onTermsClick = { viewModel.termsClick(context) },
                acceptTermsChange = viewModel::checkTermConditionsError,
                onSubmitPressed = viewModel::submitContactInfo
            )
        }
        // onNext shares the view model's address step with the reason screen, so the route it
        // leads to is chosen by the view model, not here.
        composable<ReturnOrExchangeRoute.ReturnShippingLabel> {
            OrderReturnOrExchangeShippingLabelScreen(
                viewState = viewState,
                onClosePressed = { viewModel.closeFlow(context) },
                onBackPressed = navController::popBackStack,
                downloadShippingLabel = viewModel::downloadShippingLabel,
                onNext = viewModel::nextReturnOrExchangeAddresses
            )
        }
    }

    // The sheet is captured into a local val so the smart cast to SizeGuide holds for
    // sheet.requestState, which a delegated property read could not guarantee.
    when (val sheet = bottomSheet) {
        is OrderReturnOrExchangeBottomSheet.Policy -> OrderReturnOrExchangePolicyBottomSheet(
            policy = viewState.featureFlags.isReturnOrExchangePolicyEnabled,
            onCallCustomerCare = { context.call(it) },
            onClosePressed = viewModel::returnOrExchangePolicyVisibility
        )
        is OrderReturnOrExchangeBottomSheet.ReturnRequest -> OrderReturnOrExchangeReturnBottomSheet(
            confirmReturnResponseUiModel = viewState.confirmReturn,
            onReturnPressed = { viewModel::returnRequest.invoke(onOrderReturned, viewState) }
        )
        is OrderReturnOrExchangeBottomSheet.ExchangeRequest -> {
            // Track the exchanged item once the exchange succeeds
            LaunchedEffect(viewState.exchangeSubmit) {
                // The effect is keyed on exchangeSubmit, so tracking fires once per new submit
                // result, not on every recomposition while the sheet is shown. Non-success results
                // are ignored.
                if (viewState.exchangeSubmit is ExchangeSubmitResponseUiModel.Success) {
                    // listOfNotNull drops a missing SKU at any level, so tracking may be sent with
                    // an empty list instead of failing.
                    val listItems = listOfNotNull(viewState.exchangeableItem?.item?.sku?.toSkuId())
                    viewModel.trackOrder(
                        OrderTrackingUiModel.ExchangeSuccessBottomSheet(
                            listItems
                        )
                    )
                }
            }
            OrderExchangeBottomSheet(
                exchangeSubmitResponseUiModel = viewState.exchangeSubmit,
                onContinueToCustomerCare = { viewModel::exchangeRequest.invoke(onOrderExchanged, viewState) }
            )
        }
        is OrderReturnOrExchangeBottomSheet.SizeGuide -> OrderReturnOrExchangeSizeGuideBottomSheet(
            requestState = sheet.requestState,
            onClosePressed = viewModel::loadSizeGuide
        )
        // No sheet requested: nothing is drawn over the nav host.
        null -> Unit
    }

    // Leave the flow when the shipping group could not be found
    LaunchedEffect(Unit) {
        // Checked once on first composition only, because the effect is keyed on Unit; if
        // shippingGroupNotFoundError becomes non-empty later, this does not leave the flow.
        if (viewModel.shippingGroupNotFoundError.isNotEmpty()) {
            onBackPressed()
        }
    }
}
