/*
 * Maps an integer kind to one of thirty composable functions that take only a Composer and a mask,
 * then calls the chosen one with the Composer given to invoke and a stored change mask. The
 * targets come from the sizeguide, forgetpassword, quarovo, feed and pdp component packages, and
 * most have Preview in their names. The instance holds no other state, so invoking it again with
 * another Composer repeats the same call with the same mask.
 */
package app.onboarding.icon;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordEmailKt;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordResetCodeKt;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordResetKt;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordScreenKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoScreenKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoTutorialComposableKt;
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedConnectPushKt;
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedWelcomeKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingTransitionComposableKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.CountrySelectorKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.HowToMeasureKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.SizeUnitSwitchKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.TableSizeCellKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.TableSizeColumnKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.TableSizeKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationConfigurationCardKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpBottomAreaKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpCareAndSustainabilityKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpDescriptionKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpFindAStoreButtonKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpFindInStoreButtonKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpPriceKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpServicesKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentDispatcher implements Function2 {
    /**
     * Selects the target: values 0 to 28 each match a case, and 29 or any other value, negatives
     * included, falls to PdpServicesKt.invokeProductServicesPreview.
     */
    public final int kind;
    /**
     * Passed to every target exactly as stored, without setting any bit or calling
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * The first parameter is the change mask and the second the kind, the reverse of the field
     * order; new ScreenContentDispatcher(0, 6) therefore targets
     * TableSizeKt.TableSizesPreviewContent with a mask of 0.
     */
    public ScreenContentDispatcher(int i, int i2) {
        this.kind = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The Integer argument is cast and null-checked via getClass but never read; each branch
        // returns the target's own result rather than Unit.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i2 = this.changedFlags;
        switch (i) {
            case 0:
                return OnboardingTransitionComposableKt.rerunPreview(composer, i2);
            case 1:
                // Kinds 1 through 6 cover the sizeguide package: country selector, how to measure,
                // unit switch, table cell, table column and full table.
                return CountrySelectorKt.renderCountrySelectorPreview(composer, i2);
            case 2:
                return HowToMeasureKt.renderHowToMeasurePreview(composer, i2);
            case 3:
                return SizeUnitSwitchKt.invokePreview(composer, i2);
            case 4:
                return TableSizeCellKt.invokePreview(composer, i2);
            case 5:
                return TableSizeColumnKt.previewEntry(composer, i2);
            case 6:
                return TableSizeKt.TableSizesPreviewContent(composer, i2);
            case 7:
                // Kinds 7 through 10 go to the forgetpassword components: email, reset code, reset
                // and the screen itself.
                return ForgetPasswordEmailKt.rerenderPreviewForgetPasswordEmail(composer, i2);
            case 8:
                return ForgetPasswordResetCodeKt.invokeForgetPasswordResetCodePreview(composer, i2);
            case 9:
                return ForgetPasswordResetKt.rerunForgetPasswordResetPreview(composer, i2);
            case 10:
                return ForgetPasswordScreenKt.updatePreview(composer, i2);
            case 11:
                // Kinds 11 and 12 both target QuaroVoScreenKt through two different functions, and
                // 13 the tutorial composable in the same package.
                return QuaroVoScreenKt.recomposeNoResultScreen(composer, i2);
            case 12:
                return QuaroVoScreenKt.recomposePreviewNoResultScreen(composer, i2);
            case 13:
                return QuaroVoTutorialComposableKt.QuaroVoTutorialScreenPreviewScoped(composer, i2);
            case 14:
                // Kinds 14 and 15 reach FeedConnectPushKt and FeedWelcomeKt in the feed
                // subcomponents package.
                return FeedConnectPushKt.restartPreview(composer, i2);
            case 15:
                return FeedWelcomeKt.invokeFeedWelcomePreview(composer, i2);
            case 16:
                // Kinds 16 to 22 call one pdp subcomponent function each, except PdpBottomAreaKt,
                // which kind 17 reaches for the normal variant and kind 18 for the inverted one.
                return CustomizationConfigurationCardKt.recomposeCustomizationConfigurationCardPreview(composer, i2);
            case 17:
                return PdpBottomAreaKt.previewPdpBottomArea(composer, i2);
            case 18:
                return PdpBottomAreaKt.previewPdpBottomAreaInverted(composer, i2);
            case 19:
                return PdpCareAndSustainabilityKt.invokePreview(composer, i2);
            case 20:
                return PdpDescriptionKt.invokePreview(composer, i2);
            case 21:
                return PdpFindAStoreButtonKt.invokePreview(composer, i2);
            case 22:
                return PdpFindInStoreButtonKt.invokePdpFindInStoreButtonPreview(composer, i2);
            case 23:
                // Kinds 23 to 28 all call PdpPriceKt, one function per variant: exclusive sales,
                // from price, hidden price in RTL, VAT, accurate price and hidden price.
                // Renumbering any case changes which function an existing kind value reaches.
                return PdpPriceKt.invokePdpPricePreviewExclusiveSales(composer, i2);
            case 24:
                return PdpPriceKt.invokePdpPricePreviewFromPrice(composer, i2);
            case 25:
                return PdpPriceKt.invokePdpPricePreviewHiddenPriceRTL(composer, i2);
            case 26:
                return PdpPriceKt.invokePdpPricePreviewVAT(composer, i2);
            case 27:
                return PdpPriceKt.invokePdpPricePreviewAccuratePrice(composer, i2);
            case 28:
                return PdpPriceKt.invokePdpPricePreviewHiddenPrice(composer, i2);
            default:
                return PdpServicesKt.invokeProductServicesPreview(composer, i2);
        }
    }
}
