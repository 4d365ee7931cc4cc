/*
 * Holds only the int constant provideKeyValue, set to zero, and is marked as a Dagger identifier
 * name string.
 */
package com.lanteren.android.presentation.screen.account.lvpass;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class QRCodeViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideKeyValue = 0;
}
