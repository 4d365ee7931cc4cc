/*
 * Maps an integer variant to one of thirty composable functions that take only a composer and a
 * change mask. This lets a single function type stand in for each of them wherever a two-argument
 * composable function is expected. The variant and mask are fixed at construction. invoke casts
 * its first argument to a Composer, ignores the second argument, and returns the target's result
 * directly. Most targets are preview entry points. A few render real screen parts, such as the
 * assessment spacer, the invoice address section and the services-screen sections.
 */
package app.cyletra.lambdas;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.compose.components.editorial.slideshow.SlideShowKt;
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.AddressAutocompleteComposableKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentConfirmationComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentFormBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentFormComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.TermsAndConditionsComposableKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentSendComponentKt;
import com.lanteren.android.presentation.screen.options.settings.components.ProfileConsentCardKt;
import com.lanteren.android.presentation.screen.options.settings.components.ProfileSettingRowKt;
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.services.components.ServicesScreenKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightDataItemKt;

import kotlin.jvm.functions.Function2;

public final class ComposableRouter implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;
  /**
   * Passed to every target exactly as stored. Unlike the flag adapter's default branch, no bit is
   * OR-ed in and updateChangedFlags is not applied.
   */
  public final int changed;

  public ComposableRouter(int changed, int variant) {
    this.variant = variant;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composer, Object changedFlags) {
    // Cases 0 to 8 route to assessment components, and 9 to 15 to profile consent, profile row and
    // settings functions. Cases 16 and 17 go to services-screen sections, 18 and 19 to the
    // slideshow and address autocomplete previews, and 20 to 22 to assessment sections. Cases 23
    // to 28 and the default go to spotlight previews.
    switch (this.variant) {
      case 0:
        // Every case casts the first argument to Composer, so invoking with any other non-null
        // object throws ClassCastException before the target runs.
        return AssessmentConfirmationComponentKt.AssessmentSpacer((Composer) composer, this.changed);
      case 1:
        return AssessmentFormBffComponentKt.invokePaymentInformationCardWithoutPaymentIcons((Composer) composer, this.changed);
      case 2:
        return AssessmentFormBffComponentKt.invokePaymentInformationCardWithoutPaymentIconsPreview((Composer) composer, this.changed);
      case 3:
        return AssessmentFormBffComponentKt.invokePaymentInformationCardPreview((Composer) composer, this.changed);
      case 4:
        return AssessmentFormComponentKt.AssessmentInvoiceFormAddressSection((Composer) composer, this.changed);
      case 5:
        return AssessmentFormComponentKt.invokeAssessmentFormPreview((Composer) composer, this.changed);
      case 6:
        return AssessmentFormComponentKt.invokeAssessmentFormCardPreview((Composer) composer, this.changed);
      case 7:
        return AssessmentScreenKt.AssessmentScreenPreviewWithFlags((Composer) composer, this.changed);
      case 8:
        return TermsAndConditionsComposableKt.previewEntry((Composer) composer, this.changed);
      case 9:
        return ProfileConsentCardKt.renderCcpaPreview((Composer) composer, this.changed);
      case 10:
        return ProfileConsentCardKt.renderCcpaProfileConsentHeaderPreview((Composer) composer, this.changed);
      case 11:
        return ProfileConsentCardKt.renderPiplPreview((Composer) composer, this.changed);
      case 12:
        return ProfileConsentCardKt.renderGdprPreview((Composer) composer, this.changed);
      case 13:
        return ProfileSettingRowKt.recomposeProfileSettingRowPreview((Composer) composer, this.changed);
      case 14:
        return SettingsComposableKt.updateSettingsPreview((Composer) composer, this.changed);
      case 15:
        return SettingsComposableKt.updatePersonalDataCardPreview((Composer) composer, this.changed);
      case 16:
        // These two services-screen entries receive the same plain stored mask as the preview
        // entries around them.
        return ServicesScreenKt.updateIntroductionSection((Composer) composer, this.changed);
      case 17:
        return ServicesScreenKt.updateNeedHelpDivider((Composer) composer, this.changed);
      case 18:
        return SlideShowKt.invokeSlideShowPreview((Composer) composer, this.changed);
      case 19:
        return AddressAutocompleteComposableKt.addressAutocompletePreviewEntry((Composer) composer, this.changed);
      case 20:
        return AssessmentPreliminaryBffComponentKt.AssessmentPreliminaryCardPreview((Composer) composer, this.changed);
      case 21:
        return AssessmentPreliminaryComponentKt.updateAssessmentPreliminaryCardPreview((Composer) composer, this.changed);
      case 22:
        return AssessmentSendComponentKt.previewAssessmentSendCard((Composer) composer, this.changed);
      case 23:
        // Cases 23 through 28 all call into the spotlight bottom stepper functions, each with the
        // same composer and stored mask.
        return SpotlightBottomStepperKt.updateSpotlightLookPositionPreview((Composer) composer, this.changed);
      case 24:
        return SpotlightBottomStepperKt.updateBottomLookStepperWithoutArrowPreview((Composer) composer, this.changed);
      case 25:
        return SpotlightBottomStepperKt.updateBottomLookStepperWithoutCollectionIdAndArrowPreview((Composer) composer, this.changed);
      case 26:
        return SpotlightBottomStepperKt.updateBottomLookStepperWithoutCollectionIdPreview((Composer) composer, this.changed);
      case 27:
        return SpotlightBottomStepperKt.updateBottomLookStepperPreview((Composer) composer, this.changed);
      case 28:
        return SpotlightBottomStepperKt.updateBottomContainerPreview((Composer) composer, this.changed);
      // Every variant outside 0 to 28, including negative values, ends here. An out-of-range
      // variant therefore renders the data item preview rather than failing.
      default:
        return SpotlightDataItemKt.invokeWithoutPricePreview((Composer) composer, this.changed);
    }
  }
}
