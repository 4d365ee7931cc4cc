/*
 * Holds one constant zero in a Dagger-generated class that is marked as an identifier name string.
 */
package com.lanteren.android.presentation.screen.osa.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OsaListViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int value = 0;
}
