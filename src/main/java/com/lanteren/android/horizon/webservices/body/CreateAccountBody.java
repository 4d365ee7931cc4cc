/*
 * Request body for account creation, built in one constructor call and never changed afterwards.
 * It holds title and country wrapped as HashMapProperty values, the user's names plus a second
 * first and last name, and the login credentials. It also carries five consent flags and the
 * privacy and newsletter flags.
 */
package com.lanteren.android.horizon.webservices.body;

import com.lanteren.android.mylv.api.HashMapProperty;

public class CreateAccountBody
{
    final private HashMapProperty title;
    final private HashMapProperty country;
    final private String firstName;
    final private String password;
    final private String lastName;
    final private String email;
    final private boolean autoLogin;
    final private String firstName2;
    final private String lastName2;
    /**
     * The consents are boxed Booleans, so each can be left null as well as true or false, unlike
     * the primitive flags.
     */
    final private Boolean consent1;
    final private Boolean consent2;
    final private Boolean consent3;
    final private Boolean consent4;
    final private Boolean consent5;
    final private boolean privacyPolicy;
    final private boolean suscribedInNewsletter;
    final private boolean noEmail;

    /**
     * Argument order matters: firstname comes before lastname, then email and password, and
     * swapping two String arguments compiles silently but fills the wrong fields.
     */
    public CreateAccountBody(String title,
                             String country,
                             String firstname,
                             String lastname,
                             String email,
                             String password,
                             boolean autoLogin,
                             String firstname2,
                             String lastname2,
                             Boolean consent1,
                             Boolean consent2,
                             Boolean consent3,
                             Boolean consent4,
                             Boolean consent5,
                             boolean privacyPolicy,
                             boolean suscribedInNewsletter)
    {
        // Title and country arrive as plain strings and are wrapped in HashMapProperty here.
        this.title = new HashMapProperty(title);
        this.country = new HashMapProperty(country);
        this.firstName = firstname;
        this.lastName = lastname;
        this.email = email;
        this.password = password;
        this.autoLogin = autoLogin;
        this.firstName2 = firstname2;
        this.lastName2 = lastname2;
        this.consent1 = consent1;
        this.consent2 = consent2;
        this.consent3 = consent3;
        this.consent4 = consent4;
        this.consent5 = consent5;
        this.privacyPolicy = privacyPolicy;
        this.suscribedInNewsletter = suscribedInNewsletter;
        // noEmail has no constructor parameter and is always false.
        this.noEmail = false;
    }
}
