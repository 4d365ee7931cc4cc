package com.lanteren.android.presentation.screen.telnetix;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class TelneTixViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int mapKey = 0;
}
