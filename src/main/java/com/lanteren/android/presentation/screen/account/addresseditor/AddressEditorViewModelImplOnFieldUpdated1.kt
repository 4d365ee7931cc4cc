/*
 * Hands out prefillFieldWithApi as a bound callback that takes the updated section type and its
 * value.
 */
package com.lanteren.android.presentation.screen.account.addresseditor

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

private fun AddressEditorViewModelImpl.onFieldUpdated(): (FormSectionTypeUiModel, String) -> Unit =
    this::prefillFieldWithApi
