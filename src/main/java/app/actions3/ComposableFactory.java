/*
 * Bundles thirty (Composer, Integer) callbacks into one Function2: the constructor fixes a variant
 * and a changed-flags value, and each invoke casts the first argument to Composer and hands it,
 * with that stored value, to the composable function the variant selects. Variants 0 to 28 each
 * map to their own function, and any other value, including negative ones, falls to the default
 * branch. Every branch except variant 25 returns whatever the called function returns; variant 25
 * calls its composable directly and returns Unit itself. The instance holds only final fields, so
 * the same object takes the same path on every invoke.
 */
package app.actions3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLGlobalTitlesKt;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLItemTitlesKt;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLMultipleKt;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLSingleKt;
import com.lanteren.android.presentation.compose.components.editorial.carouselm.CarouselMItemKt;
import com.lanteren.android.presentation.compose.components.editorial.carouselm.CarouselMKt;
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselSItemKt;
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselSKt;
import com.lanteren.android.presentation.loading.LvLoadingKt;
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireScreenKt;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixSymbolViewKt;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixTabViewKt;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixTextViewKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBffScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentConfirmationBffComponentKt;
import com.lanteren.android.presentation.screen.options.notifications.components.ExpandableHeaderKt;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationPreferencesKt;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationsPreferencesComposableKt;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationsPreferencesScreenKt;
import com.lanteren.android.presentation.screen.options.notifications.components.StickyBottomAreaKt;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutMenuScreenKt;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutOthersScreenKt;
import com.lanteren.android.presentation.screen.search.components.TrendingComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableFactory implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    /**
     * Changed flags captured when the instance is built; most branches forward this exact value,
     * and only variant 25 sets the lowest bit and runs it through updateChangedFlags before use.
     */
    public final int changed;

    /**
     * Argument order is changed first and variant second, the reverse of the field order above, so
     * swapping them at a call site selects a different branch; for example new
     * ComposableFactory(0, 7) uses variant 7 with changed 0, while new ComposableFactory(7, 0)
     * uses variant 0 with changed 7.
     */
    public ComposableFactory(int i, int i2) {
        this.variant = i2;
        this.changed = i;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer; otherwise the cast
     * throws ClassCastException or the unboxing throws NullPointerException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch value is final, so a given instance always takes the same branch; variants 0
        // to 28 are matched exactly and every other int reaches default.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This and every other branch except 25 follow the same two steps, cast then
                // delegate, and return the callee's result directly as invoke's result.
                return TrendingComposableKt.renderTrendingSkeletonItemPreview(composer, this.changed);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselLGlobalTitlesKt.invokeCarouselLGlobalTitlesPreview(composer2, this.changed);
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselLItemTitlesKt.invokeCarouselLItemTitlesPreview(composer3, this.changed);
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 3 and 4 call two different functions of the same class, so the variant
                // number, not the class, decides which of the two runs.
                return CarouselLMultipleKt.CarouselLMultipleDarkPreviewRestart(composer4, this.changed);
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselLMultipleKt.CarouselLMultipleWithTitlePreviewRestart(composer5, this.changed);
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselLSingleKt.previewCarouselLSingleDark(composer6, this.changed);
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselLSingleKt.previewCarouselLSingleWithTitle(composer7, this.changed);
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LvLoadingKt.darkWithWarningPreview(composer8, this.changed);
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LvLoadingKt.lightWithWarningPreview(composer9, this.changed);
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CertificateVisionnaireScreenKt.previewCertificateVisionnaireScreen(composer10, this.changed);
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SylaLixSymbolViewKt.previewAdapter(composer11, this.changed);
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SylaLixTabViewKt.updateSylaLixTabViewPreview(composer12, this.changed);
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SylaLixTextViewKt.invokePreview(composer13, this.changed);
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                return ExpandableHeaderKt.rerunPreviewExpandableHeader(composer14, this.changed);
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                return NotificationPreferencesKt.rerunNotificationPreferencesPreview(composer15, this.changed);
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                return NotificationsPreferencesComposableKt.previewNotificationsPreferencesScreen(composer16, this.changed);
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                return NotificationsPreferencesScreenKt.renderNotificationsPreferencesContentPreview(composer17, this.changed);
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                return StickyBottomAreaKt.renderStickyBottomAreaPreview(composer18, this.changed);
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 18 and 19, and likewise 20 and 21, are paired the same way: each pair
                // targets one class, with the variant choosing between its two functions.
                return CarouselMItemKt.invokeInvertPreview(composer19, this.changed);
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselMItemKt.invokeDefaultPreview(composer20, this.changed);
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselMKt.CarouselMDefaultPreviewRestart(composer21, this.changed);
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselMKt.CarouselMInvertPreviewRestart(composer22, this.changed);
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OptOutMenuScreenKt.previewOptOutMenuScreen(composer23, this.changed);
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OptOutOthersScreenKt.reloadOptOutOthersScreenPreview(composer24, this.changed);
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselSItemKt.invokeCarouselSItemPreview(composer25, this.changed);
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other branches, this one calls the composable itself rather than a
                // helper, so it prepares the flags here: changed | 1 sets the lowest bit before
                // updateChangedFlags processes the value, so a stored changed of 0 becomes 1 and a
                // stored 6 becomes 7 before that call.
                CarouselSItemKt.ProductCarrouselSkeletonItem(composer26, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                // The call above is made for its effect, so Unit is returned explicitly as the
                // Function2 result.
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                return CarouselSKt.invokeCarouselSPreview(composer27, this.changed);
            case 27:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                return AssessmentBffScreenKt.previewAssessmentBffScreen(composer28, this.changed);
            case 28:
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                return AssessmentBottomSheetScreenKt.updateDeclinePreview(composer29, this.changed);
            // Reached by variant 29 and by any value outside 0 to 28, so an unexpected variant
            // still renders this function rather than failing.
            default:
                Composer composer30 = (Composer) obj;
                ((Integer) obj2).intValue();
                return AssessmentConfirmationBffComponentKt.previewContent(composer30, this.changed);
        }
    }
}
