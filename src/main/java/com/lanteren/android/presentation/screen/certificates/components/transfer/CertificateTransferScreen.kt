/*
 * Renders the second certificate transfer step. It shows a scrolling page with a title, a card
 * holding the owner and keyword form with an activate button, a help line, and a loading overlay
 * while a transfer is pending. The form state is created in CertificateTransferScreen and passed
 * down to CertificateTransferForm, which asks buildCertificateTransferFormFields for the field
 * list and hands both to CertificateForm. The list holds either the phone pair or the e-mail pair,
 * chosen by the dispatch, followed by the keyword pair. Each confirmation field is checked with
 * CompareTo against its first field through the same state. On tap, the button passes
 * state.getFormData() to onFormSubmission, and the caller reports progress back through
 * viewState.transferPending.
 */
package com.lanteren.android.presentation.screen.certificates.components.transfer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ui.remember.paddingSpacing16
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.screen.certificates.components.CertificateForm
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.model.CertificateTransferUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateFormFieldPhone
import com.lanteren.android.presentation.screen.certificates.model.CompareTo
import com.lanteren.android.presentation.screen.certificates.model.Email
import com.lanteren.android.presentation.screen.certificates.model.PhoneNumber
import com.lanteren.android.presentation.screen.certificates.model.Regex
import com.lanteren.android.presentation.screen.certificates.model.Required
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.resources.phrase.CoreR

import androidx.compose.ui.text.input.ImeAction

/**
 * Screen entry point. The caller owns navigation, the snackbar host and the submission itself,
 * while this function keeps only the typed form entries. viewState supplies the dispatch that
 * picks the identity fields, and the pending flag that disables the button and shows the overlay.
 */
@Composable
internal fun CertificateTransferScreen(
    snackbarHostState: SnackbarHostState,
    viewState: CertificateTransferUiModel,
    onFormSubmission: (formData: Map<String, String>) -> Unit,
    onNavigateBackPressed: () -> Unit
) {
    // Held with remember, so entries survive recomposition but are lost when this composition is
    // discarded. The one instance is shared by the field list, the CompareTo validators, the
    // button's enabled check and getFormData on submit, so replacing it in one place would split
    // those apart.
    var state by remember { mutableStateOf(CertificateFormState()) }
    val theme = LVAppDalteTiaTheme
    // imePadding on the Scaffold lifts the whole screen above the on-screen keyboard. Together
    // with the column's verticalScroll, this keeps the lower fields and the button reachable while
    // typing. The Scaffold's paddingValues are applied inside the column so content clears the top
    // bar.
    Scaffold(
        modifier =
        Modifier
            .imePadding(),
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.my_certificate_title),
                onBackClick = onNavigateBackPressed
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = { paddingValues ->
            Column(
                modifier =
                Modifier
                    .fillMaxSize()
                    .background(theme.surfaceLightColor)
                    .padding(paddingValues)
                    .padding(horizontal = theme.spacings.spacing16)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The withSemanticsId tags on texts, fields and the button are fixed strings.
                // Renaming them breaks any lookup that finds elements by those tags.
                Text(
                    modifier =
                    Modifier
                        .padding(top = theme.spacings.spacing24)
                        .withSemanticsId("certificateTransfer_title_text"),
                    text = stringResource(CoreR.string.certificate_transfer_step2_title),
                    style = theme.typography.headingS,
                    color = theme.contentIntenseColor
                )
                // viewState is read again on each recomposition, so a change in transferPending
                // updates the button without resetting the entries held in state.
                CertificateTransferForm(
                    modifier =
                    Modifier
                        .padding(top = theme.spacings.spacing16),
                    dispatch = viewState.inAppDispatch,
                    state = state,
                    transferPending = viewState.transferPending,
                    onFormSubmission = onFormSubmission
                )
                Text(
                    modifier =
                    Modifier
                        .padding(top = theme.spacings.spacing40, bottom = theme.spacings.spacing24)
                        .withSemanticsId("certificateTransfer_contact_text"),
                    text = stringResource(CoreR.string.my_certificate_help_contact),
                    style = theme.typography.labelXSRegular,
                    color = theme.contentSubtleColor
                )
            }
        }
    )

    // Emitted after the Scaffold, so it is placed over the screen content. It is shown for exactly
    // as long as the caller keeps transferPending true.
    if (viewState.transferPending) {
        LVLoadingOverlay()
    }
}

/**
 * Card containing the description, the form fields and the activate button. It reads and submits
 * the state it is given and holds none of its own, so two cards built with the same state would
 * share entries.
 */
@Composable
private fun CertificateTransferForm(
    modifier: Modifier = Modifier,
    dispatch: InAppDispatch,
    state: CertificateFormState,
    transferPending: Boolean,
    onFormSubmission: (formData: Map<String, String>) -> Unit
) {
    val theme = LVAppDalteTiaTheme

    // Modifier order sets how the card looks. The rounded clip is applied first, then the
    // extra-light background, then the spacing helper.
    Column(
        modifier =
        modifier
            .clipRadius8(theme)
            .background(theme.surfaceExtraLightColor)
            .paddingSpacing16(theme),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.withSemanticsId("certificateTransfer_description_text"),
            text = stringResource(CoreR.string.certificate_transfer_step2_subtitle),
            style = theme.typography.bodyS,
            color = theme.contentIntenseColor
        )
        // Fields come from buildCertificateTransferFormFields on every composition of this card,
        // but the list it returns is the remembered one. A new list is built only when the
        // dispatch check changes.
        CertificateForm(
            modifier = Modifier.padding(top = theme.spacings.spacing16),
            inAppDispatch = dispatch,
            state = state,
            fields = buildCertificateTransferFormFields(dispatch, state)
        )
        // Enabled only when the form reports valid and no transfer is pending. For example, a
        // valid form during a pending transfer gives true && false, which is disabled, and this
        // blocks a second submission until the caller clears the flag. The click sends the map
        // from getFormData, keyed by the CertificateTransferFormEntries entry names.
        LVButton(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = theme.spacings.spacing24)
                .withSemanticsId("certificateTransfer_activate_button"),
            configuration = theme.buttons.primary,
            text = stringResource(CoreR.string.certificate_transfer_step2_cta_activate),
            enabled = state.validity.value && !transferPending,
            onClick = { onFormSubmission(state.getFormData()) }
        )
    }
}

/**
 * Builds the ordered field list for CertificateForm. It shows four fields in every case: one
 * identity pair plus the keyword pair.
 */
@Composable
private fun buildCertificateTransferFormFields(
    dispatch: InAppDispatch,
    state: CertificateFormState
): List<CertificateFormField> {
    // All six fields are built before remember, because each builder calls stringResource and
    // remember's calculation block is not composable. The unused pair is built anyway and then
    // dropped.
    val ownerPhoneNumber = ownerPhoneNumberField(state)
    val ownerPhoneNumberConfirmation = ownerPhoneNumberConfirmationField(state)
    val ownerEmail = ownerEmailField(state)
    val ownerEmailConfirmation = ownerEmailConfirmationField(state)
    val keyword = keywordField(state)
    val keywordConfirmation = keywordConfirmationField(state)

    // The owner is identified by phone number for this dispatch, by e-mail otherwise
    return remember(dispatch.isChina()) {
        // Order sets the on-screen order and the keyboard flow. With the isChina check true, the
        // list is phone, phone confirmation, keyword, keyword confirmation; otherwise it is
        // e-mail, e-mail confirmation, keyword, keyword confirmation. The keyword pair always
        // comes last, so its Done action ends the form.
        buildList {
            if (dispatch.isChina()) {
                add(ownerPhoneNumber)
                add(ownerPhoneNumberConfirmation)
            } else {
                add(ownerEmail)
                add(ownerEmailConfirmation)
            }
            add(keyword)
            add(keywordConfirmation)
        }
    }
}

/**
 * Reads its current value from the shared state under the EMAIL entry name. Required and Email
 * share one format error text, so an empty or malformed address shows the same message.
 */
@Composable
private fun ownerEmailField(state: CertificateFormState) =
    CertificateFormField(
        name = CertificateTransferFormEntries.EMAIL.entryName,
        label = stringResource(CoreR.string.certificate_transfer_step2_owners_name),
        value = state.getFormData()[CertificateTransferFormEntries.EMAIL.entryName],
        validators =
        listOf(
            Required(stringResource(CoreR.string.certificate_transfer_email_format_error)),
            Email(stringResource(CoreR.string.certificate_transfer_email_format_error))
        ),
        imeAction = ImeAction.Next,
        automationTag = "certificateTransfer_mail_textField"
    )

/**
 * Adds a CompareTo against the EMAIL entry in the same state, with its own message. A well-formed
 * but different address shows the mismatch text, while a malformed one shows the format text. The
 * entry name passed here must match the name used by ownerEmailField for the comparison to find
 * its value.
 */
@Composable
private fun ownerEmailConfirmationField(state: CertificateFormState) =
    CertificateFormField(
        name = CertificateTransferFormEntries.EMAIL_CONFIRMATION.entryName,
        label = stringResource(CoreR.string.certificate_transfer_step2_owners_name_confirmation),
        value = state.getFormData()[CertificateTransferFormEntries.EMAIL_CONFIRMATION.entryName],
        validators =
        listOf(
            Required(stringResource(CoreR.string.certificate_transfer_email_format_error)),
            Email(stringResource(CoreR.string.certificate_transfer_email_format_error)),
            CompareTo(
                stringResource(CoreR.string.certificate_transfer_email_error),
                CertificateTransferFormEntries.EMAIL.entryName,
                state
            )
        ),
        imeAction = ImeAction.Next,
        automationTag = "certificateTransfer_mailConfirm_textField"
    )

/**
 * Uses CertificateFormFieldPhone as its field type, unlike the e-mail and keyword fields. Required
 * and PhoneNumber share one format error message.
 */
@Composable
private fun ownerPhoneNumberField(state: CertificateFormState) =
    CertificateFormField(
        name = CertificateTransferFormEntries.PHONE_NUMBER.entryName,
        label = stringResource(CoreR.string.certificate_transfer_step2_phone_number),
        value = state.getFormData()[CertificateTransferFormEntries.PHONE_NUMBER.entryName],
        formFieldType = CertificateFormFieldPhone,
        validators =
        listOf(
            Required(stringResource(CoreR.string.certificate_transfer_phone_number_format_error)),
            PhoneNumber(stringResource(CoreR.string.certificate_transfer_phone_number_format_error))
        ),
        imeAction = ImeAction.Next,
        automationTag = "certificateTransfer_phone_textField"
    )

/**
 * Checked with CompareTo against the PHONE_NUMBER entry. Its mismatch message differs from the
 * format message, so a valid number that differs from the first field is reported separately from
 * a badly formed one.
 */
@Composable
private fun ownerPhoneNumberConfirmationField(state: CertificateFormState) =
    CertificateFormField(
        name = CertificateTransferFormEntries.PHONE_NUMBER_CONFIRMATION.entryName,
        label = stringResource(CoreR.string.certificate_transfer_step2_phone_number_confirmation),
        value = state.getFormData()[CertificateTransferFormEntries.PHONE_NUMBER_CONFIRMATION.entryName],
        formFieldType = CertificateFormFieldPhone,
        validators =
        listOf(
            Required(stringResource(CoreR.string.certificate_transfer_phone_number_format_error)),
            PhoneNumber(stringResource(CoreR.string.certificate_transfer_phone_number_format_error)),
            CompareTo(
                stringResource(CoreR.string.certificate_transfer_phone_number_not_similar),
                CertificateTransferFormEntries.PHONE_NUMBER.entryName,
                state
            )
        ),
        imeAction = ImeAction.Next,
        automationTag = "certificateTransfer_phoneConfirm_textField"
    )

/**
 * Passes the pattern .{8} to Regex with the same message as Required. An empty keyword and one
 * that fails the pattern therefore show one text.
 */
@Composable
private fun keywordField(state: CertificateFormState) =
    CertificateFormField(
        name = CertificateTransferFormEntries.KEYWORD.entryName,
        label = stringResource(CoreR.string.certificate_transfer_step2_keyword),
        value = state.getFormData()[CertificateTransferFormEntries.KEYWORD.entryName],
        validators =
        listOf(
            Required(stringResource(CoreR.string.certificate_transfer_keyword_format_error)),
            Regex(
                stringResource(CoreR.string.certificate_transfer_keyword_format_error),
                ".{8}"
            )
        ),
        imeAction = ImeAction.Next,
        automationTag = "certificateTransfer_keyword_textField"
    )

/**
 * The last field in every list, so it uses ImeAction.Done, while every earlier field uses Next. It
 * repeats the keyword checks and adds CompareTo against the KEYWORD entry, which gives a separate
 * message when the two keywords differ.
 */
@Composable
private fun keywordConfirmationField(state: CertificateFormState) =
    CertificateFormField(
        name = CertificateTransferFormEntries.KEYWORD_CONFIRMATION.entryName,
        label = stringResource(CoreR.string.certificate_transfer_step2_keyword_confirmation),
        value = state.getFormData()[CertificateTransferFormEntries.KEYWORD_CONFIRMATION.entryName],
        validators =
        listOf(
            Required(stringResource(CoreR.string.certificate_transfer_keyword_format_error)),
            Regex(
                stringResource(CoreR.string.certificate_transfer_keyword_format_error),
                ".{8}"
            ),
            CompareTo(
                stringResource(CoreR.string.certificate_transfer_keyword_error),
                CertificateTransferFormEntries.KEYWORD.entryName,
                state
            )
        ),
        imeAction = ImeAction.Done,
        automationTag = "certificateTransfer_keywordConfirm_textField"
    )
