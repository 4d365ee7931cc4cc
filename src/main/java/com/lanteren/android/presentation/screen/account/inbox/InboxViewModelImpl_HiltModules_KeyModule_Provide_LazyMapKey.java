/*
 * Dagger-generated lazy map key holder for the inbox key module, with one constant index of zero.
 */
package com.lanteren.android.presentation.screen.account.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class InboxViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
