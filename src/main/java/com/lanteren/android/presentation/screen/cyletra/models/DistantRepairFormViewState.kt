/*
 * Immutable state of the multi-step distant repair form, combining per-step models, the photo
 * slots, a loading flag, feature flags and config; every field but inAppDispatch has a default, so
 * a new form starts from empty step models.
 */
package com.lanteren.android.presentation.screen.cyletra.models

import com.lanteren.android.presentation.screen.cyletra.form.models.CyleTraFormFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * careServiceId starts as CareServiceIdUiModel.EMPTY rather than null, so readers need no null
 * check.
 */
data class DistantRepairFormViewState(
    val inAppDispatch: InAppDispatch,
    val formStateUIModel: FormStateUIModel = FormStateUIModel(),
    val step1StateUIModel: Step1StateUIModel = Step1StateUIModel(),
    val step2StateUIModel: Step2StateUIModel = Step2StateUIModel(),
    val step3StateUIModel: Step3StateUIModel = Step3StateUIModel(),
    val photosStateUIModel: PhotosStateUIModel = PhotosStateUIModel(),
    val isLoading: Boolean = false,
    val careServiceId: CareServiceIdUiModel = CareServiceIdUiModel.EMPTY,
    val formFeatureFlags: CyleTraFormFeatureFlags = CyleTraFormFeatureFlags(),
    val cyleTraConfig: CyleTraConfigUiModel = CyleTraConfigUiModel()
)
