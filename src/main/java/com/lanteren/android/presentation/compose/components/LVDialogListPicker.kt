/*
 * Shows a read-only text field holding the selected item's preview text. Focusing the field opens
 * a dialog that lists every option, with the selected row highlighted and check-marked. Tapping an
 * enabled row passes its position and item to `onSelected` and closes the dialog. `expanded` is
 * the one flag that both the field and the dialog read and write. The list's scroll state lives
 * outside the dialog, and each time the dialog opens the list scrolls to the selected item.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.remember.clipRadius8
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextField
import kotlinx.coroutines.launch

/**
 * `selectedItem` fills the field and marks the highlighted row, and null leaves the field empty.
 * `onSelected` gets the option's position in `options`. `tag` becomes a test tag only when it is
 * non-null.
 */
@Composable
fun LVDialogListPicker(
    modifier: Modifier,
    label: String,
    selectedItem: ListPickerItem? = null,
    options: List<ListPickerItem>,
    enabled: Boolean = true,
    isError: Boolean = false,
    onSelected: (Int, ListPickerItem) -> Unit,
    tag: String? = null,
) {
    // This is true while the dialog is shown. Focusing the field sets it, and a dismiss request or
    // picking an enabled row clears it.
    val expanded = remember { mutableStateOf(false) }
    // This is remembered here, not inside the dialog, so it outlives each dialog opening and can
    // be scrolled once the list is composed.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // The field shows `previewValue`, not `value`. In the third preview the field reads "Exterior
    // Interior" while the matching row reads "Exterior".
    val value = selectedItem?.previewValue ?: ""

    val readOnlyInputAppearance = LVAppDalteTiaTheme.icons.chevronDown
    LVReadOnlyTextField(
        value = value,
        onFocus = { expanded.value = true },
        modifier = if (tag != null) modifier.testTag(tag) else modifier,
        enabled = enabled,
        label = label,
        isError = isError,
        icon = readOnlyInputAppearance,
    )

    // The dialog is in the composition only while the flag is true, so closing it discards its
    // content.
    if (expanded.value) {
        Dialog(
            onDismissRequest = { expanded.value = false },
        ) {
            val themeDialogList = LVAppDalteTiaTheme
            Box(
                modifier = themeDialogList
                    .clipRadius8(Modifier.padding(vertical = themeDialogList.spacings.spacing40))
                    .fillMaxWidth()
                    .background(color = themeDialogList.surfaceExtraLightColor()),
                contentAlignment = Alignment.TopStart,
            ) {
                LazyColumn(
                    state = listState,
                ) {
                    itemsIndexed(options) { index, option ->
                        val theme = LVAppDalteTiaTheme
                        // The highlight matches on `value`, not identity. A `selectedItem` built
                        // separately from `options`, as in the previews, still highlights the row
                        // with the same `value`.
                        val isSelected = option.value == selectedItem?.value
                        Row(
                            modifier = Modifier
                                .clickableOnce {
                                    // Clicks on a disabled row do nothing and the dialog stays
                                    // open. For an enabled row the callback runs first, then the
                                    // dialog closes.
                                    if (option.enabled) {
                                        onSelected(index, option)
                                        expanded.value = false
                                    }
                                }.fillMaxSize()
                                .background(
                                    color = if (isSelected) {
                                        theme.colors.sem.surfaceLight
                                    } else {
                                        theme.colors.sem.surfaceExtraLight
                                    },
                                ).padding(
                                    horizontal = theme.spacings.spacing16,
                                    vertical = theme.spacings.spacing12,
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Every row draws the check icon, but alpha 0 hides it on unselected
                            // rows. Because the icon still takes its 24 size, all labels start at
                            // the same indent.
                            Icon(
                                painter = painterResource(theme.icons.check),
                                contentDescription = "Check icon",
                                modifier = Modifier
                                    .alpha(if (option.value == selectedItem?.value) 1f else 0f)
                                    .size(theme.dimens.dimens24),
                            )
                            Spacer(Modifier.width(theme.spacings.spacing16))

                            // Disabled rows use the subtle inverted content color, so they look
                            // inactive even though they stay in the list.
                            val dialogListPickerTextFieldTextColor =
                                if (option.enabled)
                                    contentIntenseColor(theme)
                                else
                                    theme.colors.sem.invertContentSubtle
                            Text(
                                text = option.value,
                                color = dialogListPickerTextFieldTextColor,
                                style = theme.typography.labelMRegular,
                            )
                        }
                    }
                }
                // This is keyed on `expanded.value` and placed inside the dialog, so it runs each
                // time the dialog enters the composition. The scroll is launched in the picker's
                // own scope.
                LaunchedEffect(expanded.value) {
                    coroutineScope.launch {
                        // Unlike the highlight, this uses `indexOf`, which goes by
                        // `ListPickerItem`'s `equals`. A null selection or one not found gives -1,
                        // and the list then falls back to the first item.
                        val index = options.indexOf(selectedItem)
                        listState.scrollToItem(if (index < 0) 0 else index)
                    }
                }
            }
        }
    }
}

/**
 * Renders four pickers under a tall placeholder: a default selection, a selection further down a
 * longer list, a fully disabled field, and a list with one disabled option.
 */
@Preview
@Composable
private fun LVDialogListPickerPreview() {
    LVAppDalteTiaTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // This gray 3:4 box fills the top of the preview and pushes the pickers down the
            // screen.
            Box(modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f).background(Color.Gray))

            LVDialogListPicker(
                modifier = Modifier,
                label = "Filter",
                options = listOf(
                    ListPickerItem("1", "All"),
                    ListPickerItem("2", "Exterior"),
                    ListPickerItem("3", "Interior"),
                    ListPickerItem("4", "Disclosure Detail"),
                ),
                selectedItem = ListPickerItem("1", "All"),
                isError = false,
                tag = "Filter_1",
                onSelected = { index, item ->
                },
            )

            Spacer(modifier = Modifier.height(8.dp))

            LVDialogListPicker(
                modifier = Modifier,
                label = "Filter",
                options = listOf(
                    ListPickerItem("0", "Data Disclosure"),
                    ListPickerItem("1", "All"),
                    ListPickerItem("2", "Exterior"),
                    ListPickerItem("3", "Interior"),
                    ListPickerItem("4", "Disclosure Detail"),
                ),
                selectedItem = ListPickerItem("2", "Exterior"),
                isError = false,
                tag = "Filter_2",
                onSelected = { index, item ->
                },
            )

            Spacer(modifier = Modifier.height(8.dp))

            // With `enabled = false` on the whole picker, the field is drawn disabled, though its
            // preview text still shows the selection.
            LVDialogListPicker(
                modifier = Modifier,
                label = "Filter",
                options = listOf(
                    ListPickerItem("0", "Data Disclosure"),
                    ListPickerItem("1", "All"),
                    ListPickerItem("2", "Exterior", previewValue = "Exterior Interior"),
                    ListPickerItem("3", "Interior", previewValue = "Enterior Interior"),
                    ListPickerItem("4", "Disclosure Detail"),
                ),
                enabled = false,
                selectedItem = ListPickerItem("2", "Exterior", previewValue = "Exterior Interior"),
                isError = false,
                tag = "Filter_3",
                onSelected = { index, item ->
                },
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Here the selected option is itself disabled, so its row is highlighted and
            // check-marked but ignores clicks.
            LVDialogListPicker(
                modifier = Modifier,
                label = "Filter",
                options = listOf(
                    ListPickerItem("0", "Data Disclosure"),
                    ListPickerItem("1", "All"),
                    ListPickerItem(
                        "2",
                        "Exterior",
                        previewValue = "Exterior Interior",
                        enabled = false,
                    ),
                    ListPickerItem("3", "Interior", previewValue = "Enterior Interior"),
                    ListPickerItem("4", "Disclosure Detail"),
                ),
                enabled = true,
                selectedItem = ListPickerItem("2", "Exterior", previewValue = "Exterior Interior"),
                isError = false,
                tag = "Filter_4",
                onSelected = { index, item ->
                },
            )
        }
    }
}
