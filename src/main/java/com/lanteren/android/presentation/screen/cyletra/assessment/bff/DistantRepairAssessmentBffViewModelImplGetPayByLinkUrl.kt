/*
 * Reads the care service detail to get its pay-by-link URL; a URL that is neither null nor empty
 * is stored in a flow and also sent through a channel. A failed request sends a generic API error
 * and logs it at once.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

private suspend fun DistantRepairAssessmentBffViewModelImpl.getPayByLinkUrl(retryCount: Int = 0) {
    isDetailLoading.value = true
    // A null careServiceId clears the flag and returns here.
    val result = getCareServiceDetailUseCase(careServiceId ?: run { isDetailLoading.value = false; return })

    if (result.isSuccess) {
        val payByLinkUrl = result.getOrThrow().payByLinkURL

        if (!payByLinkUrl.isNullOrEmpty()) {
            payByLinkUrlFlow.value = payByLinkUrl

            payByLinkChannel.send(Result.success(payByLinkUrl))
        } else if (retryCount < 8) {
            // The URL may not be ready yet: request it again
            getPayByLinkUrl(retryCount.plus(1))
        } else {
            // Reached when retryCount is 8, so at most nine requests are made: the first plus
            // eight retries.
            sendGenericApiError()
            logger.logSafeE(
                className = "DistantRepairAssessmentBffViewModelImpl",
                message = "Unable to get pay by link url",
            )
        }
    } else {
        sendGenericApiError()
        logger.logSafeE(
            className = "DistantRepairAssessmentBffViewModelImpl",
            message = "Unable to get pay by link url",
        )
    }

    isDetailLoading.value = false
}
