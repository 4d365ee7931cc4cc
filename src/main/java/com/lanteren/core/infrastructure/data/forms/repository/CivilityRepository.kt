/*
 * Declares suspend lookups of civility lists by region code; isTwist selects the Twist variant
 * instead of ATG.
 */
package com.lanteren.core.infrastructure.data.forms.repository

import com.lanteren.foundation.model.domain.model.forms.Civility

interface CivilityRepository {
    suspend fun getAddressCivilityMappingList(country: String, isTwist: Boolean): Result<List<Civility>>
    suspend fun getProfileCivilityMappingList(country: String, isTwist: Boolean): Result<List<Civility>>
}
