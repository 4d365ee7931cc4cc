/*
 * Fixed catalogue of fourteen scents, each binding an Android string resource id, three image URLs
 * and two tracking tags, all passed by position to the constructor and returned unchanged by the
 * getters. Every URL is BASE_URL from ScentKt followed by a file name. Both parts are constant
 * strings, so the compiler folds the concatenation into this class, and changing BASE_URL requires
 * recompiling this enum.
 */
package com.lanteren.android.domain.model;

import com.lanteren.android.R;

import static com.lanteren.android.domain.model.ScentKt.BASE_URL;

public enum Scent {
    MANDARIN    (R.string.name_mandarin,        BASE_URL + "Women_LeJourSeLeve_Ingredient_Visual.png",     BASE_URL + "Women_LeJourSeLeve_ProductSheet_Visual.png", BASE_URL + "Women_LeJourSeLeve_Share_Visual.png", "Mandarin", "Le jour se l\u00e8ve"),
    ROSE        (R.string.name_rose,            BASE_URL + "Women_RoseDesVents_Ingredient_Visual.png",     BASE_URL + "Women_RoseDesVents_Packshot_Visual.png",     BASE_URL + "Women_RoseDesVents_Share_Visual.png", "Rose", "Rose des vents"),
    TUBEROSE    (R.string.name_tuberose,        BASE_URL + "Women_Turbulences_Ingredient_Visual.png",      BASE_URL + "Women_Turbulences_Packshot_Visual.png",      BASE_URL + "Women_Turbulences_Share_Visual.png", "Tuberose", "Turbulences"),
    LILY_OF_THE_VALLEY(R.string.name_lily_of_the_valley, BASE_URL + "Women_Apogee_Ingredient_Visual.png",   BASE_URL + "Women_Apogee_Packshot_Visual.png",           BASE_URL + "Women_Apogee_Share_Visual.png", "Lily of the valley", "Apogee"),
    LEATHER_INFUSION(R.string.name_leather_infusion, BASE_URL + "Women_DansLaPeau_Ingredient_Visual.png",  BASE_URL + "Women_DansLaPeau_Packshot_Visual.png",       BASE_URL + "Women_DansLaPeau_Share_Visual.png", "Leather infusion", "Dans la peau"),
    AGARWOOD_FROM_LAOS(R.string.name_agarwood_from_laos, BASE_URL + "Women_MatiereNoire_Ingredient_Visual.png", BASE_URL + "Women_MatiereNoire_Packshot_Visual.png", BASE_URL + "Women_MatiereNoire_Share_Visual.png", "Agarwood from Laos", "Matiere noire"),
    FRESH_VANILLA(R.string.name_fresh_vanilla,   BASE_URL + "Women_ContreMoi_Ingredient_Visual.png",      BASE_URL + "Women_ContreMoi_packshot_Visual.png",        BASE_URL + "Women_ContreMoi_Share_Visual.png", "Fresh Vanilla", "Contre moi"),
    RASPBERRY(R.string.name_raspberry, BASE_URL + "Women_MilleFeux_Ingredient_Visual.png",      BASE_URL + "Women_MilleFeux_Packshot_Visual.png",        BASE_URL + "Women_MilleFeux_Share_Visual.png", "Raspberry", "Mille feux"),
    COCOA(R.string.name_cocoa, BASE_URL + "Women_AttrapeReves_Ingredient_Visual.png",      BASE_URL + "Women_AttrapeReves_Packshot_Visual.png",        BASE_URL + "Women_AttrapeReves_Share_Visual.png", "Cocoa", "Attrape R\u00eaves"),
    /**
     * Constants from GINGER to OUD_WOOD use the Men_ file prefix and those before use Women_.
     * Declaration order sets ordinal() and the order of values(), so reordering lines changes
     * both.
     */
    GINGER (R.string.name_ginger, BASE_URL + "Men_LImmensite_Ingredient_Visual.png",      BASE_URL + "Men_LImmensite_Packshot_Visual.png",        BASE_URL + "Men_LImmensite_Share_Visual.png", "Ginger", "L'immensit\u00e9"),
    CITRUS(R.string.name_citrus, BASE_URL + "Men_SurLaRoute_Ingredient_Visual.png",      BASE_URL + "Men_SurLaRoute_Packshot_Visual.png",        BASE_URL + "Men_SurLaRoute_Share_Visual.png", "Citrus", "Sur la route"),
    PATCHOULI(R.string.name_patchouli, BASE_URL + "Men_Orage_Ingredient_Visual.png",      BASE_URL + "Men_Orage_Packshot_Visual.png",        BASE_URL + "Men_Orage_Share_Visual.png", "Patchouli", "Orage"),
    SANDALWOOD(R.string.name_sandalwood, BASE_URL + "Men_AuHasard_Ingredient_Visual.png",      BASE_URL + "Men_AuHasard_Packshot_Visual.png",        BASE_URL + "Men_AuHasard_Share_Visual.png", "Sandalwood", "Au hasard"),
    OUD_WOOD(R.string.name_oud_wood, BASE_URL + "Men_NouveauMonde_Ingredient_Visual.png",      BASE_URL + "Men_NouveauMonde_Packshot_Visual.png",        BASE_URL + "Men_NouveauMonde_Share_Visual.png", "Oud wood", "Nouveau monde");

    /**
     * Android string resource id, not text; callers must resolve it through the app's Resources to
     * get the string.
     */
    private final int titleResourceId;
    /**
     * The three URLs are absolute https addresses because BASE_URL already carries the scheme and
     * host.
     */
    private final String scentImageUrl;
    private final String perfumeImageUrl;
    private final String shareImageUrl;
    /**
     * The scent tag holds the ingredient word, such as Mandarin, and the perfume tag holds the
     * second label, such as Rose des vents.
     */
    private final String scentTrackingTag;
    private final String perfumeTrackingTag;

    /**
     * Enum constructors are implicitly private, so the fourteen constants above are the only
     * instances; no argument is checked.
     */
    Scent(int titleResourceId, String scentImageUrl, String perfumeImageUrl, String shareImageUrl, String scentTrackingTag, String perfumeTrackingTag) {
        this.titleResourceId = titleResourceId;
        this.scentImageUrl = scentImageUrl;
        this.perfumeImageUrl = perfumeImageUrl;
        this.shareImageUrl = shareImageUrl;
        this.scentTrackingTag = scentTrackingTag;
        this.perfumeTrackingTag = perfumeTrackingTag;
    }

    public final int getTitleResourceId() {
        return this.titleResourceId;
    }

    /**
     * Returns the stored URL string as is; nothing here checks that a file exists at that address.
     */
    public final String getScentImageUrl() {
        return this.scentImageUrl;
    }

    public final String getPerfumeImageUrl() {
        return this.perfumeImageUrl;
    }

    public final String getShareImageUrl() {
        return this.shareImageUrl;
    }

    public final String getScentTrackingTag() {
        return this.scentTrackingTag;
    }

    public final String getPerfumeTrackingTag() {
        return this.perfumeTrackingTag;
    }
}
