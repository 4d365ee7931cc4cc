/*
 * Renders a single-line search field on top of BasicTextField, with a string-driven editable
 * variant and a read-only variant that acts as a button. The String overload of
 * LVSearchBarInternal keeps a remembered TextFieldValue so the cursor and selection survive while
 * the caller owns only the text, then passes everything to the TextFieldValue overload. That
 * overload derives a SearchBarState from focus, the current text and a remembered completed flag,
 * and uses the state to decide whether the clear icon is drawn. LVSearchBar and LVSearchBarButton
 * pick a theme configuration and call the String overload, and LVSearchBarInternalView shows both
 * in a preview.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.remember.spacedBy16
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSearchBar

/**
 *
 * LVSearchBar state change:
 *      +--------------+-------+------+-------+---------------+
 *      | current      | focus | text | event | next          |
 *      +--------------+-------+------+-------+---------------+
 *      | enabled      | true  | -    | - | selected      |
 *      | selected     | true  | true | - | typing        |
 *      | typing | true | true| - | typing        |
 *      | completed    | true  | -    | - | typing   |
 *      | completed    | true  | -    | clear | selected        |
 *      | completed    | false | -    | clear | enabled        |
 *      +--------------+-------+------+-------+---------------+*/
@Composable
internal fun LVSearchBarInternal(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    hint: String,
    @DrawableRes icon: Int,
    onIconClicked: () -> Unit,
    internalSource: MutableInteractionSource = remember { MutableInteractionSource() },
    readOnly: Boolean = false,
    configuration: ConfigurationSearchBar,
    onClick: () -> Unit = {},
    showClear: Boolean
) {
    // Created once per call site and then kept across recompositions. On first use the cursor goes
    // to the end of non-empty text, so "shoe" starts at TextRange(4, 4), and empty text starts at
    // TextRange.Zero.
    var _value: TextFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                value,
                if (value.isNotEmpty()) TextRange(value.length, value.length) else TextRange.Zero
            )
        )
    }
    // The text always comes from the caller's value and the selection from the remembered state.
    // If the caller shortens the text, the TextFieldValue constructor behind copy keeps the old
    // selection within the new length.
    val textFieldValue = _value.copy(text = value)

    // Runs after each successful composition and writes the merged value back, so the next
    // composition starts from the caller's text plus the latest selection.
    SideEffect {
        _value = textFieldValue
    }

    // Keyed on value, so it is reset to the caller's current text whenever that text changes; it
    // is the baseline for deciding whether an edit changed the text.
    val text: String by remember(value) { mutableStateOf(value) }
    // Every change is stored locally, but the caller is told only when the text differs. Moving
    // the cursor in "shoe" from 4 to 2 updates _value without calling onValueChange.
    val localOnValueChange = { newValue: TextFieldValue ->
        _value = newValue
        if (text != newValue.text) onValueChange(newValue.text)
    }

    LVSearchBarInternal(
        modifier = modifier,
        value = textFieldValue,
        onValueChange = localOnValueChange,
        onSearch = onSearch,
        hint = hint,
        icon = icon,
        onIconClicked = onIconClicked,
        internalSource = internalSource,
        readOnly = readOnly,
        configuration = configuration,
        onClick = onClick,
        showClear = showClear
    )
}

@Composable
internal fun LVSearchBarInternal(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit,
    hint: String,
    @DrawableRes icon: Int,
    onIconClicked: () -> Unit,
    internalSource: MutableInteractionSource = remember { MutableInteractionSource() },
    readOnly: Boolean = false,
    configuration: ConfigurationSearchBar,
    onClick: () -> Unit,
    showClear: Boolean
) {
    // Attached to the text field below; the clear icon uses it to put focus back on the field
    // after it empties the text.
    val focusRequester = remember { FocusRequester() }
    // Focus is read from the same interaction source given to BasicTextField, so a caller that
    // passes its own source sees the same focus changes.
    val isFocused by internalSource.collectIsFocusedAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val layoutDirection = LocalLayoutDirection.current
    // Set to true only by the IME search action. Every branch of the state choice except Completed
    // resets it, so it lasts only until the field is focused again.
    var completed by remember { mutableStateOf(false) }
    lateinit var state: SearchBarState

    // Recomputed on every composition, and the branch order matters. For example, type "shoe" and
    // press search: completed becomes true and focus is cleared, so the state is Completed.
    // Tapping the field again makes it Typing and resets completed. Unfocused with completed false
    // gives Enabled.
    state = when {
        !isFocused && completed -> {
            SearchBarState.Completed
        }

        (isFocused && value.text.isNotEmpty()) -> {
            completed = false
            SearchBarState.Typing
        }

        (isFocused && value.text.isEmpty()) -> {
            completed = false
            SearchBarState.Selected
        }

        else -> {
            completed = false
            SearchBarState.Enabled
        }
    }

    // The padding is applied after the caller's modifier, and focusRequester is attached so that
    // requestFocus targets this field.
    val textFieldModifier = modifier
        .padding(horizontal = 4.dp)
        .focusRequester(focusRequester)

    // Copies the theme label style with the configured text color, and sets the text direction
    // from the layout direction: Rtl gives Rtl, anything else gives Ltr.
    val textColor = LVAppDalteTiaTheme.typography.labelMRegular.copy(
        color = configuration.textColor,
        textDirection = if (layoutDirection == LayoutDirection.Rtl) TextDirection.Rtl else TextDirection.Ltr
    )

    // ImeAction.Search makes the keyboard show a search key that triggers
    // keyboardActions.onSearch. singleLine together with one min and max line keeps the field to
    // one row.
    BasicTextField(
        value = value,
        modifier = textFieldModifier,
        onValueChange = onValueChange,
        readOnly = readOnly,
        textStyle = textColor,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = remember(value, keyboardController, focusManager, onSearch) {
                {
                    // The caller's search runs first while the text is still current. completed is
                    // set before focus is cleared, so the recomposition caused by losing focus
                    // picks Completed rather than Enabled.
                    onSearch()
                    keyboardController?.hide()
                    completed = true
                    focusManager.clearFocus()
                }
            }
        ),
        singleLine = true,
        maxLines = 1,
        minLines = 1,
        visualTransformation = VisualTransformation.None,
        onTextLayout = {},
        interactionSource = internalSource,
        decorationBox = { innerTextField ->
            LVTextFieldInternal.DecorationBox(
                value = value.text,
                hint = hint,
                leadingIcon =
                {
                    LVTextFieldInternal.LeadingIcon(
                        modifier = Modifier.withSemanticsId("search_back_button"),
                        icon = icon,
                        configuration = configuration,
                        onClick = if (readOnly) onClick else onIconClicked
                    )
                },
                trailingIcon =
                {
                    if (showClear && (state == SearchBarState.Completed || state == SearchBarState.Typing)) {
                        // Drawn only when showClear is true and the state is Typing or Completed.
                        // Completed does not check the text, so after a search the icon can appear
                        // even when the text is empty.
                        LVTextFieldInternal.TrailingIcon(
                            modifier = Modifier.withSemanticsId("search_clear_button"),
                            onClick = remember(onValueChange) {
                                {
                                    // Sends an empty TextFieldValue through onValueChange. In the
                                    // String overload this reaches the caller as "" only if the
                                    // text was not already empty. Requesting focus afterwards
                                    // makes the field focused and empty, which gives Selected.
                                    onValueChange(TextFieldValue(""))
                                    focusRequester.requestFocus()
                                }
                            }
                        )
                    }
                },
                innerTextField = innerTextField,
                configuration = configuration
            )
        }
    )
}

/**
 * Editable public entry point that always uses the default search bar configuration. readOnly
 * stays false, onClick stays a no-op, and the leading icon defaults to a left chevron that calls
 * onIconClicked.
 */
@Composable
fun LVSearchBar(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    hint: String,
    internalSource: MutableInteractionSource = remember { MutableInteractionSource() },
    @DrawableRes icon: Int = LVAppDalteTiaTheme.icons.chevronLeft,
    onIconClicked: () -> Unit,
    showClear: Boolean,
) {
    // Read from the theme on every composition; no color scheme choice is offered here, unlike
    // LVSearchBarButton.
    val configuration = LVAppDalteTiaTheme.searchBar.searchBar

    LVSearchBarInternal(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        onSearch = onSearch,
        hint = hint,
        icon = icon,
        onIconClicked = onIconClicked,
        internalSource = internalSource,
        configuration = configuration,
        showClear = showClear
    )
}

/**
 * Read-only variant that works like a button. The text is fixed, the change, search and icon
 * handlers are no-ops, and because readOnly is true the leading search icon calls onClick.
 */
@Composable
fun LVSearchBarButton(
    modifier: Modifier = Modifier,
    internalSource: MutableInteractionSource = remember { MutableInteractionSource() },
    text: String = "",
    hint: String,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    onClick: () -> Unit,
    showClear: Boolean,
) {

    // DEFAULT and INVERT each map to their own theme configuration. The when covers both values
    // without an else branch.
    val configuration = when (colorScheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.searchBar.searchBar
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.searchBar.searchBarInvert
    }
    val isFocused by internalSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current

    // Keyed on focus, so it restarts whenever focus changes. When the field gains focus, for
    // example from a tap, focus is dropped at once and onClick runs. Dropping focus restarts the
    // effect with false, and that run does nothing.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            focusManager.clearFocus()
            onClick()
        }
    }

    LVSearchBarInternal(
        modifier = modifier,
        value = text,
        onValueChange = { },
        onSearch = { },
        hint = hint,
        icon = LVAppDalteTiaTheme.icons.search,
        onIconClicked = { },
        internalSource = internalSource,
        readOnly = true,
        configuration = configuration,
        onClick = onClick,
        showClear = showClear
    )
}

/**
 * Shows two editable bars, two buttons, and two inverted buttons on a black strip.
 */
@Composable
fun LVSearchBarInternalView() {

    Column(
        modifier = Modifier
            .background(LVAppDalteTiaTheme.surfaceExtraLightColor()),
        verticalArrangement = LVAppDalteTiaTheme.spacedBy16(),
        horizontalAlignment = Alignment.Start
    ) {
        // Search bars
        val context = LocalContext.current
        // Both bars below read and write this one value, so text typed into one also shows in the
        // other.
        var searchFieldValue by remember { mutableStateOf("") }
        val focusManager = LocalFocusManager.current

        Text(
            modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing8),
            text = "Search Bars",
            style = LVAppDalteTiaTheme.typography.headingS,
            fontWeight = FontWeight.Bold
        )
        // Search shows the typed text in a Toast and then empties it. The leading chevron empties
        // the text and clears focus with force set to true.
        LVSearchBar(
            value = searchFieldValue,
            onValueChange = { searchFieldValue = it },
            onSearch = {
                Toast.makeText(context, "Searched $searchFieldValue", Toast.LENGTH_SHORT)
                    .show()
                searchFieldValue = ""
            },
            hint = "Search a product...",
            onIconClicked = {
                searchFieldValue = ""
                focusManager.clearFocus(true)
            },
            showClear = false
        )

        // Same as the bar above except that the leading icon is the search icon.
        LVSearchBar(
            value = searchFieldValue,
            onValueChange = { searchFieldValue = it },
            onSearch = {
                Toast.makeText(context, "Searched $searchFieldValue", Toast.LENGTH_SHORT)
                    .show()
                searchFieldValue = ""
            },
            hint = "Search a product...",
            icon = LVAppDalteTiaTheme.icons.search,
            onIconClicked = {
                searchFieldValue = ""
                focusManager.clearFocus(true)
            },
            showClear = false
        )

        Text(
            modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing8),
            text = "Search Buttons",
            style = LVAppDalteTiaTheme.typography.headingS,
            fontWeight = FontWeight.Bold
        )

        // Button with no text, so only the hint is shown.
        LVSearchBarButton(
            hint = "Search a product...",
            onClick = {
                Toast.makeText(context, "Search button clicked", Toast.LENGTH_SHORT).show()
            },
            showClear = false
        )

        // Button with preset text shown instead of the hint.
        LVSearchBarButton(
            text = "Sneakers",
            hint = "Search a product...",
            onClick = {
                Toast.makeText(context, "Search button clicked", Toast.LENGTH_SHORT).show()
            },
            showClear = false
        )

        // Black background with vertical padding so the inverted configuration can be seen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Black)
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = LVAppDalteTiaTheme.spacedBy16(),
            horizontalAlignment = Alignment.Start
        ) {
            // INVERT selects the searchBarInvert configuration.
            LVSearchBarButton(
                hint = "Search a product (inverted)...",
                colorScheme = LVColorScheme.INVERT,
                onClick = {
                    Toast.makeText(context, "Search button clicked", Toast.LENGTH_SHORT).show()
                },
                showClear = false
            )

            // Inverted button with preset text.
            LVSearchBarButton(
                text = "Sneakers (inverted)",
                hint = "Search a product (inverted)...",
                colorScheme = LVColorScheme.INVERT,
                onClick = {
                    Toast.makeText(context, "Search button clicked", Toast.LENGTH_SHORT).show()
                },
                showClear = false
            )
        }
    }
}

/**
 * Wraps the showcase in the app theme so that the LVAppDalteTiaTheme values read by the components
 * resolve inside the preview.
 */
@Preview
@Composable
private fun LVSearchBarInternalViewPreview() {
    LVAppDalteTiaTheme {
        LVSearchBarInternalView()
    }
}
