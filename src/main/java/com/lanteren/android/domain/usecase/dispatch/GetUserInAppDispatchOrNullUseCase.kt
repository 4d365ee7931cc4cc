/*
 * Reads the stored dispatch from the repository and turns any failure into null, so callers get a
 * dispatch or null instead of an exception.
 */
package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetUserInAppDispatchOrNullUseCase @Inject constructor(
    private val inAppDispatchRepository: InAppDispatchRepository,
) {

    fun getUserInAppDispatchOrNull(): InAppDispatch? {
        // runCatching would also catch cancellation, which is why onFailure rethrows it before
        // getOrNull.
        return runCatching {
            // A null returned here passes through unchanged as the result.
            inAppDispatchRepository.getDispatch()
        }.onFailure { throwable ->
            // Cancellation must propagate; any other failure yields null
            if (throwable is CancellationException) throw throwable
        }.getOrNull()
    }
}
