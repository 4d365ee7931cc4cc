/*
 * Collects billing agreement states and posts each one to the view model's LiveData fields for
 * purchase text, info header, terms, toggle and terms footer. Each value comes from the matching
 * mapping method on the view model. After posting, it asks the view model whether the state needs
 * a web fallback, and if so it reports an unsupported-flow fallback through the checkout
 * utilities.
 */
package com.paypal.pyplcheckout.ui.feature.billingagreements.viewmodel

import com.paypal.checkout.error.ErrorReason
import com.paypal.pyplcheckout.data.model.pojo.BillingAgreementState
import com.paypal.pyplcheckout.instrumentation.constants.PEnums

import kotlinx.coroutines.flow.FlowCollector

internal class BillingAgreementStateCollector(
    private val viewModel: BillingAgreementsViewModel
) : FlowCollector<BillingAgreementState> {
    override suspend fun emit(state: BillingAgreementState) {
        viewModel._baPurchaseTextState.postValue(viewModel.mapPurchaseTextState(state))
        viewModel._baInfoHeaderState.postValue(viewModel.mapInfoHeaderState(state))
        viewModel._baTermsState.postValue(viewModel.mapTermsState(state))
        // The toggle is mapped from the current balance preference, not from the incoming state.
        viewModel._baToggleState.postValue(viewModel.mapToggleState(viewModel.balancePreference.value))
        viewModel._baTermsFooterState.postValue(viewModel.mapTermsFooterState(state))

        if (viewModel.shouldFallbackToWeb(state)) {
            viewModel.pyplCheckoutUtils.fallBack(
                msg = "billing agreements",
                reason = PEnums.FallbackReason.UNSUPPORTED_FLOW,
                category = PEnums.FallbackCategory.FEATURE_NOT_SUPPORTED,
                debugMsg = "Unsupported BA Flow",
                errorReason = ErrorReason.FEATURE_NOT_SUPPORTED_ERROR,
                error = UnsupportedOperationException("Unsupported BA Flow")
            )
        }
    }
}
