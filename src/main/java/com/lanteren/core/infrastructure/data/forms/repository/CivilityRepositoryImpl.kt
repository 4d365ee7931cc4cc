package com.lanteren.core.infrastructure.data.forms.repository

import com.lanteren.core.infrastructure.data.forms.datasource.CivilityDataSource
import com.lanteren.core.infrastructure.data.forms.models.CivilityType
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.format
import com.lanteren.foundation.model.domain.model.forms.Civility
import javax.inject.Inject

/**
 * Implementation of [CivilityRepository] that reads civility mappings from a [CivilityDataSource].
 *
 * Supports two variants (ATG and Twist) and two form types (Address and Profile).
 * The mappings are looked up by region code.
 *
 * @property dataSource The data source providing the civility mappings
 */
class CivilityRepositoryImpl @Inject constructor(
    private val dataSource: CivilityDataSource
) : CivilityRepository {

    /**
     * Retrieves the list of address civilities for a specific region.
     *
     * @param country Region code to look up
     * @param isTwist Variant selector - false for ATG, true for Twist
     * @return A [Result] holding the list of [Civility] objects, or a failure
     * if no civility data is found for the specified country
     */
    override suspend fun getAddressCivilityMappingList(
        country: String,
        isTwist: Boolean
    ): Result<List<Civility>> {
        // The flag picks the variant file: true reads the Twist address mapping, false the ATG
        // one.
        val civilityType = if (isTwist) CivilityType.ADDRESS_TWIST else CivilityType.ADDRESS_ATG
        // A found region with an empty map still yields success with an empty list; only a null
        // result becomes a failure.
        return getCivilityMappingList(civilityType, country)?.let { Result.success(it) }
            ?: Result.failure(Exception("Address civilities not found for country: ${DispatchRegionCode.format(country)}"))
    }

    /**
     * Retrieves the list of profile civilities for a specific region.
     *
     * @param country Region code to look up
     * @param isTwist Variant selector - false for ATG, true for Twist
     * @return A [Result] holding the list of [Civility] objects, or a failure
     * if no civility data is found for the specified country
     */
    override suspend fun getProfileCivilityMappingList(
        country: String,
        isTwist: Boolean
    ): Result<List<Civility>> {
        // Same selection as for addresses, but between the two profile mappings.
        val civilityType = if (isTwist) CivilityType.PROFILE_TWIST else CivilityType.PROFILE_ATG
        // The error message formats the region code for display only; the lookup itself used the
        // raw string.
        return getCivilityMappingList(civilityType, country)?.let { Result.success(it) }
            ?: Result.failure(Exception("Profile civilities not found for country: ${DispatchRegionCode.format(country)}"))
    }

    /**
     * Loads the civility mappings for the given type, finds the entry for the region code
     * and converts its DTOs to [Civility] domain objects.
     *
     * @param civilityType The type of form (address or profile) and variant (ATG or Twist)
     * @param country Region code to search for
     * @return List of [Civility] objects, or null if loading failed or the country is not in the mapping
     */
    private suspend fun getCivilityMappingList(
        civilityType: CivilityType,
        country: String
    ): List<Civility>? {
        // Any failure from the data source, a missing region entry or a null map all collapse to
        // null here, so callers cannot tell a load error from an unknown country. Matching is
        // exact string equality on the region code, with no case or whitespace normalisation.
        return dataSource.getCivilityDtoList(civilityType)
            .getOrNull()
            ?.find { it.regionCodeIso31661Alpha2 == country }
            ?.map?.map { dto ->
                Civility(
                    civility = dto.civility,
                    dtoValue = dto.dtoValue
                )
            }
    }
}
