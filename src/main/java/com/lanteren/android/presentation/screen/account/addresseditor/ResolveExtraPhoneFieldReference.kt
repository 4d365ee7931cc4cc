/*
 * Function object that returns the view model's extra phone field, typed Any? and so possibly
 * null.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

private class ResolveExtraPhoneFieldReference(
    private val viewModel: AddressEditorViewModelImpl,
) : () -> Any? {
    override fun invoke(): Any? {
        return viewModel.getExtraPhoneField()
    }
}
