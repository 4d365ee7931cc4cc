/*
 * Describes the whole my-information screen state for Compose: loading and notification flags,
 * locale and feature flags, the user details, and an edit form that has no default. Two methods
 * read the same state to pick tracking hits. Without the marketing disclaimer they give the plain
 * screen or save hit; with it, the hit depends on whether a phone number is present.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

import androidx.compose.runtime.Stable
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

@Stable
data class MyInformationViewState(
    val notificationEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val localeFlags: MyInfoLocaleFlags = MyInfoLocaleFlags(),
    val featureFlags: MyInfoFeatureFlags = MyInfoFeatureFlags(),
    val myInfo: MyInfoUiModel = MyInfoUiModel.EMPTY,
    val myInfoEditForm: FormUiModel,
    val shouldShowMarketingDisclaimer: Boolean = false
) {

    internal fun provideScreenCreatedTrackingHit(): MyInfoTrackingUiModel = if (shouldShowMarketingDisclaimer) {
        // A null phoneNumberUiModel, a null formatted number and an empty string all count as a
        // missing phone number.
        if (myInfo.phoneNumberUiModel?.formattedPhoneNumber.isNullOrEmpty()) {
            MyInfoTrackingUiModel.EditMyInfoScreenMissingPhoneNumber
        } else {
            MyInfoTrackingUiModel.EditMyInfoScreenSmsMarketingDisclaimer
        }
    } else {
        MyInfoTrackingUiModel.EditMyInfoScreen
    }

    internal fun provideSaveProfileTrackingHit(): MyInfoTrackingUiModel = if (shouldShowMarketingDisclaimer) {
        if (myInfo.phoneNumberUiModel?.formattedPhoneNumber.isNullOrEmpty()) {
            MyInfoTrackingUiModel.SaveProfileWithMissingPhoneNumber
        } else {
            MyInfoTrackingUiModel.SaveProfileWithSmsDisclaimerEvent
        }
    } else {
        MyInfoTrackingUiModel.SaveProfileEvent
    }
}
