package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesUserInfo

/**
 * A Data Source contract for Exclusive Sales information.
 */
interface ExclusiveSalesRepository {

    /**
     * Fetch the exclusive sales information.
     *
     * @param id The unique identifier for the exclusive sales.
     * @return The exclusive sales information based on the given [id].
     */
    suspend fun fetchExclusiveSales(authorization: String?): Result<ExclusiveSalesUserInfo?>
}
