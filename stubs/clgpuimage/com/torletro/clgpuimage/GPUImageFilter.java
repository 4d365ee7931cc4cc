// Stand-in for the GPU filter library's base filter, which no registry serves: it compiles a filter's
// shaders into one GL program, runs the work queued for the GL thread and keeps the output size.
package com.torletro.clgpuimage;

import android.opengl.GLES20;

import java.util.LinkedList;

/**
 * Base of the GPU filters: compiles its vertex and fragment shaders into one program on init,
 * queues work for the GL thread through runOnDraw and keeps the output size.
 */
public class GPUImageFilter {
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final String vertexShader;
    private final String fragmentShader;
    public int mGLProgId;
    public int outputWidth;
    public int outputHeight;
    private boolean isInitialized;

    // A pass-through filter; its shader text is not in this tree.
    public GPUImageFilter() {
        this("", "");
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public final void init() {
        onInit();
        isInitialized = true;
    }

    public void onInit() {
        mGLProgId = loadProgram(vertexShader, fragmentShader);
    }

    public final void destroy() {
        isInitialized = false;
        GLES20.glDeleteProgram(mGLProgId);
        onDestroy();
    }

    public void onDestroy() {}

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Uses the program, runs the work queued since the last draw, then the filter's own drawing. */
    public final void draw() {
        GLES20.glUseProgram(mGLProgId);
        runPendingOnDrawTasks();
        onDraw();
    }

    public void onDraw() {}

    public void onSetupProgram() {}

    public void onPreDraw() {}

    public void onUpdateUniforms() {}

    public void onDraw(int textureId, java.nio.FloatBuffer vertexBuffer, java.nio.FloatBuffer texCoordBuffer) {}

    public final boolean isInitialized() {
        return isInitialized;
    }

    public final int getProgram() {
        return mGLProgId;
    }

    public final int getOutputWidth() {
        return outputWidth;
    }

    public final int getOutputHeight() {
        return outputHeight;
    }

    public final void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }

    public final void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    public final void setFloat(final int location, final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }

    private static int loadShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(vertexSource, GLES20.GL_VERTEX_SHADER);
        int fragment = loadShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }
}
