/*
 * Publishes the profile's first name to its flow on success; a failed result changes nothing.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

private suspend fun DistantRepairAssessmentBffViewModelImpl.getUserFirstName() {
    val result = getProfileUseCase().getFastest()

    if (result.isSuccess) {
        userFirstNameFlow.value = result.getOrThrow().firstName
    }
}
