/*
 * One public static int constant in a final class carrying Dagger's DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.lanteren.android.presentation.screen.cyletra.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DistantRepairFormBffViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int value = 0;
}
