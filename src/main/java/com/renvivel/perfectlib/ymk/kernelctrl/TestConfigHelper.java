/*
 * Holds test-only configuration keys with string defaults and parses the shade finder LAB
 * override. getConfigPairs hands the three key/default pairs to BaseConfigHelper, and
 * getSelraTiaLab looks its key up in configMap once isConfigLoaded is true, falling back to the
 * pair's default, then parses three whitespace-separated floats into a ColorLab32f.
 */
package com.renvivel.perfectlib.ymk.kernelctrl;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.ColorLab32f;
import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import java.util.List;

public final class TestConfigHelper extends BaseConfigHelper {
    /**
     * Always send Countly events immediately
     */
    public static final Pair<String, String> ALWAYS_FLUSH_COUNTLY = Pair.create("ALWAYS_FLUSH_COUNTLY", Boolean.toString(false));
    /**
     * Force config shade finder LAB values for testing, given as three L, A, B numbers.
     */
    public static final Pair<String, String> SHADE_FINDER_LAB = Pair.create("SHADE_FINDER_LAB", "");
    /**
     * Tutorial testing
     */
    public static final Pair<String, String> TUTORIAL_TESTING = Pair.create("TUTORIAL_TESTING", Boolean.toString(false));

    @Override
    public final Pair<String, String>[] getConfigPairs() {
        return new Pair[] {ALWAYS_FLUSH_COUNTLY, SHADE_FINDER_LAB, TUTORIAL_TESTING};
    }

    public abstract static class Singleton2 {
        public static final TestConfigHelper INSTANCE = new TestConfigHelper();
    }

    public static TestConfigHelper getInstance() {
        return Singleton2.INSTANCE;
    }

    /**
     * Returns null when the value is empty, when it does not split into exactly three tokens, or
     * when any token fails to parse; for example "50 10.5 -3" gives L=50, A=10.5, B=-3.
     */
    public final ColorLab32f getSelraTiaLab() {
        String value = SHADE_FINDER_LAB.first;
        String cfg = SHADE_FINDER_LAB.second;
        if (isConfigLoaded()) {
            String value2 = (String) configMap.get(value);
            if (value2 != null) {
                cfg = value2;
            }
        }

        if (TextUtils.isEmpty(cfg)) {
            return null;
        }

        final Splitter splitter = Splitter.on(CharMatcher.whitespace());
        final CharMatcher trimmer = CharMatcher.whitespace();
        // Every single whitespace character is a separator, so doubled or leading spaces leave
        // empty tokens: "50  10 -3" yields four tokens and so null.
        final List<String> tokens = splitter.trimResults(trimmer).splitToList(cfg);
        String[] values = tokens.toArray(new String[0]);
        if (values.length != 3) {
            return null;
        }

        try {
            return new ColorLab32f(Float.parseFloat(values[0]), Float.parseFloat(values[1]), Float.parseFloat(values[2]));
        } catch (Throwable e) {
        }

        return null;
    }
}
