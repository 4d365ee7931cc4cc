/*
 * Reports whether the catalog repository records the QuaroVo tutorials as already seen, without
 * suspending the caller.
 */
package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

class GetHasSeenQuaroVoTutorialsUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
) {
    fun getHasSeenTutorials(): Boolean = catalogRepository.getHasSeenQuaroVoTutorials()
}
