/*
 * Dagger marker class whose name serves as a lazy map key; it holds only one int constant.
 */
package com.lanteren.android.presentation.redirectlink;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class LinkViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyValue = 0;
}
