/*
 * Holds a single constant KEY of zero, annotated as DaggerGenerated with IdentifierNameString;
 * nothing else is declared.
 */
package com.lanteren.android.presentation.screen.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class VideoViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int KEY = 0;
}
