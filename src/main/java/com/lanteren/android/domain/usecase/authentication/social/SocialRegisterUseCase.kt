/*
 * Builds a social registration request and sends it to the auth repository. run first reads the
 * user's dispatch, checks whether Feature.TWIST is available and loads the civility mapping for
 * the dispatch region. It then packs civility, names, country, consents, token and nonce into a
 * SocialRegisterBody. Only after all of these steps does it make the repository call, whose result
 * it returns.
 */
package com.lanteren.android.domain.usecase.authentication.social

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.forms.mapping.GetAddressCivilitiesMappingUseCase
import com.lanteren.foundation.model.domain.extensions.toCivilityKey
import com.lanteren.foundation.model.domain.model.authentication.RegisterConsents
import com.lanteren.foundation.model.domain.model.authentication.UserInformation
import com.lanteren.foundation.model.domain.model.authentication.social.GoogleAuthParams
import com.lanteren.foundation.model.domain.model.authentication.social.SocialRegisterBody
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class SocialRegisterUseCase @Inject constructor(
    private val repository: TwistAuthRepository,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getAddressCivilitiesMappingUseCase: GetAddressCivilitiesMappingUseCase
) {
    
    suspend fun run(params: GoogleAuthParams): Result<*> {
        val dispatch = requireUserInAppDispatchUseCase()
        val isTwistAvailable = isFeatureAvailableUseCase.isAvailable(Feature.TWIST)
        val dispatchCountryCode = dispatch.dispatchRegionCode.value
        // If the mapping load fails, getOrElse returns that failure from run at once. The civility
        // lookup and the registration request are then skipped.
        val civilityMapping = getAddressCivilitiesMappingUseCase(dispatchCountryCode, isTwistAvailable).getOrElse { return Result.failure<Unit>(it) }
        
        // Falls back to the normalized civility when no mapping provides a DTO value
        val civilityKey = params.civility?.toCivilityKey()
        // Each mapping entry pairs a civility key with its DTO value. A key that has an entry
        // sends that entry's dtoValue, and a key with no entry is sent as the key itself.
        val civilityDtoValue = civilityMapping.find { it.civility == civilityKey }?.dtoValue ?: civilityKey

        // A civility that is still null after the lookup is sent as an empty string. The country
        // code comes from the same dispatch region used for the mapping, so both stay in step.
        val userInformation = UserInformation(
            civility = civilityDtoValue ?: "",
            firstName = params.firstName,
            lastName = params.lastName,
            countryCode = dispatch.dispatchRegionCode.value
        )
        
        // The privacy policy consent is always sent as granted.
        val consents = RegisterConsents(
            privacyPolicy = true
        )

        val body = SocialRegisterBody(
            userInformation = userInformation,
            identityToken = params.token,
            rawNonce = params.rawNonce,
            consents = consents
        )

        // brand receives the provider's API value and env receives the locale, the same pairing
        // the login call uses.
        return repository.socialRegister(
            brand = params.provider.apiValue,
            env = params.locale,
            credentials = body
        )
    }
}
