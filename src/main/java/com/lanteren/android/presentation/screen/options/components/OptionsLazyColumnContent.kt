/*
 * Fills the options list with two lazy-list items: one block of navigation entries, then one that
 * holds logout. The class implements (LazyListScope) -> Unit, so an instance can be passed as a
 * lazy list's content lambda. Each invoke adds both items in the same order.
 */
package com.lanteren.android.presentation.screen.options.components

import androidx.compose.foundation.lazy.LazyListScope
import com.lanteren.android.presentation.screen.options.models.OptionsViewState

/**
 * Bundles the view state and every callback in one object instead of capturing them in a lambda.
 */
internal class OptionsLazyColumnContent(
    private val viewState: OptionsViewState,
    private val onOpenOnboardingSection: () -> Unit,
    private val onClickOrder: () -> Unit,
    private val onClickItemCustomization: () -> Unit,
    private val onClickItemOrderDetails: () -> Unit,
    private val onClickParameters: () -> Unit,
    private val onClickShippingInformation: () -> Unit,
    private val onClickOTLV: () -> Unit,
    private val onClickAppInfo: () -> Unit,
    private val onClickAboutUs: () -> Unit,
    private val onClickPermissions: () -> Unit,
    private val onClickPrivacySettings: () -> Unit,
    private val onClickDownloadUserData: () -> Unit,
    private val onClickTermsAndConditions: () -> Unit,
    private val onClickPrivacyNotice: () -> Unit,
    private val onClickCookiesPolicy: () -> Unit,
    private val onClickSupport: () -> Unit,
    private val onClickFAQ: () -> Unit,
    private val onClickLogout: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Every callback except logout goes here, renamed from onClickX to onX wherever the child
        // expects that name.
        scope.item {
            OptionsScreenItem1(
                viewState = viewState,
                onOrder = onClickOrder,
                onOpenOnboardingSection = onOpenOnboardingSection,
                onClickItemCustomization = onClickItemCustomization,
                onClickItemOrderDetails = onClickItemOrderDetails,
                onParameters = onClickParameters,
                onShippingInformation = onClickShippingInformation,
                onOTLV = onClickOTLV,
                onAppInfo = onClickAppInfo,
                onAboutUs = onClickAboutUs,
                onPermissions = onClickPermissions,
                onPrivacySettings = onClickPrivacySettings,
                onDownloadUserData = onClickDownloadUserData,
                onTermsAndConditions = onClickTermsAndConditions,
                onPrivacyNotice = onClickPrivacyNotice,
                onCookiesPolicy = onClickCookiesPolicy,
                onSupport = onClickSupport,
                onFAQ = onClickFAQ,
            )
        }
        // Added second, so logout comes after all other options; it gets the same viewState as the
        // first item.
        scope.item { OptionsScreenItem2(viewState, onClickLogout) }
    }
}
