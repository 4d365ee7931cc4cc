/*
 * Abstract base for NotificationsPreferencesActivity that performs Hilt member injection once per
 * instance. Both the no-argument and the layout-id constructors register a context-available
 * listener, so injection happens as the activity gets its context during creation. inject obtains
 * the generated component from the activity and hands the activity to it for field injection.
 */
package com.lanteren.android.presentation.screen.options.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects its dependencies once, when a context becomes available.
 */
public abstract class Hilt_NotificationsPreferencesActivity extends BaseActivity {
  /**
   * Records that injection has already run; once true it is never reset, so repeated inject calls
   * from any source do nothing.
   */
  private boolean injected = false;

  public Hilt_NotificationsPreferencesActivity() {
    _initHiltInternal();
  }

  public Hilt_NotificationsPreferencesActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // Set ahead of the component call so any re-entrant call returns at once. The cast chain
    // throws ClassCastException unless this object supplies a component implementing
    // NotificationsPreferencesActivity_GeneratedInjector.
    injected = true;
    ((NotificationsPreferencesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNotificationsPreferencesActivity((NotificationsPreferencesActivity) UnsafeCasts.unsafeCast(this));
  }
}
