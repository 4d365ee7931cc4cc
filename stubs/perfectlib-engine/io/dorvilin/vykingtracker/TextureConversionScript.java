// Stand-in for the tracker SDK's RenderScript kernel that converts camera planes into the texture
// layout (a generated ScriptC class), which the tree does not hold: a device/GPU part, so the
// conversions leave the output allocations unchanged.
package io.dorvilin.vykingtracker;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

public final class TextureConversionScript {
    public TextureConversionScript(RenderScript rs) { }

    public void convertLuma(Allocation input, Allocation output) { }

    public void convertChroma(Allocation input, Allocation output) { }

    public void convertMask(Allocation input, Allocation output) { }
}
