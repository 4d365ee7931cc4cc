/*
 * Zero-argument callback whose result depends on caseIndex. Some indexes read an LV composition
 * local and then throw IllegalStateException, and some read one and return Unit. Two build
 * kotlinx.serialization ObjectSerializers for AddressEditorRoute objects, and the rest return
 * Unit. A callback built with a throwing index fails on every call, with a message naming the LV
 * local that was not provided.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorRoute;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class CompositionLocalDefaultLambda implements Function0 {
    /**
     * Fixed at construction: 0, 2, 7 and 8 always throw, 9 and 10 return a serializer, and every
     * other value, negatives included, returns Unit.
     */
    public final int caseIndex;

    public CompositionLocalDefaultLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // Reading the composition local makes sure its holder class is initialised
                ProvidableCompositionLocal localPushCard = LVPushCardContentConfigsKt.getLocalLVPushCard();
                // The local is read before the throw, so its holder class is initialised even
                // though the call ends in an exception.
                throw new IllegalStateException("no local LV push card provided");
            }
            // Cases 1 and 3 to 6 read a local in the same way but return Unit instead of throwing.
            case 1: {
                ProvidableCompositionLocal localPushCard = LVPushCardContentConfigsKt.getLocalLVPushCard();
                return Unit.INSTANCE;
            }
            case 2: {
                ProvidableCompositionLocal localSearchBars = LVSearchBarsKt.getLocalLVSearchBars();
                throw new IllegalStateException("no local LV SearchBar provided");
            }
            case 3: {
                ProvidableCompositionLocal localSearchBars = LVSearchBarsKt.getLocalLVSearchBars();
                return Unit.INSTANCE;
            }
            case 4: {
                ProvidableCompositionLocal localSearchBars = LVSearchBarsKt.getLocalLVSearchBars();
                return Unit.INSTANCE;
            }
            case 5: {
                ProvidableCompositionLocal localSearchBars = LVSearchBarsKt.getLocalLVSearchBars();
                return Unit.INSTANCE;
            }
            case 6: {
                ProvidableCompositionLocal localSegmentedControls = LVSegmentedControlKt.getLocalLVSegmentedControls();
                return Unit.INSTANCE;
            }
            // Reads the same local as case 6, but this index throws.
            case 7: {
                ProvidableCompositionLocal localSegmentedControls = LVSegmentedControlKt.getLocalLVSegmentedControls();
                throw new IllegalStateException("no local LV segmented controls provided");
            }
            case 8: {
                // The only index tied to the snackbar local, and it always throws.
                ProvidableCompositionLocal localSnackbars = LVSnackbarKt.getLocalLVSnackbars();
                throw new IllegalStateException("no local LV Snackbars provided");
            }
            // Each call builds a new serializer bound to the AddressEditorAutocomplete singleton
            // under its fully qualified serial name, with no annotations; case 10 does the same
            // for AddressEditorForm.
            case 9:
                return new ObjectSerializer<>("com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorRoute.AddressEditorAutocomplete", AddressEditorRoute.AddressEditorAutocomplete.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer<>("com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorRoute.AddressEditorForm", AddressEditorRoute.AddressEditorForm.INSTANCE, new Annotation[0]);
            // Indexes 11 to 28 and the default all return Unit, so any index outside 0 to 10
            // yields Unit.
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
