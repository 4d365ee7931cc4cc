/*
 * Adds Hilt injection to InboxActivity on top of BaseActivity. Each constructor registers a
 * context-available listener that calls inject(). inject() treats this activity as a
 * GeneratedComponentManagerHolder, casts its generated component to
 * InboxActivity_GeneratedInjector and passes the activity to injectInboxActivity.
 */
package com.lanteren.android.presentation.screen.account.inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InboxActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_InboxActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  public Hilt_InboxActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so repeated dispatches or direct calls inject only once.
    if (!injected) {
      injected = true;
      ((InboxActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInboxActivity(((InboxActivity) UnsafeCasts.<InboxActivity>unsafeCast(this)));
    }
  }
}
