/*
 * Declares one public constant, value, fixed at 0, on a final class marked @IdentifierNameString.
 */
package com.lanteren.android.presentation.screen.connectivity.faq;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FaqViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int value = 0;
}
