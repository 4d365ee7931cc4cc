/*
 * Builds the content of a confirmation bottom sheet for deleting an address. It only forwards
 * clicks, so the caller performs the deletion and closes the sheet.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun DeleteAddressBottomSheet(
    onConfirmClicked: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.mylv_myprofile_deleteaddress_areyousure),
        description = stringResource(CoreR.string.mylv_myprofile_deleteaddress_areyousure),
        primaryButtonText = stringResource(CoreR.string.mylv_myprofile_addressbookbrick_deleteaddress),
        onPrimaryButtonClick = onConfirmClicked,
        secondaryButtonText = stringResource(CoreR.string.cancel),
        onSecondaryButtonClick = onCloseBottomSheet,
    )
}
