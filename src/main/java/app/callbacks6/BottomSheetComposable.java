/*
 * Records every argument of one LVGenericBottomSheetContent call so that the Compose runtime can
 * replay it during recomposition. The twenty parameters need two change words, plus one default
 * mask. invoke sets the force bit on the first change word only. It passes both change words
 * through the runtime's updateChangedFlags and hands the default mask over unchanged. Then it
 * calls LVModalBottomSheetKt.LVGenericBottomSheetContent with the Composer it received.
 */
package app.callbacks6;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.templates.AutomationTagsAction;
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class BottomSheetComposable implements Function2 {
    public final Modifier modifier;
    public final ScrollState scrollState;
    public final String title;
    public final String subtitle;
    /**
     * Slot lambda forwarded as is; this wrapper never invokes it.
     */
    public final Function4 content;
    public final String header;
    public final String footer;
    public final String closeLabel;
    /**
     * Boxed so it can be null, like badge2.
     */
    public final Integer badge;
    public final boolean visible;
    public final AutomationTagsAction closeTags;
    public final Function0 onClose;
    public final String sheetTag;
    public final Integer badge2;
    public final boolean continuousScroll;
    public final AutomationTagsAction actionTags;
    public final Function0 onDismiss;
    public final String contentTag;
    public final boolean collapsible;
    public final Function0 onFooterClick;
    /**
     * Change bits for the first group of parameters; it alone receives the force bit on replay.
     */
    public final int $$changed;
    /**
     * Change bits for the remaining parameters. Compose packs a fixed number of parameters into
     * each int, so twenty of them spill into this second word.
     */
    public final int $$changed1;
    /**
     * One bit per parameter marking those that took default values; all twenty fit in this one
     * int.
     */
    public final int $$default;

    public BottomSheetComposable(Modifier modifier, ScrollState scrollState, String title, String subtitle,
            Function4 content, String header, String footer, String closeLabel, Integer badge,
            boolean visible, AutomationTagsAction closeTags, Function0 onClose, String sheetTag,
            Integer badge2, boolean continuousScroll, AutomationTagsAction actionTags,
            Function0 onDismiss, String contentTag, boolean collapsible,
            Function0 onFooterClick, int $$changed, int $$changed1, int $$default) {
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.closeLabel = closeLabel;
        this.badge = badge;
        this.visible = visible;
        this.closeTags = closeTags;
        this.onClose = onClose;
        this.sheetTag = sheetTag;
        this.badge2 = badge2;
        this.continuousScroll = continuousScroll;
        this.actionTags = actionTags;
        this.onDismiss = onDismiss;
        this.contentTag = contentTag;
        this.collapsible = collapsible;
        this.onFooterClick = onFooterClick;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int changed = this.$$changed;
        int forceFlag = 1;
        Composer $composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        // For example, a stored first word of 0b10010 becomes 0b10011; changed1 is not OR-ed,
        // because bit 0 of the first word alone carries the force signal.
        int changedWithForce = changed | forceFlag;
        int changed1 = this.$$changed1;
        int defaultMask = this.$$default;
        Modifier modifier = this.modifier;
        ScrollState scrollState = this.scrollState;
        String title = this.title;
        String subtitle = this.subtitle;
        Function4 content = this.content;
        String header = this.header;
        String footer = this.footer;
        String closeLabel = this.closeLabel;
        Integer badge = this.badge;
        boolean visible = this.visible;
        AutomationTagsAction closeTags = this.closeTags;
        Function0 onClose = this.onClose;
        String sheetTag = this.sheetTag;
        Integer badge2 = this.badge2;
        boolean continuousScroll = this.continuousScroll;
        AutomationTagsAction actionTags = this.actionTags;
        Function0 onDismiss = this.onDismiss;
        String contentTag = this.contentTag;
        boolean collapsible = this.collapsible;
        Function0 onFooterClick = this.onFooterClick;
        Composer composer = $composer;
        // The runtime's updateChangedFlags turns the recorded per-parameter states into ones that
        // hold for this replayed call.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changedWithForce);
        // Despite its name, this local holds the adjusted second change word, not a default mask;
        // the mask is passed as defaultMask.
        int $default2 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // Arguments follow the callee's declared order. The two adjusted change words come before
        // the raw default mask, so swapping any of them would mislabel parameters.
        LVModalBottomSheetKt.LVGenericBottomSheetContent(modifier, scrollState, title, subtitle,
                content, header, footer, closeLabel, badge, visible, closeTags, onClose, sheetTag,
                badge2, continuousScroll, actionTags, onDismiss, contentTag, collapsible,
                onFooterClick, composer,
                $changed2, $default2, defaultMask);
        return Unit.INSTANCE;
    }
}
