/*
 * Gives CameraX a Camera2CameraFactory, passing the context, thread config and camera selector
 * straight to its constructor and adding no checks or handling of its own.
 */
package app.camera2;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;

public final class CameraFactoryProvider implements CameraFactory.Provider {
    @Override
    public final Camera2CameraFactory newInstance(Context context, CameraThreadConfig config, CameraSelector selector) throws InitializationException {
        return new Camera2CameraFactory(context, config, selector);
    }
}
