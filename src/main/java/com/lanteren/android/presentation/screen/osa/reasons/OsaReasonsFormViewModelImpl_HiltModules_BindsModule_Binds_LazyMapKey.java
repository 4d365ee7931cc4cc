/*
 * Holds one zero constant in a Dagger-generated class that carries the identifier name string
 * marker.
 */
package com.lanteren.android.presentation.screen.osa.reasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OsaReasonsFormViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int value = 0;
}
