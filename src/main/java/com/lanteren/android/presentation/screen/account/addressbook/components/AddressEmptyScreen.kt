/*
 * Renders the address book's empty state: a Scaffold holds the caller's top bar and an LVEmptyView
 * with a locator icon, a no-addresses title and an add-address button. The button only forwards to
 * onAddAddressClicked, so the caller decides what adding an address does.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.account.addressbook.models.EmptyAddressBookAction
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun AddressEmptyScreen(
    topBar: @Composable () -> Unit,
    onAddAddressClicked: () -> Unit
) {
    // With zero content window insets, the padding passed to the content reflects the top bar, not
    // system bars.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) {
        // Applying padding(it) before the semantics id keeps the view below the top bar;
        // EmptyAddressBookAction is passed through as the button's automation tag.
        LVEmptyView(
            modifier = Modifier
                .padding(it)
                .withSemanticsId("addressBook_empty_view"),
            icon = LVAppDalteTiaTheme.icons.locatorFilled,
            title = stringResource(CoreR.string.mylv_no_addresses),
            buttonText = stringResource(CoreR.string.mylv_myprofile_addressbookbrick_addanaddress),
            buttonAction = onAddAddressClicked,
            buttonAutomation = EmptyAddressBookAction
        )
    }
}

/**
 * The preview passes an empty top bar and a no-op click, so it shows only the empty view inside
 * the theme.
 */
@Preview
@Composable
private fun AddressEmptyScreenPreview() {
    LVAppDalteTiaTheme {
        AddressEmptyScreen(
            topBar = {},
            onAddAddressClicked = {}
        )
    }
}
