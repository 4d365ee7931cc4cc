/*
 * Turns a JSON:API wrapper around an Identity into typed related objects taken from the wrapper's
 * included array. Consent and Code are found by matching the identity's single relationship
 * linkages. Usecases are chosen by id and by their call-distribution rule. AR overlay models,
 * provider customizations and integration scopes are collected by Java type alone. extract is the
 * entry point that runs every helper once and stores the results in final fields through the
 * private constructor; callers read those fields directly.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;

import java.util.ArrayList;
import java.util.List;

class IdentityExtractor {

    @NonNull
    final Identity identity;

    @Nullable
    final JsonApi.Included[] included;

    @Nullable
    final Consent consent;

    @Nullable
    final List<Usecase> usecases;

    @Nullable
    final Code code;

    @Nullable
    final List<ProviderCustomization> providerCustomizations;

    @Nullable
    final List<ArOverlayModel> arOverlayModels;

    @Nullable
    final List<IntegrationScope> integrationScopes;

    private IdentityExtractor(@NonNull Identity identity,
                              @Nullable JsonApi.Included[] included,
                              @Nullable Consent consent,
                              @Nullable List<Usecase> usecases,
                              @Nullable Code code,
                              @Nullable List<ProviderCustomization> providerCustomizations,
                              @Nullable List<ArOverlayModel> arOverlayModels,
                              @Nullable List<IntegrationScope> integrationScopes
    ) {
        this.identity = identity;
        this.included = included;
        this.consent = consent;
        this.usecases = usecases;
        this.code = code;
        this.providerCustomizations = providerCustomizations;
        this.arOverlayModels = arOverlayModels;
        this.integrationScopes = integrationScopes;
    }

    /**
     * Returns null when the wrapper or the identity unwrapped from it is null; otherwise always
     * returns an extractor holding that identity.
     */
    @Nullable
    public static IdentityExtractor extract(@Nullable JsonApi.Wrapper<Identity> wrapper) {
        Identity identity = JsonApi.Wrapper.unwrap(wrapper);
        if (wrapper == null || identity == null)
            return null;
        Identity.Relationships relationships = identity.relationships;
        JsonApi.Included[] included = wrapper.included();
        // Without relationships or an included array, every derived field is null, including the
        // list fields, which otherwise never come back null from the type-based helpers.
        if (relationships == null || included == null)
            return new IdentityExtractor(identity, included, null, null, null, null, null, null);
        Consent consent = extractConsent(relationships, included);
        List<Usecase> usecases = extractUsecases(relationships, included);
        Code code = extractCode(relationships, included);
        List<ProviderCustomization> providerCustomizations = extractProviderCustomizations(relationships, included);
        List<ArOverlayModel> arOverlayModels = extractArOverlayModels(relationships, included);
        List<IntegrationScope> integrationScopes = extractIntegrationScopes(relationships, included);

        return new IdentityExtractor(identity,
                included,
                consent,
                usecases,
                code,
                providerCustomizations,
                arOverlayModels,
                integrationScopes
        );
    }

    /**
     * The relationships argument is not read: every included item that is an ArOverlayModel is
     * kept in array order, and if there are none the result is an empty list.
     */
    private static List<ArOverlayModel> extractArOverlayModels(@NonNull Identity.Relationships relationships,
                                                       @NonNull JsonApi.Included[] included) {
        List<ArOverlayModel> arOverlayModels = new ArrayList<>();
        for (JsonApi.Included item : included) {
            if (item instanceof ArOverlayModel) {
                ArOverlayModel arOverlayModel = (ArOverlayModel) item;
                arOverlayModels.add(arOverlayModel);
            }
        }
        return arOverlayModels;
    }

    /**
     * Returns the first included item that matches the pincode linkage, wrapped in a new Code, or
     * null when there is no linkage or no match. The matched item must be a Pincode, or the cast
     * throws ClassCastException.
     */
    @Nullable
    private static Code extractCode(@NonNull Identity.Relationships relationships,
                                    @NonNull JsonApi.Included[] included) {
        JsonApi.Linkage linkage = JsonApi.Wrapper.unwrap(relationships.pincode);
        if (linkage == null)
            return null;
        for (JsonApi.Included item : included) {
            if (!linkage.matches(item))
                continue;
            return new Code((Pincode) item);
        }
        return null;
    }

    /**
     * Returns the first included item that matches the consent linkage, or null when there is no
     * linkage or no match; a match must be a Consent for the cast to succeed.
     */
    @Nullable
    private static Consent extractConsent(@NonNull Identity.Relationships relationships,
                                          @NonNull JsonApi.Included[] included) {
        JsonApi.Linkage linkage = JsonApi.Wrapper.unwrap(relationships.consent);
        if (linkage == null)
            return null;
        for (JsonApi.Included item : included) {
            if (!linkage.matches(item))
                continue;
            return (Consent) item;
        }
        return null;
    }

    /**
     * Relationships are ignored here as well: each IntegrationScope in included is collected in
     * order, and an empty list means none were present.
     */
    private static List<IntegrationScope> extractIntegrationScopes(Identity.Relationships relationships, JsonApi.Included[] included) {
        List<IntegrationScope> integrationScopes = new ArrayList<>();
        for (JsonApi.Included item : included) {
            if (item instanceof IntegrationScope) {
                IntegrationScope integrationScope = (IntegrationScope) item;
                integrationScopes.add(integrationScope);
            }
        }
        return integrationScopes;
    }

    /**
     * Each ProviderCustomization found in included is collected, whatever the
     * provider-customizations linkages say; the result is an empty list, not null, when none are
     * found.
     */
    @Nullable
    private static List<ProviderCustomization> extractProviderCustomizations(@NonNull Identity.Relationships relationships,
                                                                             @NonNull JsonApi.Included[] included) {
        List<ProviderCustomization> customizations = new ArrayList<>();
        for (JsonApi.Included item : included) {
            if (item instanceof ProviderCustomization) {
                ProviderCustomization customization = (ProviderCustomization) item;
                customizations.add(customization);
            }
        }
        return customizations;
    }

    /**
     * The usecase ids listed on the identity, plus the guest product's own usecase id, select
     * Usecase objects from included. CODE usecases are kept unchanged. ACD usecases are kept only
     * when they are the guest product's usecase, and they get a hash built from the guest product,
     * language and location.
     */
    @Nullable
    private static List<Usecase> extractUsecases(@NonNull Identity.Relationships relationships,
                                                 @NonNull JsonApi.Included[] included) {
        JsonApi.Linkage[] linkages = JsonApi.Wrapper.unwrap(relationships.usecases);
        // A missing usecases relationship gives null, which callers can tell apart from an empty
        // list.
        if (linkages == null)
            return null;
        List<String> ids = new ArrayList<>();
        for (JsonApi.Linkage l : linkages) {
            // Only linkages that report the "usecases" type contribute ids; other linkages in the
            // array are skipped.
            if (!l.is("usecases"))
                continue;
            ids.add(l.id());
        }

        JsonApi.Linkage guestProductLinkage = JsonApi.Wrapper.unwrap(relationships.guestProduct);
        JsonApi.Linkage guestLanguageLinkage = JsonApi.Wrapper.unwrap(relationships.guestLanguage);
        JsonApi.Linkage guestLocationLinkage = JsonApi.Wrapper.unwrap(relationships.guestLocation);
        Product guestProduct = null;
        Language guestLanguage = null;
        Location guestLocation = null;

        // One pass finds the first Product, Language and Location that match their guest linkages;
        // each null check stops later matches from replacing the first one and skips the match
        // when its linkage is absent.
        for (JsonApi.Included item : included) {
            if (item instanceof Product) {
                if (guestProductLinkage != null && guestProduct == null) {
                    Product product = (Product) item;
                    if (guestProductLinkage.matches(product))
                        guestProduct = product;
                }
            } else if (item instanceof Language) {
                if (guestLanguageLinkage != null && guestLanguage == null) {
                    Language language = (Language) item;
                    if (guestLanguageLinkage.matches(language))
                        guestLanguage = language;
                }
            } else if (item instanceof Location) {
                if (guestLocationLinkage != null && guestLocation == null) {
                    Location location = (Location) item;
                    if (guestLocationLinkage.matches(location))
                        guestLocation = location;
                }
            }
        }
        // The guest product's usecase id is appended even when the identity does not list it, so
        // that usecase can still pass the id filter below; a repeated id does no harm because the
        // filter only uses contains.
        Product.Relationships productRelationships = guestProduct != null ? guestProduct.relationships : null;
        JsonApi.Linkage productUsecaseRelationship = productRelationships != null ? JsonApi.Wrapper.unwrap(productRelationships.usecase) : null;
        if (productUsecaseRelationship != null)
            ids.add(productUsecaseRelationship.id());

        List<Usecase> usecases = new ArrayList<>();

        for (JsonApi.Included item : included) {
            if (!(item instanceof Usecase))
                continue;

            Usecase usecase = (Usecase) item;

            if (!ids.contains(usecase.id))
                continue;

            // A usecase with no call distribution is skipped, because the switch below needs a
            // value.
            Usecase.CallDistribution callDistribution = usecase.callDistribution();
            if (callDistribution == null)
                continue;

            switch (callDistribution) {
                case CODE:
                    usecases.add(usecase);
                    break;
                case ACD:
                    // A non-null productUsecaseRelationship only exists when guestProduct was
                    // found, which is why guestProduct can be read without a null check below.
                    if (!(productUsecaseRelationship != null && productUsecaseRelationship.matches(usecase))) {
                        continue;
                    }

                    String productHashValue = guestProduct.attributes.hashValue;

                    // Language and location are added only if at least one was found, and a
                    // missing one becomes "-1": product hash "abc" with language code "en" and no
                    // location gives "abc,en,-1", while with neither found it stays "abc".
                    if (guestLanguage != null || guestLocation != null) {
                        productHashValue = productHashValue + "," + (guestLanguage != null ? guestLanguage.attributes.code : "-1");

                        productHashValue = productHashValue + "," + (guestLocation != null ? guestLocation.id : "-1");
                    }

                    // The hash is written onto the Usecase object taken from included, so that
                    // object changes in place for every holder of the included array.
                    usecase.attributes.hashValue = productHashValue;

                    usecases.add(usecase);
                    break;
                // Usecases with any other call distribution are dropped.
                default:
                    // noop
            }
        }
        return usecases;
    }
}
