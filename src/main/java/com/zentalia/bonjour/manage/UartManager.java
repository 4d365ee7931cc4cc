/*
 * Keeps one process-wide map from service name to connection presenter, and closes every presenter
 * it lets go of. add closes the one it replaces, remove closes the one it takes out, and clear
 * closes all of them before emptying the map.
 */
package com.zentalia.bonjour.manage;

import com.zentalia.bonjour.presenter.UartPresenter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The open heartbeat connections, keyed by service name; removing one closes it.
 */
public class UartManager {
    private static final ConcurrentHashMap<String, UartPresenter> presenters = new ConcurrentHashMap<>();

    public static void add(String name, UartPresenter presenter) {
        UartPresenter old = presenters.put(name, presenter);
        // Adding the same presenter again under its name leaves it open.
        if (old != null && old != presenter) {
            old.close();
        }
    }

    public static void remove(String name) {
        UartPresenter presenter = name == null ? null : presenters.remove(name);
        if (presenter != null) {
            presenter.close();
        }
    }

    public static void clear() {
        for (UartPresenter presenter : presenters.values()) {
            presenter.close();
        }
        presenters.clear();
    }
}
