/*
 * Renders an account's address book as one lazy list with a billing header, an optional primary
 * address card, a secondary-address header, and then a card and a delete link for each secondary
 * address. AddressBookContent decides the order of items and hands its callbacks down to the
 * private composables. AddressCard draws one address as a title bar, then name, formatted-address
 * and phone rows. Nothing here changes state: edit taps call editAddress with the tapped model,
 * and delete taps call onDeleteClicked with the address identifier, leaving the update to the
 * caller.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import app.ui.remember.surfaceLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.account.addressbook.AddressBuilder
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import java.util.Locale

/**
 * Builds the list in a fixed order: billing header, primary card if present, secondary header,
 * then card and delete link pairs. Both the primary and secondary edit callbacks pass false as the
 * second argument to editAddress, so that flag does not tell the two kinds apart here.
 */
@Composable
internal fun AddressBookContent(
    modifier: Modifier = Modifier,
    inAppDispatch: InAppDispatch,
    primaryAddress: AccountAddressUiModel?,
    secondaryAddressList: List<AccountAddressUiModel>,
    editAddress: (AccountAddressUiModel, Boolean) -> Unit,
    onDeleteClicked: (String) -> Unit,
) {
    // The horizontal inset sits on the list itself, so every item, including the headers, shares
    // the same side padding without setting its own.
    LazyColumn(
        modifier = modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
    ) {
        item {
            BillingAddressHeader()
        }
        // A null primary address adds no item at all, so the billing header is followed directly
        // by the secondary header with no empty-state text in between.
        primaryAddress?.let { address ->
            item {
                // The primary card uses spacing16 bottom padding, while secondary cards use
                // spacing8 because their delete link adds its own spacing16 below.
                AddressCard(
                    modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing16)
                        .withSemanticsId("addressBook_primaryAddressMain_view"),
                    inAppDispatch = inAppDispatch,
                    model = address,
                    onEdit = { editAddress(address, false) }
                )
            }
        }
        item {
            // The header gets only the emptiness flag. With an empty list it shows the "no
            // addresses" line, and the items call that follows emits nothing.
            SecondaryAddressHeader(isAddressesEmpty = secondaryAddressList.isEmpty())
        }
        // No key is passed to items, so each row is identified by its position in
        // secondaryAddressList. After a removal, the rows that follow take over the positions of
        // earlier ones.
        items(secondaryAddressList) { address ->
            AddressCard(
                modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                inAppDispatch = inAppDispatch,
                model = address,
                onEdit = { editAddress(address, false) }
            )
            // Only secondary addresses get a delete link. It carries the address identifier rather
            // than the whole model, which is what onDeleteClicked expects.
            DeleteSecondaryAddress(addressId = address.identifier, onDeleteAction = onDeleteClicked)
        }
    }
}

/**
 * Static header for the primary (billing) address section: a title and a subtle description below
 * it, with no inputs.
 */
@Composable
private fun BillingAddressHeader() {
    val theme = LVAppDalteTiaTheme

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = theme.spacings.spacing24)
    ) {
        Text(
            modifier = Modifier.withSemanticsId("addressBook_primaryAddressHeader_text"),
            text = stringResource(CoreR.string.profile_main_address),
            style = theme.typography.headingS
        )
        Text(
            modifier = Modifier.padding(
                top = theme.spacings.spacing16
            ).withSemanticsId("addressBook_primaryAddressDescription_text"),
            text = stringResource(CoreR.string.mylv_main_addresses_description),
            style = theme.typography.labelXSRegular,
            color = contentSubtleColor(theme)
        )
    }
}

/**
 * Header for the secondary section. The empty-state description appears only when isAddressesEmpty
 * is true. Otherwise just the title is shown, and the cards follow directly.
 */
@Composable
private fun SecondaryAddressHeader(isAddressesEmpty: Boolean) {
    val theme = LVAppDalteTiaTheme

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = theme.spacings.spacing24)
    ) {
        Text(
            modifier = Modifier.withSemanticsId("addressBook_secondaryAddressHeader_text"),
            text = stringResource(CoreR.string.profile_secondary_addresses),
            style = theme.typography.headingS
        )
        // For example, with zero secondary addresses this adds the "no addresses" text with
        // spacing8 above it. With one or more, the column holds only the heading.
        if (isAddressesEmpty) {
            Text(
                modifier = Modifier.padding(top = theme.spacings.spacing8).withSemanticsId("addressBook_secondaryAddressNoRegistered_text"),
                text = stringResource(CoreR.string.mylv_no_addresses),
                style = theme.typography.labelXSRegular,
                color = contentSubtleColor(theme)
            )
        }
    }
}

/**
 * An underlined text used as a delete link. It is made tappable through clickableOnce rather than
 * being a Button, and it reports back the identifier it was built with.
 */
@Composable
private fun DeleteSecondaryAddress(
    addressId: String,
    onDeleteAction: (String) -> Unit
) {
    val theme = LVAppDalteTiaTheme
    Text(
        modifier = Modifier.padding(bottom = theme.spacings.spacing16)
            .clickableOnce {
                // The lambda captures addressId at composition, so each link deletes the address
                // shown just above it.
                onDeleteAction(addressId)
            }
            .withSemanticsId("addressBook_addressDelete_button"),
        text = stringResource(CoreR.string.mylv_myprofile_addresslist_deleteaddress),
        style = theme.typography.labelXSRegular,
        textDecoration = TextDecoration.Underline,
    )
}

/**
 * Draws one address card as four stacked rows: an accent title bar with an optional edit icon,
 * then name, address and phone rows. In each of the lower rows, the label takes weight 1f and
 * pushes its value to the end.
 */
@Composable
private fun AddressCard(
    modifier: Modifier,
    inAppDispatch: InAppDispatch,
    model: AccountAddressUiModel,
    onEdit: () -> Unit,
) {
    // The theme is read once and reused for colours, spacing, typography, dimensions and the pen
    // icon throughout the card.
    val theme = LVAppDalteTiaTheme
    // Read once per card and compared with the model's region code to decide whether the edit icon
    // appears.
    val dispatchRegionCode = inAppDispatch.dispatchRegionCode
    // Needed because displayedTitle is not a plain string and must be resolved against a context
    // before display.
    val context = LocalContext.current
    // In the lower rows, the name row joins firstName and lastName with a single space, and the
    // phone row shows phoneNumber unchanged. The address row delegates formatting to
    // AddressBuilder.buildAddress with the context, appJson, the dispatch and the model. That
    // address value sits in its own weighted, end-aligned column, so multi-line output stays
    // right-aligned beside its label.
    Card(
        modifier = modifier
            .background(theme.surfaceLightColor()),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().background(
                    surfaceExtraLightColor(theme)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {

                    Row(
                        modifier = Modifier.background(
                            accentColor(theme)
                        ).fillMaxWidth().paddingSpacing16(theme),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                modifier = Modifier.weight(1f)
                                    .withSemanticsId("addressBook_addressTitle_text"),
                                text = model.displayedTitle.resolve(context),
                                style = theme.typography.labelMRegular,
                                color = invertContentIntenseColor(theme)
                            )

                            // Editing is only offered for addresses in the current dispatch region
                            if (model.regionCodeIso31661Alpha2.uppercase(Locale.getDefault()) == dispatchRegionCode.value) {
                                // Shown only when the region check above passes. For example, a
                                // model region "fr" is uppercased to "FR" and shows the icon only
                                // if dispatchRegionCode.value is "FR". A tap runs onEdit, which
                                // leads to editAddress for this card's model.
                                Icon(
                                    modifier = Modifier
                                        .size(theme.dimens.dimens14)
                                        .clickableOnce { onEdit() }
                                        .withSemanticsId("addressBook_addressEdit_button"),
                                    painter = painterResource(theme.icons.pen),
                                    contentDescription = "Edit the address",
                                    tint = invertContentIntenseColor(theme)
                                )
                            }
                        }
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = theme.spacings.spacing16, top = theme.spacings.spacing16, end = theme.spacings.spacing16),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                modifier = Modifier.weight(1f).withSemanticsId("addressBook_addressName_text"),
                                text = stringResource(CoreR.string.mylv_name_myaddress),
                                style = theme.typography.labelXSRegular,
                                color = contentSubtleColor(theme)
                            )
                            Text(
                                modifier = Modifier.withSemanticsId("addressBook_addressNameValue_text"),
                                text = "${model.firstName} ${model.lastName}",
                                style = theme.typography.labelXSRegular
                            )
                        }
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = theme.spacings.spacing16, top = theme.spacings.spacing16, end = theme.spacings.spacing16),
                        verticalAlignment = Alignment.Top,
                        content = {
                            Text(
                                modifier = Modifier.weight(1f).withSemanticsId("addressBook_address_text"),
                                text = stringResource(CoreR.string.mylv_myprofile_myinfos_address_address1),
                                style = theme.typography.labelXSRegular,
                                color = contentSubtleColor(theme)
                            )
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.End,
                                content = {
                                    Text(
                                        modifier = Modifier.withSemanticsId("addressBook_addressValue_text"),
                                        text = AddressBuilder.buildAddress(LocalContext.current, appJson, inAppDispatch, model),
                                        style = theme.typography.labelXSRegular,
                                        color = contentIntenseColor(theme),
                                        textAlign = TextAlign.End,
                                    )
                                }
                            )
                        }
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth().paddingSpacing16(theme),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                modifier = Modifier.weight(1f).withSemanticsId("addressBook_addressPhoneNum_text"),
                                text = stringResource(CoreR.string.profile_phone_number),
                                style = theme.typography.labelXSRegular,
                                color = contentSubtleColor(theme)
                            )
                            Text(
                                modifier = Modifier.withSemanticsId("addressBook_addressPhoneNumValue_text"),
                                text = model.phoneNumber,
                                style = theme.typography.labelXSRegular
                            )
                        }
                    )
                }
            )
        },
    )
}
