// Stand-in for the try-on SDK's ImageProgressConsumer (numbered lambda class), which the tree does not
// hold; see StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ImageProgressConsumer extends StandInLambda {
    public ImageProgressConsumer(Object component, Object startCounter, Object endCounter, double progressWeight, Object progressCallback) {
        super(0, component, startCounter, endCounter, progressWeight, progressCallback);
    }
}
