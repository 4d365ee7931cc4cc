/*
 * A Dagger-generated class marked as an identifier name string, holding only the constant KEY, set
 * to zero.
 */
package com.lanteren.android.presentation.screen.wardrobing.look;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WardrobingLookViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int KEY = 0;
}
