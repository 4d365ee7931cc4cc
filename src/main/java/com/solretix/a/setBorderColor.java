/*
 * Adds InputStream entry points to getButtonText by wrapping each stream in a UTF-8
 * InputStreamReader and passing it to the matching getInstance overload, one untyped and one typed
 * through setVerticalScrollbarThumbDrawable.
 */
package com.solretix.a;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class setBorderColor extends getButtonText {
    /**
     * The int is passed unchanged to the getButtonText constructor.
     */
    public setBorderColor(int i) {
        super(i);
    }

    public final Object configure(InputStream inputStream) throws getToolbarCustomization, UnsupportedEncodingException {
        // The reader is not closed here, so the caller keeps ownership of the stream.
        return getInstance(new InputStreamReader(inputStream, "utf8"));
    }

    public final <T> T configure(InputStream inputStream, setVerticalScrollbarThumbDrawable<T> setverticalscrollbarthumbdrawable) throws getToolbarCustomization, UnsupportedEncodingException {
        return getInstance(new InputStreamReader(inputStream, "utf8"), setverticalscrollbarthumbdrawable);
    }
}
