/*
 * Wraps one of two composable calls behind a single callback that takes a Composer, choosing by
 * the mode fixed in the constructor. The Painter constructor sets mode 0 and forwards to LVImage,
 * and the label-and-list constructor sets mode 1 and forwards to OrderReturnOrExchangeProduct. Two
 * fields are shared between the modes and cast back on the way out, so each branch depends on the
 * constructor having stored the matching types. Both paths set bit 0 of changed before
 * updateChangedFlags and pass defaults unchanged.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageContent implements Function2 {
    public final int mode;
    public final String description;
    public final float ratio;
    // ContentScale in mode 0, item list in mode 1
    public final Object scaleOrItems;
    public final int changed;
    public final Modifier modifier;
    // Painter in mode 0, secondary text in mode 1
    public final Object painterOrLabel;
    public final int defaults;

    /**
     * The parameter order differs from the mode-0 constructor: description comes before label
     * here, and ratio follows label.
     */
    public ImageContent(Modifier modifier, String description, String label, float ratio, List items, int changed, int defaults) {
        this.mode = 1;
        this.modifier = modifier;
        this.description = description;
        this.painterOrLabel = label;
        this.ratio = ratio;
        this.scaleOrItems = items;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ImageContent(Modifier modifier, Painter painter, String description, float ratio, ContentScale contentScale, int changed, int defaults) {
        this.mode = 0;
        this.modifier = modifier;
        this.painterOrLabel = painter;
        this.description = description;
        this.ratio = ratio;
        this.scaleOrItems = contentScale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String description = this.description;
        // Computed once before the switch because both branches use the same flag value; for
        // example, changed 4 becomes 5 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float ratio = this.ratio;
        int defaults = this.defaults;
        Object painterOrLabel = this.painterOrLabel;
        Modifier modifier = this.modifier;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                LVImageKt.LVImage(modifier, (Painter) painterOrLabel, description, ratio, (ContentScale) this.scaleOrItems, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            // Any mode other than 0 takes this branch, and only the first constructor produces
            // such a mode.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangeProduct_hGBTI10(modifier, description, (String) painterOrLabel, ratio, (List) this.scaleOrItems, composer2, updateChangedFlags, defaults);
                return Unit.INSTANCE;
        }
    }
}
