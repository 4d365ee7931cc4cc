package com.lanteren.android.horizon.model.entity;

import android.content.Context;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * A client service centre: phone, time zone, opening hours per day of the week (Sunday first) and
 * a display text per locale.
 */
public class Csc implements Serializable {

    private String phone;
    private String timezone;
    private List<HourCsc> hours;
    private Display display;

    public String getPhone() {
        return phone;
    }

    public String getTimezone() {
        return timezone;
    }

    public List<HourCsc> getHours() {
        return hours;
    }

    /**
     * The display text for the device locale, or the default one when that locale has none.
     */
    public String getDisplay(Context context) {
        if (display == null) {
            return null;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String text;
        switch (locale.getLanguage() + "_" + locale.getCountry()) {
            case "de_DE": text = display.getDeDE(); break;
            case "es_ES": text = display.getEsES(); break;
            case "fr_CA": text = display.getFrCA(); break;
            case "fr_FR": text = display.getFrFR(); break;
            case "it_IT": text = display.getItIT(); break;
            case "ja_JP": text = display.getJaJA(); break;
            case "ko_KR": text = display.getKoKR(); break;
            case "pt_BR": text = display.getPtBR(); break;
            case "pt_PT": text = display.getPtPT(); break;
            case "ru_RU": text = display.getRuRU(); break;
            case "zh_CN": text = display.getZhCH(); break;
            case "zh_HK": text = display.getZhHK(); break;
            case "zh_TW": text = display.getZhTW(); break;
            default: text = null;
        }
        return text != null ? text : display.getDefault();
    }
}
