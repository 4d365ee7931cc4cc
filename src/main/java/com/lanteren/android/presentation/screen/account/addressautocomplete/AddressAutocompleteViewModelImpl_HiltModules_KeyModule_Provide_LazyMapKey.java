/*
 * Dagger lazy map key marker used by the key module; its name is the key and it carries one int
 * constant.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class AddressAutocompleteViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int keyValue = 0;
}
