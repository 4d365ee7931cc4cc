/*
 * Marks the QuaroVo tutorials as seen in the catalog repository through a plain, non-suspending
 * call with no arguments.
 */
package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class SetHasSeenQuaroVoTutorialsUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    fun markTutorialsSeen() = catalogRepository.setHasSeenQuaroVoTutorials()
}
