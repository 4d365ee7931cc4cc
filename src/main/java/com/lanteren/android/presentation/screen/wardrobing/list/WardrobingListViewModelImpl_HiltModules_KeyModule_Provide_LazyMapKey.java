/*
 * A Dagger-generated class marked as an identifier name string, holding only the constant KEY, set
 * to zero.
 */
package com.lanteren.android.presentation.screen.wardrobing.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WardrobingListViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
