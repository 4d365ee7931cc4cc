/*
 * Base for ExclusiveSalesActivity that injects its members once: each constructor registers a
 * context-available listener, and that listener calls inject, which asks the activity's component
 * for ExclusiveSalesActivity_GeneratedInjector.
 */
package com.lanteren.android.presentation.screen.exclusivesales;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExclusiveSalesActivity extends BaseActivity {
  /**
   * Flips to true on the first inject call, so later calls return without injecting again.
   */
  private boolean injected = false;

  public Hilt_ExclusiveSalesActivity() {
    _initHiltInternal();
  }

  /**
   * Passes the layout id to BaseActivity, then registers the same injection hook.
   */
  public Hilt_ExclusiveSalesActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * Injection waits for the context-available callback, since the component is not asked for until
   * then.
   */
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
    if (injected) {
      return;
    }
    // Set before injecting so a repeat call returns early; the unchecked casts assume this object
    // is a GeneratedComponentManagerHolder and an ExclusiveSalesActivity.
    injected = true;
    ((ExclusiveSalesActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectExclusiveSalesActivity(UnsafeCasts.<ExclusiveSalesActivity>unsafeCast(this));
  }
}
