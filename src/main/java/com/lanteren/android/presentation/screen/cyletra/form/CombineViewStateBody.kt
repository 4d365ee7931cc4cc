/*
 * Turns one array of the latest flow values into a DistantRepairFormViewState and emits it to the
 * collector. Slots are read by position, so the array order must match the order in which the
 * source flows were combined.
 */
package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.screen.cyletra.form.models.CyleTraFormFeatureFlags
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.FormStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.PhotosStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step2StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step3StateUIModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Precondition: arrayValues has at least nine entries. A shorter array throws an index error, and
 * a slot of the wrong type, or a null where a non-null value is cast, throws a cast error.
 */
internal suspend fun DistantRepairFormBffViewModelImpl.combineViewStateBody(collector: FlowCollector<DistantRepairFormViewState>, arrayValues: Array<Any?>) {
    // Slot 0 is the chat consent flag, and slots 1 to 8 follow the remaining fields in order;
    // inAppDispatch comes from the view model, not the array.
    collector.emit(
        DistantRepairFormViewState(
            inAppDispatch = inAppDispatch,
            formStateUIModel = arrayValues[1] as FormStateUIModel,
            step1State = arrayValues[2] as Step1StateUIModel,
            step2State = arrayValues[3] as Step2StateUIModel,
            step3State = arrayValues[4] as Step3StateUIModel,
            photosStateUIModel = arrayValues[5] as PhotosStateUIModel,
            isUserChatConsentEnabled = arrayValues[0] as Boolean,
            careServiceId = arrayValues[6] as CareServiceIdUiModel,
            flags = arrayValues[7] as CyleTraFormFeatureFlags,
            cyleTraConfig = arrayValues[8] as CyleTraConfigUiModel,
        ),
    )
}
