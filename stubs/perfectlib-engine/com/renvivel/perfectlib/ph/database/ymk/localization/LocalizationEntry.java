// Stand-in for the try-on SDK's localization row, which the tree does not hold: one localized text
// (a LocalizationInfo row: Lang, Name, Value) collected while a template is parsed.
package com.renvivel.perfectlib.ph.database.ymk.localization;

public final class LocalizationEntry {
    public final String lang;
    public final String name;
    public final String value;

    public LocalizationEntry(String lang, String name, String value) {
        this.lang = lang;
        this.name = name;
        this.value = value;
    }
}
