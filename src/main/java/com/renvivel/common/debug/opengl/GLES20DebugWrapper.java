package com.renvivel.common.debug.opengl;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.opengl.GLException;

import com.renvivel.common.utility.Log;

/** A debug wrapper with an OpenGL error checker. */
@SuppressLint("NewApi")
public abstract class GLES20DebugWrapper extends GLES20 {

    public static final int GL_NO_ERROR = GLES20.GL_NO_ERROR;

    private static final String TAG = "GLES20DebugWrapper";

    /** If the gl error is encountered, then throw out the {@link GLException} with the given error code. */
    public static void checkGlError(String op) {
        int error;
        // Only the first queued error is reported: the loop throws on its first pass, leaving any
        // later errors in the GL queue.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            final String msg = op + ": glError " + error;
            Log.d(TAG, msg);
            throw new GLException(error);
        }
    }
}
