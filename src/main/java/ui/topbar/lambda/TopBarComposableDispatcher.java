/*
 * Runs one of thirty preview composables, chosen by the branch index fixed at construction. The
 * previews come from top bar, account, cart, podcast, OSA store-selection form, privacy and
 * wardrobing screens. Each branch casts its first argument to Composer, checks that the second is
 * a non-null Integer without using its value, and passes the stored changedFlags straight through.
 * The chosen call's result is returned as is.
 */
package ui.topbar.lambda;

import androidx.compose.runtime.Composer;

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBarKt;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVHeaderTopBarKt;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVMediumTopBarKt;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBarKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationScreenKt;
import com.lanteren.android.presentation.screen.cart.components.samples.PerfumeSamplesScreenKt;
import com.lanteren.android.presentation.screen.telnetix.podcast.PodcastComposableKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormScreenKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaReasonItemComposableKt;
import com.lanteren.android.presentation.screen.privacy.components.ConsentSwitchKt;
import com.lanteren.android.presentation.screen.privacy.components.PiplCbdtComposableKt;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyConfirmationBottomSheetKt;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListErrorScreenKt;

import kotlin.jvm.functions.Function2;

public final class TopBarComposableDispatcher implements Function2 {
    /**
     * Indexes 0 to 28 pick a named branch below; any other value, negative or 29 and up, falls to
     * the default branch.
     */
    public final int branch;
    /**
     * Forwarded unmodified to the chosen preview, unlike the single-target lambdas in this
     * package, which set bit 0 and pass the flags through updateChangedFlags first.
     */
    public final int changedFlags;

    /**
     * Parameter order is flags first and branch second, the reverse of the field declarations, so
     * new TopBarComposableDispatcher(0, 5) builds branch 5 with flags 0.
     */
    public TopBarComposableDispatcher(int changedFlags, int branch) {
        this.branch = branch;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int branch = this.branch;
        // The switch expression yields the preview's return value, so invoke returns exactly what
        // the selected function returns rather than a fixed Unit.
        return switch (branch) {
            // Branch 0 is the only floating top bar preview.
            case 0 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVFloatingTopBarKt.previewContent(composer, this.changedFlags);
            }
            // Branches 1 and 2 select the two header top bar previews, the second one with an
            // action.
            case 1 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVHeaderTopBarKt.invokePreview(composer, this.changedFlags);
            }
            case 2 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVHeaderTopBarKt.invokeWithActionPreview(composer, this.changedFlags);
            }
            // Branches 3 to 5 are the medium top bar previews: plain, inverted, then with a
            // subtitle.
            case 3 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVMediumTopBarKt.renderPreview(composer, this.changedFlags);
            }
            case 4 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVMediumTopBarKt.renderInvertPreview(composer, this.changedFlags);
            }
            case 5 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVMediumTopBarKt.renderWithSubtitlePreview(composer, this.changedFlags);
            }
            // Branches 6 to 8 are the standard top bar previews, ordered inverted, plain, then
            // with subtitle, which differs from the order in the medium group.
            case 6 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVStandardTopBarKt.recomposeInvertPreview(composer, this.changedFlags);
            }
            case 7 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVStandardTopBarKt.recomposePreview(composer, this.changedFlags);
            }
            case 8 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield LVStandardTopBarKt.recomposeWithSubtitlePreview(composer, this.changedFlags);
            }
            // Branch 9 is the only account screen preview, for the my-information screen.
            case 9 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield MyInformationScreenKt.invokeMyInformationScreenPreview(composer, this.changedFlags);
            }
            // Branches 10 and 11 both come from the perfume samples file: the full screen first,
            // then a single item.
            case 10 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield PerfumeSamplesScreenKt.invokePerfumeSamplesScreenPreview(composer, this.changedFlags);
            }
            case 11 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield PerfumeSamplesScreenKt.invokePerfumeSampleItemPreview(composer, this.changedFlags);
            }
            // Branches 12 and 13 are the podcast previews, expanded before collapsed.
            case 12 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield PodcastComposableKt.invokeExpandedPreview(composer, this.changedFlags);
            }
            case 13 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield PodcastComposableKt.invokeCollapsedPreview(composer, this.changedFlags);
            }
            // Branches 14 and 15 are the bottom-sheet store selection previews, the base version
            // first and then the variant.
            case 14 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaLocationFormBottomSheetScreenKt.invokeBottomSheetScreenPreview(composer, this.changedFlags);
            }
            case 15 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaLocationFormBottomSheetScreenKt.invokeBottomSheetScreenVariantPreview(composer, this.changedFlags);
            }
            // Branches 16 and 17 show the store selection form screen, with the reason open first
            // and the plain form second.
            case 16 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaLocationFormScreenKt.OsaFormScreenReasonOpenPreviewFlags(composer, this.changedFlags);
            }
            case 17 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaLocationFormScreenKt.OsaFormScreenPreviewFlags(composer, this.changedFlags);
            }
            // Branches 18 to 21 cover the reason item in four states, ordered collapsed without
            // reason, collapsed with, expanded with, expanded without, so the with/without order
            // flips between collapsed and expanded.
            case 18 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaReasonItemComposableKt.invokeCollapsedWithoutReasonPreview(composer, this.changedFlags);
            }
            case 19 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaReasonItemComposableKt.invokeCollapsedWithReasonPreview(composer, this.changedFlags);
            }
            case 20 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaReasonItemComposableKt.invokeExpandedWithReasonPreview(composer, this.changedFlags);
            }
            case 21 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield OsaReasonItemComposableKt.invokeExpandedWithoutReasonPreview(composer, this.changedFlags);
            }
            // Branches 22 to 25 are consent switch previews: unchecked, minimal, checked, then the
            // always-active preference.
            case 22 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield ConsentSwitchKt.RerunPreviewPrivacyPreferenceBlockUnchecked(composer, this.changedFlags);
            }
            case 23 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield ConsentSwitchKt.RerunPreviewPrivacyPreferenceBlockMinimal(composer, this.changedFlags);
            }
            case 24 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield ConsentSwitchKt.RerunPreviewPrivacyPreferenceBlockChecked(composer, this.changedFlags);
            }
            case 25 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield ConsentSwitchKt.RerunAlwaysActivePreferencePreview(composer, this.changedFlags);
            }
            // Branches 26 to 28 cover the remaining privacy previews, one each from the PiplCbdt,
            // confirmation bottom sheet and privacy screen files.
            case 26 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield PiplCbdtComposableKt.recomposePiplCbdtPreview(composer, this.changedFlags);
            }
            case 27 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield PrivacyConfirmationBottomSheetKt.previewBottomSheetUpdate(composer, this.changedFlags);
            }
            case 28 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield PrivacyScreenKt.rerunPrivacyScreenPreview(composer, this.changedFlags);
            }
            // Catches 29 and every out-of-range index, so a wrong branch value renders the
            // wardrobing list error preview instead of failing.
            default -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                yield WardrobingListErrorScreenKt.WardrobingListErrorScreenPreviewRestart(composer, this.changedFlags);
            }
        };
    }
}
