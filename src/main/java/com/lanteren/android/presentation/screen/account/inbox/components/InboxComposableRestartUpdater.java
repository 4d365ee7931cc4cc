/*
 * Holds the arguments of one of six composable screen calls. When invoked with a Composer and an
 * int, it calls that composable with the same arguments and refreshed change flags. Each
 * constructor fixes variant to a value from 0 to 5 and spreads its parameters over shared, loosely
 * typed slots. invoke switches on variant and casts each slot back to the type that composable
 * needs. Every constructor lists its parameters in the exact order its composable takes them, and
 * the matching branch reads the slots in that order, so a constructor and its branch must change
 * together. All fields are final, so repeated invocations replay identical arguments.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.TextFieldValue;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.account.inbox.InboxViewModel;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixScreenKt;
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormComposableKt;
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailComposableKt;
import com.lanteren.android.presentation.screen.wellanix.detail.models.WellaNixDetailViewState;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightScreenKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.flow.SharedFlow;

// Re-invokes one of several composables with its captured arguments; the variant picks which one
public final class InboxComposableRestartUpdater implements Function2 {
    /**
     * Constructor mapping: 0 inbox, 1 repairs detail, 2 SylaLix, 3 spotlight, 4 WellaNix detail, 5
     * OSA contact form. invoke handles 5 in its default branch.
     */
    public final int variant;
    /**
     * Always the first composable argument. It is typed Object because it holds a different view
     * model or view state per variant.
     */
    public final Object primary;
    /**
     * The second composable argument in five variants. In variant 3 it holds a Function2 that is
     * passed third, after valueAction.
     */
    public final Object secondary;
    /**
     * firstAction, secondAction and thirdAction are Function0 in every constructor, so invoke
     * passes them without a cast.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * A Function1 in every constructor, so it is also passed uncast.
     */
    public final Function1 valueAction;
    /**
     * Typed as the base Function because its arity varies: Function2 for the OSA form, Function1
     * everywhere else.
     */
    public final Function firstCallback;
    /**
     * A Function0 in most variants but a TextFieldValue in variant 2.
     */
    public final Object firstExtra;
    /**
     * A Function1, except a Function0 in variant 5 and a Function3 in variant 4.
     */
    public final Function secondCallback;
    /**
     * thirdCallback and fourthCallback hold Function1, except Function0 in variant 5 and Function2
     * in variant 4.
     */
    public final Function thirdCallback;
    public final Function fourthCallback;
    /**
     * A Function0 except in variant 2, where it holds a Function4, and variant 1, where it holds a
     * SnackbarHostState.
     */
    public final Object secondExtra;
    /**
     * A Function0 except in variant 2, where it holds a Function2, and variant 1, where it holds a
     * ContactUsUiModel.
     */
    public final Object thirdExtra;
    /**
     * A Function0 in variants 0, 4 and 5, a Function1 in variant 1, and a Function2 in variants 2
     * and 3.
     */
    public final Function fifthCallback;
    /**
     * The slot with the widest spread of types: Function0 in 0 and 5, Function1 in 2, Function2 in
     * 3, SharedFlow in 4, and LVModalBottomSheetState in 1.
     */
    public final Object fourthExtra;
    /**
     * The caller's first change-flags word, captured at construction. invoke ORs in 1 before
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * The second change-flags word. It goes through updateChangedFlags without the extra bit.
     */
    public final int changed1;

    /**
     * Variant 0, the inbox screen. Arguments land in the slots of the same names, with the two
     * view models in primary and secondary.
     */
    public InboxComposableRestartUpdater(InboxViewModel primary, PermissionsViewModel secondary, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 valueAction, Function1 firstCallback, Function0 firstExtra, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function0 secondExtra, Function0 thirdExtra, Function0 fifthCallback, Function0 fourthExtra, int changed, int changed1) {
        this.variant = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.valueAction = valueAction;
        this.firstCallback = firstCallback;
        this.firstExtra = firstExtra;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
        this.fifthCallback = fifthCallback;
        this.fourthExtra = fourthExtra;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 2, the SylaLix screen. A SnackbarHostState sits in secondary, a TextFieldValue in
     * firstExtra and a Function4 in secondExtra, so these slots are cast differently than in
     * variant 0.
     */
    public InboxComposableRestartUpdater(SylaLixViewState primary, SnackbarHostState secondary, TextFieldValue firstExtra, Function1 valueAction, Function1 firstCallback, Function0 firstAction, Function4 secondExtra, Function0 secondAction, Function1 secondCallback, Function2 thirdExtra, Function2 fifthCallback, Function1 thirdCallback, Function1 fourthCallback, Function0 thirdAction, Function1 fourthExtra, int changed, int changed1) {
        this.variant = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.firstExtra = firstExtra;
        this.valueAction = valueAction;
        this.firstCallback = firstCallback;
        this.firstAction = firstAction;
        this.secondExtra = secondExtra;
        this.secondAction = secondAction;
        this.secondCallback = secondCallback;
        this.thirdExtra = thirdExtra;
        this.fifthCallback = fifthCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.thirdAction = thirdAction;
        this.fourthExtra = fourthExtra;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 5, the OSA contact form, which invoke reaches through its default branch.
     * firstCallback carries a Function2, and the other callback slots carry Function0.
     */
    public InboxComposableRestartUpdater(OsaContactFormViewModel primary, OsaReasonsFormViewState secondary, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 firstExtra, Function0 secondExtra, Function0 thirdExtra, Function2 firstCallback, Function0 fifthCallback, Function0 fourthExtra, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, Function1 valueAction, int changed, int changed1) {
        this.variant = 5;
        this.primary = primary;
        this.secondary = secondary;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
        this.firstCallback = firstCallback;
        this.fifthCallback = fifthCallback;
        this.fourthExtra = fourthExtra;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.valueAction = valueAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 4, the WellaNix detail screen. The SharedFlow stored in fourthExtra becomes the
     * third argument, right after secondary.
     */
    public InboxComposableRestartUpdater(WellaNixDetailViewState primary, ContactUsUiModel secondary, SharedFlow fourthExtra, Function3 secondCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 valueAction, Function2 thirdCallback, Function2 fourthCallback, Function1 firstCallback, Function0 firstExtra, Function0 secondExtra, Function0 thirdExtra, Function0 fifthCallback, int changed, int changed1) {
        this.variant = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.fourthExtra = fourthExtra;
        this.secondCallback = secondCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.valueAction = valueAction;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.firstCallback = firstCallback;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
        this.fifthCallback = fifthCallback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 1, the repairs detail screen. Non-function values occupy secondExtra (snackbar
     * host), thirdExtra (contact model) and fourthExtra (bottom sheet state).
     */
    public InboxComposableRestartUpdater(RepairsBffViewState primary, AssessmentBffViewState secondary, SnackbarHostState secondExtra, Function0 firstAction, Function0 secondAction, Function1 valueAction, Function0 thirdAction, Function1 firstCallback, Function1 secondCallback, Function0 firstExtra, Function1 thirdCallback, Function1 fourthCallback, ContactUsUiModel thirdExtra, Function1 fifthCallback, LVModalBottomSheetState fourthExtra, int changed, int changed1) {
        this.variant = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.secondExtra = secondExtra;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.valueAction = valueAction;
        this.thirdAction = thirdAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstExtra = firstExtra;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.thirdExtra = thirdExtra;
        this.fifthCallback = fifthCallback;
        this.fourthExtra = fourthExtra;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 3, the spotlight screen. valueAction comes second and secondary third, the only
     * ordering where secondary is not the second argument.
     */
    public InboxComposableRestartUpdater(SpotlightViewState primary, Function1 valueAction, Function2 secondary, Function0 firstAction, Function2 fifthCallback, Function0 secondAction, Function0 thirdAction, Function1 firstCallback, Function0 firstExtra, Function0 secondExtra, Function0 thirdExtra, Function2 fourthExtra, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, int changed, int changed1) {
        this.variant = 3;
        this.primary = primary;
        this.valueAction = valueAction;
        this.secondary = secondary;
        this.firstAction = firstAction;
        this.fifthCallback = fifthCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstCallback = firstCallback;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
        this.fourthExtra = fourthExtra;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * obj must be the Composer and obj2 a boxed Integer. The integer is unboxed but not otherwise
     * used, so a null or non-Integer second argument throws before any composable runs. Every
     * branch returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The fields are final, so these local copies hold exactly the values the constructor
        // stored.
        Function fourthCallback = this.fourthCallback;
        Function thirdCallback = this.thirdCallback;
        Function secondCallback = this.secondCallback;
        Object fourthExtra = this.fourthExtra;
        Function fifthCallback = this.fifthCallback;
        Function firstCallback = this.firstCallback;
        Object thirdExtra = this.thirdExtra;
        Object secondExtra = this.secondExtra;
        Object firstExtra = this.firstExtra;
        Object secondary = this.secondary;
        Object primary = this.primary;
        int changed1 = this.changed1;
        int changed = this.changed;
        // Cases 0 to 4 are explicit. Any other value, which the constructors set only as 5, takes
        // the default branch.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets bit 0 of the first flags word, which Compose reads as a force
                // flag, so the restarted call is not skipped. Example: changed 6 becomes 7 before
                // updateChangedFlags. changed1 gets no such bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                InboxComposableKt.InboxComposable((InboxViewModel) primary, (PermissionsViewModel) secondary, firstAction, secondAction, thirdAction, valueAction, (Function1) firstCallback, (Function0) firstExtra, (Function1) secondCallback, (Function1) thirdCallback, (Function1) fourthCallback, (Function0) secondExtra, (Function0) thirdExtra, (Function0) fifthCallback, (Function0) fourthExtra, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                RepairDetailBffScreenKt.RepairsDetailBffScreen((RepairsBffViewState) primary, (AssessmentBffViewState) secondary, (SnackbarHostState) secondExtra, firstAction, secondAction, valueAction, thirdAction, (Function1) firstCallback, (Function1) secondCallback, (Function0) firstExtra, (Function1) thirdCallback, (Function1) fourthCallback, (ContactUsUiModel) thirdExtra, (Function1) fifthCallback, (LVModalBottomSheetState) fourthExtra, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                SylaLixScreenKt.SylaLixScreen((SylaLixViewState) primary, (SnackbarHostState) secondary, (TextFieldValue) firstExtra, valueAction, (Function1) firstCallback, firstAction, (Function4) secondExtra, secondAction, (Function1) secondCallback, (Function2) thirdExtra, (Function2) fifthCallback, (Function1) thirdCallback, (Function1) fourthCallback, thirdAction, (Function1) fourthExtra, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float blurRadius = SpotlightScreenKt.blurRadius;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                SpotlightScreenKt.SpotlightScreen((SpotlightViewState) primary, valueAction, (Function2) secondary, firstAction, (Function2) fifthCallback, secondAction, thirdAction, (Function1) firstCallback, (Function0) firstExtra, (Function0) secondExtra, (Function0) thirdExtra, (Function2) fourthExtra, (Function1) secondCallback, (Function1) thirdCallback, (Function1) fourthCallback, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                WellaNixDetailComposableKt.WellaNixDetailComposable((WellaNixDetailViewState) primary, (ContactUsUiModel) secondary, (SharedFlow) fourthExtra, (Function3) secondCallback, firstAction, secondAction, thirdAction, valueAction, (Function2) thirdCallback, (Function2) fourthCallback, (Function1) firstCallback, (Function0) firstExtra, (Function0) secondExtra, (Function0) thirdExtra, (Function0) fifthCallback, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            // Handles variant 5. Any other unmatched value would be handled the same way, casting
            // primary to OsaContactFormViewModel.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                OsaContactFormComposableKt.OsaContactFormComposable((OsaContactFormViewModel) primary, (OsaReasonsFormViewState) secondary, firstAction, secondAction, thirdAction, (Function0) firstExtra, (Function0) secondExtra, (Function0) thirdExtra, (Function2) firstCallback, (Function0) fifthCallback, (Function0) fourthExtra, (Function0) secondCallback, (Function0) thirdCallback, (Function0) fourthCallback, valueAction, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
        }
    }
}
