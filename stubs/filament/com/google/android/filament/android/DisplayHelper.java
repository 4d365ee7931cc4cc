// Stand-in for Filament's android.DisplayHelper: remembers the display a renderer is attached to.
package com.google.android.filament.android;

import android.content.Context;
import android.view.Display;
import com.google.android.filament.Renderer;

public class DisplayHelper {
    private Renderer renderer;
    private Display display;

    public DisplayHelper(Context context) { }

    public void attach(Renderer renderer, Display display) {
        this.renderer = renderer;
        this.display = display;
    }

    public void detach() {
        renderer = null;
        display = null;
    }
}
