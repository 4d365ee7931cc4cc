/*
 * Holds Feature constants for credential capabilities, each declared at version 1.
 */
package com.google.android.gms.internal.identity_credentials;

import com.google.android.gms.common.Feature;

public abstract class zze {
    public static final Feature a = new Feature("GET_CREDENTIAL", 1L);
    /**
     * The first entry reuses a instead of creating a new Feature.
     */
    public static final Feature[] b = {a, new Feature("CREDENTIAL_REGISTRY", 1L), new Feature("CLEAR_REGISTRY", 1L)};
}
