/*
 * Gathers constants and helpers for makeup templates: LocaleEnum turns the device locale into a
 * language key, and getModeName and getModeFromName translate between BeautyMode values and
 * template mode strings. Two parsers read numbers with a fallback instead of throwing, and
 * PatternPosition packs pattern positions into an int mask. The members are static and independent
 * of each other, so no call order is needed.
 */
package com.renvivel.perfectlib.makeupcam.template;

import android.graphics.Point;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class TemplateConsts
{
    public enum LocaleEnum
    {
        enu,
        cht,
        chs,
        jpn,
        kor,
        deu,
        esp,
        fra,
        ita,
        plk,
        ptb,
        ptg,
        prt,
        rus,
        nld,
        idn,
        mys,
        tha,
        tur,
        fas,
        def;

        /**
         * Keys are a bare language code or language_country: zh has only the country-qualified
         * keys zh_TW and zh_CN, while pt has pt_BR, pt_PT and a bare pt.
         */
        public static final Map<String, LocaleEnum> LOCALE_TO_ENUM;

        /**
         * Looks up language_country, then the bare language, then sends any other Chinese locale
         * to cht and everything else to def; e.g. fr_CA finds "fr" and gives fra, zh_HK gives cht,
         * sv_SE gives def. LocalizedString.getLocaleText follows the same order but also skips
         * languages that lack text.
         */
        public static LocaleEnum getLocale()
        {
            String s;
            s = Locale.getDefault().getLanguage();
            Locale locale = Locale.getDefault();
            LocaleEnum byLocale = LOCALE_TO_ENUM.get((new StringBuilder()).append(s).append("_").append(locale.getCountry()).toString());
            if (byLocale != null)
            {
                return byLocale;
            }
            LocaleEnum localeenum = LOCALE_TO_ENUM.get(s);
            if (localeenum != null)
            {
                return localeenum;
            }
            if ("zh".equals(s))
            {
                return cht;
            } else
            {
                return def;
            }
        }

        static 
        {
            Map<String, LocaleEnum> map = new HashMap<>();
            map.put("en", enu);
            map.put("zh_TW", cht);
            map.put("zh_CN", chs);
            map.put("ja", jpn);
            map.put("ko", kor);
            map.put("de", deu);
            map.put("es", esp);
            map.put("fr", fra);
            map.put("it", ita);
            map.put("pl", plk);
            map.put("pt_BR", ptb);
            map.put("pt_PT", ptg);
            map.put("pt", prt);
            map.put("ru", rus);
            map.put("nl", nld);
            map.put("in", idn);
            map.put("ms", mys);
            map.put("th", tha);
            map.put("tr", tur);
            map.put("fa", fas);
            LOCALE_TO_ENUM = Collections.unmodifiableMap(map);
        }
    }


    public static final Point INVALID_POINT = new Point(-1, -1);
    /**
     * Never assigned in this class, so it reads 0 until other code sets it.
     */
    public static float makeupVersion;

    /**
     * Includes "wig", "hat", "mustache" and "nail", which getModeFromName maps to UNDEFINED, and
     * lacks names getModeFromName accepts such as "teeth_whitener" or "skin_smooth".
     */
    public static final String MODE_NAMES[] = {
        "eye_brow", "eye_shadow", "eye_line", "eye_lash", "eye_contact", "eye_lid", "lipstick", "blush", "skin_toner", "wig", 
        "eye_wear", "hair_band", "necklace", "earrings", "hat", "hair_dye", "face_art", "mustache", "face_contour_pattern", "lip_liner", 
        "nail", "bracelet", "watch", "ring", "bronzer", "concealer"
    };

    /**
     * Every entry also appears in MODE_NAMES; Guava's ImmutableSet iterates in this insertion
     * order.
     */
    public static final ImmutableSet ACCESSORY_MODES;

    static
    {
        ImmutableSet.Builder builder = new ImmutableSet.Builder();
        builder.add("eye_wear");
        builder.add("hair_band");
        builder.add("necklace");
        builder.add("earrings");
        builder.add("hat");
        builder.add("face_art");
        builder.add("ring");
        builder.add("bracelet");
        builder.add("watch");
        ACCESSORY_MODES = builder.build();
    }

    /**
     * A null or unparsable string is logged and yields the fallback, and a blank one yields it
     * without logging; "  1.5 " gives 1.5f, "abc" gives f.
     */
    public static float parseFloatOrDefault(String s, float f)
    {
        try
        {
            s = s.trim();
            if (TextUtils.isEmpty(s))
            {
                return f;
            }
            return Float.parseFloat(s);
        }
        catch (Throwable throwable)
        {
            Log.e("TemplateConsts", "[parseFloatOrDefault] failed.", throwable);
            return f;
        }
    }

    /**
     * Takes the fallback first, unlike parseFloatOrDefault. Parsing as double accepts decimals and
     * truncates toward zero, so "2.9" gives 2 and "-2.9" gives -2; by Java's narrowing rules,
     * values past the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
     */
    public static int parseIntOrDefault(int i, String s)
    {
        double d;
        try
        {
            s = s.trim();
            if (TextUtils.isEmpty(s))
            {
                return i;
            }
            d = Double.parseDouble(s);
        }
        catch (Throwable throwable)
        {
            Log.e("TemplateConsts", "[parseIntOrDefault] failed.", throwable);
            return i;
        }
        return (int)d;
    }

    /**
     * Modes with no case, such as UNDEFINED or BACKGROUND, give ""; a null mode throws
     * NullPointerException from the switch.
     */
    public static String getModeName(BeautyMode beautymode)
    {
        switch (beautymode)
        {
        default:
            return "";

        case EYE_LASHES:
            return "eye_lash";

        case EYE_LINES:
            return "eye_line";

        case EYE_SHADOW:
            return "eye_shadow";

        case EYE_BROW:
            return "eye_brow";

        case EYE_CONTACT:
            return "eye_contact";

        case BLUSH:
            return "blush";

        case SKIN_TONER:
            return "skin_toner";

        case LIP_STICK:
            return "lipstick";

        case EYE_SIZE:
            return "eye_enlarge";

        case SKIN_SMOOTHER:
            return "skin_smooth";

        case FACE_RESHAPE:
            return "face_reshaper";

        case TEETH_WHITENER:
            return "teeth_whitener";

        case EYE_WEAR:
            return "eye_wear";

        case HAIR_BAND:
            return "hair_band";

        case NECKLACE:
            return "necklace";

        case EARRINGS:
            return "earrings";

        case HAIR_DYE:
            return "hair_dye";

        case FACE_ART:
            return "face_art";

        case FACE_CONTOUR:
            return "face_contour_pattern";

        case LIP_LINER:
            return "lip_liner";

        case BRONZER:
            return "bronzer";

        case CONCEALER:
            return "concealer";

        case RING:
            return "ring";

        case BRACELET:
            return "bracelet";

        case WATCH:
            return "watch";
        }
    }

    /**
     * Matching is exact and case-sensitive, unknown names give UNDEFINED, and a null name throws
     * NullPointerException. Each non-empty name getModeName returns maps back to the same mode,
     * but "background_filter" maps to BACKGROUND, for which getModeName gives "".
     */
    public static BeautyMode getModeFromName(String s)
    {
        switch (s)
        {
        case "eye_brow":
            return BeautyMode.EYE_BROW;

        case "eye_lash":
            return BeautyMode.EYE_LASHES;

        case "eye_line":
            return BeautyMode.EYE_LINES;

        case "eye_wear":
            return BeautyMode.EYE_WEAR;

        case "skin_toner":
            return BeautyMode.SKIN_TONER;

        case "teeth_whitener":
            return BeautyMode.TEETH_WHITENER;

        case "background_filter":
            return BeautyMode.BACKGROUND;

        case "concealer":
            return BeautyMode.CONCEALER;

        case "earrings":
            return BeautyMode.EARRINGS;

        case "face_reshaper":
            return BeautyMode.FACE_RESHAPE;

        case "skin_smooth":
            return BeautyMode.SKIN_SMOOTHER;

        case "eye_shadow":
            return BeautyMode.EYE_SHADOW;

        case "eye_enlarge":
            return BeautyMode.EYE_SIZE;

        case "lip_liner":
            return BeautyMode.LIP_LINER;

        case "hair_dye":
            return BeautyMode.HAIR_DYE;

        case "bracelet":
            return BeautyMode.BRACELET;

        case "ring":
            return BeautyMode.RING;

        case "face_contour_pattern":
            return BeautyMode.FACE_CONTOUR;

        case "blush":
            return BeautyMode.BLUSH;

        case "watch":
            return BeautyMode.WATCH;

        case "bronzer":
            return BeautyMode.BRONZER;

        case "hair_band":
            return BeautyMode.HAIR_BAND;

        case "face_art":
            return BeautyMode.FACE_ART;

        case "necklace":
            return BeautyMode.NECKLACE;

        case "lipstick":
            return BeautyMode.LIP_STICK;

        case "eye_contact":
            return BeautyMode.EYE_CONTACT;

        default:
            return BeautyMode.UNDEFINED;
        }
    }

    public static float getMakeupVersion()
    {
        return makeupVersion;
    }

    // Each position is a bit flag; several positions combine into one mask.
    public enum PatternPosition
    {
        /**
         * NONE has value 0, so NONE.meet(x) is false for every x and adding it to a mask changes
         * nothing; its empty key makes of("") return it.
         */
        NONE("", 0),
        LEFT("left", 1),
        RIGHT("right", 2),
        UP("upper", 4),
        DOWN("lower", 8),
        HIGHLIGHT("highlight", 16),
        CONTOUR("contour", 32);

        private String key;
        private int position;

        public final int getPosition()
        {
            return position;
        }

        /**
         * ORs the flags together: LEFT and UP give 1 | 4 = 5, no arguments give 0, and repeated
         * flags change nothing.
         */
        public static int getPosition(PatternPosition... positions)
        {
            int mask = 0;
            for (PatternPosition patternposition : positions)
            {
                mask |= patternposition.getPosition();
            }
            return mask;
        }

        PatternPosition(String key, int position)
        {
            this.key = key;
            this.position = position;
        }

        /**
         * Compares keys exactly and case-sensitively, so "upper" gives UP, but "up" or null throws
         * an IllegalArgumentException with no message.
         */
        public static PatternPosition of(String s)
        {
            for (PatternPosition patternposition : values())
            {
                if (patternposition.key.equals(s))
                {
                    return patternposition;
                }
            }
            throw new IllegalArgumentException();
        }

        /**
         * True when this flag's bit is set in the mask: with mask 5, LEFT.meet gives true (1 & 5 =
         * 1) and DOWN.meet gives false (8 & 5 = 0).
         */
        public final boolean meet(int i)
        {
            return (position & i) != 0;
        }
    }
}
