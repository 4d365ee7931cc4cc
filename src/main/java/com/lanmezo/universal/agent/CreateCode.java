package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What an agent asks for when creating a pin code: the usecase, how the code reaches the guest
 * (SMS to a number, email, or a link) and the reference of the case.
 */
public class CreateCode {

    public enum Media {SMS, EMAIL, URL}

    @NonNull
    final Media media;
    @NonNull
    final Usecase usecase;
    @Nullable
    final String reference;
    @Nullable
    final String recipient;
    @Nullable
    final String countryCode;

    public CreateCode(@NonNull Media media, @NonNull Usecase usecase, @Nullable String reference,
                      @Nullable String recipient, @Nullable String countryCode) {
        this.media = media;
        this.usecase = usecase;
        this.reference = reference;
        this.recipient = recipient;
        this.countryCode = countryCode;
    }

    @NonNull
    public Usecase usecase() {
        return usecase;
    }
}
