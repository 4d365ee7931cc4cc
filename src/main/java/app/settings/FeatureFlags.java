/*
 * One global switch, enabled, starting true; any code may reassign it.
 */
package app.settings;

public class FeatureFlags {
    public static boolean enabled = true;
}
