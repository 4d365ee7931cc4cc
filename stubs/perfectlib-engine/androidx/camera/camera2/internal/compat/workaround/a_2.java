// Stand-in for the try-on SDK's numbered lambda a_2 (R8's package), which the tree does not hold: a Runnable over
// (target, id). Id 21 is the GPUImage renderer's render callback of CameraView: it asks the view for a new frame.
package androidx.camera.camera2.internal.compat.workaround;

import android.opengl.GLSurfaceView;

public final class a_2 implements Runnable {
    private final Object target;
    private final int id;

    public a_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 21) {
            ((GLSurfaceView) target).requestRender();
        }
    }
}
