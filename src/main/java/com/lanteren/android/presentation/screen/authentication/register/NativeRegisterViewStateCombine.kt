/*
 * Turns the positional array of latest values from the register screen's flows into one
 * NativeRegisterViewState and emits it to the collector. The index order must match the order of
 * the flows given to NativeRegisterViewStateFlow: each step's UI model followed by its form, then
 * one more form and a Boolean.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepFourUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepOneUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepThreeUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterStepTwoUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines all register flow states into a single state object.
 */
internal suspend fun FlowCollector<NativeRegisterViewState>.emitCombinedState(
        values: Array<Any?>,
) {
    // The casts go purely by position. An array shorter than ten throws an index error, and a
    // value of the wrong type at any index throws ClassCastException.
    emit(
            NativeRegisterViewState(
                    values[0] as NativeRegisterStepOneUiModel,
                    values[1] as FormUiModel,
                    values[2] as NativeRegisterStepTwoUiModel,
                    values[3] as FormUiModel,
                    values[4] as NativeRegisterStepThreeUiModel,
                    values[5] as FormUiModel,
                    values[6] as NativeRegisterStepFourUiModel,
                    values[7] as FormUiModel,
                    values[8] as FormUiModel,
                    values[9] as Boolean,
            ),
    )
}
