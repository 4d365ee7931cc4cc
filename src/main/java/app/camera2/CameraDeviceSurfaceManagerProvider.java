/*
 * Creates the CameraX Camera2 surface manager from the given context, camera manager object and
 * camera ids. A CameraUnavailableException is wrapped in InitializationException, the only checked
 * failure this provider method declares.
 */
package app.camera2;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class CameraDeviceSurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    @Override
    public final Camera2DeviceSurfaceManager newInstance(final Context context, final Object cameraManager, final Set<String> availableCameraIds) throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, cameraManager, availableCameraIds);
        } catch (final CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
