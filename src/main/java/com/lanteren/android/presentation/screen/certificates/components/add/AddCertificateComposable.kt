/*
 * Builds the certificate activation screen in Compose: AddCertificateComposable connects
 * AddCertificateViewModel to the stateless AddCertificateScreen, which draws a form with an
 * individual number field and a buyer name field, each followed by an info link. Tapping a link
 * opens a shared modal bottom sheet and calls the view model, and the model's infoUiModel decides
 * which explanation the sheet draws. The activate button sends the form data map to
 * onFormSubmission. It is enabled only when the form is valid, nothing is loading and, when isCN
 * is true, the consent box is ticked. View model notifications appear as snackbars, and a true
 * isCreated calls onCertificateCreated.
 */
package com.lanteren.android.presentation.screen.certificates.components.add

import androidx.annotation.DrawableRes
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.filterNotNull
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkSmall
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.certificates.components.CertificateForm
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateInfoBuyerUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateInfoIndividualNumberUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateInfoUiModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateFormFieldCustom
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.Regex
import com.lanteren.android.presentation.screen.certificates.model.Required
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Full-width primary button. The caller computes enabled, so this composable holds no rule about
 * when activation is allowed. The semantics id lets UI tests find the button.
 */
@Composable
internal fun ActivateButton(
    onButtonClicked: () -> Unit,
    enabled: Boolean
) {
    val theme = LVAppDalteTiaTheme
    LVButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = theme.spacings.spacing16,
                top = theme.spacings.spacing24,
                end = theme.spacings.spacing16,
                bottom = theme.spacings.spacing16,
            )
            .withSemanticsId("certificateAdd_activate_button"),
        configuration = theme.buttons.primary,
        text = stringResource(CoreR.string.certificate_transfer_step2_cta_activate),
        onClick = onButtonClicked,
        enabled = enabled,
    )
}

/**
 * Draws the info sheet body. The title and subtitle come from the model's string resources, and
 * the model's runtime type picks the picture content. The when is a statement, so a model of any
 * other type shows only the title and subtitle.
 */
@Composable
internal fun AddCertificateBottomSheetContent(
    model: AddCertificateInfoUiModel
) {
    LVCustomBottomSheetContent(
        title = stringResource(model.title),
        subtitle = stringResource(model.subtitle)
    ) {
        when (model) {
            is AddCertificateInfoIndividualNumberUiModel -> {
                CertificateInfoNumberContent()
            }
            is AddCertificateInfoBuyerUiModel -> {
                CertificateInfoBuyerContent()
            }
        }
    }
}

/**
 * Stateful entry point: it reads AddCertificateViewModel and passes its state and click handlers
 * to AddCertificateScreen, while the navigation callbacks come from the caller. The form map goes
 * straight to onFormSubmission, not to the view model, so the caller does the submitting.
 */
@Composable
fun AddCertificateComposable(
    viewModel: AddCertificateViewModel,
    onFormSubmission: (Map<String, String>) -> Unit,
    onCertificateCreated: () -> Unit,
    onNavigateBackPressed: () -> Unit
) {
    // Keyed on Unit, so the screen view is tracked once when this composable enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.track(CertificateTrackingUiModel.CertificateActivationScreen)
    }
    val context = LocalContext.current
    // Each new viewState value recomposes the screen with the latest model.
    val state by viewModel.viewState.collectAsState()
    // Keyed on isCreated, so onCertificateCreated is called once when isCreated becomes true, not on
    // each recomposition.
    LaunchedEffect(state.isCreated) {
        if (state.isCreated) {
            onCertificateCreated()
        }
    }
    // Remembered so the same host survives recomposition; the notification effect below and the
    // Scaffold's snackbar host share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        // Null notifications are dropped. showSnackbar suspends until the snackbar is dismissed or
        // times out, so this collector handles one notification at a time.
        viewModel.notification.filterNotNull().collect { notification ->
            snackbarHostState.showSnackbar(notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }

    // The arguments are positional, so their order must match AddCertificateScreen's parameters:
    // host, model, the two info handlers, the consent handler, submit, then back.
    AddCertificateScreen(
        snackbarHostState,
        state,
        viewModel::onIndividualNumberInfoClick,
        viewModel::onBuyerNameInfoClick,
        viewModel::onConsentCheckboxToggled,
        onFormSubmission,
        onNavigateBackPressed
    )
}

/**
 * Stateless screen: all data comes from model and each user action leaves through a callback. This
 * is what lets the preview render it with a plain model and no-op lambdas.
 */
@Composable
private fun AddCertificateScreen(
    state: SnackbarHostState,
    model: AddCertificateUiModel,
    onIndividualNumberInfoClick: () -> Unit,
    onBuyerNameInfoClick: () -> Unit,
    onConsentToggled: (Boolean) -> Unit,
    onFormSubmission: (Map<String, String>) -> Unit,
    onNavigateBackPressed: () -> Unit
) {
    // Both info links share this state. The lambda accepts every requested sheet state change.
    val sheetState = rememberLVModalBottomSheetState(
        confirmValueChange = { true },
    )

    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.my_certificate_title),
                onBackClick = onNavigateBackPressed,
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = state) },
    ) { paddingValues ->
        val theme = LVAppDalteTiaTheme
        // The background comes before the padding modifiers, so the colour also fills the area
        // under the Scaffold insets and the side margins.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceLightColor(theme, currentComposer, 0))
                .padding(paddingValues)
                .padding(horizontal = theme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(CoreR.string.certificate_activation_form_step1_title),
                modifier = Modifier
                    .padding(
                        top = theme.spacings.spacing24,
                        bottom = theme.spacings.spacing16
                    )
                    .withSemanticsId("certificateAdd_title_text"),
                style = theme.typography.headingS
            )
            // Rounded card that holds the instructions, the form, the optional consent row and the
            // activate button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(surfaceExtraLightColor(theme), theme.shapes.radius4),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = theme.spacings.spacing16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(CoreR.string.certificate_activation_form_step1_subtitle),
                        modifier = Modifier
                            .padding(
                                top = theme.spacings.spacing16
                            )
                            .withSemanticsId("certificateAdd_instruction_text"),
                        style = theme.typography.bodyS
                    )
                    // Each info handler opens the shared sheet first and then calls its own
                    // callback, so both links open the same sheet.
                    FormComponent(
                        modifier = Modifier
                            .padding(
                                top = theme.spacings.spacing16
                            ),
                        inAppDispatch = model.inAppDispatch,
                        state = model.formState,
                        onIndividualNumberInfoClick = {
                            sheetState.show()
                            onIndividualNumberInfoClick()
                        },
                        onBuyerNameInfoClick = {
                            sheetState.show()
                            onBuyerNameInfoClick()
                        }
                    )
                }

                // Consent starts unchecked and lives only in this composition through remember.
                // The view model hears about changes through onConsentToggled, but the button
                // reads this local value.
                val consentChecked = remember { mutableStateOf(false) }
                // The consent row appears only when isCN is true. Otherwise consentChecked stays
                // false, and the enable rule below ignores it.
                if (model.isCN) {
                    CheckBoxCN(
                        checked = consentChecked.value,
                        onCheckedChange = {
                            consentChecked.value = it
                            onConsentToggled(it)
                        },
                    )
                }

                // Worked cases for enabled: isCN true with consent unchecked disables the button
                // even for a valid form. isCN false with a valid form and isLoading false enables
                // it. Any load in progress disables it, so the button cannot be pressed again
                // while loading.
                ActivateButton(
                    onButtonClicked = {
                        onFormSubmission(model.formState.getFormData())
                    },
                    enabled = (!model.isCN || consentChecked.value) && model.formState.validity.value && !model.isLoading
                )
            }

            HelpText()
        }

        // The sheet is composed only while showBottomSheet is true, inside the Scaffold content.
        if (sheetState.showBottomSheet) {
            LVModalBottomSheet(
                closeContentDescription = stringResource(CoreR.string.alt_close),
                sheetState = sheetState,
            ) {
                // The sheet body is chosen from the model, not from which link was tapped, so the
                // view model callbacks must set infoUiModel to the matching info model.
                AddCertificateBottomSheetContent(model.infoUiModel)
            }
        }
    }

    // Emitted after the Scaffold whenever isLoading is true, the same flag that disables the
    // activate button.
    if (model.isLoading) {
        LVLoadingOverlay()
    }
}

/**
 * The preview uses a fresh CertificateFormState, a mock dispatch and no-op callbacks. All other
 * model fields keep their constructor defaults.
 */
@Composable
@Preview
private fun AddCertificateScreenPreview() {
    LVAppDalteTiaTheme {
        AddCertificateScreen(
            state = remember { SnackbarHostState() },
            model = AddCertificateUiModel(
                formState = CertificateFormState(),
                inAppDispatch = inAppDispatchMock,
            ),
            onIndividualNumberInfoClick = {},
            onBuyerNameInfoClick = {},
            onConsentToggled = {},
            onFormSubmission = {},
            onNavigateBackPressed = {}
        )
    }
}

/**
 * Consent row. The checkbox reports each change through onCheckedChange while the caller owns the
 * checked value, so the box changes only when the caller updates it.
 */
@Composable
private fun CheckBoxCN(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = theme.spacings.spacing24,
                end = theme.spacings.spacing16
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LVCheckbox(
            checked = checked,
            onChecked = onCheckedChange
        )
        Text(
            text = stringResource(CoreR.string.certificate_checkbox_paragraph_pipl),
            style = theme.typography.labelXSRegular
        )
    }
}

/**
 * Wraps CertificateForm with the four add-certificate entries. onValueChanged does nothing here.
 * Values and validity are read from state, which CertificateForm also receives, when the button is
 * evaluated or pressed.
 */
@Composable
fun FormComponent(
    modifier: Modifier,
    inAppDispatch: InAppDispatch,
    state: CertificateFormState,
    onIndividualNumberInfoClick: () -> Unit,
    onBuyerNameInfoClick: () -> Unit
) {
    CertificateForm(
        modifier = modifier,
        inAppDispatch = inAppDispatch,
        state = state,
        fields = buildAddCertificateFormFields(
            state = state,
            onIndividualNumberInfoClick = onIndividualNumberInfoClick,
            onBuyerNameInfoClick = onBuyerNameInfoClick
        ),
        onValueChanged = {}
    )
}

/**
 * Contact help line below the card, in the subtle content colour with spacing40 above it.
 */
@Composable
private fun HelpText() {
    val theme = LVAppDalteTiaTheme
    Text(
        modifier = Modifier
            .padding(top = theme.spacings.spacing40)
            .withSemanticsId("certificateAdd_contact_text"),
        text = stringResource(CoreR.string.my_certificate_help_contact),
        color = contentSubtleColor(theme),
        style = theme.typography.labelXSRegular,
    )
}

/**
 * Info link row. The icon and the text link both call the same onClick, so a tap on either opens
 * the help. The icon is sized at dimens14.
 */
@Composable
internal fun RowFormInfo(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val theme = LVAppDalteTiaTheme
        Icon(
            painter = painterResource(id = theme.icons.info),
            contentDescription = "icon info",
            modifier = Modifier
                .size(theme.dimens.dimens14)
                .clickableOnce(onClick = onClick)
        )
        LVLinkSmall(
            modifier = Modifier.padding(start = theme.spacings.spacing8),
            text = stringResource(textRes),
            onClick = onClick
        )
    }
}

/**
 * Help for the individual number: an instruction, a full-width cropped picture, then a second
 * instruction with extra space above it.
 */
@Composable
private fun CertificateInfoNumberContent() {
    val theme = LVAppDalteTiaTheme

    Text(
        text = stringResource(CoreR.string.certificate_activation_picto_step1),
        modifier = Modifier.padding(
            bottom = theme.spacings.spacing16
        ),
        style = theme.typography.labelXSMedium
    )
    Image(
        painter = painterResource(R.drawable.certificate_number_info),
        contentDescription = "certificate number info",
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth()
    )
    Text(
        text = stringResource(CoreR.string.certificate_activation_picto_step2),
        modifier = Modifier.padding(
            top = theme.spacings.spacing32,
            bottom = theme.spacings.spacing24
        ),
        style = theme.typography.labelXSMedium
    )
}

/**
 * Help for the buyer name: instructions around a picture, then four example rows separated by
 * spacing8 spacers. The first row uses the check icon in the intense colour; the other three use
 * the clear icon in the error colour.
 */
@Composable
private fun CertificateInfoBuyerContent() {
    val theme = LVAppDalteTiaTheme

    Text(
        text = stringResource(CoreR.string.certificate_activation_picto1_step1),
        modifier = Modifier.padding(
            bottom = theme.spacings.spacing16
        ),
        style = theme.typography.labelXSMedium
    )
    Image(
        painter = painterResource(R.drawable.certificate_buyer_info),
        contentDescription = "certificate buyer info",
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth()
    )
    Text(
        text = stringResource(CoreR.string.certificate_activation_picto1_step2),
        modifier = Modifier.padding(
            top = theme.spacings.spacing24,
            bottom = theme.spacings.spacing16
        ),
        style = theme.typography.labelXSMedium
    )
    BuyerNameExampleComposable(
        iconRes = theme.icons.checkRound,
        tint = contentIntenseColor(theme),
        labelRes = CoreR.string.certificate_activation_picto1_name1
    )
    Spacer(modifier = Modifier.height(theme.spacings.spacing8))
    BuyerNameExampleComposable(
        iconRes = theme.icons.clear,
        tint = theme.colors.sem.error,
        labelRes = CoreR.string.certificate_activation_picto1_name2
    )
    Spacer(modifier = Modifier.height(theme.spacings.spacing8))
    BuyerNameExampleComposable(
        iconRes = theme.icons.clear,
        tint = theme.colors.sem.error,
        labelRes = CoreR.string.certificate_activation_picto1_name3
    )
    Spacer(modifier = Modifier.height(theme.spacings.spacing8))
    BuyerNameExampleComposable(
        iconRes = theme.icons.clear,
        tint = theme.colors.sem.error,
        labelRes = CoreR.string.certificate_activation_picto1_name4
    )
    Text(
        text = stringResource(CoreR.string.certificate_activation_picto1_step3),
        modifier = Modifier.padding(
            vertical = theme.spacings.spacing24
        ),
        style = theme.typography.labelXSMedium
    )
}

/**
 * One example row. The icon is tinted through a ColorFilter, so a single drawable takes whatever
 * colour the caller passes. The label sits spacing16 to the right of the icon.
 */
@Composable
private fun BuyerNameExampleComposable(
    @DrawableRes iconRes: Int,
    tint: Color,
    @StringRes labelRes: Int,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "icon buyer name example",
            colorFilter = ColorFilter.tint(tint)
        )
        val theme = LVAppDalteTiaTheme
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.padding(start = theme.spacings.spacing16),
            style = theme.typography.labelXSMedium
        )
    }
}

/**
 * Builds the field list in this order: number field, its info link, buyer name field, its info
 * link. Each link row is a custom entry placed directly after the field it explains.
 */
@Composable
private fun buildAddCertificateFormFields(
    state: CertificateFormState,
    onIndividualNumberInfoClick: () -> Unit,
    onBuyerNameInfoClick: () -> Unit
): List<CertificateFormField> = ArrayList<CertificateFormField>().apply {
    add(individualNumberField(state))
    add(
        CertificateFormField(
            formFieldType = CertificateFormFieldCustom {
                RowFormInfo(
                    onClick = onIndividualNumberInfoClick,
                    textRes = CoreR.string.certificate_activation_visual_indication
                )
            }
        )
    )
    add(buyerNameField(state))
    add(
        CertificateFormField(
            formFieldType = CertificateFormFieldCustom {
                // Only this second link row gets top padding; the first one follows its field with
                // none.
                RowFormInfo(
                    modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing8),
                    onClick = onBuyerNameInfoClick,
                    textRes = CoreR.string.certificate_activation_buyer_example
                )
            }
        )
    )
}

/**
 * Uses Required plus a regex, both with the same error text. The pattern needs exactly six ASCII
 * letters or digits: AB12CD passes, while AB12C (five characters) and AB-12C (a hyphen) fail. The
 * asterisk marks the label as required. value is read from the form data under the same name, so
 * the field shows what state holds.
 */
@Composable
private fun individualNumberField(
    state: CertificateFormState
) = CertificateFormField(
    name = AddCertificateFormEntries.INDIVIDUAL_NUMBER.entryName,
    label = stringResource(CoreR.string.certificate_activation_individual_number) + "*",
    value = state.getFormData()[AddCertificateFormEntries.INDIVIDUAL_NUMBER.entryName],
    validators = listOf(
        Required(stringResource(CoreR.string.certificate_activation_individual_number_error)),
        Regex(
            stringResource(CoreR.string.certificate_activation_individual_number_error),
            "^[a-zA-Z0-9]{6}$"
        )
    ),
    imeAction = ImeAction.Next,
    automationTag = "certificateAdd_individualNumber_textField"
)

/**
 * The buyer name only has to be non-empty, since Required is passed with no message.
 * ImeAction.Done on this last field, against Next on the number field, ends input from the
 * keyboard.
 */
@Composable
private fun buyerNameField(
    state: CertificateFormState
) = CertificateFormField(
    name = AddCertificateFormEntries.BUYER_NAME.entryName,
    label = stringResource(CoreR.string.certificate_activation_buyer_name) + "*",
    value = state.getFormData()[AddCertificateFormEntries.BUYER_NAME.entryName],
    validators = listOf(Required()),
    imeAction = ImeAction.Done,
    automationTag = "certificateAdd_activationCode_textField"
)
