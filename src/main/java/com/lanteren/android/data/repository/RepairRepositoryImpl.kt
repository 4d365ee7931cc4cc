/*
 * Fetches repair cancellation reasons and repair status translations from the remote API and maps
 * them to domain models. Cancellation reasons are matched by status identifier, and failures
 * become an empty list. Translations are cached per BCP 47 language tag, so the API is called only
 * when that tag has no non-empty cached list.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.user.RepairApi
import com.lanteren.android.data.datasource.config.runCatchingCancellable
import com.lanteren.android.data.datasource.repair.RepairLocalDataSource
import com.lanteren.android.data.dto.careservices.mapper.toCancellationReasons
import com.lanteren.android.data.dto.careservices.mapper.toRepairStatus
import com.lanteren.android.domain.repository.RepairRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.careservices.CancellationReason
import com.lanteren.foundation.model.domain.model.repair.RepairStatusTranslation
import javax.inject.Inject

class RepairRepositoryImpl @Inject constructor(
    private val repairApi: RepairApi,
    private val repairLocalDataSource: RepairLocalDataSource,
) : RepairRepository {

    override suspend fun getRepairCancellationReason(statusIdentifier: String): List<CancellationReason> {
        val reasons = runCatchingCancellable {
            // Only the first entry whose statusIdentifier matches is used; later duplicates are
            // ignored.
            repairApi.getRepairCancellationReason()
                .firstOrNull { it.statusIdentifier == statusIdentifier }
                ?.reasons
                ?.toCancellationReasons()
        }.getOrNull()
        // Any failure other than cancellation from the call or mapping, or no entry matching statusIdentifier, yields an
        // empty list instead of an exception.
        return reasons ?: emptyList()
    }

    override suspend fun getRepairStatusMap(dispatch: InAppDispatch): List<RepairStatusTranslation> {
        val lang = dispatch.resourceLocale.toLanguageTagBcp47()
        // Values stored here are List<RepairStatusTranslation>, and the cast assumes the same for
        // any other value under this key.
        @Suppress("UNCHECKED_CAST")
        val cached = repairLocalDataSource.cache[lang] as List<RepairStatusTranslation>?
        if (!cached.isNullOrEmpty()) {
            return cached
        }

        // Failures here reach the caller, and nothing is cached.
        val translationsResponseItems = repairApi.getTranslations()
        // Items without an id are dropped because the id gives the status; missing texts become
        // empty strings.
        val translations = translationsResponseItems.filter { it.id != null }
            .map { dto ->
                RepairStatusTranslation(
                    dto.id!!.toRepairStatus(),
                    dto.status ?: "",
                    dto.statusLong ?: "",
                )
            }
        // An empty list is stored, but the isNullOrEmpty check makes the next call fetch again.
        repairLocalDataSource.cache[lang] = translations
        return translations
    }
}
