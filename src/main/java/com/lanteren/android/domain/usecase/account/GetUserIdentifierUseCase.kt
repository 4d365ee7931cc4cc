/*
 * Returns the user's identifier string from the fastest profile result. That is the id of an AtgId
 * or SalesforceId, or null when no profile is available or its identifier is Empty.
 */
package com.lanteren.android.domain.usecase.account

import com.lanteren.foundation.model.domain.model.profile.Profile
import javax.inject.Inject

class GetUserIdentifierUseCase @Inject constructor(
    private val getProfileUseCase: GetProfileUseCase,
) {

    suspend fun run(): String? =
        getProfileUseCase.run()
            .fastest()
            .getOrNull()
            ?.identifier
            ?.let {
                when (it) {
                    is Profile.Id.AtgId -> it.id
                    Profile.Id.Empty -> null
                    is Profile.Id.SalesforceId -> it.id
                }
            }

}
