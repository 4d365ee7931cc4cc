/*
 * Declares a single constant KEY of zero; the class carries DaggerGenerated and
 * IdentifierNameString and nothing more.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WardrobingDetailViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
