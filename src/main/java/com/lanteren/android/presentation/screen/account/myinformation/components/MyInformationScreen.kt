/*
 * Renders an account information screen with Jetpack Compose from a MyInformationViewState: a
 * profile card built from the edit form's fields, a login card, and a delete-account link pinned
 * to the bottom. MyInformationScreen lays out the headings and passes state and callbacks down to
 * the two card composables. Both cards build their rows with InformationRowView (read only) or
 * EditableInformationRowView (adds an edit icon button). No state is kept here: every button and
 * link forwards its click to one of the lambdas passed into MyInformationScreen.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components

import app.ui.remember.surfaceLightColor
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.clipRadius4Modifier
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoLocaleFlags
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoUiModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

/**
 * Entry composable for the screen. It reads everything it shows from viewState, and each editing
 * action or the delete link only invokes the matching lambda, so navigation and dialogs are left
 * to the caller.
 */
@Composable
fun MyInformationScreen(
    innerPadding: PaddingValues,
    viewState: MyInformationViewState,
    editMyInfo: () -> Unit,
    editPassword: () -> Unit,
    editTaxId: () -> Unit,
    editBranchId: () -> Unit,
    deleteAccountClicked: () -> Unit
) {
    // Resolved once and reused for the title heading. The second heading and the icons call
    // contentIntenseColor() again instead.
    val intensityPrimary18 = LVAppDalteTiaTheme.contentIntenseColor()
    // The screen background comes from surfaceLightColor, while the cards below use surfaceExtraLightColor, so
    // the cards stand out against it.
    val surfaceColor = LVAppDalteTiaTheme.surfaceLightColor()

    // Modifier order matters: the background is painted before innerPadding is applied. The colour
    // therefore fills the whole area, including the padded edges, while the content is inset by
    // innerPadding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(surfaceColor)
            .padding(innerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // Holds the headings and both cards. The delete link is a sibling of this Column inside
        // the Box, so it can be aligned to the bottom of the Box on its own, independently of how
        // tall the column is.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Marked as a heading so accessibility services can navigate to it. The
                // withSemanticsId tag gives it a stable identifier.
                Text(
                    text = stringResource(id = CoreR.string.mylv_myprofile_title_header),
                    modifier = Modifier
                        .withSemanticsId("MyInfo_myProfile_text")
                        .semantics {
                            heading()
                        },
                    style = LVAppDalteTiaTheme.typography.headingS,
                    color = intensityPrimary18
                )

                // Takes all remaining width in the Row, which pushes the edit icon to the end
                // edge.
                Spacer(modifier = Modifier.weight(1f))

                // The button is sized to dimens16 before the semantics id is applied. Its click
                // runs editMyInfo directly.
                IconButton(
                    modifier = Modifier
                        .size(LVAppDalteTiaTheme.dimens.dimens16)
                        .withSemanticsId("MyInfo_editProfile_button"),
                    onClick = editMyInfo,
                    content = { Icon(
                        painter = painterResource(LVAppDalteTiaTheme.icons.pen),
                        contentDescription = "Edit profile",
                        tint = LVAppDalteTiaTheme.contentIntenseColor(),
                    )},
                )
            }

            // Receives the whole view state, because it needs both the edit form (for the field
            // list) and myInfo (for the phone number).
            ProfileInformationCardView(viewState)

            // The top spacing48 separates this heading from the profile card above it.
            Text(
                text = stringResource(id = CoreR.string.mylv_myprofile_myinfos_logininformation),
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing48)
                    .withSemanticsId("MyInfo_loginInformation_text")
                    .semantics {
                        heading()
                    },
                style = LVAppDalteTiaTheme.typography.headingS,
                color = LVAppDalteTiaTheme.contentIntenseColor()
            )

            // Gets only the myInfo model and the locale flags, plus the three edit callbacks for
            // the editable rows.
            LoginInformationCardView(viewState.myInfo, viewState.localeFlags, editPassword, editTaxId, editBranchId)
        }

        // Drawn inside the Box after the Column and aligned to BottomCenter, so it sits at the
        // bottom of the padded area. The bottom padding of spacing40 lifts it off the edge.
        LVLinkPrimary(
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing40
                )
                .align(Alignment.BottomCenter)
                .withSemanticsId("MyInfo_deleteMyAccount_button"),
            text = stringResource(id = CoreR.string.delete_my_account_section),
            onClick = deleteAccountClicked
        )
    }
}

/**
 * Builds the login card. The flags decide which identifier row appears and whether the tax rows
 * appear; the password row is always present.
 */
@Composable
private fun LoginInformationCardView(
    model: MyInfoUiModel,
    flags: MyInfoLocaleFlags,
    onEditPassword: () -> Unit,
    onEditTaxId: () -> Unit,
    onEditBranchId: () -> Unit
) {
    // The padding comes before the background, so the top spacing16 gap stays outside the coloured
    // card area. The combined modifier is passed through clipRadius4Modifier.
    Box(
        modifier = LVAppDalteTiaTheme.clipRadius4Modifier(
            Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor())
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When isCN is set, the row shows model.login under the phone-number label, even when
            // it is blank. Otherwise an email row appears only if model.email is not blank. Both
            // branches reuse the same email semantics tags.
            if (flags.isCN) {
                InformationRowView(
                    label = stringResource(id = CoreR.string.profile_phone_number),
                    value = model.login,
                    labelTag = "MyInfo_email_text",
                    valueTag = "MyInfo_emailValue_text",
                )
            } else if (model.email.isNotBlank()) {
                InformationRowView(
                    label = stringResource(id = CoreR.string.profile_login_emailaddress),
                    value = model.email,
                    labelTag = "MyInfo_email_text",
                    valueTag = "MyInfo_emailValue_text",
                )
            }

            // The value is always exactly 13 bullet characters. It is built with
            // buildAnnotatedString and turned into a plain String, so the row never reflects the
            // real password or its length.
            EditableInformationRowView(
                labelResId = CoreR.string.profile_login_password,
                value = buildAnnotatedString { repeat(13) { append("•") } }.toString(),
                onClick = onEditPassword,
                labelTag = "MyInfo_password_text",
                valueTag = "MyInfo_passwordValue_text",
            )

            // The tax ID and branch ID rows appear only when isTH is set. Each row has its own
            // callback, and model.taxId or model.branchId is passed as the value.
            if (flags.isTH) {
                EditableInformationRowView(
                    labelResId = CoreR.string.mylv_loginscreen_taxid,
                    value = model.taxId,
                    onClick = onEditTaxId,
                    labelTag = "MyInfo_taxID_text",
                    valueTag = "MyInfo_taxIDValue_text",
                )

                EditableInformationRowView(
                    labelResId = CoreR.string.mylv_loginscreen_branchid,
                    value = model.branchId,
                    onClick = onEditBranchId,
                    labelTag = "MyInfo_branchID_text",
                    valueTag = "MyInfo_branchIDValue_text",
                )
            }
        }
    }
}

/**
 * Builds one row for each entry in myInfoEditForm.fieldList, in list order. If the list is empty,
 * the card has no rows.
 */
@Composable
private fun ProfileInformationCardView(
    viewState: MyInformationViewState
) {
    // Needed by resolve() to turn a field's label into a String outside of stringResource.
    val context = LocalContext.current
    val surfaceColor = LVAppDalteTiaTheme.surfaceExtraLightColor()

    Box(
        modifier = LVAppDalteTiaTheme.clipRadius4Modifier(
            Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                .background(surfaceColor)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Every field yields exactly one row. The field's sectionType chooses both the
            // semantics tags and the way the row gets its label and value.
            viewState.myInfoEditForm.fieldList.forEach { field ->
                val entryType = field.sectionType

                // Semantics ids for the label and the value of the row
                val sectionTypeIds = when(entryType) {
                    FormSectionTypeUiModel.CIVILITY ->
                        "MyInfo_title_text" to "MyInfo_titleValue_text"
                    FormSectionTypeUiModel.FIRSTNAME1 ->
                        "MyInfo_firstName_text" to "MyInfo_firstNameValue_text"
                    FormSectionTypeUiModel.LASTNAME1 ->
                        "MyInfo_secondName_text" to "MyInfo_LastNameValue_text"
                    FormSectionTypeUiModel.FIRSTNAME2 ->
                        "MyInfo_secondFirstName_text" to "MyInfo_secondFirstNameValue_text"
                    FormSectionTypeUiModel.LASTNAME2 ->
                        "MyInfo_secondLastName_text" to "MyInfo_secondLastNameValue_text"
                    FormSectionTypeUiModel.PHONE_BLOC ->
                        "MyInfo_phoneNumberTitle_text" to "MyInfo_phoneNumberValue_text"
                    FormSectionTypeUiModel.VAT_CODE ->
                        "MyInfo_taxID_text" to "MyInfo_taxIDValue_text"
                    FormSectionTypeUiModel.BRANCH_ID ->
                        "MyInfo_branchID_text" to "MyInfo_branchIDValue_text"
                    else -> null to null
                }

                // PHONE_BLOC rows take a fixed label and read the number from myInfo rather than
                // from the form. Every other section type, including those without tags, goes to
                // the generic branch.
                when (entryType) {
                    // If phoneNumberUiModel is null, the value is null and InformationRowView
                    // shows only the label.
                    FormSectionTypeUiModel.PHONE_BLOC -> {
                        InformationRowView(
                            label = stringResource(CoreR.string.profile_phone_number),
                            labelTag = sectionTypeIds.first,
                            value = viewState.myInfo.phoneNumberUiModel?.formattedPhoneNumber,
                            valueTag = sectionTypeIds.second,
                        )
                    }

                    else -> {
                        // The label is looked up again by section type through findField. If there
                        // is no match or no label, it falls back to "". The value comes from
                        // getFieldValue for the same section type, with emptyIfNoField set.
                        // Section types that fell into the else branch above pass null tags, so no
                        // semantics id is attached to them.
                        InformationRowView(
                            label = viewState.myInfoEditForm.findField(entryType)?.label?.resolve(context)
                                ?: "",
                            labelTag = sectionTypeIds.first,
                            value = viewState.myInfoEditForm.getFieldValue(
                                formSectionType = entryType,
                                emptyIfNoField = true,
                            ),
                            valueTag = sectionTypeIds.second,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A read-only label/value row. The tags are optional, and the value is omitted when it is null.
 */
@Composable
private fun InformationRowView(
    label: String,
    value: String?,
    labelTag: String? = null,
    valueTag: String? = null,
) {
    val intensitySecondary = LVAppDalteTiaTheme.contentIntenseColor()
    val intensitySubtle18 = LVAppDalteTiaTheme.contentSubtleColor()

    // mergeDescendants joins the label and value into a single accessibility node, so a screen
    // reader announces them together as one item.
    Row(
        modifier = Modifier
            .then(other = Modifier.semantics(mergeDescendants = true) {})
            .fillMaxWidth()
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                vertical = LVAppDalteTiaTheme.spacings.spacing16
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The semantics id is attached only when labelTag is non-null. Otherwise a bare Modifier
        // is used.
        Text(
            text = label,
            modifier = labelTag?.let { Modifier.withSemanticsId(it) } ?: Modifier,
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            textAlign = TextAlign.Start,
            color = intensitySubtle18
        )

        // Pushes the value to the end edge, so labels align at the start and values align at the
        // end.
        Spacer(modifier = Modifier.weight(1f))

        // A null value leaves just the label in the row. An empty string still creates a Text,
        // which renders nothing visible.
        if (value != null) {
            Text(
                text = value,
                modifier = valueTag?.let { Modifier.withSemanticsId(it) } ?: Modifier,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                textAlign = TextAlign.End,
                color = intensitySecondary
            )
        }
    }
}

/**
 * A label/value row followed by a pen button. onClick defaults to a no-op lambda, so leaving it
 * out gives a button that does nothing.
 */
@Composable
private fun EditableInformationRowView(
    @StringRes labelResId: Int,
    value: String?,
    onClick: () -> Unit = {  },
    labelTag: String? = null,
    valueTag: String? = null,
) {
    val intensitySecondary = LVAppDalteTiaTheme.contentIntenseColor()
    val intensitySubtle18 = LVAppDalteTiaTheme.contentSubtleColor()

    // spacedBy(spacing12) puts a fixed gap between the text group and the button.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text group take all the width the button leaves over, so the button
        // keeps its own size. SpaceBetween places the label at the start and the value at the end.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    // The merged node of label and value gets the description "edit", separate
                    // from the button's own "Edit" description.
                    contentDescription = "edit"
                }
                .weight(1f)
                .padding(start = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = labelResId),
                modifier = labelTag?.let { Modifier.withSemanticsId(it) } ?: Modifier,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                textAlign = TextAlign.Start,
                color = intensitySubtle18
            )

            // Same null rule as InformationRowView: a null value shows only the label.
            if (value != null) {
                Text(
                    text = value,
                    modifier = valueTag?.let { Modifier.withSemanticsId(it) } ?: Modifier,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                    textAlign = TextAlign.End,
                    color = intensitySecondary
                )
            }
        }

        // The padding comes before size, so size applies only to the inner area. With 16dp spacing
        // and a 16dp dimens value, the button measures 16+16 = 32dp wide and 16+32 = 48dp tall.
        IconButton(
            modifier = Modifier
                .padding(end = LVAppDalteTiaTheme.spacings.spacing16)
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16)
                .size(LVAppDalteTiaTheme.dimens.dimens16),
            onClick = onClick,
            content = { Icon(
                painter = painterResource(LVAppDalteTiaTheme.icons.pen),
                contentDescription = "Edit",
                tint = LVAppDalteTiaTheme.contentIntenseColor(),
            )},
        )
    }
}

/**
 * A design-time preview inside the theme. Only myInfoEditForm is set, using FormUiModel.empty(),
 * so every other view-state property keeps its default, and all callbacks are no-ops.
 */
@Preview
@Composable
private fun MyInformationScreenPreview() {
    LVAppDalteTiaTheme(
        content = {
            MyInformationScreen(
                innerPadding = PaddingValues(),
                viewState = MyInformationViewState(myInfoEditForm = FormUiModel.empty()),
                editMyInfo = {},
                editPassword = {},
                editTaxId = {},
                editBranchId = {},
                deleteAccountClicked = {},
            )
        }
    )

}
