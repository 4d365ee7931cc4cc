/*
 * Turns a role-switch response into a ReferenceUpdate. The public toReferenceUpdate reads
 * data.attributes once and hands it to the private helpers, which fill the use case and provider.
 * Missing flags are replaced with fixed defaults.
 */
package com.lanmezo.session.datasource.reference.v3.switchRole

import com.lanmezo.session.Reference
import com.lanmezo.session.ReferenceUpdate
import com.lanmezo.session.datasource.reference.v3.toButton
import com.lanmezo.session.datasource.reference.v3.toCameraSide
import com.lanmezo.session.datasource.reference.v3.toUserRole
import com.lanmezo.session.datasource.reference.v3.toVideoProfile

private fun ReferenceSwitchResponseEntity.Data.Attributes.toButtons(): List<Reference.Button>? {
  // A null barButtons yields null, not a list holding only the hang-up button. toMutableList is
  // needed so the button can be appended. For example, [A, B] becomes [A, B, HangupCall], while a
  // list already holding it is left unchanged.
  return barButtons?.map { it.role }?.map { it.toButton() }?.toMutableList()?.also { buttons ->
    // The hang-up button is always present
    if (!buttons.contains(Reference.Button.HangupCall)) {
      buttons.add(Reference.Button.HangupCall)
    }
  }
}

private fun ReferenceSwitchResponseEntity.Data.Attributes.toProvider(): ReferenceUpdate.Provider {
  // Passes the timeout through as it is, even when null; toUseCase applies the default of 10.
  return ReferenceUpdate.Provider(
    messageTimeout = chatNotificationDisplayTimeout
  )
}

internal fun ReferenceSwitchResponseEntity.toReferenceUpdate(): ReferenceUpdate {
  return with(data.attributes) {
    ReferenceUpdate(
      useCase = this.toUseCase(),
      provider = this.toProvider()
    )
  }
}

private fun ReferenceSwitchResponseEntity.Data.Attributes.toUseCase(): ReferenceUpdate.UseCase {
  // Every nullable flag falls back to a fixed value. muteMicrophone inverts startupMicro, so a
  // null or false value leaves the microphone muted, and muteSound is true whatever the response
  // says.
  return ReferenceUpdate.UseCase(
    userRole = userRole.toUserRole(),
    cameraSide = startupCameraSide.toCameraSide(),
    cameraTorch = startupCamera ?: false,
    videoProfile = startupVideoProfile.toVideoProfile(),
    showOverlay = startupPointer ?: false,
    muteMicrophone = !(startupMicro ?: false),
    muteSound = true,
    buttons = toButtons(),
    buttonsVisibility = barAlwaysVisible ?: false,
    messageTimeout = chatNotificationDisplayTimeout ?: 10,
    quickBar = chatQuickBar ?: false,
    usbCameraExternalSource = startupCameraUsb ?: false
  )
}
