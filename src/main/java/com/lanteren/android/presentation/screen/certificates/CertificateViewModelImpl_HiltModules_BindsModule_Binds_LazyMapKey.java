package com.lanteren.android.presentation.screen.certificates;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CertificateViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
