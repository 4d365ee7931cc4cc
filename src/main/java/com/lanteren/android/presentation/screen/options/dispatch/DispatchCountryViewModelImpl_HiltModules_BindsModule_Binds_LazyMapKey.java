/*
 * Dagger-marked final class with no logic or state; its only member is the constant VALUE, fixed
 * at zero.
 */
package com.lanteren.android.presentation.screen.options.dispatch;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DispatchCountryViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int VALUE = 0;
}
