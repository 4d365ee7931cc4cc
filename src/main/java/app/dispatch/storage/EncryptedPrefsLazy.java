package app.dispatch.storage;

import com.lanteren.android.presentation.di.CoreModule;
import com.lanteren.android.presentation.di.dispatch.DispatchFactory;

import dagger.Lazy;

/**
 * Dagger {@link Lazy} that returns the encrypted shared preferences held by {@link CoreModule}.
 */
public final class EncryptedPrefsLazy implements Lazy {

  /** Selects the branch in {@link #get()}. */
  public final int kind;

  /**
   * Any value other than 0 takes the default branch, so both branches of get() yield the same
   * preferences object from CoreModule.
   */
  public EncryptedPrefsLazy(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return CoreModule.INSTANCE.getEncryptedSharedPreferences();
      default:
        // Touches DispatchFactory before handing out the same preferences.
        DispatchFactory dispatchFactory = DispatchFactory.INSTANCE;
        return CoreModule.INSTANCE.getEncryptedSharedPreferences();
    }
  }
}
