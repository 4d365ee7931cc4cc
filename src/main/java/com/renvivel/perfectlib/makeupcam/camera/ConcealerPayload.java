/*
 * Fixed set of concealer settings (mode, strength, size, coverage, brightness) copied once from a
 * mutable Builder. Later changes to the builder do not reach a payload that is already built.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.torletro.clgpuimage.cosmetic.CLMakeupLiveConcealerFilter;

public final class ConcealerPayload
{
    public final CLMakeupLiveConcealerFilter.ConcealerMode mode;
    public final int strength;
    public final int size;
    public final int coverage;
    public final int brightness;
    
    public ConcealerPayload(Builder builder)
    {
        this.strength = builder.strength;
        this.size = builder.size;
        this.coverage = builder.coverage;
        this.brightness = builder.brightness;
        this.mode = builder.mode;
    }
    
    public static final class Builder
    {
        public final CLMakeupLiveConcealerFilter.ConcealerMode mode;
        public int strength;
        public int size;
        public int coverage;
        public int brightness;
        
        public Builder()
        {
            // The mode is final and set only here, so every builder, and every payload built from
            // one, uses the spot dark circle mode; the int fields start at 0.
            this.mode = CLMakeupLiveConcealerFilter.ConcealerMode.CONCEALER_MODE_SPOT_DARK_CIRCLE;
        }
    }
}
