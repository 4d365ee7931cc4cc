package com.lanteren.android.presentation.screen.repairs.list.components

import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

/** Mock de no-op para el callback del ID de servicio en las vistas de preview. */
internal val noOpCareServiceId1: (CareServiceIdUiModel) -> Unit = {}
