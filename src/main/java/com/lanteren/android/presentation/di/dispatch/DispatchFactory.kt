/*
 * Exposes an in-app dispatch repository and two use cases as lazily built globals outside the
 * injection graph. Both use cases wrap the same repository instance, which comes from
 * InAppDispatchRepositoryFactory or, if that throws UninitializedPropertyAccessException, from a
 * stub that always finds no dispatch.
 */
package com.lanteren.android.presentation.di.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.android.domain.usecase.dispatch.GetUserInAppDispatchOrNullUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase

object DispatchFactory {

    @Deprecated("Deprecated accessor")
    val getUserInAppDispatchOrNullUseCase: GetUserInAppDispatchOrNullUseCase by lazy {
        GetUserInAppDispatchOrNullUseCase(inAppDispatchRepository)
    }

    @Deprecated("Deprecated accessor")
    val inAppDispatchRepository: InAppDispatchRepository by lazy {
        // Other exceptions leave the lazy initializer, so the next read tries again. Once the stub
        // is chosen it is cached, and it stays even if the factory can supply a repository later.
        val repositoryFromFactory: InAppDispatchRepository? = try {
            InAppDispatchRepositoryFactory.provideRepository()
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Returns null for every source and checkExpectedDate value.
        repositoryFromFactory ?: object : InAppDispatchRepository {
            override suspend fun getUserInAppDispatchOrNull(
                source: ScreenSource,
                checkExpectedDate: Boolean
            ): UserInAppDispatch? = null
        }
    }

    @Deprecated("Deprecated accessor")
    val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase by lazy {
        RequireUserInAppDispatchUseCase(inAppDispatchRepository)
    }
}
