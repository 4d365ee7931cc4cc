package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * One alarm clock of a speaker: name, time, trigger (Once, EveryDay, EveryWeek), repeat days,
 * what it plays (PlayQueue or PlayKeyMap, with its context) and at which volume.
 */
public class LPAlarmList implements Serializable {
    private String alarmName = "";
    private String time = "";
    private String trigger = "";
    private String repeat = "";
    private String context = "";
    private String volume = "";
    private String type = "";
    private boolean enable;

    public String getAlarmName() { return alarmName; }
    public void setAlarmName(String alarmName) { this.alarmName = alarmName; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getTrigger() { return trigger; }
    public void setTrigger(String trigger) { this.trigger = trigger; }
    public String getRepeat() { return repeat; }
    public void setRepeat(String repeat) { this.repeat = repeat; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
    public String getVolume() { return volume; }
    public void setVolume(String volume) { this.volume = volume; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
}
