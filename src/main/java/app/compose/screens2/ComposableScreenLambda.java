/*
 * Turns a fixed index into one call to a Compose preview or header function, so a single Function2
 * class can stand in for many composable lambdas. Each instance stores an index and a
 * changed-flags value at construction. invoke casts its first argument to a Composer and forwards
 * it, with the stored flags, to the function chosen by the index. Indices 0 to 6 are handled in
 * the outer switch, and everything else falls into a nested switch. Indices 18 and 19 render the
 * CCPA and GDPR headers directly and return Unit. Any index outside 0 to 28, including negative
 * ones, ends at the add-to-cart bottom sheet preview.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyViewKt;
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetKt;
import com.lanteren.android.presentation.imageloading.compose.ImageLoaderKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditPasswordComposableKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogHeaderKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogL1ScreenKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogL2BottomSheetContentKt;
import com.lanteren.android.presentation.screen.catalog.components.CatalogL2ScreenKt;
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesCardKt;
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastControlButtonKt;
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastDraggableIndicatorKt;
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastTrackSliderKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListDataScreenKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListEmptyScreenKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListErrorScreenKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListLoadingScreenKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.AddToCartBottomSheetKt;
import com.lanteren.android.presentation.screen.privacy.components.headers.CcpaPrivacyHeaderKt;
import com.lanteren.android.presentation.screen.privacy.components.headers.GdprPrivacyHeaderKt;
import com.lanteren.android.presentation.screen.privacy.components.headers.PiplPrivacyHeaderKt;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListLoadingScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenLambda implements Function2 {
    /**
     * Flags captured when the lambda was built; every branch forwards this value, never the flags
     * argument given to invoke.
     */
    public final int changed;
    /**
     * Selects the branch in invoke and never changes, so one instance always renders the same
     * target.
     */
    public final int index;

    public ComposableScreenLambda(int changed, int index) {
        this.index = index;
        this.changed = changed;
    }

    /**
     * The second argument is unboxed in each branch but its value is discarded, and the result is
     * whatever the chosen callee returns. A non-Composer first argument or a non-Number second
     * argument makes the casts throw ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.index) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Number) changedFlags).intValue();
                return WardrobingListLoadingScreenKt.restartLoadingPreview(composer2, this.changed);
            case 1:
                Composer composer3 = (Composer) composer;
                ((Number) changedFlags).intValue();
                return WardrobingListScreenKt.restartListPreview(composer3, this.changed);
            case 2:
                Composer composer4 = (Composer) composer;
                ((Number) changedFlags).intValue();
                return LVEmptyViewKt.restartEmptyViewPreview(composer4, this.changed);
            case 3:
                Composer composer5 = (Composer) composer;
                ((Number) changedFlags).intValue();
                return LVEmptyViewKt.restartEmptyViewWithActionPreview(composer5, this.changed);
            case 4:
                Composer composer6 = (Composer) composer;
                ((Number) changedFlags).intValue();
                return LVEmptyViewKt.restartEmptyViewWithIconPreview(composer6, this.changed);
            case 5:
                Composer composer7 = (Composer) composer;
                ((Number) changedFlags).intValue();
                return LVModalBottomSheetKt.restartBottomSheetPreview(composer7, this.changed);
            case 6:
                Composer composer8 = (Composer) composer;
                ((Number) changedFlags).intValue();
                return ImageLoaderKt.restartImagePreview(composer8, this.changed);
            // Indices 7 to 28 and every out-of-range index land here, so the Composer cast and the
            // unboxing are done once before the switch below.
            default:
                Composer composer9 = (Composer) composer;
                ((Number) changedFlags).intValue();
                // Switches again on the same index to pick among the remaining targets.
                switch (this.index) {
                    case 7:
                        return EditMyInfoScreenKt.restartEditMyInfoScreenPreview(composer9, this.changed);
                    case 8:
                        return EditMyInfoScreenKt.restartEditMyInfoContentPreview(composer9, this.changed);
                    case 9:
                        return EditPasswordComposableKt.restartEditPasswordPreview(composer9, this.changed);
                    case 10:
                        return PodcastControlButtonKt.restartControlButtonPreview(composer9, this.changed);
                    case 11:
                        return PodcastDraggableIndicatorKt.restartIndicatorPreview(composer9, this.changed);
                    case 12:
                        return PodcastTrackSliderKt.restartTrackSliderPreview(composer9, this.changed);
                    case 13:
                        return OsaListDataScreenKt.restartDataScreenPreview(composer9, this.changed);
                    case 14:
                        return OsaListEmptyScreenKt.restartEmptyScreenPreview(composer9, this.changed);
                    case 15:
                        return OsaListErrorScreenKt.restartErrorScreenPreview(composer9, this.changed);
                    case 16:
                        return OsaListLoadingScreenKt.restartLoadingScreenPreview(composer9, this.changed);
                    case 17:
                        return CcpaPrivacyHeaderKt.restartHeaderPreview(composer9, this.changed);
                    case 18:
                        ((Number) changedFlags).intValue();
                        // ORing 1 sets the lowest flag bit before updateChangedFlags adjusts the
                        // value. For example, stored flags 0 become 1 and stored flags 6 become 7,
                        // while flags that are already odd stay the same.
                        CcpaPrivacyHeaderKt.CcpaPrivacyHeader(composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                        return Unit.INSTANCE;
                    case 19:
                        ((Number) changedFlags).intValue();
                        // Same flag handling as the CCPA header branch above, applied to the GDPR
                        // header.
                        GdprPrivacyHeaderKt.GdprPrivacyHeader(composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                        return Unit.INSTANCE;
                    case 20:
                        return GdprPrivacyHeaderKt.restartHeaderPreview(composer9, this.changed);
                    case 21:
                        return PiplPrivacyHeaderKt.restartHeaderPreview(composer9, this.changed);
                    case 22:
                        return CatalogHeaderKt.restartCatalogHeaderPreview(composer9, this.changed);
                    case 23:
                        return CatalogHeaderKt.restartCatalogHeaderContentPreview(composer9, this.changed);
                    case 24:
                        return CatalogL1ScreenKt.restartL1ScreenPreview(composer9, this.changed);
                    case 25:
                        return CatalogL2BottomSheetContentKt.restartBottomSheetContentPreview(composer9, this.changed);
                    case 26:
                        return CatalogL2BottomSheetContentKt.restartBottomSheetItemPreview(composer9, this.changed);
                    case 27:
                        return CatalogL2ScreenKt.restartL2ScreenPreview(composer9, this.changed);
                    case 28:
                        return ExclusiveSalesCardKt.restartCardPreview(composer9, this.changed);
                    // Reached for 29 and above and for negative indices as well, so a bad index
                    // still renders this preview instead of failing.
                    default:
                        return AddToCartBottomSheetKt.restartBottomSheetPreview(composer9, this.changed);
                }
        }
    }
}
