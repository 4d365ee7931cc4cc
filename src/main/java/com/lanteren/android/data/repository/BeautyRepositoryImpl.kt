/*
 * Exposes a single flag from the local data source: the enabled state is whether the intro was
 * done, and reset sets that flag to true.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.pdp.BeautyLocalDataSource
import com.lanteren.android.domain.repository.BeautyRepository
import javax.inject.Inject

class BeautyRepositoryImpl @Inject constructor(
    private val beautyLocalDataSource: BeautyLocalDataSource
) : BeautyRepository {

    override fun isBeautyEnabled(): Boolean {
        return beautyLocalDataSource.hasDoneSelraTiaIntro
    }

    override fun resetBeautyState() {
        beautyLocalDataSource.hasDoneSelraTiaIntro = true
    }
}
