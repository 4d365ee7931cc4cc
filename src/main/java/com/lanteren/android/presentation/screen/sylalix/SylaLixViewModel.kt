/*
 * Contract between the engraving screen and its state holder. The screen reads view state,
 * loading, selected option and text field value through StateFlows, while notifications come as a
 * plain Flow that offers no current value to late collectors. SylaLixInputHandler drives it: text
 * input calls onTextFieldFocused before onTextChanged, and a boolean toggle calls
 * updateEngravingState with only isSylaLixSymbolsEnabled set.
 */
package com.lanteren.android.presentation.screen.sylalix

import androidx.compose.ui.text.input.TextFieldValue
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState
import com.lanteren.android.presentation.screen.sylalix.model.EngravingTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SylaLixViewModel {

    val sylaLixViewState: StateFlow<SylaLixViewState>

    val notification: Flow<NotificationUiModel>

    val currentSku: String

    fun getLoadingFlow(): StateFlow<Boolean>

    fun getSelectedOptionFlow(): StateFlow<OptionSelected>

    fun isLoading()

    fun setExperienceLoaded(isLoaded: Boolean)

    fun onShareRequested()

    fun clearEngraving()

    fun selectFontInformation(berlingaxe: SylaLixInformationData)

    fun selectSizeInformation(pt16: SylaLixInformationData)

    fun setCharacterLimit(limit: Int)

    fun setFontOptions(list: List<SylaLixInformationData>)

    fun setSizeOptions(list: List<SylaLixInformationData>)

    fun indexOfOption(option: OptionSelected, value: String): Int

    fun onExperienceLoaded()

    fun onInvalidText()

    /**
     * Every flag defaults to false, so a caller names only the flags it turns on, as
     * SylaLixInputHandler does with isSylaLixSymbolsEnabled; omitted flags are always passed as
     * false.
     */
    fun updateEngravingState(
        isLoading: Boolean = false,
        listOfFont: Boolean = false,
        listOfSize: Boolean = false,
        removeJavaScript: Boolean = false,
        selectedFont: Boolean = false,
        selectedSize: Boolean = false,
        desiredText: Boolean = false,
        isSylaLixSymbolsEnabled: Boolean = false,
    )

    fun onTextChanged(textFieldValue: TextFieldValue)

    fun trackEngraving(tracking: EngravingTrackingUiModel)

    fun onTextFieldFocused()

    fun getTextFieldValueFlow(): StateFlow<TextFieldValue>

    fun shareOnDoing(inProgress: Boolean)

    fun setDesiredText(engravingText: String, regexCharAuthorized: String)
}
