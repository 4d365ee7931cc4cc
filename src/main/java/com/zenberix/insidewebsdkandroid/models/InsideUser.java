package com.zenberix.insidewebsdkandroid.models;

import java.util.HashMap;

/** The visitor the chat is told about (trackUser); blank id and name mean nobody. */
public class InsideUser {
    public final String userId;
    public final String name;
    public final HashMap<?, ?> userData;

    public InsideUser(String userId, String name, HashMap<?, ?> userData) {
        this.userId = userId;
        this.name = name;
        this.userData = userData;
    }
}
