/*
 * Key holder for the key module's CancellationReasonsViewModelImpl map entry;
 * @IdentifierNameString lets shrinkers rename this class together with its string uses.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@IdentifierNameString
public final class CancellationReasonsViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
