/*
 * Marker class whose qualified name Dagger uses as a lazy map key; the class holds only one
 * constant.
 */
package com.lanteren.android.presentation.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class FashionShowWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyValue = 0;
}
