/*
 * Carries a device's capability, language, source (plms) and stream bitmasks as public ints. Each
 * constructor fills one subset, and untouched fields stay 0, so every bit check against them
 * reports unsupported.
 */
package com.zentalia.core.model.menubar;

public class MenuBar {
    public int capability;
    public int languages;
    public int plms;
    public int streams;
    public int cap1;

    public MenuBar(){}

    public MenuBar(int languages) {
        this.languages = languages;
    }
    public MenuBar(int capability, int plms, int streams) {
        this.capability = capability;
        this.plms = plms;
        this.streams = streams;
    }

    public MenuBar(int capability, int cap1) {
        this.capability = capability;
        this.cap1 = cap1;
    }
}
