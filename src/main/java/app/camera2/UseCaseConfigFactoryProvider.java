/*
 * Gives CameraX a new Camera2UseCaseConfigFactory built from the given context on each newInstance
 * call.
 */
package app.camera2;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.impl.UseCaseConfigFactory;

public final class UseCaseConfigFactoryProvider implements UseCaseConfigFactory.Provider {
    @Override
    public final Camera2UseCaseConfigFactory newInstance(final Context context) {
        return new Camera2UseCaseConfigFactory(context);
    }
}
