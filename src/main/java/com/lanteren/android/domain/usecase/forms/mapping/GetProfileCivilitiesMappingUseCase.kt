/*
 * Returns the profile civility list for a country by delegating to CivilityRepository. The retry
 * flag is passed as isTwist, and the repository's Result is returned unchanged.
 */
package com.lanteren.android.domain.usecase.forms.mapping

import com.lanteren.core.infrastructure.data.forms.repository.CivilityRepository
import com.lanteren.foundation.model.domain.model.forms.Civility
import javax.inject.Inject

class GetProfileCivilitiesMappingUseCase @Inject constructor(
    private val civilityRepository: CivilityRepository,
) {

    suspend operator fun invoke(
        countryCode: String,
        isRetry: Boolean,
    ): Result<List<Civility>> = civilityRepository.getProfileCivilityMappingList(
        country = countryCode,
        isTwist = isRetry,
    )
}
