/*
 * Holds one constant, zero, in a Dagger-generated class whose name Dagger treats as an identifier
 * string.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OsaContactFormViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int value = 0;
}
