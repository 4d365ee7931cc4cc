/*
 * Runs the view model's user consents use case from a suspend function.
 */
package com.lanteren.android.presentation.screen.mylv

internal suspend fun initConsent(viewModel: MyLvViewModelImpl) {
    viewModel.getUserConsentsUseCase.run()
}
