/*
 * Hilt base for the address book activity, built on BaseActivity. Both constructors register a
 * listener that calls inject() once a context is available. inject() gets the component by casting
 * itself to GeneratedComponentManagerHolder and asks it to fill the activity's members.
 */
package com.lanteren.android.presentation.screen.account.addressbook;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanteren.android.presentation.screen.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddressBookActivity extends BaseActivity {
  private boolean injected = false;

  public Hilt_AddressBookActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_AddressBookActivity(int contentLayoutId) {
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

  @Override
  public void inject() {
    if (!injected) {
      // Set before injecting, so injection runs at most once per instance even if the context
      // callback fires again.
      injected = true;
      AddressBookActivity_GeneratedInjector injector = ((AddressBookActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      AddressBookActivity addressBookActivity = UnsafeCasts.unsafeCast(this);
      injector.injectAddressBook(addressBookActivity);
    }
  }
}
