/*
 * Merges the given flows into one stream of MyLvViewState, taking the first constructor argument
 * from the view model's inAppDispatch and the remaining sixteen from values[0] to values[15].
 * combine waits until every flow has emitted once, then rebuilds the state from the latest value
 * of each whenever any flow emits.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.presentation.profile.models.ProfileUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvCounters
import com.lanteren.android.presentation.screen.mylv.models.MyLvFeatureFlags
import com.lanteren.android.presentation.screen.mylv.models.MyLvViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Function factory for combining all field of [MyLvViewState] into a flow of [MyLvViewState].
 * The values of [flows] are read by position.
 */
@Suppress("LongMethod", "UNCHECKED_CAST")
internal fun combineToMyLvStateFlow(flows: Array<Flow<Any?>>, viewModel: MyLvViewModelImpl): Flow<MyLvViewState> {
    // Callers must order flows exactly as indexed here. A wrong position throws ClassCastException
    // inside the combined flow, and fewer than sixteen flows fails on indexing.
    return combine(*flows) { values ->
        val firstElem = viewModel.inAppDispatch
        val secondElem = values[0] as Boolean
        val thirdElem = values[1] as Boolean
        val fourthElem = values[2] as Boolean
        val fifthElem = values[3] as ProfileUiModel?
        val sixthElem = values[4] as String
        val seventhElem = values[5] as String?
        val eighthElem = values[6] as MyLvCounters
        val ninethElem = values[7] as Boolean
        val tenthElem = values[8] as MyLvFeatureFlags
        val eleventhElem = values[9] as Boolean?
        val twelvethElem = values[10] as List<Nothing>?
        val thirdteenthElem = values[11] as Boolean
        val fourteenthElem = values[12] as String?
        val fifteenthElem = values[13] as Boolean
        val sixteenthElem = values[14] as AvatarItemUiModel
        val seventeenthElem = values[15] as Boolean
        // values[8] is passed before values[7], so the argument order here, not the index order,
        // must follow MyLvViewState's parameters.
        MyLvViewState(firstElem, secondElem, thirdElem, fourthElem, fifthElem, sixthElem, seventhElem, eighthElem, tenthElem, ninethElem, eleventhElem, twelvethElem, thirdteenthElem, fourteenthElem, fifteenthElem, sixteenthElem, seventeenthElem)
    }
}
