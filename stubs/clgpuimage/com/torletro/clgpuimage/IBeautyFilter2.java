// Stand-in for the GPU filter library's beauty-filter interface, which the tree does not hold: only the skin smooth
// filter kinds the SDK selects between (the smoothing itself is done by the engine's shaders, not here).
package com.torletro.clgpuimage;

public interface IBeautyFilter2 {
    enum FilterType {
        ENABLE_SMOOTH,
        LIVE_SMOOTH
    }
}
