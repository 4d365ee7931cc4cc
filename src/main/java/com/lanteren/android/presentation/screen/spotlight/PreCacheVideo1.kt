/*
 * Pre-caches a video URL through preCacheUseCase and tracks the returned work ID in workerIds
 * while listening for a final state. The outcome is reported through onSuccess or the optional
 * onFailure callback.
 */
package com.lanteren.android.presentation.screen.spotlight

import com.lanteren.foundation.model.domain.model.spotlight.WorkInfoResultState

internal suspend fun SpotlightViewModelImpl.preCacheVideo1(url: String, onSuccess: () -> Unit, onFailure: (() -> Unit)?) {
    // A failed Result skips the listener and goes straight to the else branch.
    val downloadResult = preCacheUseCase.preCache(url)

    if (downloadResult.isSuccess) {
        downloadResult.getOrThrow().let { workID ->
            logger.logSafeD(
                "SpotlightViewModelImpl",
                "cache : add worker id $workID",
            )
            // The ID stays in workerIds until the listened work reports SUCCEEDED or FAILED; other
            // states leave it there.
            workerIds.add(workID)
            // collect suspends this coroutine for as long as the flow keeps emitting, not just
            // until the first terminal state.
            listenPreCacheUseCase(workID).collect { workInfo ->
                when (workInfo.state) {
                    WorkInfoResultState.SUCCEEDED -> {
                        logger.logSafeD(
                            "SpotlightViewModelImpl",
                            "cache : remove worker id (SUCCEEDED) : ${workInfo.id}, url :  $url",
                        )
                        workerIds.remove(workInfo.id)
                        onSuccess()
                    }

                    WorkInfoResultState.FAILED -> {
                        logger.logSafeD(
                            "SpotlightViewModelImpl",
                            "cache : remove worker id (FAILED) : ${workInfo.id}, url : $url",
                        )
                        workerIds.remove(workInfo.id)
                        // When onFailure is null, a failed job is only logged and its ID removed.
                        onFailure?.invoke()
                    }

                    else -> {}
                }
            }
        }
    } else {
        logger.logSafeD(
            "SpotlightViewModelImpl",
            "cache : exception download $url",
        )
        onFailure?.invoke()
    }
}
