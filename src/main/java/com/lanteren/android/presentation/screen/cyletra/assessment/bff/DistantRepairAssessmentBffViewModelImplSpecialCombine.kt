/*
 * Merges the flows array into one view-state flow and rebuilds the state whenever any source
 * emits. Each value is read by its position, indices 0 to 15, and cast to its field's type, so
 * callers must pass the flows in exactly the order these indices expect.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffStateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

private fun DistantRepairAssessmentBffViewModelImpl.combineViewState(
    flows: Array<Flow<Any?>>,
): Flow<AssessmentBffViewState> =
    combine(*flows) {
        // A flow out of place fails its cast when it emits, for example a String at index 0 cast
        // to Boolean.
        AssessmentBffViewState(
            inAppDispatch = inAppDispatch,
            isCareServiceFlowLoading = it[0] as Boolean,
            assessmentBffState = it[3] as AssessmentBffStateUIModel,
            careServiceDetail = it[4] as CareServiceDetailUiModel?,
            addresses = it[5] as List<AddressUiModel>,
            mainAddress = it[6] as AddressUiModel?,
            deliveryAddress = it[7] as AddressUiModel?,
            userFirstName = it[8] as String,
            isConfirmAddressLoading = it[1] as Boolean,
            isLeaveAtDoorFlagOn = it[2] as Boolean,
            paymentUrl = it[9] as String,
            assistantName = it[10] as String,
            isChatLoading = it[11] as Boolean,
            cyleTraConfigUiModel = it[12] as CyleTraConfigUiModel,
            isAutHAbleAssistanceChatFlagOn = it[13] as Boolean,
            isUserChatConsentEnabled = it[14] as Boolean,
            isUserChatConsentEnabledFetched = it[15] as Boolean,
        )
    }
