/*
 * Contract for an OpenGL renderer that is set up on EGL context creation, draws from a given
 * texture id, is released with a GL handle, and reports needing a redraw through an
 * OnDirtyListener, with a shared NOP instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@Keep
@KeepPublicClassMembers
public interface FramebufferRenderer
{
    void release(GL10 gl10);

    void onEGLContextCreated(GL10 gl10, EGLConfig eglConfig);

    void onDraw(GL10 gl10, int textureId);

    void setOnDirtyListener(OnDirtyListener o);

    @Keep
    @KeepPublicClassMembers
    interface OnDirtyListener
    {
        OnDirtyListener NOP = new NoOpDirtyListener();

        void onDirty(FramebufferRenderer r);
    }
}
