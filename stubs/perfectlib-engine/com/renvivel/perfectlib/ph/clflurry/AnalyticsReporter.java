// Stand-in for the try-on SDK's analytics event base of the capture and try-out events, which the
// tree does not hold: an event name, its parameters and the feature it is about; send() records it
// through the tree's analytics event pipeline (BaseEvent), which only reports when enabled.
package com.renvivel.perfectlib.ph.clflurry;

import com.renvivel.perfectlib.ymk.clflurry.BaseEvent;
import com.renvivel.perfectlib.ymk.model.YMKFeatures;

public abstract class AnalyticsReporter extends BaseEvent {
    /** Second constructor argument of the SDK's events; its meaning is not in the tree, so it is only kept. */
    public final int kind;
    public YMKFeatures.EventFeature eventFeature;
    public YMKFeatures.EventFeature feature;

    protected AnalyticsReporter(String name) {
        this(name, 0);
    }

    protected AnalyticsReporter(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    /** Parameters gathered for the event (addParameter), added to its params by addParameters. */
    public final java.util.HashMap<String, String> parameters = new java.util.HashMap<>();
    public Object lookInfo;
    public com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl liveSetting;

    /** Adds one parameter; with no prefix the key is put under the name of the feature being reported. */
    public final void addParameter(String prefix, String key, String value) {
        String name = prefix != null ? prefix : (feature != null ? feature.name() : "");
        parameters.put(name + key, value);
    }

    public final void addParameters(java.util.Map<String, String> values) {
        if (params == null) {
            params = new java.util.HashMap<String, String>();
        }
        params.putAll(values);
    }

    /** Keeps the captured look's info with the event. */
    public final void setLookInfo(Object lookInfo) {
        this.lookInfo = lookInfo;
    }

    /** Keeps the live settings the look was captured with. */
    public final void setLiveSetting(com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl liveSetting, Object extra) {
        this.liveSetting = liveSetting;
    }

    /** The parameters of one feature's setting; the SDK's parameter names are not in the tree, so nothing is added. */
    public static void reportSetting(YMKFeatures.EventFeature feature,
            com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.Setting setting, AnalyticsReporter event) {
    }

    /** The parameters of several settings reported under one feature; see reportSetting. */
    public static void reportSettings(YMKFeatures.EventFeature feature,
            java.util.List<com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.Setting> settings,
            AnalyticsReporter event) {
        for (com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter.EditSession.Setting setting : settings) {
            reportSetting(feature, setting, event);
        }
    }

    public final void send() {
        record();
    }

    public final void report() {
        record();
    }

    /** The event's product parameters from a hand try-on setting; the SDK's parameter names are not in the tree, so nothing is added. */
    public static void populate(com.renvivel.perfectlib.ph.utility.HandParameter handParameter, TryoutEvent event) {
    }

    /** Keeps the applied effects with the event. */
    public static void putEffects(java.util.ArrayList effects, TryoutEvent event) {
        event.effects = effects;
    }

    /** Keeps the edited items with the event; the feature is the event's own. */
    public static void putFeatureParams(YMKFeatures.EventFeature feature, java.util.ArrayList editItems, TryoutEvent event) {
        event.feature = feature;
        event.editItems = editItems;
    }

    /** The hand try-on settings' parameters; the SDK's parameter names are not in the tree, so nothing is added. */
    public static void reportHandParameters(java.util.List<com.renvivel.perfectlib.ph.utility.HandParameter> handParameters, TryoutEvent event) {
    }
}
