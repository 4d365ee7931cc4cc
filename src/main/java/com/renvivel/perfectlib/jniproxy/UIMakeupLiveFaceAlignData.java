/*
 * Wraps the address of a native face-align object built from a tracking number and a face size;
 * finalize frees it once, only while this wrapper owns it, and then zeroes the address.
 */
package com.renvivel.perfectlib.jniproxy;

public class UIMakeupLiveFaceAlignData {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  @Override
  public final void finalize()
  {
    synchronized (this)
    {
      if (this.swigCPtr != 0L)
      {
        if (this.swigCMemOwn)
        {
          this.swigCMemOwn = false;
          UITrackingJNI.delete_UIMakeupLiveFaceAlignData(this.swigCPtr);
        }

        this.swigCPtr = 0L;
      }
    }
  }

  public UIMakeupLiveFaceAlignData(int trackingNumber, int faceSize)
  {
    long cPtr = UITrackingJNI.new_UIMakeupLiveFaceAlignData(trackingNumber, faceSize);
    this.swigCMemOwn = true;
    this.swigCPtr = cPtr;
  }
}
