/*
 * Dagger-marked final class with no behavior, holding just one constant, VALUE, which is always
 * zero.
 */
package com.lanteren.android.presentation.screen.options.notifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NotificationsPreferencesViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int VALUE = 0;
}
