/*
 * Dagger lazy map key marker for the key module; its name matters and it carries one int constant.
 */
package com.lanteren.android.presentation.redirectlink;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class LinkViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int keyValue = 0;
}
