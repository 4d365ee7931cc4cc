/*
 * Dagger-marked final class without behavior whose one member, the constant VALUE, equals zero.
 */
package com.lanteren.android.presentation.screen.options.appinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AppInfoViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int VALUE = 0;
}
