package com.zentalia.core.model.menubar;

/**
 * The menu-bar source constants of a speaker; MenuBarConstantsImpl holds the conversions.
 */
public interface MenuBarConstants {
}
