/*
 * Launches the screen's counter updates as parallel children of the given scope, waits for all of
 * them, then sets loadingFlow to false. Four updates always start; the appointments one is added
 * only when the feature check passes.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun MyLvViewModelImpl.retrieveCounters(scope: CoroutineScope) {
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        logger.logSafeE("MyLvViewModelImpl", "Exception log : $exception")
    }

    val jobs = mutableListOf(
        scope.launch(exceptionHandler) {
            updateRepairs()
        },
        scope.launch(exceptionHandler) {
            updateOngoingOrdersCount(false)
        },
        scope.launch(exceptionHandler) {
            updateCertificates()
        },
        scope.launch(exceptionHandler) {
            updateExclusiveSales()
        },
    )

    // Checked after the four jobs have started, so they already run while this check suspends.
    val appointmentFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.OSA_CREATE)

    // The appointments counter is only loaded when appointment creation is available
    if (appointmentFeatureAvailable) {
        jobs.add(
            scope.launch(exceptionHandler) {
                updateAppointments()
            },
        )
    }
    // Waits for each job to complete or be cancelled; join itself does not rethrow a job's
    // failure.
    jobs.joinAll()
    loadingFlow.update { false }
}
