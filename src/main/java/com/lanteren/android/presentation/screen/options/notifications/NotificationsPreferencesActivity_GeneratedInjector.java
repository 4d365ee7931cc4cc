/*
 * Declares a Hilt entry point installed in the activity component; the generated component
 * implements its single method to fill a NotificationsPreferencesActivity's injectable members.
 */
package com.lanteren.android.presentation.screen.options.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationsPreferencesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NotificationsPreferencesActivity_GeneratedInjector {
  /**
   * Reached through Hilt_NotificationsPreferencesActivity.inject, at most once per activity
   * instance.
   */
  void injectNotificationsPreferencesActivity(
      NotificationsPreferencesActivity notificationsPreferencesActivity);
}
