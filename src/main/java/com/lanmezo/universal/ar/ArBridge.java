package com.lanmezo.universal.ar;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The AR part of a call, served by the class the app names in the "com.lanmezo.universal.ar.ArBridge"
 * meta-data; NOOP when the app brings none.
 */
public interface ArBridge {

    void checkArCoreAvailability();

    @Nullable
    Class<? extends Activity> getActivityClass();

    @NonNull
    ArCoreState getArCoreState();

    boolean isArCoreUnsupported();

    void startActivity(@NonNull Activity context);

    /** No AR: ArCore is reported unsupported and no activity is started. */
    ArBridge NOOP = new ArBridge() {
        @Override
        public void checkArCoreAvailability() {
        }

        @Nullable
        @Override
        public Class<? extends Activity> getActivityClass() {
            return null;
        }

        @NonNull
        @Override
        public ArCoreState getArCoreState() {
            return ArCoreState.UNSUPPORTED;
        }

        @Override
        public boolean isArCoreUnsupported() {
            return true;
        }

        @Override
        public void startActivity(@NonNull Activity context) {
        }
    };
}
