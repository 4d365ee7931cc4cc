/*
 * Declares one zero int constant under Dagger's DaggerGenerated and IdentifierNameString
 * annotations, with nothing else.
 */
package com.lanteren.android.presentation.screen.wellanix.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WellaNixViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifier = 0;
}
