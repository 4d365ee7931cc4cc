// Stand-in for the bot-manager SDK's start failure reasons (com.lormeto.cyfsecurity.SDKInitFailure), which
// no file holds: the reason its callers name.
package com.lormeto.cyfsecurity;

public enum SDKInitFailure {
    MOTION_SENSOR_FAILURE
}
