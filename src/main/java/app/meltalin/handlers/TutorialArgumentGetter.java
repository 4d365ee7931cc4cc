/*
 * Reads one value from the fragment's argument bundle, chosen by argumentId. Id 0 reads the TITLE
 * string, id 1 reads the SUBTITLE string, and any other id reads the IMAGE_RES int, boxed. The
 * bundle is fetched on each invoke, so the result reflects the arguments present at call time.
 * Every branch returns null when the fragment has no arguments.
 */
package app.meltalin.handlers;

import android.os.BaseBundle;

import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.StandardTutorialFragment;

import kotlin.jvm.functions.Function0;

/** Reads one argument of a {@link StandardTutorialFragment}, selected by {@code argumentId}. */
public final class TutorialArgumentGetter implements Function0 {
    public final int argumentId;
    public final StandardTutorialFragment fragment;

    public TutorialArgumentGetter(StandardTutorialFragment standardTutorialFragment, int argumentId) {
        this.argumentId = argumentId;
        this.fragment = standardTutorialFragment;
    }

    @Override
    public final Object invoke() {
        StandardTutorialFragment standardTutorialFragment = this.fragment;
        switch (this.argumentId) {
            case 0: {
                StandardTutorialFragment.Companion companion = StandardTutorialFragment.Companion;
                BaseBundle arguments = standardTutorialFragment.getArguments();
                if (arguments != null) {
                    // getString returns null when the key is absent, so a null title can mean
                    // either no bundle or no TITLE entry.
                    return arguments.getString("TITLE");
                }
                return null;
            }
            case 1: {
                StandardTutorialFragment.Companion companion = StandardTutorialFragment.Companion;
                BaseBundle arguments = standardTutorialFragment.getArguments();
                if (arguments != null) {
                    return arguments.getString("SUBTITLE");
                }
                return null;
            }
            default: {
                StandardTutorialFragment.Companion companion = StandardTutorialFragment.Companion;
                BaseBundle arguments = standardTutorialFragment.getArguments();
                if (arguments != null) {
                    // getInt falls back to 0 when IMAGE_RES is absent, so callers get 0 rather
                    // than null in that case; null here only means there is no bundle.
                    return Integer.valueOf(arguments.getInt("IMAGE_RES"));
                }
                return null;
            }
        }
    }
}
