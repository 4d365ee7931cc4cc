/*
 * Marker class that Dagger uses by name as a lazy map key for the binds module; it holds one int
 * constant.
 */
package com.lanteren.android.presentation.screen.account.addresseditor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class AddressEditorViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyValue = 0;
}
