/*
 * Reads the facade API base URL from the cached app config and reports it as a Result.
 */
package com.lanteren.android.presentation.di.provider

import com.lanteren.android.domain.provider.api.ApiEndpointProvider
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.error.session.SessionException
import java.util.concurrent.CancellationException
import javax.inject.Inject

class ApiEndpointProviderImpl @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
) : ApiEndpointProvider {

    /**
     * A null URL becomes a failed Result holding SessionException.NoFacadeApiUrl. A
     * CancellationException is rethrown instead of kept in the Result, so cancellation still
     * reaches the caller.
     */
    override fun getFacadeApiBaseUrl(): Result<String> = runCatching {
        requireCachedAppConfigUseCase.getAppConfig().facadeApiUrl ?: throw SessionException.NoFacadeApiUrl()
    }.onFailure { if (it is CancellationException) throw it }
}
