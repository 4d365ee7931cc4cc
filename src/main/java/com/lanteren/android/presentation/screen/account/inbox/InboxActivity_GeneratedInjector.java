/*
 * Entry point installed in the activity component. Its single method, injectInboxActivity, is the
 * one Hilt_InboxActivity.inject() calls with the activity.
 */
package com.lanteren.android.presentation.screen.account.inbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = InboxActivity.class
)
public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
