/*
 * Holds a handler that ignores any care service ID it receives.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal val CareServiceIdClickHandler: (CareServiceIdUiModel) -> Unit = { _ -> }
