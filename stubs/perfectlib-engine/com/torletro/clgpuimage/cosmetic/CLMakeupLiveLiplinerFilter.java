// Stand-in for the try-on SDK's CLMakeupLiveLiplinerFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveLiplinerFilter {
    public static class LiplinerData {
        public boolean m_is_valid;
    }
}
