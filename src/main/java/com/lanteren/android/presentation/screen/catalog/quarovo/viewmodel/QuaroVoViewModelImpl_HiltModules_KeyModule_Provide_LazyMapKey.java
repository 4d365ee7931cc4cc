/*
 * Dagger-generated holder class whose only member is an int constant KEY, which is fixed at zero.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class QuaroVoViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
