/*
 * Dagger lazy map key marker for the key module; besides its name it contains only one int
 * constant.
 */
package com.lanteren.android.presentation.screen.account.addressbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class AddressBookViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int keyValue = 0;
}
