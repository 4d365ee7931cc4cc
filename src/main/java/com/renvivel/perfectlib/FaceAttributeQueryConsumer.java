/*
 * Consumer that handles both outcomes of a custom-feature query for a FaceAttributeAnalyzer. Kind
 * 0 receives the settings, calls loadBrandFlag and logs the brand. Any other kind receives a
 * Throwable, logs it and still calls loadBrandFlag. Either way the analyzer reloads its brand
 * flag, and the settings object is read only for the log line.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute.FaceAttributeResponse;
import io.reactivex.functions.Consumer;

public final class FaceAttributeQueryConsumer implements Consumer {
    public final int kind;
    public final FaceAttributeAnalyzer analyzer;

    public FaceAttributeQueryConsumer(FaceAttributeAnalyzer faceAttributeAnalyzer, int kind) {
        this.kind = kind;
        this.analyzer = faceAttributeAnalyzer;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                FaceAttributeResponse.CustomFeatureSettings settings = (FaceAttributeResponse.CustomFeatureSettings) object;
                // Runs before the log line is built, so the success message appears only after the
                // reload has returned.
                this.analyzer.loadBrandFlag();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[queryCustomFeatures] succeeded. customFeature=");
                stringBuilder.append(settings.brand);
                Log.println(3, "FaceAttributeAnalyzer", stringBuilder.toString());
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                Log.e("FaceAttributeAnalyzer", "[queryCustomFeatures] failed, using stored preferences", throwable);
                this.analyzer.loadBrandFlag();
                return;
            }
        }
    }
}
