/*
 * Adapts a Kotlin one-argument function into a java.util.function.Predicate: test casts the stored
 * function to the class that type selects, invokes it with the argument and unboxes the Boolean it
 * returns.
 */
package app.predicates;

import app.bottomsheet.scope.ToggleSemanticsLambda;
import app.onboarding.icon.OnboardingCallbacks;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import portal.compose.ContentDescriptionSetter;

public final class PredicateAdapter implements Predicate {
    public final int type;
    public final Function1 function;

    public PredicateAdapter(Function1 function1, int i) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        Function1 function1 = this.function;
        // Types 0 and 1 cast to DispatchingLambda, 2 to OnboardingCallbacks, 3 to
        // ToggleSemanticsLambda, and 4, 5 or any other value to ContentDescriptionSetter; a
        // function of another class throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        switch (this.type) {
            case 0:
                return ((Boolean) ((DispatchingLambda) function1).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((DispatchingLambda) function1).invoke(obj)).booleanValue();
            case 2:
                return ((Boolean) ((OnboardingCallbacks) function1).invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) ((ToggleSemanticsLambda) function1).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((ContentDescriptionSetter) function1).invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) ((ContentDescriptionSetter) function1).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((ContentDescriptionSetter) function1).invoke(obj)).booleanValue();
        }
    }
}
