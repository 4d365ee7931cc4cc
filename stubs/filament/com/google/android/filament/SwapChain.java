// Stand-in for Filament's SwapChain: the native surface frames would be presented to.
package com.google.android.filament;

public class SwapChain {
    private final Object nativeWindow;

    SwapChain(Object nativeWindow) { this.nativeWindow = nativeWindow; }

    public Object getNativeWindow() { return nativeWindow; }
}
