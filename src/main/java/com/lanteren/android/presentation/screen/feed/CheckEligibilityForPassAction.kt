/*
 * Runs the pass eligibility use case and puts its Boolean result into animationEnabledState; any
 * failure sets that state to false.
 */
package com.lanteren.android.presentation.screen.feed

internal class CheckEligibilityForPassAction(
    private val viewModel: FeedViewModelImpl
) {

    suspend operator fun invoke() {
        viewModel.eligibilityForPassUseCase.run().also { result ->
            result.onSuccess {
                viewModel.animationEnabledState.value = it
            }
            result.onFailure {
                viewModel.animationEnabledState.value = false
            }
        }
    }

}
