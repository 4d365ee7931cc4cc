/*
 * Device lifecycle stages, each paired with the lower-case, underscore-separated name returned by
 * getName.
 */
package com.telberia.cloud.model;

import androidx.annotation.Keep;

@Keep
public enum LifecycleEvent {

    OUF_OF_FACTORY("out_of_factory"),
    PAIRING("pairing"),
    RETIRED("retired"),
    RECOVERY("recovery"),
    UPDATE("update");

    private String name;

    LifecycleEvent(String name) {
        this.name = name;
    }

    @Keep
    public String getName() {
        return name;
    }
}
