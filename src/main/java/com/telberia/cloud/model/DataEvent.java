/*
 * Device data event kinds, each paired with the camelCase name returned by getName.
 */
package com.telberia.cloud.model;

import androidx.annotation.Keep;

@Keep
public enum DataEvent {
    HEAT_LEVEL("heatLevel"),
    BATT_LEVEL("battLevel"),
    HEAT_CONF("heatConf"),
    PRE_HEAT_CONF("preHeatConf");

    private String name;

    DataEvent(String name){
        this.name = name;
    }

    @Keep
    public String getName(){
        return name;
    }
}
