/*
 * Renders the account address book as a Scaffold with a full-width add-address button in the
 * bottom bar, the address list as the body and a delete-confirmation sheet on top. A delete tap
 * first hands the address's String to setAddressToDelete and then opens the sheet. onDeleteAddress
 * takes no argument, so that earlier call is the only link between the tapped row and the
 * confirmation. Confirming and cancelling both close the sheet, but only confirming calls
 * onDeleteAddress.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Stateless apart from the sheet state: the view state and every action come from the caller, and
 * viewState.billingAddress is shown as the primary address.
 */
@Composable
fun AddressBookScreen(
    topBar: @Composable () -> Unit,
    viewState: AddressBookViewState,
    addAddress: () -> Unit,
    editAddress: (AccountAddressUiModel, isDefaultBillingAddress: Boolean) -> Unit,
    setAddressToDelete: (String) -> Unit,
    onDeleteAddress: () -> Unit
) {
    // The same state object is opened by the list's delete tap and closed by both sheet buttons,
    // so all three see one visibility flag.
    val bottomSheetState = rememberLVModalBottomSheetState()
    // The content applies innerPadding so the list is not drawn under the top bar or the bottom
    // button bar.
    Scaffold(
        topBar = topBar,
        bottomBar = {
            Box(
                modifier = Modifier
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                    .navigationBarsPadding()
            ) {
                // The bottom padding (spacing24) is larger than the top (spacing8), and the
                // surrounding Box's navigationBarsPadding keeps the button above the system
                // navigation bar.
                LVButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing16,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24
                        )
                        .withSemanticsId("addressBook_addAddress_button"),
                    LVAppDalteTiaTheme.buttons.primary,
                    stringResource(CoreR.string.mylv_myprofile_addressbookbrick_addanaddress),
                    onClick = addAddress
                )
            }
        }
    ) { innerPadding ->
        AddressBookContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor),
            inAppDispatch = viewState.inAppDispatch,
            primaryAddress = viewState.billingAddress,
            secondaryAddressList = viewState.secondaryAddressList,
            editAddress = editAddress,
            onDeleteClicked = {
                setAddressToDelete(it)
                bottomSheetState.show()
            }
        )
        // The sheet is composed only while showBottomSheet is true, so it leaves the tree once
        // hide() clears that flag; a delete tap sets it through show().
        if (bottomSheetState.showBottomSheet) {
            LVModalBottomSheet(
                closeContentDescription = stringResource(CoreR.string.alt_close),
                sheetState = bottomSheetState
            ) {
                // On confirm, onDeleteAddress runs before hide(), so the delete is requested while
                // the sheet is still shown; cancel only hides it and never calls onDeleteAddress.
                AddressBottomSheetDelete(
                    onDeleteAddress = {
                        onDeleteAddress()
                        bottomSheetState.hide()
                    },
                    onCloseBottomSheet = bottomSheetState::hide
                )
            }
        }
    }
}
