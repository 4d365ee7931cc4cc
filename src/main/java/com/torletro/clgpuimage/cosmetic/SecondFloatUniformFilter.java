/*
 * Gives a GPU filter three float uniforms whose names are given at construction. onInit looks the
 * names up once the program exists. setFirst, setSecond and setThird each wrap this filter and the
 * value in a task handed to runOnDraw, so the value is applied when the filter next draws.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.GPUImageFilter;

/** A filter with three float uniforms, named on construction and set from the GL thread. */
public class SecondFloatUniformFilter extends GPUImageFilter {
    private final String firstUniform;
    private final String secondUniform;
    private final String thirdUniform;
    /**
     * Public so that the queued tasks can read them. They hold 0 before onInit and -1 for a name
     * that the program lacks.
     */
    public int firstUniformLocation;
    public int secondUniformLocation;
    public int thirdUniformLocation;

    public SecondFloatUniformFilter(String vertexShader, String fragmentShader, String firstUniform, String secondUniform, String thirdUniform) {
        super(vertexShader, fragmentShader);
        this.firstUniform = firstUniform;
        this.secondUniform = secondUniform;
        this.thirdUniform = thirdUniform;
    }

    @Override
    public void onInit() {
        super.onInit();
        // GL returns -1 for a name that is not an active uniform, for example one that the shader
        // compiler optimised away. A glUniform call at location -1 is silently ignored.
        firstUniformLocation = GLES20.glGetUniformLocation(getProgram(), firstUniform);
        secondUniformLocation = GLES20.glGetUniformLocation(getProgram(), secondUniform);
        thirdUniformLocation = GLES20.glGetUniformLocation(getProgram(), thirdUniform);
    }

    public final void setFirst(float value) {
        SetFirstFloatTaskB task = new SetFirstFloatTaskB();
        task.filter = this;
        task.value = value;
        runOnDraw(task);
    }

    public final void setSecond(float value) {
        SetSecondFloatTaskB task = new SetSecondFloatTaskB();
        task.filter = this;
        task.value = value;
        runOnDraw(task);
    }

    public final void setThird(float value) {
        SetThirdFloatTaskB task = new SetThirdFloatTaskB();
        task.filter = this;
        task.value = value;
        runOnDraw(task);
    }
}
