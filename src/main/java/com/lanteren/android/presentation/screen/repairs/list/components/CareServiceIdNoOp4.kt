/*
 * Holds a do-nothing CareServiceIdUiModel callback, which the feature-flag preview passes as
 * onSelectInStoreDispatch.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

internal val noOpCareServiceId4: (CareServiceIdUiModel) -> Unit = {}
