/*
 * Packs a receiver, a handler and an int index into a no-argument callback, and the mode picks
 * what that callback does when it is called. The first two constructors fix mode to 2 and 3. The
 * third takes any mode, so modes 0, 1 and the wishlist branch come only from it. invoke boxes the
 * index once for all branches and casts receiver and handler to the types that branch expects, so
 * a mode that disagrees with the stored objects fails with ClassCastException only when invoked.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControlKt;
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState;
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class ActionDispatcher implements Function0 {
    /**
     * Holds the callee for each mode: a Function1 in modes 0, 3 and the default branch, a
     * SegmentedControlState in mode 1, and an EnumDescriptor in mode 2.
     */
    public final Object handler;
    public final int index;
    public final int mode;
    public final Object receiver;

    public ActionDispatcher(int index, String serialName, EnumDescriptor enumDescriptor) {
        this.mode = 2;
        this.index = index;
        this.receiver = serialName;
        this.handler = enumDescriptor;
    }

    public ActionDispatcher(int index, Function0 receiver, Function1 handler) {
        this.mode = 3;
        this.handler = handler;
        this.index = index;
        this.receiver = receiver;
    }

    public ActionDispatcher(Object receiver, Object handler, int index, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.handler = handler;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer boxedIndex = Integer.valueOf(this.index);
        Object handler = this.handler;
        Object receiver = this.receiver;
        switch (this.mode) {
            case 0:
                DropdownState dropdownState = (DropdownState) receiver;
                Function1 callback = (Function1) handler;
                // The dropdown is closed before the callback receives the index.
                dropdownState.close();
                callback.invoke(boxedIndex);
                return Unit.INSTANCE;
            case 1:
                ProvidableCompositionLocal providableCompositionLocal = LVSegmentedControlKt.localSegmentedControl;
                ((HapticFeedback) receiver).performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                ((SegmentedControlState) handler).select(boxedIndex.intValue());
                return Unit.INSTANCE;
            case 2:
                String serialName = (String) receiver;
                EnumDescriptor enumDescriptor = (EnumDescriptor) handler;
                // Here index is the array length, not a position: 0 yields an empty array, a
                // negative value throws NegativeArraySizeException, and a value above the length
                // of enumDescriptor.e throws ArrayIndexOutOfBoundsException inside the loop.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[boxedIndex.intValue()];
                for (int i = 0; i < boxedIndex.intValue(); i++) {
                    // Each slot's name is serialName, a dot, then e[i]; with serialName "Size" and
                    // e[1] "LARGE", slot 1 is named "Size.LARGE", of kind OBJECT with no child
                    // descriptors, and this array is what invoke returns instead of Unit.
                    serialDescriptorArr[i] = SerialDescriptorsKt.d(serialName + '.' + enumDescriptor.e[i], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
                }
                return serialDescriptorArr;
            // The handler receives the index before the receiver runs.
            case 3:
                ((Function1) handler).invoke(boxedIndex);
                ((Function0) receiver).invoke();
                return Unit.INSTANCE;
            default:
                ProductsArticleSectionUiModel.ImmersiveProductUiModel immersiveProductUiModel = (ProductsArticleSectionUiModel.ImmersiveProductUiModel) receiver;
                Function1 onWishlistClick = (Function1) handler;
                // Any mode other than 0 to 3 lands here, and the click is dropped while
                // getWishlistIsLoading() returns true.
                if (!immersiveProductUiModel.getInfo().getWishlistIsLoading()) {
                    onWishlistClick.invoke(boxedIndex);
                }
                return Unit.INSTANCE;
        }
    }
}
