/*
 * Defines a closed set of tracking values for the native registration flow, so the compiler can
 * check any `when` over NativeRegisterTrackingUiModel for exhaustiveness. Most cases are data
 * objects with a single instance and no payload; only OnConsentCheckBoxClick and
 * OnRegistrationCloseEvent carry values.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

sealed interface NativeRegisterTrackingUiModel {
  data object OnResendCodeActivateAccountEvent : NativeRegisterTrackingUiModel
  data object OnConfirmActivateAccountCtaEvent : NativeRegisterTrackingUiModel
  data object OnConfirmBirthInfoCtaEvent : NativeRegisterTrackingUiModel
  data object OnConfirmBirthInfoSuccess : NativeRegisterTrackingUiModel
  data object OnConfirmPersonalInfoCtaEvent : NativeRegisterTrackingUiModel
  data object OnConfirmPersonalInfoSuccess : NativeRegisterTrackingUiModel
  data object OnConfirmCredentialCtaEvent : NativeRegisterTrackingUiModel
  data object OnConfirmCredentialSuccess : NativeRegisterTrackingUiModel
  data object OnAccountRegistrationSuccessEvent : NativeRegisterTrackingUiModel
  data object OnConfirmActivateAccountSuccess : NativeRegisterTrackingUiModel
  data object OnAccountRegistrationFailureEvent : NativeRegisterTrackingUiModel
  data object OnSmsMarketingConsentWithoutPhoneNumberEvent : NativeRegisterTrackingUiModel

  /**
   * Equality and hashCode cover all three properties, so two clicks with the same type but
   * different consent data are distinct values.
   */
  data class OnConsentCheckBoxClick(
    val type: String,
    val consentData: ConsentDataTracking,
    val marketingChannel: MarketingChannelDataTracking
  ) : NativeRegisterTrackingUiModel

  data class OnRegistrationCloseEvent(val contentId: String) : NativeRegisterTrackingUiModel

  /**
   * The screen-named cases are data objects too, so each has one instance and its toString returns
   * the plain object name.
   */
  data object NativeRegisterCredentialsScreen : NativeRegisterTrackingUiModel

  data object NativeRegisterPersonalInformationScreen : NativeRegisterTrackingUiModel

  data object NativeRegisterBirthInformationScreen : NativeRegisterTrackingUiModel

  data object NativeRegisterActivateYourAccountScreen : NativeRegisterTrackingUiModel

}
