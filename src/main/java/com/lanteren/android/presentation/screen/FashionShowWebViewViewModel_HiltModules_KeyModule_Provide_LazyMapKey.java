/*
 * Dagger lazy map key marker paired with the key module; apart from its name it holds one int
 * constant.
 */
package com.lanteren.android.presentation.screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class FashionShowWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int keyValue = 0;
}
