/*
 * Builds a Profile for the current account inside an ATG session block, choosing the source by
 * useAuthToken. Without a token it reads the legacy profile for the dispatch region and maps its
 * fields by hand, turning null strings into empty ones. With a token it fetches the profile using
 * the Salesforce access token and converts the DTO. Both paths normalize the civility code against
 * the dispatch before building the result.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.dto.profile.dtoToProfile
import com.lanteren.android.data.dto.profile.twist.UserConsentsDto
import com.lanteren.android.presentation.screen.account.profile.ProfileHelper
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile

internal suspend fun AccountRemoteFacadeDataSource.getAccountDetailsSession(
    useAuthToken: Boolean,
    atgDispatch: InAppDispatch
) = atgSessionManager.withSessionBlock {
    // Without an auth token the profile comes from the legacy ATG endpoint
    if (!useAuthToken) {
        val url = endpointFactory.resolveUrl("account/user/full/").getOrDefault("")
        profileLegacyApi.getProfileATG(
            url,
            atgDispatch.dispatchRegionCode.value
        )
            .run {
                // A null civility code is passed as empty, so normalization always receives a
                // string.
                val profileCivilityCode = ProfileHelper.normalizeCivilityCode(
                    atgDispatch,
                    civilityCode.orEmpty()
                )
                // The identifier is wrapped as an AtgId, and the fields the legacy response has no
                // source for (contact, account, batch key, appointment data, contactability,
                // phone) are set to null.
                Profile(
                    identifier = Profile.Id.AtgId(identifier.orEmpty()),
                    login = login.orEmpty(),
                    firstName = firstName.orEmpty(),
                    firstName2 = firstName2,
                    lastName = lastName.orEmpty(),
                    lastName2 = lastName2,
                    email = email.orEmpty(),
                    civilityCode = profileCivilityCode,
                    taxId = vatCode,
                    branchId = branchID,
                    contactId = null,
                    batchAuthKey = null,
                    accountId = null,
                    kisaStoreAppointmentPersonalData = null,
                    contactability = null,
                    mobilePhoneNumber = null,
                )
            }
    } else {
        // The access token is what authenticates the profile call; a read failure is raised.
        authTokenRepository.getSalesforceAccessToken().getOrThrow()
            .let { clearedToken -> profileApi.getProfile(clearedToken) }
            .run {
                val profileCivilityCode = ProfileHelper.normalizeCivilityCode(
                    atgDispatch,
                    civilityCode.orEmpty()
                )
                // Consents are always DENIED here, whatever the response holds.
                dtoToProfile(UserConsentsDto.DENIED, profileCivilityCode)
            }
    }
}
