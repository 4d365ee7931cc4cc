/*
 * Holds a do-nothing CareServiceIdUiModel callback, which the ongoing-repairs preview passes as
 * onSelectInStoreDispatch.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal val noOpCareServiceId2: (CareServiceIdUiModel) -> Unit = {}
