/*
 * Injects ForceUpdateActivity's fields through Hilt once the activity's Context becomes available,
 * not during construction. Each constructor registers a context-available listener that only calls
 * inject(). inject() then fetches the activity component through GeneratedComponentManagerHolder
 * and passes this activity to ForceUpdateActivity_GeneratedInjector.
 */
package com.lanteren.android.presentation.screen.forceupdate;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ForceUpdateActivity extends FullScreenNoActionBarActivity {
  public Hilt_ForceUpdateActivity() {
    _initHiltInternal();
  }

  public Hilt_ForceUpdateActivity(int contentLayoutId) {
    super(contentLayoutId);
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

  /**
   * Set to true before the injector runs, so repeated calls to inject(), from the listener or
   * elsewhere, inject the fields at most once.
   */
  private boolean injected = false;

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((ForceUpdateActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectForceUpdateActivity((ForceUpdateActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
