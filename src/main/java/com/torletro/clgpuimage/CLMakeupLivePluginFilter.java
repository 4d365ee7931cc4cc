package com.torletro.clgpuimage;

/** A filter a makeup filter runs as one of its plug-ins, sized to the makeup filter's output. */
public class CLMakeupLivePluginFilter extends GPUImageFilter {
    public CLMakeupLivePluginFilter() {
        super();
    }

    public CLMakeupLivePluginFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /** Whether the live filter runs this plug-in; plug-ins are on unless they say otherwise. */
    public boolean GetEnabled() {
        return true;
    }
}
