/*
 * Holds one int constant, DEFAULT_INDEX, which the static initializer sets to 0 when the class
 * loads.
 */
package app.constants;

import com.notproguard.NotProguard;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

@NotProguard
public class CacheDefaults {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new HashMap<>();
        new ReentrantLock();
    }
}
