package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

/** Callbacks de items sin acción para las vistas de preview. */
internal val noOpCareServiceId3: (CareServiceIdUiModel) -> Unit = {}
