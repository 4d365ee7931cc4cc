/*
 * Adapts a callback that works on plain strings into one that yields DocumentData. On each
 * getValue it copies the incoming frame info into a held LottieFrameInfo, putting the start and
 * end texts in place of the documents. It then asks the wrapped callback for a string and writes
 * that string, plus styling taken from the start or end document, into a held DocumentData. Both
 * held objects are shared across calls, so every call returns the same instance and overwrites
 * what the previous call wrote.
 */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

class TextKeyframeAnimation$1 extends LottieValueCallback<DocumentData> {
    public final LottieFrameInfo c;
    public final LottieValueCallback d;
    public final DocumentData e;

    public TextKeyframeAnimation$1(final LottieFrameInfo frameInfo, final LottieValueCallback textCallback, final DocumentData textDocumentData) {
        this.c = frameInfo;
        this.d = textCallback;
        this.e = textDocumentData;
    }

    @Override // com.airbnb.lottie.value.LottieValueCallback
    public final Object getValue(final LottieFrameInfo lottieFrameInfo) {
        final float startFrame = lottieFrameInfo.getStartFrame();
        final float endFrame = lottieFrameInfo.getEndFrame();
        final String text = ((DocumentData) lottieFrameInfo.getStartValue()).text;
        final String text2 = ((DocumentData) lottieFrameInfo.getEndValue()).text;
        final float linearKeyframeProgress = lottieFrameInfo.getLinearKeyframeProgress();
        final float interpolatedKeyframeProgress = lottieFrameInfo.getInterpolatedKeyframeProgress();
        final float overallProgress = lottieFrameInfo.getOverallProgress();
        // Reuses the frame info passed in at construction instead of allocating one on every
        // frame; its start and end values now hold Strings, not documents.
        final LottieFrameInfo frameInfo = this.c;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = text;
        frameInfo.endValue = text2;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        // The wrapped callback must return a String, or this cast throws ClassCastException.
        final String s = (String) this.d.getValue(frameInfo);
        // Styling comes from the end document only when interpolated progress is exactly 1.0. At
        // 0.99, for example, the start document's font, size and colors are still used.
        final DocumentData documentData = (DocumentData) ((lottieFrameInfo.getInterpolatedKeyframeProgress() == 1.0f) ? lottieFrameInfo.getEndValue() : lottieFrameInfo.getStartValue());
        final DocumentData textDocumentData = this.e;
        // Only the text comes from the callback; every other field copied below is overwritten
        // from the chosen document, so earlier values on this object do not carry over.
        textDocumentData.text = s;
        textDocumentData.fontName = documentData.fontName;
        textDocumentData.size = documentData.size;
        textDocumentData.justification = documentData.justification;
        textDocumentData.tracking = documentData.tracking;
        textDocumentData.lineHeight = documentData.lineHeight;
        textDocumentData.baselineShift = documentData.baselineShift;
        textDocumentData.color = documentData.color;
        textDocumentData.strokeColor = documentData.strokeColor;
        textDocumentData.strokeWidth = documentData.strokeWidth;
        textDocumentData.strokeOverFill = documentData.strokeOverFill;
        textDocumentData.boxPosition = documentData.boxPosition;
        textDocumentData.boxSize = documentData.boxSize;
        return textDocumentData;
    }
}
