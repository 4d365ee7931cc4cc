/*
 * Final Throwable subclass whose no-argument constructor always sets the fixed message "User is
 * not logged in".
 */
package com.lanteren.android.domain.error;

public final class UserNotLoggedIn extends Throwable {

    public UserNotLoggedIn() {
        super("User is not logged in");
    }

}
