/*
 * Renders the social registration screen as a scrollable column holding two dynamic forms and a
 * confirm button, driven entirely by a SocialRegisterViewState. Both forms report every field edit
 * through the same onFormAction callback, tagged with the field's section type. The consent form
 * gets custom supporting text for the marketing consent field, with an underlined clickable span
 * that calls onPrivacyPolicyClick. The same callback is also offered as that field's accessibility
 * action. The confirm button stays disabled until the state reports the complete form as valid.
 */
package com.lanteren.android.presentation.screen.authentication.social.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterViewState
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.dynamicform.components.DynamicFormComposable
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Holds no state of its own: values come from state and user actions leave through the callbacks,
 * so the caller owns form contents and validation.
 */
@Composable
internal fun SocialRegisterComposable(
  modifier: Modifier = Modifier,
  state: SocialRegisterViewState = SocialRegisterViewState(),
  onFormAction: (FormSectionTypeUiModel, Any) -> Unit = { _, _ -> },
  onSubmitClick: () -> Unit = {},
  onPrivacyPolicyClick: () -> Unit = {},
) {
  // Padding comes after verticalScroll, so the top spacing sits inside the scrolled content and
  // scrolls away with it.
  Column(
    modifier = modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(top = LVAppDalteTiaTheme.spacings.spacing24),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Renders the registration fields; each edit is reported as its section type plus the new
    // value.
    DynamicFormComposable(
      scheme = LVColorScheme.INVERT,
      form = state.socialRegisterForm,
      spacing = LVAppDalteTiaTheme.spacings.spacing16,
      onFieldUpdated = onFormAction,
    )
    // Shares onFormAction with the first form, so the caller tells fields of both forms apart only
    // by section type.
    DynamicFormComposable(
      scheme = LVColorScheme.INVERT,
      form = state.socialRegisterConsentForm,
      spacing = LVAppDalteTiaTheme.spacings.spacing16,
      onFieldUpdated = onFormAction,
      supportingTextProvider = { field ->
        when (field.sectionType) {
          FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS -> {
            val linkText = stringResource(CoreR.string.mylv_settings_gcm_description_2)
            // The link text is passed as a format argument, so it normally appears somewhere
            // inside the formatted sentence.
            val target = stringResource(CoreR.string.mylv_native_register_consents, linkText)
            // Falls back to the start of the text when the link text is not found
            val startIndex = target.indexOf(linkText).takeIf { it >= 0 } ?: 0
            // For example, a 14-character link text found at index 20 gives the span 20 to 34; if
            // it is not found, the span falls back to the first 14 characters.
            val endIndex = startIndex + linkText.length

            buildAnnotatedString {
              // The text must be appended first, because the style and link ranges below are
              // offsets into it.
              append(target)

              addStyle(
                style = SpanStyle(textDecoration = TextDecoration.Underline),
                start = startIndex,
                end = endIndex,
              )

              val link = LinkAnnotation.Clickable(
                tag = "privacy_policy_link",
                linkInteractionListener = remember(onPrivacyPolicyClick) {
                  LinkInteractionListener { onPrivacyPolicyClick() }
                },
              )
              // Makes the same range that is underlined above clickable.
              addLink(link, startIndex, endIndex)
            }
          }

          // Other fields keep their own label.
          else -> AnnotatedString((field as? FormFieldUiModel)?.label?.resolve(LocalContext.current).orEmpty())
        }
      },
      accessibilityActionProvider = { field ->
        when (field.sectionType) {
          // Gives the consent field an accessibility action that opens the privacy policy; every
          // other field gets null and therefore no extra action.
          FormSectionTypeUiModel.ALL_MARKETING_COMMUNICATIONS_CONSENTS -> onPrivacyPolicyClick
          else -> null
        }
      },
    )
    Spacer(Modifier.weight(1f))
    // Enabled only while isCompleteFormValid is true; a tap calls onSubmitClick unchanged.
    LVButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
        .withSemanticsId("nativeRegister_confirm_button"),
      configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
      text = stringResource(CoreR.string.confirm),
      enabled = state.isCompleteFormValid,
      onClick = onSubmitClick,
    )
  }
}
