/*
 * Holds a single zero constant in a Dagger-generated class that is marked as carrying an
 * identifier-name string.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OsaLocationFormViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int value = 0;
}
