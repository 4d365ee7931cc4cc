/*
 * Animates text documents one keyframe at a time without blending between them. Without a value
 * callback, the start document is shown until keyframe progress reaches exactly 1, and then the
 * end document is shown. With a callback set, the callback receives the frame timing and both
 * documents and decides the value. g installs a wrapper so that a string-only callback can drive
 * the text.
 */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeAnimation<DocumentData> {
    public TextKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override // com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        LottieValueCallback lottieValueCallback = this.valueCallback;
        DocumentData documentData = (DocumentData) keyframe.startValue;
        if (lottieValueCallback != null) {
            Float f2 = keyframe.endFrame;
            // A keyframe with no end frame, such as the last one, is treated as running until
            // Float.MAX_VALUE.
            float floatValue = f2 == null ? Float.MAX_VALUE : f2.floatValue();
            DocumentData documentData2 = (DocumentData) keyframe.endValue;
            // With no end document, the start document is passed as both ends, so the callback
            // never receives a null end value.
            if (documentData2 == null) {
                documentData2 = documentData;
            }
            float interpolatedCurrentKeyframeProgress = getInterpolatedCurrentKeyframeProgress();
            float progress = getProgress();
            return (DocumentData) lottieValueCallback.getValueInternal(keyframe.startFrame, floatValue, documentData, documentData2, keyframeProgress, interpolatedCurrentKeyframeProgress, progress);
        }
        // Only exact completion switches to the end document; a null end value keeps the start
        // document.
        if (keyframeProgress == 1.0f) {
            DocumentData endValue = (DocumentData) keyframe.endValue;
            if (endValue != null) {
                return endValue;
            }
        }
        return documentData;
    }

    /**
     * Each call allocates a fresh frame info and document, which the wrapper then reuses on every
     * frame after that.
     */
    public final void g(LottieValueCallback textCallback) {
        LottieFrameInfo lottieFrameInfo = new LottieFrameInfo();
        DocumentData documentData = new DocumentData();
        setValueCallback(new TextKeyframeAnimation$1(lottieFrameInfo, textCallback, documentData));
    }
}
