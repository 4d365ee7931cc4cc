/*
 * Supplies the delete-confirmation body for the address sheet by filling a generic sheet layout
 * with a title, a primary delete button and a cancel link.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun AddressBottomSheetDelete(
    onDeleteAddress: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    // The primary button maps to onDeleteAddress and the cancel link maps to onCloseBottomSheet,
    // so closing never triggers a delete.
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.mylv_myprofile_deleteaddress_areyousure),
        primaryButtonText = stringResource(CoreR.string.mylv_myprofile_addressbookbrick_deleteaddress),
        onPrimaryButtonClick = onDeleteAddress,
        linkText = stringResource(CoreR.string.cancel),
        onLinkClick = onCloseBottomSheet,
    )
}
