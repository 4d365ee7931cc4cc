/*
 * Reloads the user's account through the repository, using the current in-app dispatch id and the
 * cached app config. Both are fetched on every invoke call before reloadAccount runs, so each
 * reload uses whatever they hold at that moment.
 */
package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import javax.inject.Inject

class RefreshFacadeUserSessionUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val accountRepository: AccountRepository
) {

    suspend operator fun invoke() {
        val dispatchId = requireUserInAppDispatchUseCase()

        val appConfig = requireCachedAppConfigUseCase.getAppConfig()

        accountRepository.reloadAccount(dispatch = dispatchId, appConfig = appConfig)
    }

}
