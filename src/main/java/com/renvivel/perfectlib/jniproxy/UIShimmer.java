/*
 * Wraps a native shimmer made from color, density, granularity and intensity. The getters read
 * those values back through UIMakeupJNI using the stored address, and finalize deletes the address
 * once while the wrapper owns it.
 */
package com.renvivel.perfectlib.jniproxy;

public class UIShimmer {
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
          UIMakeupJNI.delete_UIShimmer(this.swigCPtr);
        }

        this.swigCPtr = 0L;
      }
    }
  }

  public UIShimmer(int shimmerColor, int shimmerDensity, int shimmerGranularity, int shimmerIntensity)
  {
    long cPtr = UIMakeupJNI.new_UIShimmer(shimmerColor, shimmerDensity, shimmerGranularity, shimmerIntensity);
    // Ownership is set so that this wrapper's finalize is what deletes the address.
    this.swigCMemOwn = true;
    this.swigCPtr = cPtr;
  }

  public int getColor() {
    return UIMakeupJNI.UIShimmer_getColor(swigCPtr, this);
  }

  public int getDensity() {
    return UIMakeupJNI.UIShimmer_getDensity(swigCPtr, this);
  }

  public int getGranularity() {
    return UIMakeupJNI.UIShimmer_getGranularity(swigCPtr, this);
  }

  public int getIntensity() {
    return UIMakeupJNI.UIShimmer_getIntensity(swigCPtr, this);
  }
}
