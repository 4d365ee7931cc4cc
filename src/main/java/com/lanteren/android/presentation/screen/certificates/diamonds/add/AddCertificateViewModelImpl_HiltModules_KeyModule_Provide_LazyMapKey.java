/*
 * Declares one public constant, value, fixed at 0, on a final class carrying Dagger's
 * @IdentifierNameString marker.
 */
package com.lanteren.android.presentation.screen.certificates.diamonds.add;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AddCertificateViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int value = 0;
}
