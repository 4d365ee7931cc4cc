/*
 * Dagger-generated holder of a single constant key identifier; it has no state or behaviour.
 */
package com.lanteren.android.presentation.screen.options;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class OptionsViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int PROVIDE_KEY_ID = 0;
}
