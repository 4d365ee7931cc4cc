/*
 * Drains and logs pending OpenGL ES errors and reads the viewport, acting on whatever GL context
 * is current on the calling thread. checkGlErrors pulls error codes until GL_NO_ERROR and logs
 * each one with its name; for framebuffer errors it also logs the bound framebuffer's status.
 * assertNoGlErrors turns a failed check into an exception after that logging.
 */
package com.renvivel.common.opengl;

import android.opengl.GLES10;
import android.opengl.GLES20;

import com.renvivel.common.debug.opengl.GLES20DebugWrapper;
import com.renvivel.common.utility.Log;

public abstract class GLMoreUtils
{
    /**
     * Function for checking OpenGL errors.
     *
     * @throws IllegalStateException Throws exception if there was any unchecked OpenGL error occurred.
     */
    public static void assertNoGlErrors(String tag)
    {
        // The errors are already logged and cleared when this throws, so a later check starts from
        // an empty queue.
        if (!checkGlErrors(tag))
        {
            throw new IllegalStateException("There were unchecked GL errors.");
        }
    }

    /**
     * Function for checking OpenGL errors.
     *
     * @return True if there was no unchecked errors.
     */
    public static boolean checkGlErrors(String tag)
    {
        int error;
        boolean noError = true;

        // glGetError returns one recorded error per call, so the loop keeps calling until
        // GL_NO_ERROR; stopping early would leave older errors to be blamed on a later check.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
        {
            noError = false;

            // Loop until get rid of all errors.
            // This is useful if more than one error was generated. Make sure
            // that the error queue is cleared.
            StringBuilder str = new StringBuilder("Unchecked OpenGL error: 0x").append(Integer.toHexString(error))
                    .append(": ");
            // For example, code 0x502 produces the line "Unchecked OpenGL error: 0x502:
            // GL_INVALID_OPERATION".
            switch (error)
            {
                case GLES20.GL_INVALID_ENUM:
                    str.append("GL_INVALID_ENUM");
                    break;
                case GLES20.GL_INVALID_VALUE:
                    str.append("GL_INVALID_VALUE");
                    break;
                case GLES20.GL_INVALID_OPERATION:
                    str.append("GL_INVALID_OPERATION");
                    break;
                case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
                    str.append("GL_INVALID_FRAMEBUFFER_OPERATION");
                    break;
                case GLES20.GL_OUT_OF_MEMORY:
                    str.append("GL_OUT_OF_MEMORY");
                    break;
                case GLES20.GL_NO_ERROR:
                    str.append("GL_NO_ERROR");
                    break;
                case GLES10.GL_STACK_OVERFLOW:
                    str.append("GL_STACK_OVERFLOW");
                    break;
                case GLES10.GL_STACK_UNDERFLOW:
                    str.append("GL_STACK_UNDERFLOW");
                    break;
                default:
                    // Unknown error codes are logged as "null".
                    str.append((String) null);
                    break;
            }
            Log.d(tag, str.toString());

            // If framebuffer errors occur, log the framebuffer status.
            if (error == GLES20.GL_INVALID_FRAMEBUFFER_OPERATION)
            {
                // Queries the framebuffer currently bound to GL_FRAMEBUFFER, then hands the
                // query's name to GLES20DebugWrapper.checkGlError.
                int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
                GLES20DebugWrapper.checkGlError("glCheckFramebufferStatus");
                String msg = null;
                switch (status)
                {
                    case GLES20.GL_FRAMEBUFFER_COMPLETE:
                        msg = "GL_FRAMEBUFFER_COMPLETE";
                        break;
                    case GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT:
                        msg = "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT";
                        break;
                    case GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
                        msg = "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT";
                        break;
                    case GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS:
                        msg = "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS";
                        break;
                    case GLES20.GL_FRAMEBUFFER_UNSUPPORTED:
                        msg = "GL_FRAMEBUFFER_UNSUPPORTED";
                        break;
                    default:
                        break;
                }

                // A complete status is not logged; a status outside the listed cases is logged
                // with "null" as its name.
                if (status != GLES20.GL_FRAMEBUFFER_COMPLETE)
                {
                    Log.d(tag, "Invalid framebuffer status: 0x"
                            + Integer.toHexString(status) + ": " + msg);
                }
            }
        }
        return noError;
    }

    /**
     * Returns the current viewport from GL_VIEWPORT as {x, y, width, height}, in an array newly
     * allocated on each call.
     */
    public static int[] getViewport()
    {
        final int[] maxViewportDims = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, maxViewportDims, 0);
        GLES20DebugWrapper.checkGlError("glGetIntegerv");
        return maxViewportDims;
    }
}
