package com.lanteren.android.domain.usecase.permissions

import com.lanteren.android.domain.provider.sdk.SdkVersionProvider
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.repository.PermissionsRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.privacy.Consent
import javax.inject.Inject

/**
 * UseCase to check conditions in order to ask for permission
 */
class ShouldRequestNotificationsPermissionUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository,
    private val permissionsRepository: PermissionsRepository,
    private val sdkVersionProvider: SdkVersionProvider
) {

    /**
     * Determine if notification permissions should be requested to the user.
     *
     * @param isCalledFromUserAction When true, the permission is never requested
     * @param forceRequest When true, skip the check whether the permission has already been granted
     */
    fun shouldRequest(isCalledFromUserAction: Boolean, forceRequest: Boolean): Boolean {
        // The dispatch is read first because the fallback region check depends on it.
        val regionModel = requireUserInAppDispatchUseCase()

        // Region consent check
        val isRegionAllowed = if (consentRepository.isConsentRequired()) {
            val customisationConsent = consentRepository.getConsents().filterIsInstance<Consent.CustomisationConsent>().firstOrNull()
            // A missing customisation consent, or a value that is not "true" (case-insensitive),
            // counts as not allowed.
            customisationConsent?.value?.toBoolean() ?: false
        } else {
            // If no consent is required, only a special region blocks the request.
            !regionModel.isSpecialRegion()
        }

        // Permissions check
        val permissionsAllowed = !(permissionsRepository.hasPermissions() && !forceRequest)

        // Every condition must hold: the region allows it, the call does not come from a user
        // action, the permission is missing unless forceRequest is set, and the SDK version is
        // supported. Any false value blocks the request.
        return isRegionAllowed && !isCalledFromUserAction && permissionsAllowed && sdkVersionProvider.isSdkVersionSupported()
    }
}
