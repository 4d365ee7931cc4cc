package com.torletro.clgpuimage.cosmetic;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;

// Buffer and index holders of the lipstick filter and their setters.
// Members used here but declared elsewhere in the class:
//   int width
//   int height
//   InsetsListener (lock object for synchronized setters)
//   CLShare3DRelatedClasses.Pass1BufferData pass1Buffer
public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    public int index = -1;
    public int pendingIndex = -1;
    public CLShare3DRelatedClasses.Pass1BufferData pendingBuffer = new CLShare3DRelatedClasses.Pass1BufferData();

    public CLShare3DRelatedClasses.Pass1BufferData lipsBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public CLShare3DRelatedClasses.Pass1BufferData glossBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public CLShare3DRelatedClasses.Pass1BufferData pass2Buffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public CLShare3DRelatedClasses.Pass1BufferData maskBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
    public CLShare3DRelatedClasses.Pass1BufferData outputBuffer = new CLShare3DRelatedClasses.Pass1BufferData();

    public int rotation = 90;

    @Override
    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPendingBuffer(CLShare3DRelatedClasses.Pass1BufferData buffer) {
        synchronized (InsetsListener) {
            pendingBuffer = buffer;
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setBuffers(CLShare3DRelatedClasses.Pass1BufferData masks, CLShare3DRelatedClasses.Pass1BufferData lips, CLShare3DRelatedClasses.Pass1BufferData gloss,
                           CLShare3DRelatedClasses.Pass1BufferData output, CLShare3DRelatedClasses.Pass1BufferData tmpBuffer, CLShare3DRelatedClasses.Pass1BufferData nails) {
        synchronized (InsetsListener) {
            maskBuffer = masks;
            pass1Buffer = lips;
            lipsBuffer = gloss;
            outputBuffer = output;
            glossBuffer = tmpBuffer;
            pass2Buffer = nails;
        }
    }

    public final void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    public abstract static class CharHolder {
        public static final char[] chars = {};
    }

}
