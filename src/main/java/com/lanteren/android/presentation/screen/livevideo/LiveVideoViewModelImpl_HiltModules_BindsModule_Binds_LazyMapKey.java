/*
 * Holds one public static int constant, mapKey, set to 0, under Dagger's generated markers;
 * nothing here reads it.
 */
package com.lanteren.android.presentation.screen.livevideo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LiveVideoViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int mapKey = 0;
}
