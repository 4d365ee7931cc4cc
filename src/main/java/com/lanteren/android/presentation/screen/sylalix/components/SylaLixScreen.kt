@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.sylalix.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.sylalix.SylaLixInformationData
import com.lanteren.android.presentation.screen.sylalix.OptionSelected
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixFontItem
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
@Composable
fun SylaLixScreen(
    viewState: SylaLixViewState,
    snackbarHostState: SnackbarHostState,
    engravingText: TextFieldValue,
    engravingTextUpdate : (TextFieldValue) -> Unit,
    onAddSymbol: (Char) -> Unit,
    onTextValueNotAccepted: () -> Unit,
    engravingTopView: @Composable (Int, () -> Unit) -> Unit,
    displayGenericError: () -> Unit,
    updateShareOnDoing: (Boolean) -> Unit,
    setDesiredText: (String, String) -> Unit,
    getOptionPositionFor: (OptionSelected, String) -> Int,
    setFontSelected: (SylaLixInformationData) -> Unit,
    setSizeSelected: (SylaLixInformationData) -> Unit,
    onBackPressed: () -> Unit,
    makeJSEvaluate: (Boolean) -> Unit
) {
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.sylaLix_Modale_Title),
                onBackClick = onBackPressed
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { emptyPadding ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor)
                .padding(paddingValues = emptyPadding)
        ) {
            // The top view receives a fixed height value of 257 together with the error callback
            // it may call.
            engravingTopView(257, displayGenericError)
            EngravingBottomView(
                viewState = viewState,
                engravingText = engravingText,
                onValueChange = engravingTextUpdate,
                onAddSymbol = onAddSymbol,
                onClear = onTextValueNotAccepted,
                updateShareOnDoing = updateShareOnDoing,
                setDesiredText = setDesiredText,
                getOptionPositionFor = getOptionPositionFor,
                setFontSelected = setFontSelected,
                setSizeSelected = setSizeSelected,
                makeJSEvaluate = makeJSEvaluate
            )
        }
    }
}

/**
 * Displays the engraving tabs (text, font and size), the share button and the confirmation text.
 *
 * @param viewState The view state containing engraving information.
 * @param engravingText The text value to be engraved.
 * @param onValueChange Callback invoked when the text value changes.
 * @param onAddSymbol Callback invoked when a symbol is added to the engraving text.
 * @param onClear Callback passed to the text tab.
 * @param updateShareOnDoing Callback invoked when sharing starts.
 * @param makeJSEvaluate Callback invoked when sharing starts.
 */
@Composable
private fun EngravingBottomView(
    viewState: SylaLixViewState,
    engravingText: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onAddSymbol: (Char) -> Unit,
    onClear: () -> Unit,
    updateShareOnDoing: (Boolean) -> Unit,
    setDesiredText: (String, String) -> Unit,
    getOptionPositionFor: (OptionSelected, String) -> Int,
    setFontSelected: (SylaLixInformationData) -> Unit,
    setSizeSelected: (SylaLixInformationData) -> Unit,
    makeJSEvaluate: (Boolean) -> Unit
) {
    val spacing24 = LVAppDalteTiaTheme.spacings.spacing24
    val spacing16 = LVAppDalteTiaTheme.spacings.spacing16

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
            .navigationBarsPadding()
    ) {
        val (tabView, description, buttonRef) = createRefs()

        // Tab order is text, font, size; each entry pairs a label with the content shown for that
        // tab.
        val engravingScreen = listOf(
            SylaLixTabRowItem(CoreR.string.sylaLix_DesiredEngraving_Label) {
                TextTabView(
                    engravingText = engravingText,
                    onValueChange = onValueChange,
                    onAddSymbol = onAddSymbol,
                    setDesiredText = setDesiredText,
                    onClear = onClear,
                    urlCharLimit = viewState.charLimit,
                    containsPictogramme = viewState.isSylaLixSymbolsEnabled,
                    engravingInvalidText = viewState.engravingInvalidText
                )
            },
            SylaLixTabRowItem(CoreR.string.sylaLix_Font_Label) {
                // Font and size tabs share the same lookup; only the option type passed by each
                // tab view tells them apart.
                FontTabView(viewState.listOfFont, viewState.selectedFont.orEmpty(), getOptionPositionFor, setFontSelected)
            },
            SylaLixTabRowItem(CoreR.string.sylaLix_Size_Label) {
                SizeTabView(viewState.listOfSize, viewState.selectedSize.orEmpty(), getOptionPositionFor, setSizeSelected)
            }
        )

        SylaLixTabView(
            Modifier.constrainAs(tabView) {
                top.linkTo(parent.top)
                // The tabs stretch from the top down to the share button, so they take whatever
                // height is left once the button and confirmation text are placed.
                bottom.linkTo(buttonRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                height = Dimension.fillToConstraints
            },
            engravingScreen
        )

        LVButton(
            modifier = Modifier.constrainAs(buttonRef) {
                // The button sits above the confirmation text, which itself is pinned to the
                // bottom; the vertical order is tabs, button, text, with no top constraint on the
                // button or text.
                bottom.linkTo(description.top, margin = spacing16)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            configuration = LVAppDalteTiaTheme.buttons.secondary,
            text = stringResource(id = CoreR.string.sylaLix_Share_Button),
            icon = LVAppDalteTiaTheme.icons.share,
            enabled = !viewState.engravingInvalidText && !viewState.shareOnDoing,
            onClick = {
                updateShareOnDoing(true)
                makeJSEvaluate(true)
            }
        )

        Text(
            text = stringResource(id = CoreR.string.sylaLix_Confirmation_Text),
            modifier = Modifier.constrainAs(description) {
                // Side margins of spacing24 on both ends keep the confirmation text inset from the
                // screen edges.
                start.linkTo(parent.start, margin = spacing24)
                end.linkTo(parent.end, margin = spacing24)
                bottom.linkTo(parent.bottom, margin = spacing16)
            },
            style = LVAppDalteTiaTheme.typography.labelXXSRegular
        )
    }
}

/**
 * Displays a tab view for entering the engraving text.
 *
 * This composable function creates a centered view containing a [LazyColumn] that allows the user to input
 * text for engraving.
 *
 * @param engravingText The current text state for engraving.
 * @param onValueChange A lambda function called when the text value changes.
 * @param onAddSymbol A lambda function called to add a new symbol.
 * @param onClear A lambda function passed to the text input.
 * @param urlCharLimit The character limit for the engraving text.
 * @param containsPictogramme A boolean indicating whether the text contains a pictogram.
 * @param engravingInvalidText A boolean indicating if the engraving text is invalid.
 */
@Composable
private fun TextTabView(
    engravingText: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onAddSymbol: (Char) -> Unit,
    setDesiredText: (String, String) -> Unit,
    onClear: () -> Unit,
    urlCharLimit: Int,
    containsPictogramme: Boolean,
    engravingInvalidText: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center // Centering the content
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth() // Ensure the LazyColumn takes the full width
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing8)
        ) {
            // A single item only; the LazyColumn lets the field scroll when the tab area is too
            // short to show it fully.
            item {
                EngravingTextView(
                    sylaLixText = engravingText,
                    maxLength = urlCharLimit,
                    hasInappropriateWord = engravingInvalidText,
                    onTextValueNotAccepted = onClear,
                    sylaLixTextUpdate = onValueChange,
                    setDesiredText = setDesiredText
                )
            }
            // The symbol keys show only where the engraving takes pictograms.
            if (containsPictogramme) {
                item {
                    SylaLixSymbolView(Modifier, onAddSymbol)
                }
            }
        }
    }
}

/**
 * Composable function to display a tab view for font selection in the diamond engraving feature.
 *
 * @param fontList List of available font options to choose from.
 * @param fontUuid The value used to look up the selected font position.
 * @param getOptionPositionFor Function to retrieve the position of a specific option.
 * @param setFontSelected Function to set the selected font based on the provided item.
 */
@Composable
private fun FontTabView(
    fontList: List<SylaLixInformationData>,
    fontUuid: String,
    getOptionPositionFor: (OptionSelected, String) -> Int,
    setFontSelected: (SylaLixInformationData) -> Unit
) {
    // Find the index of the first item that has a disclaimer
    val disclaimerIndex = fontList.indexOfFirst { font ->
        SylaLixFontItem.findDisclaimerByUuid(font.value) > 0
    }

    // A copy of the list is used when a disclaimer exists
    val updatedFontList = if (disclaimerIndex >= 0) {
        // The mutable copy leaves the caller's fontList untouched; it holds the same items in the
        // same order, so positions from getOptionPositionFor still line up with it.
        fontList.toMutableList()
    } else {
        // Otherwise, use the original list
        fontList
    }

    // Determine the selected font option
    val selectedOptionPosition = getOptionPositionFor(OptionSelected.FONT_OPTION, fontUuid)

    // A negative position means no option matched fontUuid; falling back to 0 keeps a valid
    // selection so the list always highlights the first font instead of passing a negative index
    // on.
    val selectedFontIndex = if (selectedOptionPosition >= 0) {
        selectedOptionPosition
    } else {
        0
    }

    SylaLixList(
        listOfValue = updatedFontList,
        selectedIndex = selectedFontIndex,
        onClick = setFontSelected
    )
}

/**
 * Composable function to display the size tab view for diamond engraving options.
 *
 * @param sizeList A list of available size options to choose from.
 * @param sizeUuid The value used to look up the selected size position.
 * @param getOptionPositionFor A function to retrieve the position of a specific option.
 * @param setSizeSelected A function to set the selected size based on the provided item.
 */
@Composable
private fun SizeTabView(
    sizeList: List<SylaLixInformationData>,
    sizeUuid: String,
    getOptionPositionFor: (OptionSelected, String) -> Int,
    setSizeSelected: (SylaLixInformationData) -> Unit
) {
    // Get the selected size option position
    val selectedSizeOptionPosition = getOptionPositionFor(OptionSelected.SIZE_OPTION, sizeUuid)

    // Determine the selected index for the size list
    val selectedIndex = if (selectedSizeOptionPosition >= 0) {
        // Positions from getOptionPositionFor index into sizeList as given, so the list must be in
        // the same order the lookup uses.
        selectedSizeOptionPosition
    } else {
        // Any negative result, not only -1, falls back to the first size, so an empty or unknown
        // sizeUuid still shows a selection.
        0 // Default to first index if no valid option is found
    }

    // Display the list of size options
    SylaLixList(
        listOfValue = sizeList,
        selectedIndex = selectedIndex,
        onClick = setSizeSelected
    )
}
