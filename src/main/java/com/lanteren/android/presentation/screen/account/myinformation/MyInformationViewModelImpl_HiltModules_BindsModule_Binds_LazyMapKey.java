/*
 * Holds only the int constant bindsKeyValue, set to zero, and is marked as a Dagger identifier
 * name string.
 */
package com.lanteren.android.presentation.screen.account.myinformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MyInformationViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKeyValue = 0;
}
