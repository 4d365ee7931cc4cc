/*
 * Dagger-generated class holding a single int constant named key, fixed at zero and marked
 * IdentifierNameString.
 */
package com.lanteren.android.presentation.screen.maintenance;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MaintenanceViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
