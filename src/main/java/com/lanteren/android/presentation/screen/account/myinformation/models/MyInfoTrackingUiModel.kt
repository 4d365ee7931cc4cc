/*
 * Closed set of singleton tracking identifiers for the information and edit screens and their
 * save, edit and delete events. Because the interface is sealed, a when expression over it can be
 * exhaustive without an else branch.
 */
package com.lanteren.android.presentation.screen.account.myinformation.models

sealed interface MyInfoTrackingUiModel {
    data object MyInformationScreen : MyInfoTrackingUiModel
    data object EditMyInfoScreen : MyInfoTrackingUiModel
    data object EditMyInfoScreenSmsMarketingDisclaimer : MyInfoTrackingUiModel
    data object EditMyInfoScreenMissingPhoneNumber : MyInfoTrackingUiModel
    data object SaveProfileEvent : MyInfoTrackingUiModel
    data object SaveProfileWithSmsDisclaimerEvent : MyInfoTrackingUiModel
    data object SaveProfileWithMissingPhoneNumber : MyInfoTrackingUiModel
    data object DeleteProfileEvent : MyInfoTrackingUiModel
    data object EditPasswordScreen : MyInfoTrackingUiModel
    data object EditProfileEvent : MyInfoTrackingUiModel
}
