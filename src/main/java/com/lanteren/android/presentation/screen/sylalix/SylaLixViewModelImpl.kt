/*
 * Holds the state of an engraving screen whose preview runs as JavaScript in a WebView. Twelve
 * private MutableStateFlows feed one SylaLixViewState through combine, and the UI reads only that
 * combined state. Setters write to the flows from viewModelScope coroutines. Changes that the page
 * must act on also emit a bit flag into jsEvaluateFlags through makeJSEvaluate. One-off messages
 * travel through a Channel exposed as the notification flow, and analytics hits go straight to the
 * AnalyticsTracker. The selected tab and the raw TextFieldValue have their own StateFlows outside
 * the combined state.
 */
package com.lanteren.android.presentation.screen.sylalix

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState
import com.lanteren.android.presentation.screen.sylalix.model.EngravingTrackingUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SylaLixViewModelImpl @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
    isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val notificationBuilder: NotificationBuilder,
) : ViewModel(), SylaLixViewModel {
    /**
     * Starts true, so the screen shows as loading until isLoading or setExperienceLoaded(true)
     * clears it.
     */
    private val loadingFlow = MutableStateFlow(true)
    private val fontOptions = MutableStateFlow<List<SylaLixInformationData>>(emptyList())
    private val sizeOptions = MutableStateFlow<List<SylaLixInformationData>>(emptyList())
    private val jsRemovedFlow = MutableStateFlow(false)
    private val selectedFont = MutableStateFlow<String?>(null)
    /**
     * Holds only the latest request, because each makeJSEvaluate call replaces the value rather
     * than adding bits to it. A StateFlow drops a value equal to the current one, so repeating the
     * same flag produces no new state.
     */
    private val jsEvaluateFlags = MutableStateFlow(0)
    private val selectedSize = MutableStateFlow<String?>(null)
    private val engravingTextFlow = MutableStateFlow("")
    /**
     * setDesiredText cuts text to this length, so setLimitChar must run before any text is
     * accepted. While the limit is still 0, every text is cut to empty.
     */
    private val limitChar = MutableStateFlow(0)
    private val invalidTextFlow = MutableStateFlow(false)
    private val sharingInProgress = MutableStateFlow(false)
    private val symbolsAvailable = MutableStateFlow(false)
    /**
     * This is a rendezvous channel, so send suspends until a collector takes the notification.
     */
    private val notificationChannel = Channel<NotificationUiModel>()
    private val textFieldValue = MutableStateFlow(TextFieldValue())
    /**
     * Holds the accepted text from before the latest setDesiredText, and isEngravingInvalidText
     * restores it.
     */
    private var previousText: String = ""
    private var textJob: Job? = null
    override val currentSku: String = savedStateHandle.get<String>("KEY_ENGRAVING_SKU").orEmpty()

    /**
     * The array arguments are cast by position, so their order must match the flows listed above.
     * Lazily starts collecting at the first subscriber and never stops, and it shows a default
     * SylaLixViewState until then.
     */
    override val sylaLixViewState: StateFlow<SylaLixViewState> =
        combine(
            loadingFlow,
            fontOptions,
            sizeOptions,
            jsRemovedFlow,
            selectedFont,
            jsEvaluateFlags,
            selectedSize,
            engravingTextFlow,
            limitChar,
            invalidTextFlow,
            sharingInProgress,
            symbolsAvailable,
        ) { args: Array<Any?> ->
            SylaLixViewState(
                isLoading = args[0] as Boolean,
                listOfFont = args[1] as List<SylaLixInformationData>,
                listOfSize = args[2] as List<SylaLixInformationData>,
                removeJavaScript = args[3] as Boolean,
                selectedFont = args[4] as String?,
                evaluateJS = args[5] as Int,
                selectedSize = args[6] as String?,
                desiredText = args[7] as String,
                charLimit = args[8] as Int,
                engravingInvalidText = args[9] as Boolean,
                shareOnDoing = args[10] as Boolean,
                isSylaLixSymbolsEnabled = args[11] as Boolean,
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, SylaLixViewState())

    init {
        viewModelScope.launch {
            // isAnyAvailable = true asks whether the feature is available without requiring all of
            // the listed features. Symbols stay hidden until this check returns.
            symbolsAvailable.value =
                isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.DIAMOND_ENGRAVING_SYMBOLS, isAnyAvailable = true)
        }
    }

    fun setSizeOption(sizeFont: List<SylaLixInformationData>) {
        viewModelScope.launch {
            sizeOptions.emit(sizeFont)
        }
    }

    /**
     * Each update cancels the pending one, so only the latest call writes the text and the flag.
     */
    override fun setDesiredText(
        engravingText: String,
        regexCharAuthorized: String,
    ) {
        textJob?.cancel()
        textJob = viewModelScope.launch {
            // Every match of the pattern is deleted from the input, and the rest is cut to the
            // limit. For example, with limit 5, pattern "[^A-Z]" and input "HELLO!!", the cleaned
            // text is "HELLO" (length 5, not below 5), so substring(0, 5) keeps "HELLO".
            val regex = regexCharAuthorized.toRegex()
            val authorizedText = engravingText.replace(regex, "")
            val desiredText =
                authorizedText.substring(
                    0,
                    if (authorizedText.length < limitChar.value) authorizedText.length else limitChar.value,
                )
            // A new accepted text clears any earlier invalid mark.
            invalidTextFlow.emit(false)
            // Saved before the emit so that a later rejection can roll back to the text shown
            // before this one.
            previousText = engravingTextFlow.value
            engravingTextFlow.emit(desiredText)
            // Asks the page to evaluate the new text.
            makeJSEvaluate(jsDesiredText = true)
        }
    }

    override fun shareOnDoing(inProgress: Boolean) {
        viewModelScope.launch { sharingInProgress.emit(inProgress) }
    }

    /**
     * Scans the chosen list in order and compares the stored value, not the label. It returns the
     * first matching index, or -1 when the list is empty or has no match.
     */
    override fun indexOfOption(
        optionSelected: OptionSelected,
        value: String,
    ): Int {
        val optionList =
            when (optionSelected) {
                OptionSelected.FONT_OPTION -> fontOptions
                OptionSelected.SIZE_OPTION -> sizeOptions
            }
        optionList.value.forEachIndexed { index, currentObj ->
            if (currentObj.value == value) return index
        }
        return -1
    }

    override fun getTextFieldValueFlow(): StateFlow<TextFieldValue> = textFieldValue.asStateFlow()

    /**
     * Shows the inappropriate-word message; the stored text and flows stay unchanged.
     */
    override fun clearEngraving() {
        viewModelScope.launch {
            val stringResource =
                StringResourceUiModel.ResId(
                    CoreR.string.sylaLix_InappropriateWordValue,
                )
            val uiModel = notificationBuilder.buildNotification(stringResource, false)
            notificationChannel.send(uiModel)
        }
    }

    fun setEngravingText(it: TextFieldValue) {
        viewModelScope.launch { textFieldValue.emit(it) }
    }

    /**
     * Besides storing the limit, it trims a longer text field to fit. For example, limit 3 with
     * field text "ABCDE" becomes "ABC", through a copy that keeps the other TextFieldValue fields.
     */
    fun setLimitChar(limit: Int) {
        viewModelScope.launch {
            limitChar.emit(limit)
            val currentTextFieldValue = textFieldValue.value

            if (currentTextFieldValue.text.length > limit) {
                setEngravingText(
                    currentTextFieldValue.copy(
                        text = currentTextFieldValue.text.substring(0, limit),
                    ),
                )
            }
        }
    }

    /**
     * The font flag is emitted before the selected value; both go out through separate launches.
     */
    fun setFontSelected(sylaLixInformationData: SylaLixInformationData) {
        viewModelScope.launch {
            makeJSEvaluate(jsFont = true)
            selectedFont.emit(sylaLixInformationData.value)
        }
    }

    /**
     * Emits only when the mark is set, so focusing a valid field changes nothing.
     */
    fun resetInvalidText() {
        viewModelScope.launch {
            if (invalidTextFlow.value) {
                invalidTextFlow.emit(false)
            }
        }
    }

    /**
     * Marks the text invalid and puts back previousText, the text from before the last accepted
     * change.
     */
    fun isEngravingInvalidText() {
        viewModelScope.launch {
            invalidTextFlow.emit(true)
            engravingTextFlow.emit(previousText)
        }
    }

    /**
     * Always sends the generic API error notification; the loading state is not touched here.
     */
    override fun onExperienceLoaded() {
        viewModelScope.launch {
            val stringResource = StringResourceUiModel.ResId(CoreR.string.generic_api_error_message)
            val uiModel = notificationBuilder.buildNotification(stringResource, false)
            notificationChannel.send(uiModel)
        }
    }

    /**
     * receiveAsFlow hands each notification to exactly one collector, and it is not replayed to
     * later ones.
     */
    override val notification: Flow<NotificationUiModel> = notificationChannel.receiveAsFlow()

    fun removeJavaScriptFromWebView() {
        viewModelScope.launch { jsRemovedFlow.emit(true) }
    }

    fun setSizeSelected(sylaLixInformationData: SylaLixInformationData) {
        viewModelScope.launch {
            makeJSEvaluate(jsSize = true)
            selectedSize.emit(sylaLixInformationData.value)
        }
    }

    /**
     * Every hit carries the current SKU as its single product property. The screen case builds a
     * screen hit, while the share and OK cases build event hits that differ only in eventAction.
     */
    override fun trackEngraving(engravingTrackingUiModel: EngravingTrackingUiModel) {
        val hit =
            when (engravingTrackingUiModel) {
                is EngravingTrackingUiModel.EngravingScreen -> {
                    Hit.ScreenHit.DefaultScreenHit(
                        screenName = "BrandPass/ProductSheet/Diamonds/Engraving",
                        pageName = "ProductSheet/Diamonds/Engraving",
                        pageType = "mybrand",
                        additionalProperties =
                            listOf(AdditionalProperty.ProductSku(listOf(SkuId(currentSku)))),
                    )
                }

                is EngravingTrackingUiModel.EngravingShareClickEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "BrandPass/ProductSheet/Diamonds/Engraving",
                        eventAction = "share",
                        eventCategory = "product_sheet",
                        eventLabel = "diamonds_section_engraving",
                        additionalProperties =
                            listOf(AdditionalProperty.ProductSku(listOf(SkuId(currentSku)))),
                    )
                }

                is EngravingTrackingUiModel.EngravingOkButtonClickEvent -> {
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "BrandPass/ProductSheet/Diamonds/Engraving",
                        eventAction = "confirmation",
                        eventCategory = "product_sheet",
                        eventLabel = "diamonds_section_engraving",
                        additionalProperties =
                            listOf(AdditionalProperty.ProductSku(listOf(SkuId(currentSku)))),
                    )
                }
            }
        analyticsTracker.sendHit(hit)
    }

    /**
     * Despite its name, this only turns loading off.
     */
    override fun isLoading() {
        viewModelScope.launch { loadingFlow.emit(false) }
    }

    override fun getLoadingFlow(): StateFlow<Boolean> = loadingFlow.asStateFlow()

    // Combines the requested JS evaluations into a single bit flag.
    fun makeJSEvaluate(
        jsFont: Boolean = false,
        jsSize: Boolean = false,
        jsChar: Boolean = false,
        jsInvalidText: Boolean = false,
        jsDesiredText: Boolean = false,
        jsListFont: Boolean = false,
        jsListSize: Boolean = false,
        share: Boolean = false,
    ) {
        // ORs the bit of each requested part onto NO_REQUEST, so one emission can ask for several
        // evaluations at once. With every argument false, the flag is NO_REQUEST's value alone.
        val flag =
            EvaluateJS.NO_REQUEST.jsValue or
                (if (jsFont) EvaluateJS.JS_FONT.jsValue else 0) or
                (if (jsSize) EvaluateJS.JS_SIZE.jsValue else 0) or
                (if (jsChar) EvaluateJS.JS_CHAR.jsValue else 0) or
                (if (jsInvalidText) EvaluateJS.JS_INVALID_TEXT.jsValue else 0) or
                (if (jsListFont) EvaluateJS.JS_LIST_FONT.jsValue else 0) or
                (if (jsListSize) EvaluateJS.JS_LIST_SIZE.jsValue else 0) or
                (if (jsDesiredText) EvaluateJS.JS_DESIRED_TEXT.jsValue else 0) or
                (if (share) EvaluateJS.SHARE.jsValue else 0)
        // Emitted asynchronously, so callers cannot rely on the flag being set when this returns.
        viewModelScope.launch { jsEvaluateFlags.emit(flag) }
    }

    /**
     * The non-greedy pattern removes each span from its opening tag to the nearest closing tag,
     * content included. For example, "Serif<span>new</span>" becomes "Serif". Since "." stops at
     * line breaks, a span split across lines stays.
     */
    fun setFontOption(fontOption: List<SylaLixInformationData>) {
        viewModelScope.launch {
            // Strips inline <span> markup from the labels.
            fontOptions.emit(fontOption.map { it.copy(label = it.label.replace("<span.*?</span>".toRegex(), "")) })
        }
    }

    /**
     * Tracks which tab is shown; FONT_OPTION is the default.
     */
    private val selectedOption = MutableStateFlow(OptionSelected.FONT_OPTION)

    override fun getSelectedOptionFlow(): StateFlow<OptionSelected> = selectedOption.asStateFlow()

    /**
     * The tab switches at once, while the selected font and its flag follow through coroutines.
     */
    override fun selectFontInformation(berlingaxe: SylaLixInformationData) {
        selectedOption.value = OptionSelected.FONT_OPTION
        setFontSelected(berlingaxe)
    }

    override fun selectSizeInformation(pt16: SylaLixInformationData) {
        selectedOption.value = OptionSelected.SIZE_OPTION
        setSizeSelected(pt16)
    }

    override fun setCharacterLimit(limit: Int) = setLimitChar(limit)

    override fun setFontOptions(list: List<SylaLixInformationData>) = setFontOption(list)

    override fun setSizeOptions(list: List<SylaLixInformationData>) = setSizeOption(list)

    override fun onInvalidText() = isEngravingInvalidText()

    override fun onShareRequested() = makeJSEvaluate(share = true)

    /**
     * Inverts the argument: a loaded experience means not loading.
     */
    override fun setExperienceLoaded(isLoaded: Boolean) {
        viewModelScope.launch { loadingFlow.emit(!isLoaded) }
    }

    override fun onTextChanged(textFieldValue: TextFieldValue) = setEngravingText(textFieldValue)

    override fun onTextFieldFocused() = resetInvalidText()

    // Each true flag asks the page to evaluate (or the state to take) its part.
    override fun updateEngravingState(
        isLoading: Boolean,
        listOfFont: Boolean,
        listOfSize: Boolean,
        removeJavaScript: Boolean,
        selectedFont: Boolean,
        selectedSize: Boolean,
        desiredText: Boolean,
        isSylaLixSymbolsEnabled: Boolean,
    ) {
        // Only true arguments act; false ones reset nothing. makeJSEvaluate still runs every time,
        // so with no part requested it emits the bare NO_REQUEST flag. symbolsAvailable can only
        // be raised here, never lowered.
        if (isLoading) isLoading()
        if (removeJavaScript) removeJavaScriptFromWebView()
        if (isSylaLixSymbolsEnabled) symbolsAvailable.value = true
        makeJSEvaluate(
            jsFont = selectedFont,
            jsSize = selectedSize,
            jsDesiredText = desiredText,
            jsListFont = listOfFont,
            jsListSize = listOfSize,
        )
    }
}
