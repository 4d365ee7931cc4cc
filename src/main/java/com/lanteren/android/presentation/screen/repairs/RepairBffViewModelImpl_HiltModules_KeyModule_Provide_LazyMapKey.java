/*
 * Key holder for the key module's RepairBffViewModelImpl map entry; @IdentifierNameString lets
 * shrinkers rename it together with its string uses.
 */
package com.lanteren.android.presentation.screen.repairs;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@IdentifierNameString
public final class RepairBffViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
