/*
 * Stores the arguments of one LVEmptyView call so that the Compose runtime can replay the call
 * when its scope is invalidated. The constructor takes twelve view parameters and three
 * bookkeeping ints: two change words and one default mask. invoke forces recomposition through the
 * first change word and rewrites both words with the runtime. It then calls
 * LVEmptyViewKt.LVEmptyView, passing the Composer it was given.
 */
package app.callbacks6;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction;
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmptyViewComposable implements Function2 {
    public final Modifier modifier;
    /**
     * Plain int forwarded as is; its meaning is set by LVEmptyView.
     */
    public final int style;
    public final SnackbarHostState snackbarState;
    public final String title;
    public final String message;
    public final String actionLabel;
    public final boolean showAction;
    public final Function0 onAction;
    public final String actionTag;
    public final Function0 onDismiss;
    public final AutomationTagsAction actionTags;
    public final AutomationTagsAction dismissTags;
    /**
     * First word of per-parameter change bits; bit 0 is reserved for the force signal.
     */
    public final int changed;
    /**
     * Second change word for the parameters that do not fit into the first; it never gets the
     * force bit.
     */
    public final int changed1;
    /**
     * Bit mask of parameters that fell back to defaults, passed on without change.
     */
    public final int defaults;

    public EmptyViewComposable(Modifier modifier, int style, SnackbarHostState snackbarState, String title,
            String message, String actionLabel, boolean showAction, Function0 onAction, String actionTag,
            Function0 onDismiss, AutomationTagsAction actionTags, AutomationTagsAction dismissTags,
            int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.style = style;
        this.snackbarState = snackbarState;
        this.title = title;
        this.message = message;
        this.actionLabel = actionLabel;
        this.showAction = showAction;
        this.onAction = onAction;
        this.actionTag = actionTag;
        this.onDismiss = onDismiss;
        this.actionTags = actionTags;
        this.dismissTags = dismissTags;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int changed = this.changed;
        // Bit 0 of changed forces the callee to recompose instead of skipping, which a replayed
        // scope requires.
        int forceFlag = 1;
        Composer $composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        // For example, a stored word of 0 becomes 1: nothing is marked changed, but the call is
        // still forced to run.
        int changedWithForce = changed | forceFlag;
        int changed1 = this.changed1;
        int defaultMask = this.defaults;
        Modifier modifier = this.modifier;
        int style = this.style;
        SnackbarHostState snackbarState = this.snackbarState;
        String title = this.title;
        String message = this.message;
        String actionLabel = this.actionLabel;
        boolean showAction = this.showAction;
        Function0 onAction = this.onAction;
        String actionTag = this.actionTag;
        Function0 onDismiss = this.onDismiss;
        AutomationTagsAction actionTags = this.actionTags;
        AutomationTagsAction dismissTags = this.dismissTags;
        Composer composer = $composer;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedWithForce);
        // The second word is also rewritten by the runtime so that its per-parameter states hold
        // for the replay.
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // The callee receives the two adjusted change words followed by the raw default mask, in
        // that order.
        LVEmptyViewKt.LVEmptyView(modifier, style, snackbarState, title, message, actionLabel,
                showAction, onAction, actionTag, onDismiss, actionTags, dismissTags, composer, updatedChanged,
                updatedChanged1, defaultMask);
        return Unit.INSTANCE;
    }
}
