/*
 * Turns on the view model's loading flag, then dismisses any open dialog.
 */
package com.lanteren.android.presentation.screen.account.myinformation

class LoadMyInfoLambda(private val viewModel: MyInformationViewModelImpl) {
    suspend operator fun invoke() {
        with(viewModel) {
            isLoading.value = true
            onDismissDialog()
        }
    }
}
