/*
 * Its only member, lazyMapKeyIndex, is zero; the Dagger annotations tie it to the view model's
 * binds module map key.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CancellationReasonsBffViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
