/*
 * Bundles the social sign-up input with its main and consent dynamic forms, a loading flag and a
 * combined validity flag for the screen.
 */
package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

/**
 * isCompleteFormValid is computed only at construction, so copy() that replaces either form keeps
 * the old value unless it is passed again.
 */
data class SocialRegisterViewState(
    val socialRegisterUiModel: SocialRegisterUiModel = SocialRegisterUiModel(),
    val socialRegisterForm: FormUiModel = FormUiModel.empty(),
    val socialRegisterConsentForm: FormUiModel = FormUiModel.empty(),
    val isLoading: Boolean = false,
    val isCompleteFormValid: Boolean = socialRegisterForm.allFieldsValid() && socialRegisterConsentForm.allFieldsValid()
)
