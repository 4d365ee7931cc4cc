/*
 * Wraps a Modifier, a label and two flag words so that one of eight composables taking those
 * values can be called later as a Function2 of a Composer and an Integer. The first two
 * constructors take kind from the caller and differ only in parameter order, while the third fixes
 * kind at 6. invoke picks the target by kind and returns either Unit or whatever the chosen
 * function returns.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyViewKt;
import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationComposableKt;
import com.lanteren.android.presentation.screen.sydavia.components.archive.FeedArchiveCarouselKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeBottomBarKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.WearingHumanSizeKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightBottomStepperKt;
import com.lanteren.android.presentation.screen.storemode.components.CatalogRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PLPComposableDispatcher implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * kind is used as given: values 0 to 6 select a case, and any other value, including a
     * negative one, goes to the default WearingHumanSize branch.
     */
    public PLPComposableDispatcher(Modifier modifier, int changedFlags, String label, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.label = label;
        this.defaultFlags = defaultFlags;
    }

    public PLPComposableDispatcher(Modifier modifier, String label, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * This form always sets kind to 6, so it routes to invokeCrossFadeText.
     */
    public PLPComposableDispatcher(String label,Modifier modifier,  int changedFlags, int defaultFlags) {
        this.kind = 6;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or the casts throw.
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (kind) {
            // Cases 0, 4 and the default set bit 0 of changedFlags and apply updateChangedFlags
            // here, so 4 becomes 5 before conversion. Cases 1, 2, 3, 5 and 6 instead pass
            // changedFlags as stored, with the label after it, and return the helper's result.
            case 0:
                NoSearchResultsKt.NoSearchResults(this.modifier, label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                return FeedArchiveCarouselKt.runSectionTitleArea(this.modifier, this.changedFlags, label, composer, this.defaultFlags);
            case 2:
                return TransferCertificateConfirmationComposableKt.recomposeTransferConfirmation(this.modifier, this.changedFlags, label, composer, this.defaultFlags);
            case 3:
                return SpotlightBottomStepperKt.updateSpotlightLookPosition(this.modifier, this.changedFlags, label, composer, this.defaultFlags);
            case 4:
                CatalogRowKt.CatalogRow(this.modifier, label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                return LVEmptyViewKt.centralTitle(this.modifier, this.changedFlags, label, composer, this.defaultFlags);
            case 6:
                return ModelSizeBottomBarKt.invokeCrossFadeText(this.modifier, this.changedFlags, label, composer, this.defaultFlags);
            default:
                WearingHumanSizeKt.WearingHumanSize(this.modifier, label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
