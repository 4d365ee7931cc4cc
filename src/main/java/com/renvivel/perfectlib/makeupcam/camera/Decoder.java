/*
 * Groups decoders that drive a BaseVenus native object. VenusDecoder stores that object for its
 * subclasses. ApngDecoder uses it to stop APNG decoding through a direct JNI call, and release()
 * is the same operation.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;

public abstract interface Decoder
{
    public static final class ApngDecoder extends VenusDecoder
    {
        public final CUIMakeupLive makeupLive;

        public ApngDecoder(BaseVenus venus)
        {
            super(venus);
            // The same BaseVenus object is stored a second time, under the CUIMakeupLive type.
            this.makeupLive = venus;
        }

        // Releasing a decoder stops its decoding; the key is the decoder index.
        public final boolean release(int effectIndex)
        {
            return stopDecoding(effectIndex);
        }
        
        public final boolean stopDecoding(int effectIndex)
        {
            final CUIMakeupLive ui = super.venus;
            // Passes the native pointer together with its Java owner, as the SWIG-style JNI
            // methods take both, and returns the native result unchanged.
            return UIMakeupJNI.CUIMakeupLive_StopDecodeApng(ui.swigCPtr, ui, effectIndex);
        }
    }
    
    abstract class VenusDecoder implements Decoder
    {
        public final BaseVenus venus;
        
        public VenusDecoder(BaseVenus venus)
        {
            this.venus = venus;
        }
    }
    
}
