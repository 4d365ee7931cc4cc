/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Action;

/** One call of an action: the input values set by name, then the outputs or the failure. */
public class ActionInvocation<S> {
    private final Action action;
    private final Map<String, ActionArgumentValue<S>> input = new LinkedHashMap<>();
    private final Map<String, ActionArgumentValue<S>> output = new LinkedHashMap<>();
    private ActionException failure;

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    /** Sets an input argument. */
    public void b(Object value, String name) {
        input.put(name, new ActionArgumentValue<S>(name, value));
    }

    /** The output argument of that name. */
    public ActionArgumentValue<S> a(String name) {
        return output.get(name);
    }

    public Map<String, ActionArgumentValue<S>> getInputMap() {
        return input;
    }

    public Map<String, ActionArgumentValue<S>> getOutputMap() {
        return output;
    }

    public ActionArgumentValue<S> getOutput(String name) {
        return output.get(name);
    }

    public void setOutput(String name, String value) {
        output.put(name, new ActionArgumentValue<S>(name, value));
    }

    public ActionException getFailure() {
        return failure;
    }

    public void setFailure(ActionException failure) {
        this.failure = failure;
    }
}
