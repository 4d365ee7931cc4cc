/*
 * Full native login screen state: the form data, a dynamic form, a loading flag and a
 * credential-manager login flag.
 */
package com.lanteren.android.presentation.screen.authentication.login.models

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

data class NativeLoginViewState(
    val nativeLoginUiModel: NativeLoginUiModel = NativeLoginUiModel(),
    val loginForm: FormUiModel = FormUiModel.empty(),
    val isLoading: Boolean = false,
    val loggedWithCredentialManager: Boolean = false
)
